/*
 * Maps tenant_organization_statistics_reports, which holds per-organization figures: a social
 * credit code, a member count and the time the row was last refreshed. The fields are read through
 * public getters, while the setters and constructor are protected.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 组织统计(按组织编号)
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "tenant_organization_statistics_reports")
@Entity
public class OrganizationStatisticsReportEntity extends EntityAbstract implements IAggregate {
    /**
     * Not generated: the caller must set this string key before persisting.
     */
    @Id
    @Column(length = 50)
    private String id;

    /**
     * 统一社会信用代码
     */
    @Column(name = "unify_social_credit_code", length = 50)
    private String unifySocialCreditCode;

    /**
     * 在职人数
     */
    @Column(name = "count_of_members")
    private Integer countOfMembers;

    @Column(name = "last_updated_time")
    private Timestamp lastUpdatedTime;

    protected OrganizationStatisticsReportEntity() {
    }
}
