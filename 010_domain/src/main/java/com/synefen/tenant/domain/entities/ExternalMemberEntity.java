/*
 * Records one tenant user's membership in an organization as an external member, a JPA aggregate
 * stored in external_members. Two factories build it. One makes an invited Normal member that
 * keeps the constructor's Init approval and may start in one group. The other makes a Master
 * member that joins directly and is already Passed. Group membership is kept as a JSON array of
 * group ids in groupIdsJson, which join and leave read and rewrite through the JsonProvider passed
 * in. Approval state lives in an embedded value object that changeStatus and delete replace as a
 * whole, while markOperateLog stamps the operator and lastUpdatedTime.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.components.JsonProvider;
import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.enums.ApprovedStatus;
import com.synefen.Infrastructures.enums.MemberType;
import com.synefen.Infrastructures.enums.ResourceReferenceType;
import com.synefen.api.interfaces.enums.ExternalMemberInviteType;
import com.synefen.tenant.domain.entities.valueTypes.ApprovedInformationValueType;
import com.synefen.tenant.domain.utils.BusinessUtil;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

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
import javax.persistence.UniqueConstraint;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Allows one row per tenant user per referenced resource. Both factories set the reference to the
 * organization's id with type Organization, so a user can be an external member of a given
 * organization only once.
 */
@Table(name = "external_members", uniqueConstraints = {
        @UniqueConstraint(name = "FK_UNIQUE_DATA_EX_MEMBERS_TENANT_USER_ID_REF_NUM_TYPE", columnNames = {"tenant_user_id", "reference_number", "reference_type"})
})
@Entity
public class ExternalMemberEntity extends EntityAbstract implements IAggregate {
    @Id
    @Column(length = 50)
    private String id;
    @Column(length = 200, nullable = true)
    private String note;
    @Column(length = 50, nullable = false, name = "invite_code")
    private String inviteCode;
    @Column(length = 50, nullable = false, name = "invite_type")
    private ExternalMemberInviteType inviteType;
    @Column(length = 50, nullable = true, name = "invite_group_id")
    private String inviteGroupId;
    @Column(length = 200, nullable = true, name = "invite_group_name")
    private String inviteGroupName;
    // A JSON array of group ids, such as ["g1","g2"]. The 500-character column limits how many ids
    // fit.
    @Column(length = 500, nullable = true, name = "group_ids_json")
    private String groupIdsJson;
    @ManyToOne(cascade = CascadeType.DETACH, fetch = FetchType.LAZY)
    @JoinColumn(name = "tenant_user_id", referencedColumnName = "id", nullable = false,
            foreignKey = @ForeignKey(name = "", value = ConstraintMode.CONSTRAINT))
    private TenantUserEntity tenantUser;

    // The approval status, its time and its note are stored in three columns of this table,
    // renamed with the approved_information_ prefix.
    @Embedded
    @Column(name = "approved_information")
    @AttributeOverrides(value = {
            @AttributeOverride(name = "status", column = @Column(name = "approved_information_status")),
            @AttributeOverride(name = "lastUpdatedTime", column = @Column(name = "approved_information_last_updated_time")),
            @AttributeOverride(name = "note", column = @Column(name = "approved_information_note"))
    })
    private ApprovedInformationValueType approvedInformationValueType;

    // The constructor sets this equal to createdTime, and no method here changes it afterwards.
    @Column(name = "join_time", nullable = false)
    private Timestamp joinTime;
    // Nothing in this class sets deletedTime. delete records deletion through the approval status
    // instead.
    @Column(name = "deleted_time", nullable = true)
    private Timestamp deletedTime;
    @Column(name = "operator_employee_id", nullable = true)
    private String operatorEmployeeId;

    @Column(name = "operator_employee_name", nullable = true)
    private String operatorEmployeeName;

    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;
    @Column(name = "last_updated_time", nullable = true)
    private Timestamp lastUpdatedTime;
    @Column(name = "reference_type", nullable = false)
    private ResourceReferenceType referenceType;
    @Column(name = "reference_number", length = 200, nullable = false)
    private String referenceNumber;

    // Stored by ordinal. The invite factory sets Normal and the direct-join factory sets Master.
    @Column(name = "member_type", nullable = false)
    @Enumerated(EnumType.ORDINAL)
    private MemberType memberType;

    // Public no-arg constructor used by JPA and by both factories. Approval starts at Init, and
    // joinTime shares the same creation instant.
    public ExternalMemberEntity() {
        this.setCreatedTime(Timestamp.from(Instant.now()));
        this.setApprovedInformationValueType(ApprovedInformationValueType.create(ApprovedStatus.Init, ""));
        this.setJoinTime(this.getCreatedTime());
    }

