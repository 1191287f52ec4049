/*
 * Manages metadata projects: create, update, physical and logical deletion, paged listing and
 * lookup by id. Create and update share validate, which requires a name, and change, which copies
 * the fields. getById hides logically deleted projects, and getExisting turns that null into
 * NoFoundTenantException. Logical deletion sets the deleted flag and refreshes lastUpdatedTime in
 * memory, then saves the change through repository.update inside executeTran.
 */
package com.synefen.tenant.bcx.domains.services.impls;

import com.synefen.tenant.bcx.domains.entities.MetaProjectEntity;
import com.synefen.tenant.bcx.domains.repositories.MetaProjectRepository;
import com.synefen.tenant.bcx.domains.repositories.criterias.MetaProjectSearchCriteria;
import com.synefen.tenant.bcx.domains.services.MetaProjectService;
import com.synefen.tenant.bcx.domains.services.commands.DeleteDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.projects.BatchLogicalDeleteProjectCommand;
import com.synefen.tenant.bcx.domains.services.commands.projects.CreateMetaProjectCommand;
import com.synefen.tenant.bcx.domains.services.commands.projects.LogicalDeleteProjectCommand;
import com.synefen.tenant.bcx.domains.services.commands.projects.UpdateMetaProjectCommand;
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
public class MetaProjectServiceImpl implements MetaProjectService {
    private final MetaProjectRepository repository;
    private final UnitWork unitWork;
    private final IdWorker idWorker;

    public MetaProjectServiceImpl(MetaProjectRepository repository, UnitWork unitWork, IdWorker idWorker) {
        this.repository = repository;
        this.unitWork = unitWork;
        this.idWorker = idWorker;
    }

    @Override
    public void dispatch(CreateMetaProjectCommand command) {
        validate(command);
        var now = Timestamp.from(Instant.now());
        var entity = new MetaProjectEntity();
        // A caller-supplied id is kept; only a null or empty id gets one from idWorker.
        entity.setId(StringUtil.isEmpty(command.getId()) ? String.valueOf(idWorker.getNextId()) : command.getId());
        change(entity, command);
        entity.setCreatedTime(now);
        entity.setLastUpdatedTime(now);

        this.unitWork.executeTran(() -> this.repository.insert(entity));
    }

    @Override
    public void dispatch(UpdateMetaProjectCommand command) {
        // Validation runs first, so an empty name fails before the id lookup.
        validate(command);
        var entity = getExisting(command.getId());
        change(entity, command);
        entity.setLastUpdatedTime(Timestamp.from(Instant.now()));

        this.unitWork.executeTran(() -> this.repository.update(entity));
    }

    @Override
    public void dispatch(DeleteDataCommand command) {
        // Physical delete with no existence check, unlike the logical delete below.
        this.unitWork.executeTran(() -> this.repository.delete(command.getId()));
    }

    @Override
    public void dispatch(LogicalDeleteProjectCommand command) {
        var entity = getExisting(command.getId());
        // The flag is changed before executeTran, and only the update call runs inside it.
        markAsDeleted(entity);

        this.unitWork.executeTran(() -> this.repository.update(entity));
    }

    @Override
    public void dispatch(BatchLogicalDeleteProjectCommand command) {
        // A null id list is treated as empty, which leads to no updates at all.
        List<String> ids = command.getIds() == null ? List.of() : command.getIds();
        // Each id is fetched one at a time, and unknown or already deleted projects are dropped
        // without an error. For example, ids a, b and c with b missing and c deleted update only
        // a.
        var entities = ids.stream().map(id -> this.repository.getById(id))
                .filter(entity -> entity != null && !entity.isDeleted()).toList();
        entities.forEach(this::markAsDeleted);

        // Each remaining project is updated on its own, all inside one executeTran call.
        this.unitWork.executeTran(() -> entities.forEach(this.repository::update));
    }

    @Override
    public EntityCollection<MetaProjectEntity> search(int pageIndex, int pageSize) {
        // Only paging is set and the other six criteria slots are null, so this method requests no
        // filtering.
        return this.repository.search(MetaProjectSearchCriteria.create(null, null, null, null, null, null, pageIndex, pageSize));
    }

    /**
     * 已删除(逻辑删除)的项目视为不存在
     */
    @Override
    public MetaProjectEntity getById(String id) {
        var entity = this.repository.getById(id);
        if (entity == null || entity.isDeleted()) {
            return null;
        }
        return entity;
    }

    private MetaProjectEntity getExisting(String id) {
        var entity = getById(id);
        if (entity == null) {
            throw new NoFoundTenantException(String.format("找不到项目(%s)", id));
        }
        return entity;
    }

    private static void validate(CreateMetaProjectCommand command) {
        if (StringUtil.isEmpty(command.getName())) {
            throw new ArgumentTenantException("项目名称不能为空");
        }
    }

    private static void change(MetaProjectEntity entity, CreateMetaProjectCommand command) {
        entity.setName(command.getName());
        entity.setNote(command.getNote());
        entity.setEnabled(command.isEnabled());
        entity.setLogo(command.getLogo());
        // The slug is overwritten even when null or empty, unlike page slugs, which are kept or
        // generated.
        entity.setSlug(command.getSlug());
    }

    private void markAsDeleted(MetaProjectEntity entity) {
        // Shared by single and batch logical delete. Each call takes its own timestamp, so the
        // items in a batch can differ slightly.
        entity.setDeleted(true);
        entity.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }
}
