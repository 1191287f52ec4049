/*
 * Stores per-device dispatch account settings, keyed by account type and device number: the SOS
 * switch, the logo and the read-instruction mark. Each command first looks the account up. When
 * none exists, insert creates it with only that command's value and defaults for the rest.
 * Otherwise a settings DTO is passed to a targeted repository update inside a transaction. The
 * lookup itself runs outside the transaction.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.open.domains.dtos.LogoSettingDTO;
import com.synefen.tenant.open.domains.dtos.ReadInstructionSettingDTO;
import com.synefen.tenant.open.domains.dtos.SosSettingDTO;
import com.synefen.tenant.open.domains.entities.TenantAccountEntity;
import com.synefen.tenant.open.domains.repositories.TenantAccountRepository;
import com.synefen.tenant.open.domains.services.TenantAccountService;
import com.synefen.tenant.open.domains.services.commands.CreateLogoSettingCommand;
import com.synefen.tenant.open.domains.services.commands.CreateReadOperationInstructionCommand;
import com.synefen.tenant.open.domains.services.commands.CreateTenantAccountCommand;
import com.synefen.tenant.open.infrastructures.enums.DispatchAccountType;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.Objects;

import org.springframework.stereotype.Service;

/**
 * 调度账号的设置(SOS、logo、已读操作指令); 账号的第一次设置时创建账号
 */
@Service
public class TenantAccountServiceImpl implements TenantAccountService {
    private final UnitWork unitWork;
    private final IdWorker idWorker;
    private final TenantAccountRepository tenantAccountRepository;

    public TenantAccountServiceImpl(UnitWork unitWork, IdWorker idWorker, TenantAccountRepository tenantAccountRepository) {
        this.unitWork = unitWork;
        this.idWorker = idWorker;
        this.tenantAccountRepository = tenantAccountRepository;
    }

    /**
     * SOS设置: 只改所给的值; 启用状态改变时记下切换时间
     */
    @Override
    public void dispatch(CreateTenantAccountCommand command) {
        var account = tenantAccountRepository.getByAccount(command.getAccountType(), command.getDeviceNo());
        if (account == null) {
            // A new account gets SOS enabled only when the command says TRUE; null counts as
            // disabled.
            insert(command.getAccountType(), command.getDeviceNo(), null, Boolean.TRUE.equals(command.getSosEnabled()), command.getSosKey(),
                    command.getCreatorId(), command.getCreatorName(), false);
            return;
        }

        // One timestamp serves as both the switch time and the modification time, so the two match
        // when the switch changes.
        var now = Timestamp.from(Instant.now());
        var setting = new SosSettingDTO();
        setting.setDeviceNo(command.getDeviceNo());
        setting.setDeviceType(command.getAccountType());
        setting.setSosEnabled(command.getSosEnabled());
        setting.setSosKey(command.getSosKey());
        // Example: a stored true with a command of false gives now. A command of true or null
        // keeps the stored switch time.
        setting.setSosSwitchTime(command.getSosEnabled() == null || Objects.equals(command.getSosEnabled(), account.getSosEnabled())
                ? account.getSosSwitchTime() : now);
        setting.setLastModifierId(command.getCreatorId());
        setting.setLastModifierName(command.getCreatorName());
        setting.setLastModifiedTime(now);
        unitWork.executeTran(() -> tenantAccountRepository.SosSetting(setting));
    }

    @Override
    public void dispatch(CreateLogoSettingCommand command) {
        // Of the three settings, only the logo path validates its command.
        command.validate();
        var account = tenantAccountRepository.getByAccount(command.getAccountType(), command.getDeviceNo());
        if (account == null) {
            // A first logo setting also creates the account with SOS disabled and no SOS key.
            insert(command.getAccountType(), command.getDeviceNo(), command.getLogo(), false, null, command.getCreatorId(), command.getCreatorName(), false);
            return;
        }

        var setting = new LogoSettingDTO();
        setting.setDeviceNo(command.getDeviceNo());
        setting.setDeviceType(command.getAccountType());
        setting.setLogo(command.getLogo());
        setting.setLastModifierId(command.getCreatorId());
        setting.setLastModifierName(command.getCreatorName());
        setting.setLastModifiedTime(Timestamp.from(Instant.now()));
        unitWork.executeTran(() -> tenantAccountRepository.LogoSetting(setting));
    }

    @Override
    public void dispatch(CreateReadOperationInstructionCommand command) {
        var account = tenantAccountRepository.getByAccount(command.getAccountType(), command.getDeviceNo());
        if (account == null) {
            // The true flag makes insert stamp the read-instruction time before saving.
            insert(command.getAccountType(), command.getDeviceNo(), null, false, null, command.getCreatorId(), command.getCreatorName(), true);
            return;
        }

        // For an existing account, the read status update is handed to the repository as a DTO,
        // and no timestamp is set here.
        unitWork.executeTran(() -> tenantAccountRepository.UpdateReadOperationInstructionStatus(ReadInstructionSettingDTO.create(
                command.getDeviceNo(), command.getAccountType(), command.getCreatorId(), command.getCreatorName())));
    }

    /**
     * The fifth argument to create is always null here. The readInstruction flag decides whether
     * the read time is stamped before the insert.
     */
    private void insert(DispatchAccountType accountType, String deviceNo, String logo, boolean sosEnabled, String sosKey,
                        String creatorId, String creatorName, boolean readInstruction) {
        var account = TenantAccountEntity.create(idWorker.getNextId(), deviceNo, accountType, logo, null, sosEnabled, sosKey, creatorId, creatorName);
        if (readInstruction) {
            account.updateReadInstructionTime();
        }
        unitWork.executeTran(() -> tenantAccountRepository.insert(account));
    }
}
