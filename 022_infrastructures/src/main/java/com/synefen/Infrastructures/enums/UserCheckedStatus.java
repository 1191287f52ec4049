/*
 * Verification progress: nothing submitted, submitted, or matched.
 */
package com.synefen.Infrastructures.enums;

/**
 * 核验状态
 */
public enum UserCheckedStatus {
    None, Commit, Matched
}
