/*
 * Carries the data for creating one contract for an employee and checks it in two stages.
 * validate() checks required fields, the attachment and the date order. validateExist compares the
 * new contract's period with a list of existing contracts that the caller supplies and rejects any
 * overlap. When dateLimitless is set, the end date may be null, and a null end date counts as
 * never ending in the overlap test.
 */
package com.synefen.tenant.domain.services.commands.contracts;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.domain.entities.ContractEntity;

import java.util.Date;
import java.util.List;

import org.springframework.util.StringUtils;

public class CreateContractCommand extends CommandAbstract {
    private final String name;
    private final String employeeId;
    private final String organizationId;
    private final String aName;
    private final String bName;
    private final Date beginDate;
    private final Date endDate;
    /**
     * When true, validate neither requires an end date nor compares it with the begin date.
     */
    private final boolean dateLimitless;
    private final String attachment;
    private final String note;

    public CreateContractCommand(String name,
                                 String employeeId,
                                 String organizationId,
                                 String aName,
                                 String bName,
                                 Date beginDate,
                                 Date endDate,
                                 boolean dateLimitless,
                                 String attachment,
                                 String note) {
        this.name = name;
        this.employeeId = employeeId;
        this.organizationId = organizationId;
        this.aName = aName;
        this.bName = bName;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.attachment = attachment;
        this.dateLimitless = dateLimitless;
        this.note = note;
    }

    public static CreateContractCommand create(String name,
                                               String employeeId,
                                               String organizationId,
                                               String aName,
                                               String bName,
                                               Date beginDate,
                                               Date endDate,
                                               boolean dateLimitless,
                                               String attachment,
                                               String note) {
        return new CreateContractCommand(name, employeeId, organizationId, aName, bName, beginDate, endDate, dateLimitless, attachment, note);
    }

    @Override
    public void validate() {
        super.validate();
        if (!StringUtils.hasLength(this.getEmployeeId())) {
            throw new ArgumentTenantException("职员不能为空");
        }

        if (!StringUtils.hasLength(this.getName())) {
            throw new ArgumentTenantException("合同名称不能为空");
        }

        if (!StringUtils.hasLength(this.getAName())) {
            throw new ArgumentTenantException("甲方名称不能为空");
        }

        if (!StringUtils.hasLength(this.getBName())) {
            throw new ArgumentTenantException("乙方名称不能为空");
        }

        if (this.getBeginDate() == null) {
            throw new ArgumentTenantException("合同开始时间不能为空");
        }

        // before() is strict, so an end date equal to the begin date is accepted.
        if (!this.isDateLimitless()) {
            if (this.getEndDate() == null) {
                throw new ArgumentTenantException("合同结束时间不能为空");
            }
            if (this.getEndDate().before(this.getBeginDate())) {
                throw new ArgumentTenantException("合同结束时间不能早于开始时间");
            }
        }

        if (!StringUtils.hasLength(this.getAttachment())) {
            throw new ArgumentTenantException("电子合同文件不能为空");
        }
    }

    /**
     * A null or empty list returns without any check. The test dereferences the begin dates of
     * this command and of every listed contract without null checks, so it depends on validate
     * having passed first.
     */
    public void validateExist(List<ContractEntity> contractList) {
        if (contractList == null || contractList.size() == 0) {
            return;
        }
        // A missing end date becomes Long.MAX_VALUE, so an open-ended contract overlaps every
        // contract that ends after it begins.
        final long thisEndTime = this.getEndDate() == null ? Long.MAX_VALUE : this.getEndDate().getTime();
        // Rejects the new contract if its period overlaps any existing contract's period.
        if (contractList.stream().anyMatch(ii -> {
            final long endTime = ii.getEndDate() == null ? Long.MAX_VALUE : ii.getEndDate().getTime();
            // With an existing contract from 10 to 20, a new one from 5 to 15 matches the first
            // clause (5<=10 and 15>10) and is rejected. A new one from 20 to 30 matches none of
            // the four clauses, so periods that only touch end to begin are allowed.
            return (this.getBeginDate().getTime() <= ii.getBeginDate().getTime() && thisEndTime > ii.getBeginDate().getTime())
                || (this.getBeginDate().getTime() < endTime && thisEndTime > endTime)
                || (ii.getBeginDate().getTime() < this.getBeginDate().getTime() && endTime > this.getBeginDate().getTime())
                || (ii.getBeginDate().getTime() < thisEndTime && endTime >= thisEndTime);
        })
        ) {
            throw new ArgumentTenantException("在合同有效期内同一个人只能有一份合同");
        }
    }

    public String getName() {
        return name;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getAName() {
        return aName;
    }

    public String getBName() {
        return bName;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public boolean isDateLimitless() {
        return dateLimitless;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getNote() {
        return note;
    }
}
