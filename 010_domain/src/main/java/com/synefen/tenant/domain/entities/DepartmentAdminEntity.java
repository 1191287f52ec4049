/*
 * JPA aggregate that records one employee as administrator of one department, stored in
 * tenant_department_admins. The department's index tree is copied in so that admin scope can be
 * matched against the tree without joining the department. The unique constraint on department_id
 * and employee_id stops the same employee being added twice to one department. The database
 * enforces it at insert, not create.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.utils.UUIDUtil;

import java.sql.Timestamp;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 部门管理员: 员工管理的部门(含下级部门, 按部门树匹配)
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "tenant_department_admins",
        uniqueConstraints = @UniqueConstraint(name = "unique_department_admin_department_id_employee_id",
                columnNames = {"department_id", "employee_id"}))
@Entity
public class DepartmentAdminEntity extends EntityAbstract implements IAggregate {
    @Id
    @Column(length = 100)
    private String id;

    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.DETACH)
    @JoinColumn(name = "department_id", referencedColumnName = "id", nullable = false)
    private DepartmentEntity department;

    /**
     * 部门的索引树(冗余, 用于按树匹配管理范围)
     */
    @Column(name = "department_index_tree", length = 2000)
    private String departmentIndexTree;

    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.DETACH)
    @JoinColumn(name = "employee_id", referencedColumnName = "id", nullable = false)
    private EmployeeEntity employee;

    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.DETACH)
    @JoinColumn(name = "organization_id", referencedColumnName = "id", nullable = false)
    private OrganizationEntity organization;

    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;

    protected DepartmentAdminEntity() {
    }

    /**
     * 职员成为部门的管理员
     */
    public static DepartmentAdminEntity create(EmployeeEntity employee, DepartmentEntity department) {
        // The index tree is captured once at creation. If the department's tree later changes,
        // this copy is not refreshed here.
        DepartmentAdminEntity admin = new DepartmentAdminEntity();
        admin.setId(UUIDUtil.getShortUuid());
        admin.setEmployee(employee);
        admin.setDepartment(department);
        admin.setDepartmentIndexTree(department.getIndexTree());
        // Organization comes from the employee, not from the department. Nothing here checks that
        // the two belong to the same organization.
        admin.setOrganization(employee.getOrganization());
        // createdTime is set here rather than in the constructor, so it is set only for new
        // instances and JPA-loaded instances keep the stored value.
        admin.setCreatedTime(new Timestamp(System.currentTimeMillis()));
        return admin;
    }
}
