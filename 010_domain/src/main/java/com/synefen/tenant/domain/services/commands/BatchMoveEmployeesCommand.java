/*
 * Command to move selected employees into a destination department. validate adds presence checks
 * for the organization, a non-empty employee list and the destination, and each check throws
 * ArgumentTenantException as soon as it fails.
 */
package com.synefen.tenant.domain.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;

import java.util.Collection;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 把员工转移到目标部门
 */
public class BatchMoveEmployeesCommand extends CommandAbstract {
    /**
     * Exposed as getOrganId, not getOrganizationId as in the sibling commands, so code reading the
     * organization by that other name will not find it here.
     */
    private final String organId;
    private final Collection<String> employeeIds;
    private final String destDepartId;

    public BatchMoveEmployeesCommand(String organId, Collection<String> employeeIds, String destDepartId) {
        this.organId = organId;
        this.employeeIds = employeeIds;
        this.destDepartId = destDepartId;
    }

    public static BatchMoveEmployeesCommand create(String organId, Collection<String> employeeIds, String destDepartId) {
        return new BatchMoveEmployeesCommand(organId, employeeIds, destDepartId);
    }

    @Override
    public void validate() {
        super.validate();
        if (!StringUtils.hasLength(this.getOrganId())) {
            throw new ArgumentTenantException("所属企业无效");
        }
        // Only the list's emptiness is checked; individual ids may still be blank or repeated.
        if (CollectionUtils.isEmpty(this.getEmployeeIds())) {
            throw new ArgumentTenantException("要转移的职员不能为空");
        }
        if (!StringUtils.hasLength(this.getDestDepartId())) {
            throw new ArgumentTenantException("目标部门不能为空");
        }
    }

    public String getOrganId() {
        return organId;
    }

    public Collection<String> getEmployeeIds() {
        return employeeIds;
    }

    public String getDestDepartId() {
        return destDepartId;
    }
}
