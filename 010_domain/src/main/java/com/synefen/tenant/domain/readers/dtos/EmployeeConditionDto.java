/*
 * Pairs an employee id with the reason that employee failed a condition.
 */
package com.synefen.tenant.domain.readers.dtos;

import lombok.Data;

/**
 * 不满足(离职等)条件的员工及原因
 */
@Data
public class EmployeeConditionDto {
    private String employeeId;
    /**
     * 不满足条件的说明
     */
    private String info;
}
