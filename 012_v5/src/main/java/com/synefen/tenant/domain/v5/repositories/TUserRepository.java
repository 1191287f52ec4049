/*
 * Spring Data JPA access to t_user rows keyed by a String id: derived lookups by domain and login
 * number, plus a native upsert. The upsert writes operatorId into both ID and loginno, takes the
 * default department from any one department of the domain, and on a key conflict changes only
 * ISDOMAINUSER.
 */
package com.synefen.tenant.domain.v5.repositories;

import com.synefen.tenant.domain.v5.entities.TUserEntity;

import java.util.Collection;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface TUserRepository extends JpaRepository<TUserEntity, String> {


    /**
     * Returns every user of the domain, or an empty collection when none match.
     */
    Collection<TUserEntity> getByDomainId(String domainId);

    /**
     * The same login number may exist in several domains, so this can return more than one user.
     */
    Collection<TUserEntity> getByLoginNo(String loginNo);


    /**
     * Yields null when no row matches; more than one match makes Spring Data throw.
     */
    TUserEntity getByDomainIdAndLoginNo(String domainId, String loginNo);

    /**
     * 新增org用户，已存在时仅更新ISDOMAINUSER
     */
    @Query(value = "INSERT INTO `t_user`(`ID`, `name`, `loginno`, `LOGINPWD`, `domainid`,`LEVELS`,`STATUS`," +
            "`LIAISON_OFFICER`,`TELEPHONEPUBLIC`,`TELEPHONEPUBLIC2`,`EMAILPUBLIC`,`USERINFOPUBLIC`,`DEFAULTDEPARTMENT`," +
            "`PERMISSION_TYPE`,`field11`,`field12`,`ISDOMAINUSER`,`resource_type`,FIELD10)" +
            "select ?2,?3,?2,null,?1,0,1,1,1,1,1,1,(select t.id from t_department t where t.DOMAIN_ID=?1 limit 1)," +
            "'public','','',?4,1,'directly'"
            + " ON DUPLICATE KEY UPDATE ISDOMAINUSER=?4", nativeQuery = true)
    @Modifying
    void doInsertOrUpdate(String domainId, String operatorId, String tenantUserName, int isDomainUser);


}
