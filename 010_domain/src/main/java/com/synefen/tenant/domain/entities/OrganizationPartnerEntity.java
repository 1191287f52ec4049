/*
 * JPA entity for the tenant_organization_partners table. Each row records a partner link between
 * an inviter organization and an applicant organization, with a partner type, an optional
 * invitation code and contact, review outcome fields, a soft-delete flag and creator and updater
 * audit columns. Lombok @Data generates every accessor, so the class has no behaviour of its own.
 * Callers fill in the fields before persisting.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import lombok.Data;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 组织合作伙伴关系表
 */
@Table(name = "tenant_organization_partners")
@Entity
@Data
public class OrganizationPartnerEntity extends EntityAbstract implements IAggregate {
    /**
     * The id has no generation strategy, so the caller must assign it before the entity is
     * persisted.
     */
    @Id
    @Column(length = 50)
    private String id;

    @Column(name = "page_id", length = 50)
    private String pageId;

    /**
     * Mapped as a text column, so no length limit applies to this value at the mapping level.
     */
    @Column(name = "sys_dynamic_json", columnDefinition = "text")
    private String sysDynamicJson;

    @Column(name = "domain_id", length = 50)
    private String domainId;

    // 邀请人组织信息
    @Column(name = "inviter_organization_id", length = 50, nullable = false)
    private String inviterOrganizationId;

    /**
     * The names are separate nullable columns next to the required ids. Nothing in this class
     * keeps a name in step with its id.
     */
    @Column(name = "inviter_organization_name", length = 200)
    private String inviterOrganizationName;

    // 申请人组织信息
    @Column(name = "applicant_organization_id", length = 50, nullable = false)
    private String applicantOrganizationId;

    @Column(name = "applicant_organization_name", length = 200)
    private String applicantOrganizationName;

    // 合作伙伴类型
    @Column(name = "partner_type", nullable = false)
    private Integer partnerType;

    // 邀请码
    @Column(name = "invitation_code", length = 50)
    private String invitationCode;

    // 联系人信息
    @Column(name = "contact_name", length = 50)
    private String contactName;

    @Column(name = "contact_telephone", length = 20)
    private String contactTelephone;

    // 审核状态，默认为0
    @Column(name = "review_status", nullable = false)
    private Integer reviewStatus = 0;

    /**
     * The review columns are nullable, so a row can be saved with only reviewStatus set.
     */
    @Column(name = "review_time")
    private Timestamp reviewTime;

    @Column(name = "reviewer_id", length = 50)
    private String reviewerId;

    @Column(name = "reviewer_name", length = 50)
    private String reviewerName;

    @Column(name = "review_note", length = 500)
    private String reviewNote;

    // 关联时间
    @Column(name = "associated_time")
    private Timestamp associatedTime;

    // 是否删除
    @Column(name = "is_deleted")
    private Boolean isDeleted = false;

    // 创建人信息
    @Column(name = "creator_id", length = 50)
    private String creatorId;

    @Column(name = "creator_name", length = 50)
    private String creatorName;

    /**
     * This column is required, but nothing in this class fills it in. The caller must set it
     * before the insert.
     */
    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;

    // 最后更新人信息
    @Column(name = "last_updater_id", length = 50)
    private String lastUpdaterId;

    @Column(name = "last_updater_name", length = 50)
    private String lastUpdaterName;

    /**
     * Both last-updater columns are nullable, so a row that has never been updated can leave them
     * empty.
     */
    @Column(name = "last_updated_time")
    private Timestamp lastUpdatedTime;
}
