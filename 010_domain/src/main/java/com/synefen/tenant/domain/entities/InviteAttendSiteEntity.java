/*
 * JPA entity for table tenant_invite_attend_site that records an invitation to attend a site: the
 * site's id and name, a required organization, an optional department, an occupation type, a
 * deadline, an area code and the embedded creator. The 8-argument constructor and the static
 * create build the same state: each generates a fresh short UUID as the id and then sets every
 * field through the protected setters. The no-argument constructor leaves every field null, for
 * JPA to fill when it loads a row. Once built, nothing public changes the invite; the getters only
 * read it.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.entities.OperatorValueType;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.Infrastructures.utils.UUIDUtil;

import java.sql.Timestamp;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Embedded;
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
 * Organization cascades persist, merge, refresh and detach but not remove, so deleting an invite
 * never deletes its organization; department has no cascade and a nullable join column, so it may
 * be null.
 */
@Table(name = "tenant_invite_attend_site")
@Entity
public class InviteAttendSiteEntity extends EntityAbstract implements IAggregate {
    /**
     * 编号
     */
   @Id
   private String id;
    /**
     * 站点编号
     */
    @Column(name = "attend_site_id",nullable = false)
   private String attendSiteId;
   /**
     * 站点名称
     */
    @Column(name = "attend_site_name",nullable = false)
   private String attendSiteName;
    /**
     * 机构信息
     */
   @ManyToOne(fetch = FetchType.LAZY,cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH})
   @JoinColumn(name = "organization_id",referencedColumnName = "id",nullable = false,foreignKey = @ForeignKey(name="fk_tenant_invite_attend_site_organization_id", value = ConstraintMode.CONSTRAINT))
   private OrganizationEntity organization;
   /**
     * 部门
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "depart_id",referencedColumnName = "id",foreignKey = @ForeignKey(name="fk_tenant_invite_attend_site_id", value = ConstraintMode.CONSTRAINT))
    private DepartmentEntity department;
    /**
     * 职务类型
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "occupation_type",nullable = false)
    private OccupationType occupationType;
    /**
     * 截止日期
     */
    @Column(name = "end_time",nullable = false)
    private Timestamp endTime;
    /**
     * 区域
     */
    @Column(name = "area_code",nullable = true)
    private String areaCode;
    /**
     * 创建者
     */
    @Embedded
    @AttributeOverrides( {
            // The embedded creator's id, name and createdTime are stored as nullable creator_id
            // (150 chars), creator_name (200 chars) and created_time.
            @AttributeOverride(name = "id",column=@Column(name = "creator_id",nullable = true,length = 150)),
            @AttributeOverride(name = "name",column = @Column(name = "creator_name",nullable = true,length = 200)),
            @AttributeOverride(name = "createdTime",column = @Column(name = "created_time",nullable = true))
    } )
    private OperatorValueType creator;

    /**
     * 构造函数
     */
    public InviteAttendSiteEntity(){}

    /**
     * 构造函数
     */
    public InviteAttendSiteEntity(String attendSiteId, String attendSiteName, OrganizationEntity organization, DepartmentEntity department, OccupationType occupationType, Timestamp endTime, String areaCode, OperatorValueType creator) {
        // The id is not generated by the database (no @GeneratedValue), so it must be set before
        // persisting; each constructor call yields a new id, even for identical arguments.
        this.setId(UUIDUtil.getShortUuid());
        this.setAttendSiteId(attendSiteId);
        this.setAttendSiteName(attendSiteName);
        this.setOrganization(organization);
        this.setDepartment(department);
        this.setOccupationType(occupationType);
        // Nothing here rejects null, even for fields whose columns are mapped as not-null (site
        // id, site name, organization, occupation type, end time).
        this.setEndTime(endTime);
        this.setAreaCode(areaCode);
        this.setCreator(creator);
    }

    /**
     * 创建站点邀请
     */
    public static InviteAttendSiteEntity create(String attendSiteId, String attendSiteName, OrganizationEntity organization, DepartmentEntity department, OccupationType occupationType, Timestamp endTime, String areaCode, OperatorValueType creator){
        // Same result as the 8-argument constructor. Setting the id after the other fields is
        // harmless because every setter only assigns its field.
        var inviteAttendSiteEntity=new InviteAttendSiteEntity();
        inviteAttendSiteEntity.setAttendSiteId(attendSiteId);
        inviteAttendSiteEntity.setAttendSiteName(attendSiteName);
        inviteAttendSiteEntity.setOrganization(organization);
        inviteAttendSiteEntity.setDepartment(department);
        inviteAttendSiteEntity.setOccupationType(occupationType);
        inviteAttendSiteEntity.setEndTime(endTime);
        // A new id is generated on every call, so calling create twice with the same arguments
        // produces two distinct invites.
        inviteAttendSiteEntity.setId(UUIDUtil.getShortUuid());
        inviteAttendSiteEntity.setAreaCode(areaCode);
        inviteAttendSiteEntity.setCreator(creator);

        return inviteAttendSiteEntity;
    }

    /**
     * 获取当前业务编号
     */
    public String getId() {
        return id;
    }

    /**
     * 获取当前站点编号
     */
    public String getAttendSiteId() {
        return attendSiteId;
    }

    /**
     * 获取当前站点名称
     */
    public String getAttendSiteName() {
        return attendSiteName;
    }

    /**
     * 获取当前机构
     */
    public OrganizationEntity getOrganization() {
        // Organization is fetched lazily, so the returned object may be a proxy that is loaded on
        // first access.
        return organization;
    }

    /**
     * 获取当前部门
     */
    public DepartmentEntity getDepartment() {
        // Lazily fetched like organization, and null when the invite has no department.
        return department;
    }

    /**
     * 获取当前职务类型
     */
    public OccupationType getOccupationType() {
        return occupationType;
    }

    /**
     * 获取当前截止日期
     */
    public Timestamp getEndTime() {
        return endTime;
    }

    /**
     * 获取当前区域编号
     */
    public String getAreaCode() {
        return areaCode;
    }

    /**
     * Returns whatever was passed at creation, which may be null.
     */
    public OperatorValueType getCreator() {
        return creator;
    }

    protected void setId(String id) {
        this.id = id;
    }

    protected void setAttendSiteId(String attendSiteId) {
        this.attendSiteId = attendSiteId;
    }

    protected void setAttendSiteName(String attendSiteName) {
        this.attendSiteName = attendSiteName;
    }

    protected void setOrganization(OrganizationEntity organization) {
        this.organization = organization;
    }

    protected  void setDepartment(DepartmentEntity department) {
        this.department = department;
    }

    /**
     * The type is stored by ordinal, so reordering or inserting OccupationType constants changes
     * the meaning of rows already saved.
     */
    protected void setOccupationType(OccupationType occupationType) {
        this.occupationType = occupationType;
    }

    protected void setEndTime(Timestamp endTime) {
        this.endTime = endTime;
    }

    protected void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    protected void setCreator(OperatorValueType creator) {
        this.creator = creator;
    }

}
