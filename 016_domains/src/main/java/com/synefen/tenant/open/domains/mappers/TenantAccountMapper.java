/*
 * Adds three setting updates to the generic CRUD on tenant account entities. Each update takes its
 * own DTO instead of a full entity, so only the values that DTO carries reach the statement.
 */
package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.dtos.LogoSettingDTO;
import com.synefen.tenant.open.domains.dtos.ReadInstructionSettingDTO;
import com.synefen.tenant.open.domains.dtos.SosSettingDTO;
import com.synefen.tenant.open.domains.entities.TenantAccountEntity;

import org.springframework.stereotype.Component;

@Component
public interface TenantAccountMapper extends BaseMapper<TenantAccountEntity> {
    void SosSetting(SosSettingDTO sosSetting);

    void LogoSetting(LogoSettingDTO logoSetting);

    /**
     * Takes a read-instruction DTO, not a tenant account entity, despite the parameter name.
     */
    void UpdateReadOperationInstructionStatus(ReadInstructionSettingDTO entity);
}
