package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.dtos.LogoSettingDTO;
import com.synefen.tenant.open.domains.dtos.ReadInstructionSettingDTO;
import com.synefen.tenant.open.domains.dtos.SosSettingDTO;
import com.synefen.tenant.open.domains.entities.TenantAccountEntity;
import com.synefen.tenant.open.infrastructures.enums.DispatchAccountType;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

/**
 * The first three method names start with a capital letter, and calls must use them as written.
 * getByAccount takes the account type as well as the name.
 */
public interface TenantAccountRepository extends RepositoryBase<TenantAccountEntity> {

    /**
     * Sos设置
     *
     * @param dto the dto 数据传输对象
     */
    void SosSetting(SosSettingDTO dto);

    /**
     * Logo设置
     *
     * @param dto the dto 数据传输对象
     */
    void LogoSetting(LogoSettingDTO dto);

    /**
     * 更新操作说明的已读状态
     *
     * @param dto the dto 数据传输对象
     */
    void UpdateReadOperationInstructionStatus(ReadInstructionSettingDTO dto);

    /**
     * 根据账号获取信息
     *
     * @param type the type 类型
     * @param name the name 名称
     * @return by account
     */
    TenantAccountEntity getByAccount(DispatchAccountType type, String name);
}
