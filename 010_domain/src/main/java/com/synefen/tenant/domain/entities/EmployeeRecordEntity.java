/*
 * Maps one row of tenant_employee_records, a history entry that ties a tenant user id and an
 * employee id to an organization id, together with an occupation type, an employment status, the
 * action time, a note and the operator who acted. Lombok gives every field a public getter and a
 * protected setter, and the only constructor is protected. So instances are created and filled
 * only by JPA, subclasses or code in the same package.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.entities.OperatorValueType;
import com.synefen.Infrastructures.enums.EmploymentStatus;
import com.synefen.Infrastructures.enums.OccupationType;

import java.sql.Timestamp;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 员工的任职记录(入职、离职等)
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "tenant_employee_records")
@Entity
public class EmployeeRecordEntity extends EntityAbstract implements IAggregate {
    /**
     * The database assigns this id on insert as an identity column, so it stays null until the
     * record is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * The user, employee and organization ids are plain strings rather than associations, so
     * loading a record never loads the related rows and this mapping declares no foreign keys for
     * them.
     */
    @Column(name = "tenant_user_id", length = 100, nullable = false)
    private String tenantUserId;

    @Column(name = "employee_id", length = 100, nullable = false)
    private String employeeId;

    @Column(name = "organization_id", length = 50, nullable = false)
    private String organizationId;

    /**
     * Stored as the enum ordinal, so reordering or inserting constants in OccupationType changes
     * how existing rows read; the same holds for status below.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "occupation_type")
    private OccupationType occupationType;

    @Enumerated(EnumType.ORDINAL)
    @Column(name = "status")
    private EmploymentStatus status;

    @Column(name = "action_time")
    private Timestamp actionTime;

    @Column(name = "action_note", length = 2000)
    private String actionNote;

    /**
     * Maps the embedded operator's id, name and createdTime onto the operator_id, operator_name
     * and operator_created_time columns, keeping them apart from this table's own id column.
     */
    @Embedded
    @AttributeOverrides({
            @AttributeOverride(name = "id", column = @Column(name = "operator_id", length = 150)),
            @AttributeOverride(name = "name", column = @Column(name = "operator_name", length = 200)),
            @AttributeOverride(name = "createdTime", column = @Column(name = "operator_created_time"))
    })
    private OperatorValueType operator;

    /**
     * JPA needs a no-argument constructor; making it protected stops outside code from creating an
     * empty record.
     */
    protected EmployeeRecordEntity() {
    }
}
