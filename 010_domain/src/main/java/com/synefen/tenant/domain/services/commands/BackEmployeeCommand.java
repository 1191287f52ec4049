/*
 * Command to reinstate a departed employee into an organization, carrying the target department,
 * occupation type, hire date and operator. Callers build it with create and then call
 * validate(TenantUserConfig). That method runs the base checks and throws ArgumentTenantException
 * on the first missing field. When the config demands it, it also requires the hire date to match
 * the current day. It does not override the no-argument validate, so this overload must be called
 * explicitly for these checks to run.
 */
package com.synefen.tenant.domain.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.Infrastructures.entities.OperatorValueType;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.Infrastructures.utils.DateUtil;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.domain.configs.TenantUserConfig;

import java.util.Date;

import org.springframework.util.StringUtils;

/**
 * 离职员工复职
 */
public class BackEmployeeCommand extends CommandAbstract {
    private final String organizationId;
    private final String id;
    private final String departId;
    private final OccupationType occupationType;
    private final Date hiredDate;
    private final OperatorValueType operator;

    public BackEmployeeCommand(String organizationId, String id, String departId, OccupationType occupationType,
                               Date hiredDate, OperatorValueType operator) {
        this.organizationId = organizationId;
        this.id = id;
        this.departId = departId;
        this.occupationType = occupationType;
        this.hiredDate = hiredDate;
        this.operator = operator;
    }

    public static BackEmployeeCommand create(String organizationId, String id, String departId, OccupationType occupationType,
                                             Date hiredDate, OperatorValueType operator) {
        return new BackEmployeeCommand(organizationId, id, departId, occupationType, hiredDate, operator);
    }

    /**
     * Checks stop at the first failure, so each call reports one message; a null config skips the
     * same-day rule entirely.
     */
    public void validate(TenantUserConfig tenantUserConfig) {
        super.validate();
        if (!StringUtils.hasLength(this.getOrganizationId())) {
            throw new ArgumentTenantException("所属企业无效");
        }
        if (!StringUtils.hasLength(this.getId())) {
            throw new ArgumentTenantException("职员不能为空");
        }
        if (!StringUtils.hasLength(this.getDepartId())) {
            throw new ArgumentTenantException("所属部门不能为空");
        }
        if (this.getOccupationType() == null) {
            throw new ArgumentTenantException("职业类型不能为空");
        }
        if (this.getHiredDate() == null) {
            throw new ArgumentTenantException("入职日期不能为空");
        }
        if (tenantUserConfig != null && tenantUserConfig.isHiredDateMustBeToday()) {
            // Equality is on the formatted strings from DateUtil, so two instants that format to
            // the same short date count as the same day whatever their time of day.
            if (!DateUtil.format2ShortDate().equals(DateUtil.format2ShortDate(this.getHiredDate()))) {
                throw new ArgumentTenantException("入职日期必须是当天");
            }
        }
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getId() {
        return id;
    }

    public String getDepartId() {
        return departId;
    }

    public OccupationType getOccupationType() {
        return occupationType;
    }

    public Date getHiredDate() {
        return hiredDate;
    }

    public OperatorValueType getOperator() {
        return operator;
    }
}
