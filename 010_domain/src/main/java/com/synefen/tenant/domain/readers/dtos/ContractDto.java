/*
 * Immutable triple linking an employee id to a contract id and that contract's validDateTo date;
 * the constructor takes them in that order and the getters return them unchanged.
 */
package com.synefen.tenant.domain.readers.dtos;

import java.util.Date;

public class ContractDto {
    private final String employeeId;
    private final String contractId;
    private final Date validDateTo;

    public ContractDto(String employeeId, String contractId, Date validDateTo) {
        this.employeeId = employeeId;
        this.contractId = contractId;
        this.validDateTo = validDateTo;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getContractId() {
        return contractId;
    }

    public Date getValidDateTo() {
        return validDateTo;
    }
}
