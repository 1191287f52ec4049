/*
 * Creates, updates, deletes, searches and fetches menus, each linking a name to a page within a
 * project. Create and update share validate, which requires a name and a page id, and change,
 * which copies the editable fields. Each write runs inside unitWork.executeTran, while search and
 * getById pass straight through to the repository.
 */
package com.synefen.tenant.bcx.domains.services.impls;

import com.synefen.tenant.bcx.domains.entities.MetaMenuEntity;
import com.synefen.tenant.bcx.domains.repositories.MetaMenuRepository;
import com.synefen.tenant.bcx.domains.repositories.criterias.MetaMenuSearchCriteria;
import com.synefen.tenant.bcx.domains.services.MetaMenuService;
import com.synefen.tenant.bcx.domains.services.commands.DeleteDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.menus.CreateMetaMenuCommand;
import com.synefen.tenant.bcx.domains.services.commands.menus.UpdateMetaMenuCommand;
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
public class MetaMenuServiceImpl implements MetaMenuService {
    private final MetaMenuRepository repository;
    private final UnitWork unitWork;
    private final IdWorker idWorker;

    public MetaMenuServiceImpl(MetaMenuRepository repository, UnitWork unitWork, IdWorker idWorker) {
        this.repository = repository;
        this.unitWork = unitWork;
        this.idWorker = idWorker;
    }

    @Override
    public void dispatch(CreateMetaMenuCommand command) {
        // Only create needs a project; update keeps the project already stored.
        if (StringUtil.isEmpty(command.getProjectId())) {
            throw new ArgumentTenantException("菜单所属的项目不能为空");
        }
        validate(command.getName(), command.getPageId());

        var now = Timestamp.from(Instant.now());
        var entity = new MetaMenuEntity();
        // A caller-supplied id is used as is; a blank one is replaced by a generated id.
        entity.setId(StringUtil.isEmpty(command.getId()) ? String.valueOf(idWorker.getNextId()) : command.getId());
        entity.setProjectId(command.getProjectId());
        change(entity, command.getName(), command.getPageId(), command.getParentId(), command.getIndexTreeId(), command.getSlug(), command.getMediumType());
        // On create, the created and last-updated times share one clock read.
        entity.setCreatedTime(now);
        entity.setLastUpdatedTime(now);

        this.unitWork.executeTran(() -> this.repository.insert(entity));
    }

    @Override
    public void dispatch(UpdateMetaMenuCommand command) {
        // Validation runs before the lookup, so bad input is reported even for an unknown id.
        validate(command.getName(), command.getPageId());
        var entity = this.repository.getById(command.getId());
        if (entity == null) {
            throw new NoFoundTenantException(String.format("找不到菜单(%s)", command.getId()));
        }
        // Update refreshes lastUpdatedTime but leaves createdTime and projectId untouched.
        change(entity, command.getName(), command.getPageId(), command.getParentId(), command.getIndexTreeId(), command.getSlug(), command.getMediumType());
        entity.setLastUpdatedTime(Timestamp.from(Instant.now()));

        this.unitWork.executeTran(() -> this.repository.update(entity));
    }

    @Override
    public void dispatch(DeleteDataCommand command) {
        // No existence check: the id goes straight to the repository.
        this.unitWork.executeTran(() -> this.repository.delete(command.getId()));
    }

    @Override
    public EntityCollection<MetaMenuEntity> search(MetaMenuSearchCriteria criteria) {
        return this.repository.search(criteria);
    }

    @Override
    public MetaMenuEntity getById(String id) {
        // Returns whatever the repository gives, possibly null; unlike the module service, no
        // deleted filter is applied here.
        return this.repository.getById(id);
    }

    private static void validate(String name, String pageId) {
        if (StringUtil.isEmpty(name)) {
            throw new ArgumentTenantException("菜单名称不能为空");
        }
        if (StringUtil.isEmpty(pageId)) {
            throw new ArgumentTenantException("菜单对应的页面不能为空");
        }
    }

    /**
     * Overwrites every editable field, so a null parentId, indexTreeId or slug in an update clears
     * the stored value.
     */
    private static void change(MetaMenuEntity entity, String name, String pageId, String parentId, String indexTreeId, String slug, Integer mediumType) {
        entity.setName(name);
        entity.setPageId(pageId);
        entity.setParentId(parentId);
        entity.setIndexTreeId(indexTreeId);
        entity.setSlug(slug);
        // A missing medium type becomes 0; for example, null is stored as 0 and 2 stays 2.
        entity.setMediumType(mediumType == null ? 0 : mediumType);
    }
}
