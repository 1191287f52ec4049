/*
 * Finds supervising departments whose region id starts with a given prefix, optionally narrowed to
 * one industry code.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.SuperviseDepartmentEntity;
import com.synefen.tenant.domain.repositories.SuperviseDepartmentRepository;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * 监管部门仓储
 */
public interface SuperviseDepartmentJpaRepository extends SuperviseDepartmentRepository, JpaRepository<SuperviseDepartmentEntity, Long> {

    /**
     * Prefix match: regionId "3301" finds "3301" and "330102" but not "3401". The argument goes
     * into the LIKE pattern unchanged, so any % or _ in it also acts as a wildcard.
     */
    @Query("select s from SuperviseDepartmentEntity s where s.regionId like concat(?1, '%')")
    List<SuperviseDepartmentEntity> findByRegionIdStartWith(String regionId);

    /**
     * Applies the same prefix rule plus an exact industryCode match.
     */
    @Query("select s from SuperviseDepartmentEntity s where s.regionId like concat(?1, '%') and s.industryCode=?2")
    List<SuperviseDepartmentEntity> findByRegionIdStartWithAndIndustryCode(String regionId, String industryCode);
}
