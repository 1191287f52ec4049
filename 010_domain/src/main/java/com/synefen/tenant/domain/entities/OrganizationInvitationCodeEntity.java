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
 * 机构邀请码表
 */
@Table(name="tenant_organization_invitation_codes")
@Entity
@Data
public class OrganizationInvitationCodeEntity extends EntityAbstract implements IAggregate {

    /**
     * 业务编号
     */
    @Id
    @Column(length = 50)
    private String id;
    /**
     * 页面编号
     */
    @Column(name = "page_id", length = 50)
    private String pageId;
    /**
     * 系统数据
     */
    @Column(name="sys_dynamic_json",columnDefinition = "json")
    private String sysDynamicJson;
    /**
     * 领域编号
     */
    @Column(name = "domain_id", length = 50)
    private String domainId;
    /**
     * 机构Id
     */
    @Column(name = "organization_id", length = 50, nullable = false)
    private String organizationId;
    /**
     * 机构名称
     */
    @Column(name = "organization_name", length = 255)
    private String organizationName;
    /**
     * 邀请码
     */
    @Column(name = "invitation_code", length = 50, nullable = false)
    private String invitationCode;
    /**
     * 创建人Id
     */
    @Column(name = "creator_id", length = 50, nullable = false)
    private String creatorId;
    /**
     * 创建人名称
     */
    @Column(name = "creator_name", length = 50, nullable = false)
    private String creatorName;
    /**
     * 创建时间
     */
    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;
    /**
     * 最后更新人Id
     */
    @Column(name = "last_updater_id", length = 50)
    private String lastUpdaterId;
    /**
     * 最后更新人名称
     */
    @Column(name = "last_updater_name", length = 50)
    private String lastUpdaterName;
    /**
     * 最后更新时间
     */
    @Column(name = "last_updated_time")
    private Timestamp lastUpdatedTime;
    /**
     * 是否删除0：未删除；1：已删除
     */
    @Column(name = "is_deleted", nullable = false)
    private Boolean isDeleted = false;
}
