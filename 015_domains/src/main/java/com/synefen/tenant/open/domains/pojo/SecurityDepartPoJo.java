/*
 * Serializable holder for a supervising department's id and name, together with the employee who
 * performed the roll call. create fills the fields in argument order.
 */
package com.synefen.tenant.open.domains.pojo;

import lombok.Data;

import java.io.Serializable;

/**
 * 点名时人员所属的监管部门与点名操作人
 */
@Data
public class SecurityDepartPoJo implements Serializable {
    /**
     * 监管部门
     */
    private String id;

    private String name;

    /**
     * 点名操作人
     */
    private String actionEmployeeId;

    private String actionEmployeeName;

    /**
     * All four values are stored as given, with no null checks.
     */
    public static SecurityDepartPoJo create(String id, String name, String actionEmployeeId, String actionEmployeeName) {
        var poJo = new SecurityDepartPoJo();

        poJo.setId(id);
        poJo.setName(name);
        poJo.setActionEmployeeId(actionEmployeeId);
        poJo.setActionEmployeeName(actionEmployeeName);

        return poJo;
    }
}
