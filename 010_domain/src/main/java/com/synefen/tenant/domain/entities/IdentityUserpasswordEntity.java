/*
 * Maps identity_userpassword as a string id plus a non-null user name. Lombok gives public getters
 * and protected setters, and the protected constructor leaves creation to JPA or to same-package
 * code.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 登录账号(用户名); 仅用于判断用户名是否已被使用
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "identity_userpassword")
@Entity
public class IdentityUserpasswordEntity extends EntityAbstract implements IAggregate {
    @Id
    @Column(length = 100)
    private String id;

    /**
     * Not declared unique in this mapping, so the database schema and not this class decides
     * whether duplicate names are rejected.
     */
    @Column(name = "user_name", length = 100, nullable = false)
    private String userName;

    protected IdentityUserpasswordEntity() {
    }
}
