/*
 * Serializable Lombok data holder for one desk-to-employee delegation row, carrying its Timestamp
 * validity window, network address and owning organization along with the desk and department ids.
 */
package com.synefen.tenant.open.domains.views;

import lombok.Data;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 调度设备桌面(数字岗)与绑定人员的委托关系
 */
@Data
public class RdDeviceDeskServiceScopeView implements Serializable {
    /**
     * 授权Id
     */
    private String id;
    /**
     * 桌面名称
     */
    private String name;
    /**
     * 调度台编号
     */
    private String number;
    private Timestamp beginDate;
    private Timestamp endDate;
    /**
     * 绑定的职员Id
     */
    private String boundEmployeeId;
    /**
     * 授权的监管部门Id
     */
    private String assignedSuperviseDepartId;
    private String ipAddress;
    private String organizationId;
    private byte ir;
}
