/*
 * Handles commands that create, update, version and delete metadata pages, where each page is tied
 * to a module and takes that module's project. Create and update share the getModule checks and
 * the change copying step; the update command is passed where a CreateMetaPageCommand is expected.
 * Update, versioning and logical delete load the page through getExisting, which treats logically
 * deleted pages as missing. Every write is passed to unitWork.executeTran as a lambda after the
 * entity is fully prepared, so validation and lookup failures throw before any repository write is
 * issued.
 */
package com.synefen.tenant.bcx.domains.services.impls;

import com.synefen.tenant.bcx.domains.entities.MetaModuleEntity;
import com.synefen.tenant.bcx.domains.entities.MetaPageEntity;
import com.synefen.tenant.bcx.domains.entities.MetaPageVersionEntity;
import com.synefen.tenant.bcx.domains.repositories.MetaModuleRepository;
import com.synefen.tenant.bcx.domains.repositories.MetaPageRepository;
import com.synefen.tenant.bcx.domains.repositories.MetaPageVersionRepository;
import com.synefen.tenant.bcx.domains.repositories.criterias.MetaPageSearchCriteria;
import com.synefen.tenant.bcx.domains.services.MetaPageService;
import com.synefen.tenant.bcx.domains.services.commands.DeleteDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.pages.BatchLogicalDeletePageCommand;
import com.synefen.tenant.bcx.domains.services.commands.pages.CreateMetaPageCommand;
import com.synefen.tenant.bcx.domains.services.commands.pages.LogicalDeletePageCommand;
import com.synefen.tenant.bcx.domains.services.commands.pages.SavePageFormJsonCommand;
import com.synefen.tenant.bcx.domains.services.commands.pages.UpdateMetaPageCommand;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;

import java.sql.Timestamp;
import java.time.Instant;

import org.springframework.stereotype.Service;

@Service
public class MetaPageServiceImpl implements MetaPageService {
    private final MetaPageRepository repository;
    private final MetaModuleRepository moduleRepository;
    private final MetaPageVersionRepository versionRepository;
    private final UnitWork unitWork;
    private final IdWorker idWorker;

    public MetaPageServiceImpl(MetaPageRepository repository, MetaModuleRepository moduleRepository,
                               MetaPageVersionRepository versionRepository, UnitWork unitWork, IdWorker idWorker) {
        this.repository = repository;
        this.moduleRepository = moduleRepository;
        this.versionRepository = versionRepository;
        this.unitWork = unitWork;
        this.idWorker = idWorker;
    }

    @Override
    public String dispatch(CreateMetaPageCommand command) {
        // Checks name, page type, business type and module id first, then returns the module that
        // supplies projectId and moduleId.
        var module = getModule(command);
        var now = Timestamp.from(Instant.now());
        var entity = new MetaPageEntity();
        // New ids are idWorker numbers turned into strings, and the method returns this same
        // value.
        entity.setId(String.valueOf(idWorker.getNextId()));
        // A new entity has no slug yet, so an empty command slug makes change generate a short
        // UUID here.
        change(entity, module, command);
        entity.setFormJson(command.getFormJson());
        entity.setSettingJson(command.getSettingJson());
        // Created and last-updated times share one timestamp, so a fresh page looks unmodified.
        entity.setCreatedTime(now);
        entity.setLastUpdatedTime(now);

        this.unitWork.executeTran(() -> this.repository.insert(entity));
        return entity.getId();
    }

    /**
     * 更新页面信息; 未传表单结构/设置时保留原有内容(结构的新版本通过SavePageFormJsonCommand保存)
     */
    @Override
    public void dispatch(UpdateMetaPageCommand command) {
        // Command checks run before the page lookup, so an invalid command fails with
        // ArgumentTenantException even when the id does not exist.
        var module = getModule(command);
        var entity = getExisting(command.getId());
        // Unlike create, an empty command slug keeps the stored slug, because change only
        // generates one when the entity has none.
        change(entity, module, command);
        // Only null skips the JSON fields; an empty string still overwrites the stored value.
        if (command.getFormJson() != null) {
            entity.setFormJson(command.getFormJson());
        }
        if (command.getSettingJson() != null) {
            entity.setSettingJson(command.getSettingJson());
        }
        entity.setLastUpdatedTime(Timestamp.from(Instant.now()));

        this.unitWork.executeTran(() -> this.repository.update(entity));
    }

