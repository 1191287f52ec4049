/*
 * Manages registry forms, each of which owns one metadata page created with it. Create builds the
 * page and the form in memory, links them through pageId, and inserts both in one executeTran
 * call. Update, physical delete and logical delete each write the form and its page together.
 * getById hides logically deleted forms and getExisting turns that null into
 * NoFoundTenantException. markAsDeleted flags the forms and their pages with one shared timestamp.
 * Search and findByCondition read forms only.
 */
package com.synefen.tenant.bcx.domains.services.impls;

import com.synefen.tenant.bcx.domains.entities.BusOrganRegistryFormsEntity;
import com.synefen.tenant.bcx.domains.entities.MetaPageEntity;
import com.synefen.tenant.bcx.domains.repositories.MetaPageRepository;
import com.synefen.tenant.bcx.domains.repositories.OrganRegistryFormsRepository;
import com.synefen.tenant.bcx.domains.repositories.criterias.OrganRegistryFormsSearchCriteria;
import com.synefen.tenant.bcx.domains.services.OrganRegistryFormsService;
import com.synefen.tenant.bcx.domains.services.commands.DeleteDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.organregistry.BatchLogicalDeleteOrganRegistryFormsCommand;
import com.synefen.tenant.bcx.domains.services.commands.organregistry.CreateOrganRegistryFormsCommand;
import com.synefen.tenant.bcx.domains.services.commands.organregistry.LogicalDeleteOrganRegistryFormsCommand;
import com.synefen.tenant.bcx.domains.services.commands.organregistry.UpdateOrganRegistryFormsCommand;
import com.synefen.tenant.bcx.domains.utils.BusinessConstants;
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

/**
 * 机构设立登记表单: 每个表单带一个页面(机构注册系统默认模块下), 表单与其页面一起修改/删除
 */
@Service
public class OrganRegistryFormsServiceImpl implements OrganRegistryFormsService {
    private final OrganRegistryFormsRepository repository;
    private final MetaPageRepository pageRepository;
    private final UnitWork unitWork;
    private final IdWorker idWorker;

    public OrganRegistryFormsServiceImpl(OrganRegistryFormsRepository repository, MetaPageRepository pageRepository,
                                         UnitWork unitWork, IdWorker idWorker) {
        this.repository = repository;
        this.pageRepository = pageRepository;
        this.unitWork = unitWork;
        this.idWorker = idWorker;
    }

    @Override
    public void dispatch(CreateOrganRegistryFormsCommand command) {
        // Only name, page type and business type are checked. No module lookup is made, because
        // the page goes into the fixed system default project and module.
        if (StringUtil.isEmpty(command.getName())) {
            throw new ArgumentTenantException("表单名称不能为空");
        }
        if (command.getPageType() == null || command.getBusinessType() == null) {
            throw new ArgumentTenantException("页面类型及业务类型不能为空");
        }
        var now = Timestamp.from(Instant.now());
        var page = new MetaPageEntity();
        page.setId(String.valueOf(idWorker.getNextId()));
        page.setProjectId(BusinessConstants.SYS_DEFAULT_PROJECT_ID);
        page.setModuleId(BusinessConstants.SYS_DEFAULT_ORG_REGISTRATION_MODULE_ID);
        // An empty slug gets a generated short UUID instead.
        page.setSlug(StringUtil.isEmpty(command.getSlug()) ? StringUtil.generateShortUuid() : command.getSlug());
        page.setName(command.getName());
        page.setNote(command.getNote());
        page.setFormJson(command.getFormJson());
        page.setLogo(command.getLogo());
        page.setPageType(command.getPageType());
        page.setBusinessType(command.getBusinessType());
        page.setTableName(command.getTableName());
        // The command's Boolean flags may be null, and Boolean.TRUE.equals turns null into false.
        page.setEnableBPMFlow(Boolean.TRUE.equals(command.getEnableBPMFlow()));
        page.setEnableAnonymousAccess(Boolean.TRUE.equals(command.getEnableAnonymousAccess()));
        page.setSettingJson(command.getSettingJson());
        page.setCreatedTime(now);
        page.setLastUpdatedTime(now);

        var entity = new BusOrganRegistryFormsEntity();
        // The form draws a second id from idWorker, distinct from the page id drawn above.
        entity.setId(String.valueOf(idWorker.getNextId()));
        entity.setInstitutionalTypeCode(command.getInstitutionalTypeCode());
        entity.setIndustryTypeCode(command.getIndustryTypeCode());
        entity.setRegionCode(command.getRegionCode());
        // pageId is the only link from the form to its page, and update and delete rely on it to
        // find the page.
        entity.setPageId(page.getId());
        entity.setReferenceType(command.getReferenceType());
        entity.setReferenceNumber(command.getReferenceNumber());
        entity.setCreatorId(command.getCreatorId());
        entity.setCreatedTime(now);
        entity.setLastUpdatedTime(now);

        // The page is inserted before the form that references it, within the same executeTran
        // call.
        this.unitWork.executeTran(() -> {
            this.pageRepository.insert(page);
            this.repository.insert(entity);
        });
    }

