/*
 * Applies page setting commands to the repository: single create, update by id, delete by id, and
 * a batch upsert. Each write runs inside unitWork.executeTran. In the update and batch paths, the
 * lookups and entity changes happen before the transaction starts. The batch path loads all
 * matching settings in one query, changes existing ones in place and creates the rest, then writes
 * everything in a single transaction.
 */
package com.synefen.tenant.bcx.domains.services.impls;

import com.synefen.tenant.bcx.domains.entities.MetaPageSettingEntity;
import com.synefen.tenant.bcx.domains.repositories.MetaPageSettingRepository;
import com.synefen.tenant.bcx.domains.services.MetaPageSettingService;
import com.synefen.tenant.bcx.domains.services.commands.DeleteDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.pageSettings.CreatePageSettingCommand;
import com.synefen.tenant.bcx.domains.services.commands.pageSettings.UpdatePageSettingCommand;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class MetaPageSettingServiceImpl implements MetaPageSettingService {
    private final MetaPageSettingRepository repository;
    private final UnitWork unitWork;
    private final IdWorker idWorker;

    public MetaPageSettingServiceImpl(MetaPageSettingRepository repository, UnitWork unitWork, IdWorker idWorker) {
        this.repository = repository;
        this.unitWork = unitWork;
        this.idWorker = idWorker;
    }

    @Override
    public void dispatch(CreatePageSettingCommand command) {
        // The new entity is keyed by identity and setting type; its remaining fields are filled by
        // change inside the transaction, before insert.
        var entity = new MetaPageSettingEntity(command.getIdentity(), command.getSettingType());

        this.unitWork.executeTran(() -> {
            entity.change(command.getName(), command.getNote(), command.getIdentity(), command.getJsonConfig(), command.isEnabled(), command.getCondition());

            this.repository.insert(entity);
        });
    }

    @Override
    public void dispatch(UpdatePageSettingCommand command) {
        var entity = repository.getById(command.getId());
        // A missing setting fails with NoFoundTenantException before any transaction is opened.
        if (entity == null) {
            throw new NoFoundTenantException();
        }

        entity.change(command.getName(), command.getNote(), command.getIdentity(), command.getJsonConfig(), command.isEnabled(), command.getCondition());
        this.unitWork.executeTran(() -> this.repository.update(entity));
    }

    @Override
    public void dispatch(DeleteDataCommand command) {
        // Deletes by the command's id without loading the entity first.
        this.unitWork.executeTran(() -> this.repository.delete(command.getId()));
    }

    @Override
    public void dispatch(Collection<CreatePageSettingCommand> commands) {
        // setting ids have the form <settingType ordinal>_<identity>
        var ids = commands.stream().map(cmd -> String.format("%s_%s", cmd.getSettingType().ordinal(), cmd.getIdentity())).collect(Collectors.toSet());
        var entities = repository.findByIds(ids);
        var newEntities = new ArrayList<MetaPageSettingEntity>();

        for (var command : commands) {
            // Matches loaded settings by identity and setting type rather than by id; if several
            // commands hit the same existing setting, each changes it and the last one's values
            // are written.
            var entity = entities.stream().filter(item -> item.getIdentity().equals(command.getIdentity()) && item.getSettingType() == command.getSettingType()).findFirst().orElse(null);
            if (entity == null) {
                entity = new MetaPageSettingEntity(command.getIdentity(), command.getSettingType());
                newEntities.add(entity);
            }

            entity.change(command.getName(), command.getNote(), command.getIdentity(), command.getJsonConfig(), command.isEnabled(), command.getCondition());
        }

        // Inserts run before updates, and every loaded setting is updated, all in one transaction.
        this.unitWork.executeTran(() -> {
            newEntities.forEach(newEntity -> repository.insert(newEntity));
            entities.forEach(existing -> {
                repository.update(existing);
            });
        });
    }
}
