package com.synefen.tenant.domain.repositories.dtos;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.format.DateTimeFormat;
import com.synefen.Infrastructures.enums.CredentialType;
import lombok.Data;

import java.util.Date;

/**
 * <h1>人员离职显示信息</h1>
 */
@Data
public class LeaveEmployeeExport_06_Dto {

    /**
     * 主键
     */
    @ExcelIgnore
    private String id;

    /**
     * 姓名
     */
    @ExcelProperty(value = "姓名")
    private String name;

    /**
     * 手机号
     */
    @ExcelProperty(value = "手机号")
    private String telephone;

    /**
     * 原部门
     */
    @ExcelProperty(value = "原所在部门")
    private String departName;

    /**
     * 证件类型名称
     */
    @ExcelProperty(value = "证件类型")
    private String credentialTypeName;

    /**
     * 证件类型
     */
    @ExcelIgnore
    private CredentialType credentialType;

    /**
     * 证件号码
     */
    @ExcelProperty(value = "证件号码")
    private String credentialNumber;

    /**
     * 入职时间
     */
    @ExcelProperty(value = "入职时间")
    @DateTimeFormat("yyyy-MM-dd")
    private Date hiredDate;

    /**
     * 离职时间
     */
    @ExcelProperty(value = "离职时间")
    @DateTimeFormat("yyyy-MM-dd")
    private Date leaveTime;

    /**
     * 离职原因
     */
    @ExcelProperty(value = "离职原因")
    private String leaveNote;

    /**
     * 操作人
     */
    @ExcelProperty(value = "操作人")
    private String operatorName;

    /**
     * 操作时间
     */
    @ExcelProperty(value = "操作时间")
    @DateTimeFormat("yyyy-MM-dd HH:mm:ss")
    private Date createdTime;
}
