package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.tenant.domain.entities.IdentityUserpasswordEntity;
import com.synefen.tenant.domain.entities.TenantUserCredentialDetailsEntity;
import com.synefen.tenant.domain.entities.TenantUserEntity;

import java.util.Collection;

/**
 * 租户用户持久类
 *
 */
public interface TenantUserRepository extends EntityRepository<TenantUserEntity, String> {
    /**
     * 获取当前
     * @param idNum 身份证
     * @param credentialType 证件类型
     * @return 用户实例
     */

    TenantUserEntity getByIdNum(String idNum, CredentialType credentialType);
    /**
     * 获取用户身份信息
     * @param username 用户名
     * @return IdentityUserpasswordEntity
     */
    IdentityUserpasswordEntity getByUserName(String username);
    /**
     * 获取当前
     * @param thirdPartyLoginNo 第三方系统id
     * @return 用户实例
     */
    TenantUserEntity getByThirdPartyLoginNo(String thirdPartyLoginNo);
    /**
     * 通过手机查询
     * @param username 手机号集合
     * @return Collection<TenantUserEntity>
     */

    Collection<TenantUserEntity> findAllByTelephones(Collection<String> username);

    /**
     * 通过ids获取对应的用户列表
     * @param ids id列表
     * @return 用户列表实体
     */
    Collection<TenantUserEntity> getByIds(Collection<String> ids);

    /**
     * 根据用户证件号码，获取用户数据
     * @param userIdNumbers 证件号码集合
     * @return 集合
     */
    Collection<TenantUserEntity> findAllByNumbers(Collection<String> userIdNumbers);

    /**
     * 根据用户证件号码，获取关联的证件数据
     * @param idNumber 证件号码
     * @return 证件详情集合
     */
    Collection<TenantUserCredentialDetailsEntity> findNotAssociatedCredentialDetailsByNumbers(String idNumber);

    /**
     * 更新用户证件与用户关联id
     * @param userCredentialDetailIds 用户证件id集合
     * @param tenantUserId 用户id
     */
    void updateCredentialDetailsTenantUserId(Collection<String> userCredentialDetailIds, String tenantUserId);

    /**
     * 通过用户id，批量更新用户名
     * @param userName 新的用户名
     * @param tenantUserId 用户id
     */
    void updateCredentialNameByTenantUserId(String userName, String tenantUserId);
}
