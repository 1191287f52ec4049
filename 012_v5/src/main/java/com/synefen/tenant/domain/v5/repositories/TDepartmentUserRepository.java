/*
 * Spring Data JPA repository for department-user rows whose two custom queries tie a row to an
 * organization only through its user: a row counts when its userId is among the TUserEntity ids
 * whose domainId equals the organization id. The default getByIds lets callers holding a Set reach
 * the collection-based query.
 */
package com.synefen.tenant.domain.v5.repositories;

import com.synefen.tenant.domain.v5.entities.TDepartmentUserEntity;

import java.util.Collection;
import java.util.Set;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

/**
 * 部门用户仓储; 组织(域)经用户(t_user.domainid)确定: 部门表(t_department)无人同步
 */
public interface TDepartmentUserRepository extends JpaRepository<TDepartmentUserEntity, String> {

    /**
     * 删除用户在该组织各部门中的记录
     */
    @Modifying
    @Query("delete from TDepartmentUserEntity du where du.userId = ?2 and du.userId in (select u.id from TUserEntity u where u.domainId = ?1)")
    void deleteByOrganIdAndUserId(String organId, String userId);

    /**
     * 用户在该组织各部门中的记录
     */
    default Collection<TDepartmentUserEntity> getByIds(String organId, Set<String> userIds) {
        // Delegates unchanged to the JPQL query below; a Set is already a Collection, so only the
        // declared parameter type differs.
        return getByOrganIdAndUserIds(organId, userIds);
    }

    /**
     * 用户在该组织各部门中的记录
     */
    @Query("select du from TDepartmentUserEntity du where du.userId in ?2 and du.userId in (select u.id from TUserEntity u where u.domainId = ?1)")
    Collection<TDepartmentUserEntity> getByOrganIdAndUserIds(String organId, Collection<String> userIds);
}
