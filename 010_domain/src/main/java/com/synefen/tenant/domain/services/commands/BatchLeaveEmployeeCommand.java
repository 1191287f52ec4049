/*
 * Command to process departure for several employees of one organization on a given leave date,
 * with an optional note. validate runs the base checks, then requires the organization, at least
 * one employee id and the date. The note is never checked and may be null.
 */
package com.synefen.tenant.domain.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;

import java.util.Collection;
import java.util.Date;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 批量办理离职
 */
public class BatchLeaveEmployeeCommand extends CommandAbstract {
    private final String organizationId;
    /**
     * Ids are neither de-duplicated nor checked for blanks, so a list such as [""] passes
     * validation.
     */
    private final Collection<String> ids;
    /**
     * 离职日期
     */
    private final Date expectedDate;
    private final String note;

    public BatchLeaveEmployeeCommand(String organizationId, Collection<String> ids, Date expectedDate, String note) {
        this.organizationId = organizationId;
        this.ids = ids;
        this.expectedDate = expectedDate;
        this.note = note;
    }

    public static BatchLeaveEmployeeCommand create(String organizationId, Collection<String> ids, Date expectedDate, String note) {
        return new BatchLeaveEmployeeCommand(organizationId, ids, expectedDate, note);
    }

    @Override
    public void validate() {
        super.validate();
        if (!StringUtils.hasLength(this.getOrganizationId())) {
            throw new ArgumentTenantException("所属企业无效");
        }
        if (CollectionUtils.isEmpty(this.getIds())) {
            throw new ArgumentTenantException("待离职的职员不能为空");
        }
        // Only the presence of the date is checked; past and future dates are accepted as they
        // are.
        if (this.getExpectedDate() == null) {
            throw new ArgumentTenantException("离职日期不能为空");
        }
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public Collection<String> getIds() {
        return ids;
    }

    public Date getExpectedDate() {
        return expectedDate;
    }

    public String getNote() {
        return note;
    }
}
