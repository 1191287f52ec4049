/*
 * Reads and writes tenant account rows through the mapper: key lookups, inserts and updates by id,
 * three settings updates that hand their DTO unchanged to the mapper statements of the same name,
 * and a lookup of one account by device number and account type.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.synefen.tenant.open.domains.dtos.LogoSettingDTO;
import com.synefen.tenant.open.domains.dtos.ReadInstructionSettingDTO;
import com.synefen.tenant.open.domains.dtos.SosSettingDTO;
import com.synefen.tenant.open.domains.entities.TenantAccountEntity;
import com.synefen.tenant.open.domains.mappers.TenantAccountMapper;
import com.synefen.tenant.open.infrastructures.enums.DispatchAccountType;

import org.springframework.stereotype.Repository;

@Repository
public class TenantAccountRepositoryImpl implements TenantAccountRepository {
    private final TenantAccountMapper tenantAccountMapper;

    public TenantAccountRepositoryImpl(TenantAccountMapper tenantAccountMapper) {
        this.tenantAccountMapper = tenantAccountMapper;
    }


    @Override
    public TenantAccountEntity getById(Object id) {
        // The id must be a Long; any other type fails this cast with a ClassCastException.
        return tenantAccountMapper.selectById((Long) id);
    }

    @Override
    public void insert(TenantAccountEntity data) {
        tenantAccountMapper.insert(data);
    }

    @Override
    public void update(TenantAccountEntity data) {
        tenantAccountMapper.updateById(data);
    }

    public void SosSetting(SosSettingDTO data) {
        tenantAccountMapper.SosSetting(data);
    }

    public void LogoSetting(LogoSettingDTO data) {
        tenantAccountMapper.LogoSetting(data);
    }

    public void UpdateReadOperationInstructionStatus(ReadInstructionSettingDTO readInstructionSettingDTO) {
        tenantAccountMapper.UpdateReadOperationInstructionStatus(readInstructionSettingDTO);
    }

    public TenantAccountEntity getByAccount(DispatchAccountType accountType, String deviceNo) {
        LambdaQueryWrapper<TenantAccountEntity> queryWrapper = new LambdaQueryWrapper<>();

        queryWrapper = queryWrapper.eq(TenantAccountEntity::getDeviceNo, deviceNo);
        // The account type is matched by its enum ordinal, so the stored device type depends on
        // constant order in DispatchAccountType: reordering or inserting constants changes which
        // rows match. A null accountType throws here.
        queryWrapper = queryWrapper.eq(TenantAccountEntity::getDeviceType, accountType.ordinal());
        // Both conditions are ANDed; selectOne returns null when no row matches and expects at
        // most one row.
        TenantAccountEntity account = tenantAccountMapper.selectOne(queryWrapper);
        return account;
    }

}
