/*
 * Review states for data, each pairing a fixed integer code, 0 through 3, with a label.
 */
package com.synefen.tenant.bcx.infrastructures.enums;

public enum DataApprovedStatus {

    Init(0, "待审核"),
    Pending(1, "审核中"),
    Passed(2, "审核通过"),
    Refuse(3, "拒绝");
    private final int value;
    private final String name;

    DataApprovedStatus(int i, String name) {
        this.value = i;
        this.name = name;
    }

}
