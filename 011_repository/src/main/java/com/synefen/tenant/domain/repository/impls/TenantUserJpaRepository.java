/*
 * Tenant user lookups by credential number, user name, third-party login number, telephones, ids
 * and selected credential numbers. It also has two bulk updates, on credential detail rows and on
 * credential rows.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.tenant.domain.entities.IdentityUserpasswordEntity;
import com.synefen.tenant.domain.entities.TenantUserCredentialDetailsEntity;
import com.synefen.tenant.domain.entities.TenantUserEntity;
import com.synefen.tenant.domain.repositories.TenantUserRepository;

import java.util.Collection;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

/**
 * 租户用户仓储; 证件号指用户当前证件的号码
 */
public interface TenantUserJpaRepository extends TenantUserRepository, JpaRepository<TenantUserEntity, String> {

    /**
     * Matches any of the user's credentials of the given type, not only the selected one. No match
     * returns null.
     */
    @Query("select t from TenantUserEntity t join t.credentials c where c.number=?1 and c.credentialType=?2")
    TenantUserEntity getByIdNum(String idNum, CredentialType credentialType);

    /**
     * Reads the user-password record rather than a tenant user, keyed by userName.
     */
    @Query("select i from IdentityUserpasswordEntity i where i.userName=?1")
    IdentityUserpasswordEntity getByUserName(String username);

    TenantUserEntity getByThirdPartyLoginNo(String thirdPartyLoginNo);

    @Query("select t from TenantUserEntity t where t.telephone in (?1)")
    Collection<TenantUserEntity> findAllByTelephones(Collection<String> username);

    @Query("select t from TenantUserEntity t where t.id in (?1)")
    Collection<TenantUserEntity> getByIds(Collection<String> ids);

    /**
     * Unlike getByIdNum, this compares only each user's selectedCredential, and it does not check
     * the credential type.
     */
    @Query("select t from TenantUserEntity t join t.selectedCredential c where c.number in (?1)")
    Collection<TenantUserEntity> findAllByNumbers(Collection<String> userIdNumbers);

    /**
     * Returns the detail rows for this number that no tenant user is linked to yet.
     */
    @Query("select d from TenantUserCredentialDetailsEntity d where d.idnum=?1 and d.tenantUserId is null")
    Collection<TenantUserCredentialDetailsEntity> findNotAssociatedCredentialDetailsByNumbers(String idNumber);

    /**
     * 证件号(调用方传入的是身份证号)下的历史证件详情关联到该用户
     */
    @Modifying
    @Query("update TenantUserCredentialDetailsEntity d set d.tenantUserId=?2 where d.idnum in (?1)")
    void updateCredentialDetailsTenantUserId(Collection<String> userCredentialDetailIds, String tenantUserId);

    /**
     * Bulk update of every credential row of the user. It runs directly in the database, so
     * credential entities already loaded in the current persistence context keep the old name.
     */
    @Modifying
    @Query("update TenantUserCredentialsEntity c set c.name=?1 where c.tenantUser.id=?2")
    void updateCredentialNameByTenantUserId(String userName, String tenantUserId);
}
