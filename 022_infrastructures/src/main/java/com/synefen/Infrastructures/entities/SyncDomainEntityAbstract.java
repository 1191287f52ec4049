/*
 * Mapped superclass that adds a domain_id column of at most 100 characters, writable through its
 * generated setter.
 */
package com.synefen.Infrastructures.entities;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import lombok.Setter;

/**
 * 按组织(域)同步的实体: 记录所属的域
 */
@MappedSuperclass
public abstract class SyncDomainEntityAbstract extends EntityAbstract {

    @Setter
    @Column(name = "domain_id", length = 100)
    private String domainId;
}
