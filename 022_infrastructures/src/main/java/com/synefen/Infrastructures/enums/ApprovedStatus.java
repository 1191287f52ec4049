/*
 * Approval states; inserting or reordering constants would shift the stored ordinals.
 */
package com.synefen.Infrastructures.enums;

/**
 * 审批状态(序号即库中的值: Passed=1)
 */
public enum ApprovedStatus {
    Init, Passed, NoPassed, Deleted, WaitingForInvitationApproval
}
