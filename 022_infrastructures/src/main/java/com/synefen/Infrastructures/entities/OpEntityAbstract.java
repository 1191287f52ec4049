/*
 * Mapped superclass that gives entities a created_time column, filled from the system clock when
 * the object is constructed; Lombok generates only a getter.
 */
package com.synefen.Infrastructures.entities;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import lombok.Getter;

/**
 * 业务操作类实体的基类: 记录创建时间
 */
@Getter
@MappedSuperclass
public abstract class OpEntityAbstract extends EntityAbstract {

    @Column(name = "created_time")
    private Timestamp createdTime = new Timestamp(System.currentTimeMillis());
}
