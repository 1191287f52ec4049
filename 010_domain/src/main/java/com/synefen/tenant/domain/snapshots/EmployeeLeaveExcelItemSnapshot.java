/*
 * Holds one row of an employee leave import, with the leave date arriving as text in
 * leaveDateText. The leaveDate and errMsg fields start null and are left for later code to fill
 * through the Lombok setters.
 */
package com.synefen.tenant.domain.snapshots;

import lombok.Data;

import java.util.Date;

/**
 * 人员离场信息导入内容信息
 */
@Data
public class EmployeeLeaveExcelItemSnapshot {
    private int paramIndex;
    private String name;
    private String idNum;
    private Date leaveDate;
    private String leaveDateText;
    private String remark;
    private String errMsg;

    public static EmployeeLeaveExcelItemSnapshot create(int paramIndex, String name, String idNum, String leaveDate, String remark) {

        return new EmployeeLeaveExcelItemSnapshot(paramIndex, name, idNum, leaveDate, remark);
    }

    /**
     * This is the only constructor, and because it is declared, Lombok adds no no-argument one.
     */
    public EmployeeLeaveExcelItemSnapshot(int paramIndex, String name, String idNum, String leaveDateText, String remark) {
        this.paramIndex = paramIndex;
        this.name = name;
        this.idNum = idNum;
        this.leaveDateText = leaveDateText;
        this.remark = remark;
    }
}
