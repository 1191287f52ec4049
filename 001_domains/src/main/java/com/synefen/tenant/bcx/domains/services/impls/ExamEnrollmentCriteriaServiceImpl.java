/*
 * Creates, updates and deletes exam enrollment criteria, each paired with a MetaPageEntity that
 * shares its id. The page holds the name, note, BPM flow flag and time window, and the private
 * change keeps these aligned with the criteria's name and note. Each handler validates and loads
 * what it needs first, then writes inside unitWork.executeTran.
 */
package com.synefen.tenant.bcx.domains.services.impls;

import com.synefen.tenant.bcx.domains.entities.ExamEnrollmentCriteriaEntity;
import com.synefen.tenant.bcx.domains.entities.MetaPageEntity;
import com.synefen.tenant.bcx.domains.repositories.ExamEnrollmentCriteriaRepository;
import com.synefen.tenant.bcx.domains.repositories.MetaPageRepository;
import com.synefen.tenant.bcx.domains.services.ExamEnrollmentCriteriaService;
import com.synefen.tenant.bcx.domains.services.commands.DeleteDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.ExamEnrollmentCriterias.CreateExamEnrollmentCriteriaCommand;
import com.synefen.tenant.bcx.domains.services.commands.ExamEnrollmentCriterias.UpdateExamEnrollmentCriteriaCommand;
import com.synefen.tenant.bcx.domains.utils.BusinessConstants;
import com.synefen.tenant.bcx.infrastructures.TenantContext;
import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.bcx.infrastructures.enums.ExamReferenceType;
import com.synefen.tenant.bcx.infrastructures.enums.PageBusinessType;
import com.synefen.tenant.bcx.infrastructures.enums.PageType;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoAllowedTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;

import java.sql.Timestamp;
import java.time.Instant;

import org.springframework.stereotype.Service;

/**
 * 报考条件: 每个报考条件带一个同Id的报考页面(报考系统默认约束条件模块下), 页面保存流程及报考时间设置
 */
@Service
public class ExamEnrollmentCriteriaServiceImpl implements ExamEnrollmentCriteriaService {
    private final ExamEnrollmentCriteriaRepository repository;
    private final MetaPageRepository pageRepository;
    private final UnitWork unitWork;
    private final IdWorker idWorker;

    public ExamEnrollmentCriteriaServiceImpl(ExamEnrollmentCriteriaRepository repository, MetaPageRepository pageRepository,
                                             UnitWork unitWork, IdWorker idWorker) {
        this.repository = repository;
        this.pageRepository = pageRepository;
        this.unitWork = unitWork;
        this.idWorker = idWorker;
    }

    @Override
    public String dispatch(CreateExamEnrollmentCriteriaCommand command) {
        // Checked before the name and the current user, so a missing subject number is reported
        // first.
        if (StringUtil.isEmpty(command.getSubjectNumber())) {
            throw new ArgumentTenantException("所属科目编号不能为空");
        }
        checkName(command.getName());
        var user = getCurrentUser();
        // One generated id serves both the criteria and its page, and update later relies on that
        // shared id to find the page.
        var id = String.valueOf(idWorker.getNextId());
        // The criteria references its subject by number, with reference type Subject.
        var entity = ExamEnrollmentCriteriaEntity.create(id, ExamReferenceType.Subject, command.getSubjectNumber(), user);
        entity.change(command.getName(), command.getNote(), user);

        var page = new MetaPageEntity();
        page.setId(id);
        // New pages always go to the system default project and the default enrollment-criteria
        // module from BusinessConstants.
        page.setProjectId(BusinessConstants.SYS_DEFAULT_PROJECT_ID);
        page.setModuleId(BusinessConstants.SYS_DEFAULT_EXAM_ENROLLMENT_CRITERIA_MODULE_ID);
        // The slug is generated here, not taken from the command.
        page.setSlug(StringUtil.generateShortUuid());
        page.setFormJson(command.getDefaultFormJson());
        page.setPageType(PageType.Form);
        page.setBusinessType(PageBusinessType.ExamEnrollment);
        // Copies the criteria's creation time so both rows carry the same one.
        page.setCreatedTime(entity.getCreatedTime());
        change(page, command.getName(), command.getNote(), command.isEnableBPMFlow(), command.getBeginTime(), command.getEndTime());

        // The page is inserted first, then the criteria, both inside the same executeTran call.
        this.unitWork.executeTran(() -> {
            this.pageRepository.insert(page);
            this.repository.insert(entity);
        });
        return id;
    }

    @Override
    public void dispatch(UpdateExamEnrollmentCriteriaCommand command) {
        // The name is checked before the user and the lookup, so a blank name is reported ahead of
        // a missing user or criteria.
        checkName(command.getName());
        var user = getCurrentUser();
        var entity = getExisting(command.getId());
        entity.change(command.getName(), command.getNote(), user);
        // The page is found by the criteria's own id. If none exists, only the criteria is updated
        // and no page is created.
        var page = this.pageRepository.getById(entity.getId());
        if (page != null) {
            change(page, command.getName(), command.getNote(), command.isEnableBPMFlow(), command.getBeginTime(), command.getEndTime());
        }

        this.unitWork.executeTran(() -> {
            this.repository.update(entity);
            if (page != null) {
                this.pageRepository.update(page);
            }
        });
    }

    /**
     * 删除报考条件(及其报考页面)
     */
    @Override
    public void dispatch(DeleteDataCommand command) {
        // Fails with NoFoundTenantException for a missing or logically deleted criteria before
        // anything is deleted.
        var entity = getExisting(command.getId());

        this.unitWork.executeTran(() -> this.repository.delete(entity));
    }

    private ExamEnrollmentCriteriaEntity getExisting(String id) {
        var entity = this.repository.getById(id);
        if (entity == null || entity.isDeleted()) {
            throw new NoFoundTenantException(String.format("找不到报考条件(%s)", id));
        }
        return entity;
    }

    /**
     * Reads the user from the tenant context. With no user it throws NoAllowedTenantException, so
     * create and update need a user in the context.
     */
    private static TenantEmployeeContext.TenantUserModel getCurrentUser() {
        var user = TenantContext.getInstance().getUserContext().get();
        if (user == null) {
            throw new NoAllowedTenantException("未获取到当前用户, 不允许修改报考条件");
        }
        return user;
    }

    private static void checkName(String name) {
        if (StringUtil.isEmpty(name)) {
            throw new ArgumentTenantException("报考条件名称不能为空");
        }
    }

    /**
     * Sets only the page fields the command controls, plus lastUpdatedTime. Slug, form JSON and
     * types are left as they are, so an update never changes them.
     */
    private static void change(MetaPageEntity page, String name, String note, boolean enableBPMFlow,
                               Timestamp beginTime, Timestamp endTime) {
        page.setName(name);
        page.setNote(note);
        page.setEnableBPMFlow(enableBPMFlow);
        page.setBeginTime(beginTime);
        page.setEndTime(endTime);
        page.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }
}
