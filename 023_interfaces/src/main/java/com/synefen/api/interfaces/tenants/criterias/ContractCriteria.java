/*
 * Serializable contract filter covering keyword, employee, departments, occupation types,
 * employment status, contract status, and date ranges on the contract period and on creation time.
 * Each field is a nullable reference.
 */
package com.synefen.api.interfaces.tenants.criterias;

import com.synefen.Infrastructures.enums.ContractStatus;
import com.synefen.Infrastructures.enums.EmploymentStatus;
import com.synefen.Infrastructures.enums.OccupationType;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

import lombok.Data;

/**
 * 合同查询条件
 */
@Data
public class ContractCriteria implements Serializable {
    private String keyword;
    private String employeeId;
    private Collection<String> departIds;
    private Collection<OccupationType> occupationTypes;
    private EmploymentStatus employmentStatus;
    private ContractStatus status;
    /**
     * 合同开始日期不早于
     */
    private Date beginDate;
    /**
     * 合同结束日期不晚于
     */
    private Date endDate;
    /**
     * Creation-time range, kept separate from the contract period fields above.
     */
    private Date beginCreatedTime;
    private Date endCreatedTime;
}