    /**
     * 修改表单及其页面; 未传(null)的内容保持不变
     */
    @Override
    public void dispatch(UpdateOrganRegistryFormsCommand command) {
        // The command's own validation runs before any lookup.
        command.validate();
        var entity = getExisting(command.getId());
        // The page lookup checks only for null, not for the deleted flag. A missing page raises
        // NoFoundTenantException naming both the form id and the page id.
        var page = this.pageRepository.getById(entity.getPageId());
        if (page == null) {
            throw new NoFoundTenantException(String.format("找不到表单(%s)的页面(%s)", entity.getId(), entity.getPageId()));
        }
        var now = Timestamp.from(Instant.now());
        // Each field is replaced only when non-null. For example, a command holding only
        // regionCode changes the region and leaves both type codes as they were.
        if (command.getInstitutionalTypeCode() != null) entity.setInstitutionalTypeCode(command.getInstitutionalTypeCode());
        if (command.getIndustryTypeCode() != null) entity.setIndustryTypeCode(command.getIndustryTypeCode());
        if (command.getRegionCode() != null) entity.setRegionCode(command.getRegionCode());
        entity.setLastUpdatedTime(now);

        if (command.getName() != null) page.setName(command.getName());
        if (command.getNote() != null) page.setNote(command.getNote());
        if (command.getFormJson() != null) page.setFormJson(command.getFormJson());
        // The slug uses an emptiness check rather than a null check, so an empty slug also keeps
        // the stored one.
        if (!StringUtil.isEmpty(command.getSlug())) page.setSlug(command.getSlug());
        if (command.getLogo() != null) page.setLogo(command.getLogo());
        if (command.getPageType() != null) page.setPageType(command.getPageType());
        if (command.getBusinessType() != null) page.setBusinessType(command.getBusinessType());
        if (command.getTableName() != null) page.setTableName(command.getTableName());
        if (command.getEnableBPMFlow() != null) page.setEnableBPMFlow(command.getEnableBPMFlow());
        if (command.getEnableAnonymousAccess() != null) page.setEnableAnonymousAccess(command.getEnableAnonymousAccess());
        if (command.getSettingJson() != null) page.setSettingJson(command.getSettingJson());
        // The form and the page share the same now timestamp.
        page.setLastUpdatedTime(now);

        this.unitWork.executeTran(() -> {
            this.repository.update(entity);
            this.pageRepository.update(page);
        });
    }

    @Override
    public void dispatch(DeleteDataCommand command) {
        // The form must exist and not be logically deleted. Its page id is read from the loaded
        // entity, and then both rows are deleted in one executeTran call.
        var entity = getExisting(command.getId());

        this.unitWork.executeTran(() -> {
            this.repository.delete(entity.getId());
            this.pageRepository.delete(entity.getPageId());
        });
    }

    @Override
    public void dispatch(LogicalDeleteOrganRegistryFormsCommand command) {
        command.validate();
        var entity = getExisting(command.getId());
        // A one-item list lets single and batch deletion share markAsDeleted.
        markAsDeleted(List.of(entity));
    }

    @Override
    public void dispatch(BatchLogicalDeleteOrganRegistryFormsCommand command) {
        // The repository result is used as is: ids it does not return are not flagged and raise no
        // error.
        markAsDeleted(this.repository.getByIds(command.getIds()));
    }

    @Override
    public EntityCollection<BusOrganRegistryFormsEntity> search(OrganRegistryFormsSearchCriteria criteria) {
        return this.repository.search(criteria);
    }

    /**
     * 已删除(逻辑删除)的表单视为不存在
     */
    @Override
    public BusOrganRegistryFormsEntity getById(String id) {
        var entity = this.repository.getById(id);
        if (entity == null || entity.isDeleted()) {
            return null;
        }
        return entity;
    }

    /**
     * 按机构类型编码, 行业类型编码及监管区域编码查询
     */
    @Override
    public BusOrganRegistryFormsEntity findByCondition(String institutionalTypeCode, String industryTypeCode, String regionCode) {
        // Passed straight to the repository, without the deleted check that getById applies.
        return this.repository.findByCondition(institutionalTypeCode, industryTypeCode, regionCode);
    }

    /**
     * Collects form ids and their page ids in the same order and flags both with one timestamp in
     * one executeTran call. An empty list still makes both batch calls, each with an empty list.
     */
    private void markAsDeleted(List<BusOrganRegistryFormsEntity> entities) {
        var now = Timestamp.from(Instant.now());
        var ids = entities.stream().map(BusOrganRegistryFormsEntity::getId).toList();
        var pageIds = entities.stream().map(BusOrganRegistryFormsEntity::getPageId).toList();

        this.unitWork.executeTran(() -> {
            this.repository.batchMarkAsDeleted(ids, now);
            this.pageRepository.batchMarkAsDeleted(pageIds, now);
        });
    }

    /**
     * Turns getById's null, for a missing or logically deleted form, into NoFoundTenantException.
     */
    private BusOrganRegistryFormsEntity getExisting(String id) {
        var entity = getById(id);
        if (entity == null) {
            throw new NoFoundTenantException(String.format("找不到机构设立登记表单(%s)", id));
        }
        return entity;
    }
}
