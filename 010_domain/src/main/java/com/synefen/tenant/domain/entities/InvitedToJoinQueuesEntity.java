/*
 * Maps tenant_invited_to_join_queues, a pending entry for a person invited into an organization.
 * Each entry holds contact details, a credential, the inviter, the invitation type, the target
 * department, an occupation type, an attendance site name and an invitation status. Only the
 * organization id and the invited status are declared non-null, so every other column may be
 * empty. Lombok gives public getters and protected setters, and no factory method exists here, so
 * rows are filled by JPA or by same-package code.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.entities.OperatorValueType;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.InvitedStatus;
import com.synefen.Infrastructures.enums.InvitedType;
import com.synefen.Infrastructures.enums.OccupationType;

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
 * 受邀加入组织的待处理人员
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "tenant_invited_to_join_queues")
@Entity
public class InvitedToJoinQueuesEntity extends EntityAbstract implements IAggregate {
    /**
     * Identity column: the database assigns the id on insert, so it stays null until the row is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @Column(name = "organization_id", length = 50, nullable = false)
    private String organizationId;

    @Column(name = "name", length = 50)
    private String name;

    @Column(name = "telephone", length = 50)
    private String telephone;

    /**
     * CredentialType, InvitedType, OccupationType and InvitedStatus are all stored by ordinal, so
     * reordering the constants of any of these enums changes how existing rows read.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "credential_type")
    private CredentialType credentialType;

    @Column(name = "credential_number", length = 100)
    private String credentialNumber;

    /**
     * 邀请人
     */
    @Embedded
    @AttributeOverrides({
            // Maps the embedded inviter's id, name and createdTime onto the inviter_id,
            // inviter_name and inviter_created_time columns.
            @AttributeOverride(name = "id", column = @Column(name = "inviter_id", length = 150)),
            @AttributeOverride(name = "name", column = @Column(name = "inviter_name", length = 200)),
            @AttributeOverride(name = "createdTime", column = @Column(name = "inviter_created_time"))
    })
    private OperatorValueType inviter;

    @Enumerated(EnumType.ORDINAL)
    @Column(name = "invited_type")
    private InvitedType invitedType;

    /**
     * The department id and name are copied in as plain strings, so a later rename of the
     * department does not show up in this row.
     */
    @Column(name = "department_id", length = 100)
    private String departmentId;

    @Column(name = "department_name", length = 200)
    private String departmentName;

    @Enumerated(EnumType.ORDINAL)
    @Column(name = "occupation_type")
    private OccupationType occupationType;

    @Column(name = "attendance_site_name", length = 200)
    private String attendanceSiteName;

    @Enumerated(EnumType.ORDINAL)
    @Column(name = "invited_status", nullable = false)
    private InvitedStatus invitedStatus;

    protected InvitedToJoinQueuesEntity() {
    }
}