    /**
     * 保存页面结构: 生成新版本(当前版本+1)并记录到版本表
     */
    @Override
    public void dispatch(SavePageFormJsonCommand command) {
        // No module or name checks are made here; the page only has to exist and not be logically
        // deleted.
        var entity = getExisting(command.getId());
        var now = Timestamp.from(Instant.now());
        // Worked example: a page at version 3 gets a version row numbered 4 and is itself set to
        // 4. Both JSON fields are overwritten even when the command holds null.
        var version = MetaPageVersionEntity.create(String.valueOf(idWorker.getNextId()), entity.getId(),
                entity.getVersion() + 1, command.getFormJson(), command.getSettingJson(), now);
        entity.setFormJson(command.getFormJson());
        entity.setSettingJson(command.getSettingJson());
        entity.setVersion(version.getVersion());
        entity.setLastUpdatedTime(now);

        // Both writes are issued in one executeTran call, with the version row inserted before the
        // page update.
        this.unitWork.executeTran(() -> {
            this.versionRepository.insert(version);
            this.repository.update(entity);
        });
    }

    @Override
    public void dispatch(DeleteDataCommand command) {
        // No existence check is made, so an unknown or already logically deleted id does not throw
        // here.
        this.unitWork.executeTran(() -> this.repository.delete(command.getId()));
    }

    @Override
    public void dispatch(LogicalDeletePageCommand command) {
        // The lookup makes an unknown or logically deleted page throw NoFoundTenantException
        // before delete is called.
        var entity = getExisting(command.getId());

        this.unitWork.executeTran(() -> this.repository.delete(entity.getId()));
    }

    @Override
    public void dispatch(BatchLogicalDeletePageCommand command) {
        // The ids go straight to batchMarkAsDeleted with one shared timestamp, and no per-id
        // existence check is made.
        this.unitWork.executeTran(() -> this.repository.batchMarkAsDeleted(command.getIds(), Timestamp.from(Instant.now())));
    }

    @Override
    public EntityCollection<MetaPageEntity> search(MetaPageSearchCriteria criteria) {
        // The criteria are passed through unchanged, so any filtering of deleted pages is up to
        // the repository.
        return this.repository.search(criteria);
    }

    /**
     * Used by update, versioning and logical delete. A null result and a row flagged as deleted
     * both raise NoFoundTenantException with the id.
     */
    private MetaPageEntity getExisting(String id) {
        var entity = this.repository.getById(id);
        if (entity == null || entity.isDeleted()) {
            throw new NoFoundTenantException(String.format("找不到页面(%s)", id));
        }
        return entity;
    }

    /**
     * 页面所属的模块(页面的项目取自模块)
     */
    private MetaModuleEntity getModule(CreateMetaPageCommand command) {
        if (StringUtil.isEmpty(command.getName())) {
            throw new ArgumentTenantException("页面名称不能为空");
        }
        if (command.getPageType() == null || command.getBusinessType() == null) {
            throw new ArgumentTenantException("页面类型及业务类型不能为空");
        }
        if (StringUtil.isEmpty(command.getModuleId())) {
            throw new ArgumentTenantException("页面所属的模块不能为空");
        }
        // The module is looked up only after all field checks pass, and a logically deleted module
        // counts as missing.
        var module = this.moduleRepository.getById(command.getModuleId());
        if (module == null || module.isDeleted()) {
            throw new NoFoundTenantException(String.format("找不到模块(%s)", command.getModuleId()));
        }
        return module;
    }

    /**
     * 页面的url地址未填时保留原地址, 新页面由系统自动生成
     */
    private static void change(MetaPageEntity entity, MetaModuleEntity module, CreateMetaPageCommand command) {
        // The project id always comes from the module and never from the command, so moving a page
        // to another module also moves it to that module's project.
        entity.setProjectId(module.getProjectId());
        entity.setModuleId(module.getId());
        entity.setName(command.getName());
        entity.setNote(command.getNote());
        // Slug order: the command slug if non-empty, else the stored slug, else a generated short
        // UUID.
        if (!StringUtil.isEmpty(command.getSlug())) {
            entity.setSlug(command.getSlug());
        } else if (StringUtil.isEmpty(entity.getSlug())) {
            entity.setSlug(StringUtil.generateShortUuid());
        }
        // The remaining fields are copied as they are, including nulls, so an update that omits
        // logo, table name or begin/end time clears the stored value.
        entity.setLogo(command.getLogo());
        entity.setPageType(command.getPageType());
        entity.setBusinessType(command.getBusinessType());
        entity.setTableName(command.getTableName());
        entity.setEnableBPMFlow(command.isEnableBPMFlow());
        entity.setEnableAnonymousAccess(command.isEnableAnonymousAccess());
        entity.setBeginTime(command.getBeginTime());
        entity.setEndTime(command.getEndTime());
    }
}
