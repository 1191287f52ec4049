/*
 * Persistent link between a v5 user and a department, with an optional role. create assigns a
 * short UUID and both keys. change moves the user and sets the role together, while assignDepartId
 * moves the user and keeps the role.
 */
package com.synefen.tenant.domain.v5.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.utils.UUIDUtil;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * v5平台的部门用户(用户在部门中的角色)
 */
@Table(name = "t_department_user")
@Entity
public class TDepartmentUserEntity extends EntityAbstract implements IAggregate {
    // - - - - - 属性 - - - - -
    @Id
    @Column(name = "ID")
    private String id;

    @Column(name = "DEPARTMENTID")
    private String departmentId;

    @Column(name = "USERID")
    private String userId;

    /**
     * Null after create until change sets it.
     */
    @Column(name = "ROLEID")
    private String roleId;

    // - - - - - 构造 - - - - -
    protected TDepartmentUserEntity() {
    }

    /**
     * Generates a fresh short UUID as the id. roleId is not touched, so a new row has no role
     * until change is called.
     */
    public static TDepartmentUserEntity create(final String departmentId, final String userId) {
        TDepartmentUserEntity departmentUser = new TDepartmentUserEntity();
        departmentUser.setId(UUIDUtil.getShortUuid());
        departmentUser.setDepartmentId(departmentId);
        departmentUser.setUserId(userId);
        return departmentUser;
    }

    // - - - - - 业務 - - - - -
    /**
     * 变更部门及角色
     */
    public void change(final String departmentId, final String roleId) {
        // Both values are overwritten, so passing a null roleId clears an existing role.
        this.setDepartmentId(departmentId);
        this.setRoleId(roleId);
    }

    /**
     * 变更部门(角色不变)
     */
    public void assignDepartId(final String departmentId) {
        this.setDepartmentId(departmentId);
    }

    // - - - - - Getter - - - - -
    public String getId() {
        return id;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getRoleId() {
        return roleId;
    }

    // - - - - - Setter - - - - -
    protected void setId(final String id) {
        // Setters are protected, so outside code changes the row only through create, change and
        // assignDepartId.
        this.id = id;
    }

    protected void setDepartmentId(final String departmentId) {
        this.departmentId = departmentId;
    }

    protected void setUserId(final String userId) {
        this.userId = userId;
    }

    protected void setRoleId(final String roleId) {
        this.roleId = roleId;
    }
}
