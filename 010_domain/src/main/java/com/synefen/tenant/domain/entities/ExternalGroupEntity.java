/*
 * Models external groups as a tree: each group has a name and display order, an optional parent
 * group, an optional principal member, and a resource reference type and number. create builds a
 * new group and then hands name and order to change. After that, change, assign and
 * assignPrincipal are the public mutators, and each of them stamps lastUpdatedTime. Getters are
 * public and the setters are hand-written as protected, so code outside the class hierarchy and
 * package cannot write fields directly.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.enums.ResourceReferenceType;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;

import java.sql.Timestamp;
import java.time.Instant;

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
import javax.persistence.Table;

/**
 * 外部成员分组(属于某个组织), 可有上级分组及负责人
 */
@Table(name = "external_groups")
@Entity
public class ExternalGroupEntity extends EntityAbstract implements IAggregate {
    /**
     * The id is supplied by the caller of create and is not generated, so the caller must pick a
     * value that is not already in use.
     */
    @Id
    @Column(length = 50)
    private String id;

    @Column(name = "name", length = 200, nullable = false)
    private String name;

    /**
     * Primitive int, so a group never has a null display order.
     */
    @Column(name = "display_order", nullable = false)
    private int displayOrder;

    /**
     * Lazy self-reference; parent_id is nullable, so a null parent makes this a root group, and
     * the named foreign key constraint makes the database reject a parent id that has no group
     * row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "parent_id", referencedColumnName = "id",
            foreignKey = @ForeignKey(name = "fk_external_group_parent_id", value = ConstraintMode.CONSTRAINT))
    private ExternalGroupEntity parent;

    /**
     * 负责人
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "principal_id", referencedColumnName = "id")
    private ExternalMemberEntity principal;

    /**
     * Stored by ordinal, so the order of the ResourceReferenceType constants must stay stable for
     * existing rows.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "reference_type", nullable = false)
    private ResourceReferenceType referenceType;

    @Column(name = "reference_number", length = 200, nullable = false)
    private String referenceNumber;

    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;

    @Column(name = "last_updated_time")
    private Timestamp lastUpdatedTime;

    /**
     * Stamps createdTime at construction; JPA also uses this constructor when loading, and the
     * stored column value then replaces the stamp.
     */
    protected ExternalGroupEntity() {
        this.setCreatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * The order of steps matters: id and reference come first, then change fills name and order
     * and stamps lastUpdatedTime, so a new group has both timestamps set. Example: create(type,
     * "R-1", "g1", "Sales", 3) gives id g1, name Sales, display order 3 and no parent or
     * principal.
     */
    public static ExternalGroupEntity create(ResourceReferenceType referenceType, String referenceNumber, String id,
                                             String name, int displayOrder) {
        ExternalGroupEntity group = new ExternalGroupEntity();
        group.setId(id);
        group.setReferenceType(referenceType);
        group.setReferenceNumber(referenceNumber);
        group.change(name, displayOrder);
        return group;
    }

    /**
     * Both values are overwritten without checks, even though the name column is declared
     * non-null.
     */
    public void change(String name, int displayOrder) {
        this.setName(name);
        this.setDisplayOrder(displayOrder);
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * 设置上级分组(为null时取消); 不能是自身
     */
    public void assign(ExternalGroupEntity parent) {
        // Only ids are compared. A parent whose id equals this group's id is rejected, and the
        // check is skipped when the candidate has no id yet. For example, assigning g1 as the
        // parent of g1 throws, while assigning g2 is accepted.
        if (parent != null && parent.getId() != null && parent.getId().equals(this.getId())) {
            throw new ArgumentTenantException("不能将分组自身设置为上级分组");
        }
        // A null argument passes the check and clears the parent, which turns the group into a
        // root.
        this.setParent(parent);
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * 设置负责人(为null时取消)
     */
    public void assignPrincipal(ExternalMemberEntity principal) {
        // No validation is done here; null removes the principal.
        this.setPrincipal(principal);
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public ExternalGroupEntity getParent() {
        return parent;
    }

    public ExternalMemberEntity getPrincipal() {
        return principal;
    }

    public ResourceReferenceType getReferenceType() {
        return referenceType;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public Timestamp getCreatedTime() {
        return createdTime;
    }

    public Timestamp getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    /**
     * The protected setters keep writes inside the class, its subclasses and the package; other
     * code must go through create, change, assign or assignPrincipal.
     */
    protected void setId(final String id) {
        this.id = id;
    }

    protected void setName(final String name) {
        this.name = name;
    }

    protected void setDisplayOrder(final int displayOrder) {
        this.displayOrder = displayOrder;
    }

    protected void setParent(final ExternalGroupEntity parent) {
        this.parent = parent;
    }

    protected void setPrincipal(final ExternalMemberEntity principal) {
        this.principal = principal;
    }

    protected void setReferenceType(final ResourceReferenceType referenceType) {
        this.referenceType = referenceType;
    }

    protected void setReferenceNumber(final String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    protected void setCreatedTime(final Timestamp createdTime) {
        this.createdTime = createdTime;
    }

    protected void setLastUpdatedTime(final Timestamp lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }
}
