/*
 * Confirmation states for data, coded 0, 1 and 3 with no 2, each with a label.
 */
package com.synefen.tenant.bcx.infrastructures.enums;

public enum DataConfirmStatus {

    Init(0, "待审核"),
    Pending(1, "已确认/已补充材料"),
    Refuse(3, "拒绝");
    private final int value;
    private final String name;

    DataConfirmStatus(int i, String name) {
        this.value = i;
        this.name = name;
    }

}
