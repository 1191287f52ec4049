/*
 * Pairs an employee id with a status stored as an integer ordinal. Lombok @Data supplies
 * accessors, equals and hashCode, and @NoArgsConstructor allows building an empty instance.
 */
package com.synefen.tenant.domain.readers.dtos;

import com.synefen.Infrastructures.enums.EmploymentStatus;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 员工id及在职状态(状态为 EmploymentStatus 的序号, 与库中一致)
 */
@Data
@NoArgsConstructor
public class EmployeeStatusDto {
    private String id;
    private Integer status;

    public EmployeeStatusDto(String id, EmploymentStatus status) {
        this.id = id;
        // A null status stays null. Otherwise the value is the ordinal from the enum's declaration
        // order, so the first constant becomes 0, and reordering the EmploymentStatus constants
        // changes every stored number.
        this.status = status == null ? null : status.ordinal();
    }
}
