/*
 * Creates uniqueness records keyed by type and value, and removes all records of a type.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.UniqueDataConstraintEntity;
import com.synefen.tenant.domain.repositories.UniqueDataConstraintRepository;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

/**
 * 唯一数据约束仓储: (类型, 值)唯一, 重复时由数据库的唯一约束拒绝
 */
public interface UniqueDataConstraintJpaRepository extends UniqueDataConstraintRepository, JpaRepository<UniqueDataConstraintEntity, String> {

    /**
     * saveAndFlush sends the insert at once, so a duplicate (type, value) fails inside this call
     * rather than later at commit.
     */
    @Override
    default UniqueDataConstraintEntity create(String type, String value) {
        return saveAndFlush(UniqueDataConstraintEntity.create(type, value));
    }

    /**
     * 删除该类型的全部约束
     */
    @Override
    @Modifying
    @Query("delete from UniqueDataConstraintEntity u where u.type=?1")
    void delete(String type);
}
