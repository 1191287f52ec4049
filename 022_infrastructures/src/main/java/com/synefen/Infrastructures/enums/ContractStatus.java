/*
 * Five contract states, in order from INCOMPLETE to DUE.
 */
package com.synefen.Infrastructures.enums;

/**
 * 合同状态(查询用)
 */
public enum ContractStatus {
    INCOMPLETE, BEEFFECT, EFFECT, STOP, DUE
}