    /**
     * 加入群组
     */
    public void join(JsonProvider jsonProvider, Collection<ExternalGroupEntity> groups) {
        // CollectionUtils.isEmpty is also true for null, so a null or empty groups argument clears
        // membership to [] rather than leaving it as it was.
        if (!CollectionUtils.isEmpty(groups)) {
            // The stored ids are read back from JSON. A null result is replaced by an empty set so
            // that addAll has something to add to.
            Collection<String> groupIds = jsonProvider.toObjects(String.class, this.getGroupIdsJson());
            if (groupIds == null) {
                groupIds = new HashSet<>();
            }
            groupIds.addAll(groups.stream().map(g -> g.getId()).collect(Collectors.toList()));
            // distinct drops repeated ids before writing back. For example, stored [g1,g2] joined
            // with groups g2 and g3 gives [g1,g2,g3].
            this.setGroupIdsJson(jsonProvider.getJson(groupIds.stream().distinct().collect(Collectors.toList())));
        } else {
            this.resetGroups();
        }
        // Stamped on both branches, including the reset to an empty list.
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));

    }

    public void leave(JsonProvider jsonProvider, Collection<ExternalGroupEntity> groups) {
        // Unlike join, a null or empty argument does nothing here: the groups and the timestamp
        // stay as they were.
        if (groups != null && !CollectionUtils.isEmpty(groups)) {
            Collection<String> groupIds = jsonProvider.toObjects(String.class, this.getGroupIdsJson());
            if (groupIds == null) {
                groupIds = new HashSet<>();
            }
            // Ids that are not in the stored list are ignored. For example, stored [g1,g2,g3]
            // leaving g2 gives [g1,g3].
            groupIds.removeAll(groups.stream().map(g -> g.getId()).collect(Collectors.toList()));
            this.setGroupIdsJson(jsonProvider.getJson(groupIds.stream().distinct().collect(Collectors.toList())));
            this.setLastUpdatedTime(Timestamp.from(Instant.now()));
        }
    }

    /**
     * 重置所有组
     */
    public void resetGroups() {
        // Writes an empty JSON array without touching lastUpdatedTime. join stamps the time itself
        // after calling this.
        this.setGroupIdsJson("[]");
    }

    /**
     * 删除
     *
     * @param operatorId   操作人id
     * @param operatorName 操作人名称
     */
    public void delete(String operatorId, String operatorName) {
        // The row stays, and the approval value is replaced with status Deleted. deletedTime is
        // not set here.
        this.setApprovedInformationValueType(ApprovedInformationValueType.create(ApprovedStatus.Deleted, "删除"));
        this.markOperateLog(operatorId, operatorName);
    }


    /**
     * 改变状态
     */
    public void changeStatus(ApprovedStatus status, String note, String operatorId, String operatorName) {
        // Replaces the whole embedded value, so the previous status and note are not kept.
        this.setApprovedInformationValueType(ApprovedInformationValueType.create(status, note));
        this.markOperateLog(operatorId, operatorName);
    }

    /**
     * 标记最后操作的用户信息
     *
     * @param operatorId   操作人
     * @param operatorName 操作人名称
     */
    public void markOperateLog(String operatorId, String operatorName) {
        // Public, so callers can record an operator for other changes too. It overwrites the
        // previous operator.
        this.setOperatorEmployeeId(operatorId);
        this.setOperatorEmployeeName(operatorName);
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    public static ExternalMemberEntity create(JsonProvider jsonProvider, String existEmpId, ExternalMemberInviteType inviteType, String inviteCode, TenantUserEntity tenantUser, ExternalGroupEntity group, OrganizationEntity organization) {
        ExternalMemberEntity externalMember = new ExternalMemberEntity();
        // A non-empty existEmpId is reused as the id. Otherwise BusinessUtil derives the id from
        // the organization and user ids. The organization must be non-null in either case, because
        // its id also becomes the reference number.
        if (StringUtils.hasLength(existEmpId)) {
            externalMember.setId(existEmpId);
        } else {
            externalMember.setId(BusinessUtil.generateEmpMemberId(organization.getId(), tenantUser.getId()));
        }
        externalMember.setInviteType(inviteType);
        externalMember.setInviteCode(inviteCode);
        externalMember.setTenantUser(tenantUser);
        externalMember.setReferenceNumber(organization.getId());
        externalMember.setReferenceType(ResourceReferenceType.Organization);

        // With a group, membership starts as that single id and the group is also stored as the
        // invite source. Without a group, groupIdsJson becomes []. In both cases approval stays at
        // the constructor's Init.
        if (group != null) {
            externalMember.join(jsonProvider, Stream.of(group).collect(Collectors.toList()));
            externalMember.setInviteGroupId(group.getId());
            externalMember.setInviteGroupName(group.getName());
        } else {
            externalMember.join(jsonProvider, Collections.<ExternalGroupEntity>emptyList());
        }

        externalMember.setMemberType(MemberType.Normal);
        return externalMember;
    }


    // Builds a directly joined Master member: an empty invite code, approval Passed at once, no
    // groups, and an id that is always generated.
    public static ExternalMemberEntity create(JsonProvider jsonProvider, TenantUserEntity tenantUser, OrganizationEntity organization) {
        ExternalMemberEntity externalMember = new ExternalMemberEntity();
        externalMember.setId(BusinessUtil.generateEmpMemberId(organization.getId(), tenantUser.getId()));
        externalMember.setInviteType(ExternalMemberInviteType.DirectlyJoin);
        externalMember.setInviteCode("");
        externalMember.setTenantUser(tenantUser);
        externalMember.setApprovedInformationValueType(ApprovedInformationValueType.create(ApprovedStatus.Passed, "直接通过"));
        externalMember.setReferenceNumber(organization.getId());
        externalMember.setReferenceType(ResourceReferenceType.Organization);
        externalMember.join(jsonProvider, Collections.<ExternalGroupEntity>emptyList());
        externalMember.setMemberType(MemberType.Master);
        return externalMember;
    }

    public String getId() {
        return this.id;
    }

    public String getNote() {
        return this.note;
    }

    public String getInviteCode() {
        return this.inviteCode;
    }

    public ExternalMemberInviteType getInviteType() {
        return this.inviteType;
    }

    public String getInviteGroupId() {
        return this.inviteGroupId;
    }

    public String getInviteGroupName() {
        return this.inviteGroupName;
    }

    public String getGroupIdsJson() {
        return this.groupIdsJson;
    }

    public TenantUserEntity getTenantUser() {
        return this.tenantUser;
    }

    public ApprovedInformationValueType getApprovedInformationValueType() {
        return this.approvedInformationValueType;
    }

    public Timestamp getJoinTime() {
        return this.joinTime;
    }

    public Timestamp getDeletedTime() {
        return this.deletedTime;
    }

    public String getOperatorEmployeeId() {
        return this.operatorEmployeeId;
    }

    public String getOperatorEmployeeName() {
        return this.operatorEmployeeName;
    }

    public Timestamp getCreatedTime() {
        return this.createdTime;
    }

    public Timestamp getLastUpdatedTime() {
        return this.lastUpdatedTime;
    }

    public ResourceReferenceType getReferenceType() {
        return this.referenceType;
    }

    public String getReferenceNumber() {
        return this.referenceNumber;
    }

    public MemberType getMemberType() {
        return this.memberType;
    }

    // Setters are protected, so code outside this package and its subclasses changes state only
    // through the domain methods above.
    protected void setId(final String id) {
        this.id = id;
    }

    protected void setNote(final String note) {
        this.note = note;
    }

    protected void setInviteCode(final String inviteCode) {
        this.inviteCode = inviteCode;
    }

    protected void setInviteType(final ExternalMemberInviteType inviteType) {
        this.inviteType = inviteType;
    }

    protected void setInviteGroupId(final String inviteGroupId) {
        this.inviteGroupId = inviteGroupId;
    }

    protected void setInviteGroupName(final String inviteGroupName) {
        this.inviteGroupName = inviteGroupName;
    }

    protected void setGroupIdsJson(final String groupIdsJson) {
        this.groupIdsJson = groupIdsJson;
    }

    protected void setTenantUser(final TenantUserEntity tenantUser) {
        this.tenantUser = tenantUser;
    }

    protected void setApprovedInformationValueType(final ApprovedInformationValueType approvedInformationValueType) {
        this.approvedInformationValueType = approvedInformationValueType;
    }

    protected void setJoinTime(final Timestamp joinTime) {
        this.joinTime = joinTime;
    }

    protected void setDeletedTime(final Timestamp deletedTime) {
        this.deletedTime = deletedTime;
    }

    protected void setOperatorEmployeeId(final String operatorEmployeeId) {
        this.operatorEmployeeId = operatorEmployeeId;
    }

    protected void setOperatorEmployeeName(final String operatorEmployeeName) {
        this.operatorEmployeeName = operatorEmployeeName;
    }

    protected void setCreatedTime(final Timestamp createdTime) {
        this.createdTime = createdTime;
    }

    protected void setLastUpdatedTime(final Timestamp lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    protected void setReferenceType(final ResourceReferenceType referenceType) {
        this.referenceType = referenceType;
    }

    protected void setReferenceNumber(final String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    protected void setMemberType(final MemberType memberType) {
        this.memberType = memberType;
    }

}
