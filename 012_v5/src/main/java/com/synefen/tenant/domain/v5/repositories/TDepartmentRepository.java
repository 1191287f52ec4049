/*
 * Spring Data JPA repository for TDepartmentEntity keyed by String id, adding one native lookup of
 * a department by domain id.
 */
package com.synefen.tenant.domain.v5.repositories;

import com.synefen.tenant.domain.v5.entities.TDepartmentEntity;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * org类型的部门仓储类
 */
public interface TDepartmentRepository extends JpaRepository<TDepartmentEntity, String> {

    /**
     * Has no ORDER BY, so which matching department id comes back is unspecified.
     */
    @Query(value = "select id from t_department where DOMAIN_ID=?1 limit 1", nativeQuery = true)
    String getTop1ByOrganId(String organId);

}
