/*
 * JPA entity for tenant_user_extensions that ties a database-generated Long id to a required
 * tenant user id and a required creation time. There is only the protected constructor, and the
 * Lombok setters are protected, so values come from JPA loading.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 租户用户的扩展信息
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "tenant_user_extensions")
@Entity
public class TenantUserExtensionEntity extends EntityAbstract implements IAggregate {
    /**
     * IDENTITY makes the database assign the id on insert, so it is null until the row is written.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @Column(name = "tenant_user_id", length = 100, nullable = false)
    private String tenantUserId;

    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;

    protected TenantUserExtensionEntity() {
    }
}
