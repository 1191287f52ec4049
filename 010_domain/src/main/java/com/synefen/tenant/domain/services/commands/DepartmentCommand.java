/*
 * Carries the input for creating or changing a department as an immutable value, and checks it in
 * validate before use. The constructor and create store every argument as given, collections
 * included, without copying, and the getters hand the same objects back. validate runs the base
 * checks first and then the department rules in a fixed order, so the first failing rule decides
 * the message of the thrown ArgumentTenantException.
 */
package com.synefen.tenant.domain.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.Infrastructures.enums.DepartImPermissionType;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;

import java.util.Collection;
import java.util.List;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 新建或修改部门
 */
public class DepartmentCommand extends CommandAbstract {
    private final String organizationId;
    /**
     * Not checked by validate, so a null or empty parent passes; code is likewise optional.
     */
    private final String parentId;
    private final String name;
    private final String code;
    /**
     * Required by validate, but any value passes, including zero or a negative number.
     */
    private final Integer displayOrder;
    private final DepartImPermissionType permissionType;
    /**
     * 特殊权限时可见的部门
     */
    private final Collection<String> allowedDepartIds;
    /**
     * 部门主管(职员id); 含"null"时不修改主管
     */
    private final List<String> leaderEmployeeIdList;

    public DepartmentCommand(String organizationId, String parentId, String name, String code, Integer displayOrder,
                             DepartImPermissionType permissionType, Collection<String> allowedDepartIds,
                             List<String> leaderEmployeeIdList) {
        this.organizationId = organizationId;
        this.parentId = parentId;
        this.name = name;
        this.code = code;
        this.displayOrder = displayOrder;
        this.permissionType = permissionType;
        this.allowedDepartIds = allowedDepartIds;
        this.leaderEmployeeIdList = leaderEmployeeIdList;
    }

    public static DepartmentCommand create(String organizationId, String parentId, String name, String code, Integer displayOrder,
                                           DepartImPermissionType permissionType, Collection<String> allowedDepartIds,
                                           List<String> leaderEmployeeIdList) {
        return new DepartmentCommand(organizationId, parentId, name, code, displayOrder, permissionType,
                allowedDepartIds, leaderEmployeeIdList);
    }

    @Override
    public void validate() {
        super.validate();
        // hasLength refuses null and the empty string but accepts whitespace, so an organization
        // id or name made only of spaces passes.
        if (!StringUtils.hasLength(this.getOrganizationId())) {
            throw new ArgumentTenantException("所属企业无效");
        }
        if (!StringUtils.hasLength(this.getName())) {
            throw new ArgumentTenantException("部门名称不能为空");
        }
        if (this.getDisplayOrder() == null) {
            throw new ArgumentTenantException("排序不能为空");
        }
        if (this.getPermissionType() == null) {
            throw new ArgumentTenantException("通讯录权限不能为空");
        }
        // The permission type is already known to be non-null here. Only the Special type needs
        // visible departments, and CollectionUtils.isEmpty treats a null collection the same as an
        // empty one, so both throw; other types pass with any list, including a null one.
        if (this.getPermissionType() == DepartImPermissionType.Special && CollectionUtils.isEmpty(this.getAllowedDepartIds())) {
            throw new ArgumentTenantException("特殊权限必须指定可见的部门");
        }
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public DepartImPermissionType getPermissionType() {
        return permissionType;
    }

    public Collection<String> getAllowedDepartIds() {
        return allowedDepartIds;
    }

    public List<String> getLeaderEmployeeIdList() {
        return leaderEmployeeIdList;
    }
}
