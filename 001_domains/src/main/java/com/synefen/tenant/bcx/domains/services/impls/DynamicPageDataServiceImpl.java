/*
 * Handles create, update, delete, batch-insert and action commands for records stored against a
 * dynamic page. Every handler except delete first loads the page through getPage, then builds or
 * reloads a DynamicPageDataEntity and stamps it via change with the page's id, current version and
 * business type. Repository writes run inside unitWork.executeTran only after validation and
 * entity building have finished, so a rejected command never reaches the repository.
 */
package com.synefen.tenant.bcx.domains.services.impls;

import com.synefen.tenant.bcx.domains.entities.DynamicPageDataEntity;
import com.synefen.tenant.bcx.domains.entities.MetaPageEntity;
import com.synefen.tenant.bcx.domains.repositories.DynamicPageDataRepository;
import com.synefen.tenant.bcx.domains.repositories.MetaPageRepository;
import com.synefen.tenant.bcx.domains.services.DynamicPageDataService;
import com.synefen.tenant.bcx.domains.services.commands.dynamics.ActionDynamicPageDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.dynamics.BatchDynamicPageDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.dynamics.CreateDynamicPageDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.dynamics.DeleteDynamicPageDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.dynamics.UpdateDynamicPageDataCommand;
import com.synefen.tenant.bcx.domains.snapshots.DynamicPageValueSnapshot;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 页面数据: 存储位置(默认表或页面映射的业务表)由仓储按页面的映射决定
 */
@Service
public class DynamicPageDataServiceImpl implements DynamicPageDataService {
    private final DynamicPageDataRepository repository;
    private final MetaPageRepository pageRepository;
    private final UnitWork unitWork;
    private final IdWorker idWorker;

    public DynamicPageDataServiceImpl(DynamicPageDataRepository repository, MetaPageRepository pageRepository,
                                      UnitWork unitWork, IdWorker idWorker) {
        this.repository = repository;
        this.pageRepository = pageRepository;
        this.unitWork = unitWork;
        this.idWorker = idWorker;
    }

    @Override
    public String dispatch(CreateDynamicPageDataCommand command) {
        var page = getPage(command.getPageId());
        var entity = create(page, command.getItems());

        this.unitWork.executeTran(() -> this.repository.insert(entity));
        return entity.getId();
    }

    /**
     * 以新的表单数据替换原有数据
     */
    @Override
    public void dispatch(UpdateDynamicPageDataCommand command) {
        var page = getPage(command.getPageId());
        // Looks the record up by the loaded page's id and the command's record id; a miss throws
        // NoFoundTenantException.
        var entity = getExisting(page.getId(), command.getId());
        // Replaces the stored items wholesale with the command's map, so keys absent from the
        // command are dropped. The record is also re-stamped with the page's current version.
        change(entity, page, command.getItems());

        this.unitWork.executeTran(() -> this.repository.update(entity));
    }

    @Override
    public void dispatch(DeleteDynamicPageDataCommand command) {
        // No page or record lookup: the page id and record id go straight to the repository, so
        // the outcome for an unknown pair depends on it.
        this.unitWork.executeTran(() -> this.repository.delete(command.getPageId(), command.getId()));
    }

    @Override
    public void dispatch(BatchDynamicPageDataCommand command) {
        // The page is checked before the items, so an unknown page is reported even when the batch
        // is empty.
        var page = getPage(command.getPageId());
        if (command.getItems() == null || command.getItems().isEmpty()) {
            throw new ArgumentTenantException("批量数据不能为空");
        }
        // Every map gets its own generated id. A null map makes change throw before the
        // transaction, so no record from the batch is inserted.
        var entities = command.getItems().stream().map(items -> create(page, items)).toList();

        this.unitWork.executeTran(() -> this.repository.batchInsert(entities));
    }

    /**
     * 执行操作: 操作附带的数据合并到原有数据后, 按操作类型执行(映射表单执行对应操作的DSL)
     */
    @Override
    public void dispatch(ActionDynamicPageDataCommand command) {
        // Checked before any lookup, so a missing action type is reported ahead of an unknown page
        // or record.
        if (command.getActionType() == null) {
            throw new ArgumentTenantException("操作类型不能为空");
        }
        var page = getPage(command.getPageId());
        var entity = getExisting(page.getId(), command.getId());
        // Copies the stored items first, then lets the command's values win on clashing keys; for
        // example, stored {a:1, b:2} merged with {b:3, c:4} gives {a:1, b:3, c:4}. A null command
        // map leaves the stored items unchanged.
        var items = new HashMap<>(entity.getJsonSnapshot().getItems());
        if (command.getItems() != null) {
            items.putAll(command.getItems());
        }
        change(entity, page, items);

        this.unitWork.executeTran(() -> this.repository.doAction(entity, command.getActionType()));
    }

    /**
     * Sets only the id and createdTime here. change sets lastUpdatedTime from its own clock read,
     * so the two times can differ slightly.
     */
    private DynamicPageDataEntity create(MetaPageEntity page, Map<String, Object> items) {
        var now = Timestamp.from(Instant.now());
        var entity = new DynamicPageDataEntity();
        entity.setId(String.valueOf(idWorker.getNextId()));
        entity.setCreatedTime(now);
        change(entity, page, items);
        return entity;
    }

    /**
     * 表单数据及页面的当前版本
     */
    private static void change(DynamicPageDataEntity entity, MetaPageEntity page, Map<String, Object> items) {
        // An empty map is accepted; only null is rejected.
        if (items == null) {
            throw new ArgumentTenantException("表单数据不能为空");
        }
        entity.setPageId(page.getId());
        entity.setVersion(page.getVersion());
        entity.setBusinessType(page.getBusinessType());
        // The snapshot receives a copy of items, so later changes to the caller's map do not reach
        // the entity. The final argument is a fresh empty map.
        entity.setJsonSnapshot(DynamicPageValueSnapshot.create(page.getId(), page.getVersion(), page.getBusinessType(),
                new HashMap<>(items), new HashMap<>()));
        entity.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    private MetaPageEntity getPage(String pageId) {
        if (StringUtil.isEmpty(pageId)) {
            throw new ArgumentTenantException("页面Id不能为空");
        }
        var page = this.pageRepository.getById(pageId);
        if (page == null || page.isDeleted()) {
            throw new NoFoundTenantException(String.format("找不到页面(%s)", pageId));
        }
        return page;
    }

    private DynamicPageDataEntity getExisting(String pageId, String id) {
        var entity = this.repository.getById(pageId, id);
        if (entity == null) {
            throw new NoFoundTenantException(String.format("找不到页面(%s)的数据(%s)", pageId, id));
        }
        return entity;
    }
}
