/*
 * Actions taken on a record, from create to delete, each with an integer code 0 to 6 and a label.
 */
package com.synefen.tenant.bcx.infrastructures.enums;

public enum DoActionType {

    Create(0, "创建"),
    Update(1, "更改"),
    Confirm(2, "确认"),
    Replenish(3, "补充信息"),
    Refuse(4, "拒绝"),
    Approved(5, "审批动作"),
    Delete(6, "删除");

    private final int value;
    private final String name;

    DoActionType(int i, String name) {
        this.value = i;
        this.name = name;
    }

}
