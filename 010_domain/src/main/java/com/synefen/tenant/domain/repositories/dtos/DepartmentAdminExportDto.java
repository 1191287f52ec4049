/*
 * Immutable row for an EasyExcel export of department administrators: the constructor sets four
 * strings once, and each @ExcelProperty value names the header of the column that field fills.
 */
package com.synefen.tenant.domain.repositories.dtos;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Getter;

/**
 * 部门管理员导出信息
 */
@Getter
public class DepartmentAdminExportDto {
    @ExcelProperty(value = "姓名")
    private final String name;

    @ExcelProperty(value = "手机号")
    private final String telephone;

    @ExcelProperty(value = "所在部门")
    private final String departName;

    /**
     * All managed departments go into this single string, so one cell holds them all and any
     * joining is done by whoever builds the row.
     */
    @ExcelProperty(value = "管理部门")
    private final String managedDepartNames;

    public DepartmentAdminExportDto(String name, String telephone, String departName, String managedDepartNames) {
        this.name = name;
        this.telephone = telephone;
        this.departName = departName;
        this.managedDepartNames = managedDepartNames;
    }
}
