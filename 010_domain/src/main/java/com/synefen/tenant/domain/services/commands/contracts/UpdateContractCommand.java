/*
 * Carries the new values for an existing contract and checks them in two steps. validate looks at
 * the command alone, and validateExist compares its term with the employee's other contracts.
 * validateExist reads the begin date without a null check, so validate must run first; otherwise a
 * missing begin date fails instead of being reported. The fields are fixed at construction and
 * read through plain getters.
 */
package com.synefen.tenant.domain.services.commands.contracts;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.domain.entities.ContractEntity;

import java.util.Date;
import java.util.List;

import org.springframework.util.StringUtils;

public class UpdateContractCommand extends CommandAbstract {
    private final String id;
    private final String organizationId;
    private final String name;
    private final String aName;
    private final String bName;
    private final Date beginDate;
    private final Date endDate;
    /**
     * When true the contract has no end. validate then skips both end-date checks, and
     * validateExist treats the term as running forever.
     */
    private final boolean dateLimitless;
    private final String attachment;
    private final String note;

    public UpdateContractCommand(String id,
                                 String organizationId,
                                 String name,
                                 String aName,
                                 String bName,
                                 Date beginDate,
                                 Date endDate,
                                 boolean dateLimitless,
                                 String attachment,
                                 String note) {
        this.id = id;
        this.organizationId = organizationId;
        this.name = name;
        this.aName = aName;
        this.bName = bName;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.dateLimitless = dateLimitless;
        this.attachment = attachment;
        this.note = note;
    }

    public static UpdateContractCommand create(String id,
                                               String organizationId,
                                               String name,
                                               String aName,
                                               String bName,
                                               Date beginDate,
                                               Date endDate,
                                               boolean dateLimitless,
                                               String attachment,
                                               String note) {
        return new UpdateContractCommand(id, organizationId, name, aName, bName, beginDate, endDate, dateLimitless, attachment, note);
    }

    @Override
    public void validate() {
        super.validate();
        if (!StringUtils.hasLength(this.getId())) {
            throw new ArgumentTenantException("合同不能为空");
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

        // A limitless contract may carry any end date, even one before the start, because both
        // checks below are skipped for it.
        if (!this.isDateLimitless()) {
            if (this.getEndDate() == null) {
                throw new ArgumentTenantException("合同结束时间不能为空");
            }
            // before is strict, so an end equal to the begin passes and gives a term of zero
            // length.
            if (this.getEndDate().before(this.getBeginDate())) {
                throw new ArgumentTenantException("合同结束时间不能早于开始时间");
            }
        }

        if (!StringUtils.hasLength(this.getAttachment())) {
            throw new ArgumentTenantException("电子合同文件不能为空");
        }
    }

    /**
     * 修改后的合同期与该员工的其他合同(不含自身)有重叠时拒绝; 无固定期限的合同视为永不结束
     *
     * @param id           当前合同id
     * @param contractList 该员工的合同
     */
    public void validateExist(String id, List<ContractEntity> contractList) {
        // With nothing to compare against there can be no overlap, so a null list and an empty
        // list both pass.
        if (contractList == null || contractList.size() == 0) {
            return;
        }
        long begin = this.getBeginDate().getTime();
        // When the contract is limitless, its end becomes Long.MAX_VALUE whatever end date it
        // holds.
        long end = endTime(this.isDateLimitless() ? null : this.getEndDate());
        // Two terms overlap when each begins before the other ends, and the end instant itself is
        // not part of a term. For example, this term from 1000 to 2000 against another from 2000
        // to 3000 gives 1000 < 3000 but not 2000 < 2000, so they only touch and pass. Another from
        // 1500 to 2500 overlaps and throws. The contract whose id equals the passed id is left
        // out.
        if (contractList.stream()
                .filter(ii -> !ii.getId().equals(id))
                .anyMatch(ii -> begin < endTime(ii.getEndDate()) && ii.getBeginDate().getTime() < end)) {
            throw new ArgumentTenantException("在合同有效期内同一个人只能有一份合同");
        }
    }

    /**
     * Maps a missing end date to Long.MAX_VALUE, so a term without an end compares as later than
     * any real date. Other contracts count as open-ended only when their end date is null.
     */
    private static long endTime(Date endDate) {
        return endDate == null ? Long.MAX_VALUE : endDate.getTime();
    }

    public String getId() {
        return id;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getName() {
        return name;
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
