/*
 * Mutable paged criteria for employee contract queries. Only the page index and size are set at
 * construction; Lombok generates a getter and setter for every other filter, and each filter is
 * null until set.
 */
package com.synefen.tenant.domain.readers.criterias;

import com.synefen.Infrastructures.CriteriaAbstract;
import com.synefen.Infrastructures.enums.ContractStatus;
import com.synefen.Infrastructures.enums.EmploymentStatus;
import com.synefen.Infrastructures.enums.OccupationType;
import lombok.Getter;
import lombok.Setter;

import java.util.Collection;
import java.util.Date;

/**
 * 员工合同查询条件
 */
@Getter
@Setter
public class EmployeeContractCriteria extends CriteriaAbstract {
    private String keyword;
    private String employeeId;
    private Collection<OccupationType> occupationTypes;
    private EmploymentStatus employmentStatus;
    /**
     * 合同状态(待签订/待生效/生效中/已终止/即将到期)
     */
    private ContractStatus status;
    private Collection<String> departIds;
    /**
     * 合同开始日期不早于
     */
    private Date beginDate;
    /**
     * 合同结束日期不晚于
     */
    private Date endDate;
    /**
     * 创建时间(按天比较)
     */
    private Date beginCreatedTime;
    private Date endCreatedTime;

    /**
     * A freshly built instance carries paging only, so callers set the filters they need
     * afterwards.
     */
    public EmployeeContractCriteria(int pageIndex, int pageSize) {
        super(pageIndex, pageSize);
    }
}
