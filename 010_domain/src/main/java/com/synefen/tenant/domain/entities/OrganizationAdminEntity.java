/*
 * Maps tenant_organization_admins, which marks an employee as an administrator of an organization.
 * create is the only factory: it fills a generated id, both ids and the current time. The
 * protected constructor and Lombok's protected setters stay available to JPA and same-package
 * code.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.utils.UUIDUtil;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 组织管理员
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "tenant_organization_admins")
@Entity
public class OrganizationAdminEntity extends EntityAbstract implements IAggregate {
    @Id
    @Column(length = 100)
    private String id;

    @Column(name = "organization_id", length = 50, nullable = false)
    private String organizationId;

    @Column(name = "employee_id", length = 100, nullable = false)
    private String employeeId;

    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;

    protected OrganizationAdminEntity() {
    }

    /**
     * Both ids are stored as given, with no null check and no lookup for an existing admin row for
     * the same pair; createdTime is taken from the system clock in milliseconds.
     */
    public static OrganizationAdminEntity create(String organizationId, String employeeId) {
        OrganizationAdminEntity admin = new OrganizationAdminEntity();
        admin.setId(UUIDUtil.getShortUuid());
        admin.setOrganizationId(organizationId);
        admin.setEmployeeId(employeeId);
        admin.setCreatedTime(new Timestamp(System.currentTimeMillis()));
        return admin;
    }
}
