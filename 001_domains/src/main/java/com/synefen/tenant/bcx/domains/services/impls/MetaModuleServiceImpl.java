/*
 * Manages modules within a project: create, rename, delete, logical delete of one or many, search
 * and lookup by id. Logical deletion marks rows through batchMarkAsDeleted with a timestamp.
 * Because getById hides marked modules, rename and single logical delete treat them as missing.
 * Writes run inside unitWork.executeTran after validation.
 */
package com.synefen.tenant.bcx.domains.services.impls;

import com.synefen.tenant.bcx.domains.entities.MetaModuleEntity;
import com.synefen.tenant.bcx.domains.repositories.MetaModuleRepository;
import com.synefen.tenant.bcx.domains.repositories.criterias.MetaModuleSearchCriteria;
import com.synefen.tenant.bcx.domains.services.MetaModuleService;
import com.synefen.tenant.bcx.domains.services.commands.DeleteDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.modules.BatchLogicalDeleteModuleCommand;
import com.synefen.tenant.bcx.domains.services.commands.modules.CreateMetaModuleCommand;
import com.synefen.tenant.bcx.domains.services.commands.modules.LogicalDeleteModuleCommand;
import com.synefen.tenant.bcx.domains.services.commands.modules.UpdateMetaModuleCommand;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class MetaModuleServiceImpl implements MetaModuleService {
    private final MetaModuleRepository repository;
    private final UnitWork unitWork;
    private final IdWorker idWorker;

    public MetaModuleServiceImpl(MetaModuleRepository repository, UnitWork unitWork, IdWorker idWorker) {
        this.repository = repository;
        this.unitWork = unitWork;
        this.idWorker = idWorker;
    }

    @Override
    public void dispatch(CreateMetaModuleCommand command) {
        // The project is checked before the name, so a missing project is reported first.
        if (StringUtil.isEmpty(command.getProjectId())) {
            throw new ArgumentTenantException("模块所属的项目不能为空");
        }
        checkName(command.getName());

        var now = Timestamp.from(Instant.now());
        var entity = new MetaModuleEntity();
        // The id is always generated here. The handler returns nothing, so callers cannot read the
        // new id from it.
        entity.setId(String.valueOf(idWorker.getNextId()));
        entity.setProjectId(command.getProjectId());
        entity.setName(command.getName());
        entity.setCreatedTime(now);
        entity.setLastUpdatedTime(now);

        this.unitWork.executeTran(() -> this.repository.insert(entity));
    }

    @Override
    public void dispatch(UpdateMetaModuleCommand command) {
        checkName(command.getName());
        // Goes through getById, so renaming a logically deleted module fails with
        // NoFoundTenantException.
        var entity = getExisting(command.getId());
        entity.setName(command.getName());
        entity.setLastUpdatedTime(Timestamp.from(Instant.now()));

        this.unitWork.executeTran(() -> this.repository.update(entity));
    }

    @Override
    public void dispatch(DeleteDataCommand command) {
        // No existence check and no deleted filter: unlike the logical delete below, the id is
        // passed straight to repository.delete.
        this.unitWork.executeTran(() -> this.repository.delete(command.getId()));
    }

    @Override
    public void dispatch(LogicalDeleteModuleCommand command) {
        // Rejects missing and already deleted modules, then marks the single id through the batch
        // call with a one-element list.
        var entity = getExisting(command.getId());

        this.unitWork.executeTran(() -> this.repository.batchMarkAsDeleted(List.of(entity.getId()), Timestamp.from(Instant.now())));
    }

    @Override
    public void dispatch(BatchLogicalDeleteModuleCommand command) {
        // The ids are not checked one by one; the whole list is marked with a single timestamp in
        // one call.
        this.unitWork.executeTran(() -> this.repository.batchMarkAsDeleted(command.getIds(), Timestamp.from(Instant.now())));
    }

    @Override
    public EntityCollection<MetaModuleEntity> search(MetaModuleSearchCriteria criteria) {
        return this.repository.search(criteria);
    }

    /**
     * 已删除(逻辑删除)的模块视为不存在
     */
    @Override
    public MetaModuleEntity getById(String id) {
        var entity = this.repository.getById(id);
        if (entity == null || entity.isDeleted()) {
            // Null covers both a missing row and a logically deleted one, so callers cannot tell
            // the two apart.
            return null;
        }
        return entity;
    }

    /**
     * Turns getById's null into NoFoundTenantException for the handlers that need a live module.
     */
    private MetaModuleEntity getExisting(String id) {
        var entity = getById(id);
        if (entity == null) {
            throw new NoFoundTenantException(String.format("找不到模块(%s)", id));
        }
        return entity;
    }

    private static void checkName(String name) {
        if (StringUtil.isEmpty(name)) {
            throw new ArgumentTenantException("模块名称不能为空");
        }
    }
}
