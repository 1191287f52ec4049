/*
 * Lists where a person record comes from; only Member is defined.
 */
package com.synefen.Infrastructures.enums;

/**
 * 人员来源类型
 */
public enum PersonResourceType {
    Member
}
