/*
 * JPA entity for the tenant_organization_types table, naming a type that belongs to one
 * organization. Setters are protected, so outside callers build instances through the constructors
 * or create() and edit them through change(). Construction stamps createdTime, and create() also
 * stamps lastUpdatedTime. change() applies only non-null arguments, refreshes lastUpdatedTime and
 * takes the updater id from the current tenant user context.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.TenantContext;
import com.synefen.Infrastructures.TenantUserContext;
import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.tenant.bcx.infrastructures.exceptions.ForbidTenantException;

import java.sql.Timestamp;
import java.time.Instant;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 组织类型表
 */
@Table(name = "tenant_organization_types")
@Entity
public class OrganizationTypeEntity extends EntityAbstract implements IAggregate {
    /**
     * A primitive long, so it reads 0 until the database assigns the identity value on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(nullable = false)
    private long id;     //编号

    @Column(name = "name", length = 100, nullable = false)
    private String name;// 中文名

    @Column(name = "note")
    private String note;// 备注

    //租户id
    @Column(name = "organization_id", length = 50, nullable = false)
    private String organizationId;

    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;

    @Column(name = "creator_id", length = 50, nullable = false)
    private String creatorId;

    // 最后更新
    @Column(name = "last_updator_id", length = 50, nullable = false)
    private String lastUpdatorId;

    @Column(name = "last_updated_time")
    private Timestamp lastUpdatedTime;

    /**
     * JPA needs this no-arg constructor. Because the mapping uses field access, a value loaded
     * from the database replaces the createdTime stamped here.
     */
    public OrganizationTypeEntity() {
        this.setCreatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * Calling this() first stamps createdTime. The update time is passed in rather than read from
     * the clock.
     */
    public OrganizationTypeEntity(String name, String note, String organizationId,
                                  String creatorId, String lastUpdateId, Timestamp lastUpdateTime) {
        this();
        this.setName(name);
        this.setNote(note);
        this.setOrganizationId(organizationId);
        this.setCreatorId(creatorId);
        this.setLastUpdatorId(lastUpdateId);
        this.setLastUpdatedTime(lastUpdateTime);
    }

    public static OrganizationTypeEntity create(String name, String note, String organizationId, String creatorId, String lastUpdateId) {

        // This instant is read before the constructor stamps createdTime, so lastUpdatedTime can
        // be slightly earlier than createdTime.
        Timestamp timestamp = Timestamp.from(Instant.now());
        OrganizationTypeEntity organizationTypeEntity = new OrganizationTypeEntity(name, note, organizationId,
                creatorId, lastUpdateId, timestamp);
        return organizationTypeEntity;
    }

    /**
     * A null argument leaves that field unchanged, but an empty string does overwrite it. For
     * example, change(null, "x", null) updates only the note.
     */
    public void change(String name, String note, String organizationId) {
        if (name != null)
            this.setName(name);
        if (note != null)
            this.setNote(note);
        if (organizationId != null)
            this.setOrganizationId(organizationId);

        // The timestamp and field edits are applied before the user check. If the check throws,
        // this in-memory object is already modified.
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
        // The updater id comes from the tenant user context, not from the caller. A null user
        // means no one is bound to the current context.
        TenantUserContext.UserModel currentUser = TenantContext.getInstance().getUserContext().get();
        if (currentUser == null)
            throw new ForbidTenantException("必须有人来操作离职");
        this.setLastUpdatorId(currentUser.getId());
    }

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getNote() {
        return this.note;
    }

    public String getOrganizationId() {
        return this.organizationId;
    }

    public Timestamp getCreatedTime() {
        return this.createdTime;
    }

    public String getCreatorId() {
        return this.creatorId;
    }

    public String getLastUpdatorId() {
        return this.lastUpdatorId;
    }

    public Timestamp getLastUpdatedTime() {
        return this.lastUpdatedTime;
    }

    protected void setId(final long id) {
        this.id = id;
    }

    protected void setName(final String name) {
        this.name = name;
    }

    protected void setNote(final String note) {
        this.note = note;
    }

    protected void setOrganizationId(final String organizationId) {
        this.organizationId = organizationId;
    }

    protected void setCreatedTime(final Timestamp createdTime) {
        this.createdTime = createdTime;
    }

    protected void setCreatorId(final String creatorId) {
        this.creatorId = creatorId;
    }

    protected void setLastUpdatorId(final String lastUpdatorId) {
        this.lastUpdatorId = lastUpdatorId;
    }

    protected void setLastUpdatedTime(final Timestamp lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }
}
