/*
 * Links one employee to one department and records how they are linked: a master/slave type, a
 * creation timestamp, a copy of the department's index tree and an optional leader flag. create
 * builds a new link with a short UUID and records a JoinDepartmentEvent unless the employee is
 * new. gotoDepartment moves an existing link, notifies both departments and the employee, and
 * keeps the copied index tree in step. The table allows at most one row for each department and
 * employee pair.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.enums.MasterSlaveType;
import com.synefen.Infrastructures.utils.UUIDUtil;
import com.synefen.tenant.domain.events.JoinDepartmentEvent;

import java.sql.Timestamp;
import java.time.Instant;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OrderColumn;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

@Table(name = "tenant_department_employee_relations",
        uniqueConstraints = @UniqueConstraint(name = "unique_department_employee_relation_department_id_employee_id",
                columnNames = {"department_id", "employee_id"}))
@Entity
public class DepartmentEmployeeRelationEntity extends EntityAbstract implements IAggregate {
    @Id
    @Column(length = 100)
    private String id;

    // Stored as the enum ordinal, so reordering or inserting MasterSlaveType constants would
    // change the meaning of rows already saved.
    @Column(name = "master_slave_type", nullable = false)
    @Enumerated(EnumType.ORDINAL)
    private MasterSlaveType masterSlaveType;

    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;

    //部门
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.DETACH)
    @JoinColumn(name = "department_id", referencedColumnName = "id",
            foreignKey = @ForeignKey(name = "fk_department_employee_department_id", value = ConstraintMode.CONSTRAINT))
    private DepartmentEntity department;


    // Set only by create, gotoDepartment and its setter, so it can fall behind if the department's
    // own index tree changes later.
    @Column(name = "department_index_tree")
    private String departmentIndexTree;

    // Neither create nor gotoDepartment sets this, so a new link has a null leader flag until
    // setLeaderType is called.
    @Column(name = "leader_type")
    private Boolean leaderType;

    // Cascade covers only DETACH, so persisting this link does not persist the employee; it must
    // already be saved or managed.
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = EmployeeEntity.class, cascade = CascadeType.DETACH)
    @OrderColumn
    @JoinColumn(name = "employee_id", referencedColumnName = "id",
            foreignKey = @ForeignKey(name = "fk_department_employee_employee_id", value = ConstraintMode.NO_CONSTRAINT))
    private EmployeeEntity employee;

    protected DepartmentEmployeeRelationEntity() {
    }


    // department must be non-null because its index tree is read at once. With isNewEmployee
    // false, a JoinDepartmentEvent is recorded carrying the organization id, employee id and
    // department id, so the employee then also needs a non-null organization; with true, nothing
    // is recorded.
    public static DepartmentEmployeeRelationEntity create(DepartmentEntity department, EmployeeEntity employee, MasterSlaveType slaveType, boolean isNewEmployee) {
        DepartmentEmployeeRelationEntity departmentEmployeeRelation = new DepartmentEmployeeRelationEntity();
        departmentEmployeeRelation.setId(UUIDUtil.getShortUuid());
        departmentEmployeeRelation.setEmployee(employee);

        departmentEmployeeRelation.setDepartment(department);
        departmentEmployeeRelation.setDepartmentIndexTree(department.getIndexTree());
        departmentEmployeeRelation.setCreatedTime(Timestamp.from(Instant.now()));
        departmentEmployeeRelation.setMasterSlaveType(slaveType);

        if (!isNewEmployee) {
            departmentEmployeeRelation.recordEvent(JoinDepartmentEvent.create(employee.getOrganization().getId(), employee.getId(), department.getId()));
        }

        return departmentEmployeeRelation;
    }



    // When destDepartment has the current department's id, nothing changes. Otherwise declEmployee
    // runs on the old department first, then the employee's default department is switched, the
    // link and its index-tree copy point to the new department, incrEmployee runs on
    // destDepartment, and the type is reset to Normal whatever it was before.
    public void gotoDepartment(DepartmentEntity destDepartment) {
        DepartmentEntity originalDepart = this.getDepartment();
        if (originalDepart.getId().equals(destDepartment.getId())) {
            return;
        }

        originalDepart.declEmployee();

        //修改雇员默认部门
        this.getEmployee().markDefaultDepartment(destDepartment);

        this.setDepartment(destDepartment);
        this.setDepartmentIndexTree(destDepartment.getIndexTree());
        destDepartment.incrEmployee();
        this.setMasterSlaveType(MasterSlaveType.Normal);
    }

    public String getId() {
        return id;
    }

    public MasterSlaveType getMasterSlaveType() {
        return masterSlaveType;
    }

    public Timestamp getCreatedTime() {
        return createdTime;
    }

    public DepartmentEntity getDepartment() {
        return department;
    }

    public String getDepartmentIndexTree() {
        return departmentIndexTree;
    }

    public Boolean getLeaderType() {
        return leaderType;
    }

    public EmployeeEntity getEmployee() {
        return employee;
    }

    protected void setId(final String id) {
        this.id = id;
    }

    protected void setMasterSlaveType(final MasterSlaveType masterSlaveType) {
        this.masterSlaveType = masterSlaveType;
    }

    protected void setCreatedTime(final Timestamp createdTime) {
        this.createdTime = createdTime;
    }

    protected void setDepartment(final DepartmentEntity department) {
        this.department = department;
    }

    protected void setDepartmentIndexTree(final String departmentIndexTree) {
        this.departmentIndexTree = departmentIndexTree;
    }

    protected void setLeaderType(final Boolean leaderType) {
        this.leaderType = leaderType;
    }

    protected void setEmployee(final EmployeeEntity employee) {
        this.employee = employee;
    }


}
