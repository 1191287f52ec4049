/*
 * JPA entity for the tenant_organization_requests table, holding a string id of up to 50
 * characters, a required number and a required creation time. There is only the protected
 * no-argument constructor, and Lombok gives public getters and protected setters, so no shown code
 * sets these fields.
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
 * 组织(租户)申请
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "tenant_organization_requests")
@Entity
public class TenantOrganizationRequestsEntity extends EntityAbstract implements IAggregate {
    @Id
    @Column(length = 50)
    private String id;

    @Column(name = "number", length = 100, nullable = false)
    private String number;

    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;

    protected TenantOrganizationRequestsEntity() {
    }
}
