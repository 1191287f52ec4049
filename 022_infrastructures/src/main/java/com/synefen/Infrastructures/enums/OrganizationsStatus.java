/*
 * Declares one organization status, None, at ordinal 0.
 */
package com.synefen.Infrastructures.enums;

/**
 * 组织状态
 */
public enum OrganizationsStatus {
    None
}
