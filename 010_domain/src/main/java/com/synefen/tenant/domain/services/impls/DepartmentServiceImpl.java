/*
 * Implements the department service: it creates, updates, moves, reorders, grants
 * contact-visibility permissions to, imports and deletes the departments of one organization. Each
 * public method first checks its command and loads the departments it touches through the
 * repositories. It then rejects ids that are not found or rows that break the tree rules, and
 * changes the entities in memory. Only then does it write inside unitWork.executeTran and dispatch
 * the matching department event. Failures are turned into tenant exceptions. Unique-constraint
 * hits become conflicts, and import and employee moves go through retryProvider with an attempt
 * count.
 */
package com.synefen.tenant.domain.services.impls;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.collection.ListUtil;

import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.Infrastructures.components.EventDispatcher;
import com.synefen.Infrastructures.components.JsonProvider;
import com.synefen.Infrastructures.components.RetryProvider;
import com.synefen.Infrastructures.enums.DepartImPermissionType;
import com.synefen.Infrastructures.enums.EmploymentStatus;
import com.synefen.Infrastructures.enums.ProcessedStatus;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.ConflictTenantException;
import com.synefen.Infrastructures.exceptions.NotAllowedTenantException;
import com.synefen.Infrastructures.exceptions.NotFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.RetryableTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.TenantExceptionAbstract;
import com.synefen.tenant.bcx.infrastructures.utils.ExceptionUtil;
import com.synefen.tenant.domain.DomainConstraint;
import com.synefen.tenant.domain.entities.DepartmentEmployeeRelationEntity;
import com.synefen.tenant.domain.entities.DepartmentEntity;
import com.synefen.tenant.domain.entities.ImportDataEntity;
import com.synefen.tenant.domain.entities.OrganizationEntity;
import com.synefen.tenant.domain.enums.ImportedDataCategory;
import com.synefen.tenant.domain.events.DepartmentCreatedEvent;
import com.synefen.tenant.domain.events.DepartmentDeleteEvent;
import com.synefen.tenant.domain.events.DepartmentUpdatedEvent;
import com.synefen.tenant.domain.exceptions.TenantExceptionConverter;
import com.synefen.tenant.domain.readers.TenantDbReader;
import com.synefen.tenant.domain.repositories.DepartmentAdminRepository;
import com.synefen.tenant.domain.repositories.DepartmentEmployeeRelationRepository;
import com.synefen.tenant.domain.repositories.DepartmentRepository;
import com.synefen.tenant.domain.repositories.ImportDataEntityRepository;
import com.synefen.tenant.domain.repositories.OrganizationRepository;
import com.synefen.tenant.domain.services.DepartmentService;
import com.synefen.tenant.domain.services.commands.BatchAssignImPermissionCommand;
import com.synefen.tenant.domain.services.commands.BatchDeleteDepartmentCommand;
import com.synefen.tenant.domain.services.commands.BatchMoveDepartEmployeeCommand;
import com.synefen.tenant.domain.services.commands.ChangeDepartmentDisplayOrderCommand;
import com.synefen.tenant.domain.services.commands.DeleteDepartmentCommand;
import com.synefen.tenant.domain.services.commands.DepartmentCommand;
import com.synefen.tenant.domain.services.commands.ImportDepartmentCommand;
import com.synefen.tenant.domain.services.commands.results.ImportDepartmentCommandResult;
import com.synefen.tenant.domain.snapshots.DepartImAllowedDepartSnapshot;
import com.synefen.tenant.domain.snapshots.DepartmentImportedItemResultSnapshot;
import com.synefen.tenant.domain.snapshots.DepartmentImportedItemSnapshot;
import com.synefen.tenant.domain.snapshots.DepartmentImportedResultSnapshot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 部门服务实现
 */
@Service
public class DepartmentServiceImpl implements DepartmentService {
    private final OrganizationRepository organizationRepository;
    private final DepartmentRepository departmentRepository;


    private final DepartmentEmployeeRelationRepository departmentEmployeeRelationRepository;
    private final JsonProvider jsonProvider;
    private final UnitWork unitWork;
    private final RetryProvider retryProvider;
    private final ImportDataEntityRepository importDataEntityRepository;
    private final EventDispatcher eventDispatcher;
    /**
     * Read side used only to look up duplicated department-employee relation ids when a batch
     * employee move hits the unique relation constraint.
     */
    private final TenantDbReader dbReader;
    private final DepartmentAdminRepository departmentAdminRepository;

    /**
     * All collaborators are injected once and kept in final fields; the service holds no per-call
     * state, so every method works only from its command and what it loads.
     */
    public DepartmentServiceImpl(OrganizationRepository organizationRepository,
                                 DepartmentRepository departmentRepository,
                                 DepartmentEmployeeRelationRepository departmentEmployeeRelationRepository,
                                 JsonProvider jsonProvider,
                                 UnitWork unitWork, RetryProvider retryProvider,
                                 ImportDataEntityRepository importDataEntityRepository,
                                 EventDispatcher eventDispatcher,
                                 TenantDbReader dbReader,
                                 DepartmentAdminRepository departmentAdminRepository) {
        this.organizationRepository = organizationRepository;
        this.departmentRepository = departmentRepository;
        this.departmentEmployeeRelationRepository = departmentEmployeeRelationRepository;
        this.jsonProvider = jsonProvider;
        this.unitWork = unitWork;
        this.retryProvider = retryProvider;
        this.importDataEntityRepository = importDataEntityRepository;
        this.eventDispatcher = eventDispatcher;
        this.dbReader = dbReader;
        this.departmentAdminRepository = departmentAdminRepository;
    }

    /**
     * Builds a new department under an existing parent in the command's organization, applies its
     * contact permission, then saves it and raises DepartmentCreatedEvent in one unitWork call,
     * returning the new id.
     */
    @Override
    public String create(DepartmentCommand command) {
        command.validate();
        Optional<OrganizationEntity> organizationOptional = this.organizationRepository.findById(command.getOrganizationId());
        if (!organizationOptional.isPresent()) {
            throw new NotFoundTenantException(String.format("组织(%s)无效!", command.getOrganizationId()));
        }
        // A parent is mandatory here, so a top-level department can never be created through this
        // method; the hasLength test on the next lines is therefore always true.
        if (!StringUtils.hasLength(command.getParentId())) {
            throw new BadTenantException("父部门不能为空");
        }
        // The parent id and every allowed department id are validated together in one repository
        // lookup, so a single missing id fails the whole create before anything is built.
        Collection<String> departIds = new ArrayList<>();
        if (StringUtils.hasLength(command.getParentId())) {
            departIds.add(command.getParentId());
        }
        if (!CollectionUtils.isEmpty(command.getAllowedDepartIds())) {
            departIds.addAll(command.getAllowedDepartIds());
        }
        Collection<DepartmentEntity> existsDepartments = this.getAndValidateDepartment(command.getOrganizationId(), departIds);
        // get() cannot fail here: getAndValidateDepartment has already thrown if the parent id was
        // not found, and both use the same case-insensitive id match.
        DepartmentEntity parentDepartment = existsDepartments.stream().filter(ii -> ii.getId().equalsIgnoreCase(command.getParentId())).findFirst().get();
        DepartmentEntity department = DepartmentEntity.create(organizationOptional.get(),
                parentDepartment,
                command.getName(),
                command.getCode(),
                command.getDisplayOrder());
        // The allowed-department list is wrapped in a snapshot and passed with the permission type
        // to the entity, which receives jsonProvider to store it.
        DepartImAllowedDepartSnapshot snapshot = DepartImAllowedDepartSnapshot.create(command.getAllowedDepartIds());
        department.change(command.getPermissionType(), snapshot, this.jsonProvider);
        // Save and event dispatch share one unitWork call, so the event is raised in the same unit
        // as the insert.
        try {
            this.unitWork.executeTran(() -> {
                this.departmentRepository.save(department);
                this.eventDispatcher.dispatch(DepartmentCreatedEvent.create(department));
            });

            return department.getId();
        } catch (Exception ex) {
            // A unique-constraint violation is reported as a duplicate department name; any other
            // failure is rethrown unchanged.
            if (DomainConstraint.isUniqueConstraintIssue(ex)) {
                throw new ConflictTenantException("该部门名称已经存在!");
            }
            throw ex;
        }
    }

    /**
     * Updates name, display order, permission and leaders of a department and may move it under a
     * new parent, rewriting the index trees of its subtree in the same unitWork call.
     */
    @Override
    public void update(String id, DepartmentCommand command) {
        command.validate();
        // Both the department id and the organization id must be present; an empty id would
        // otherwise reach the repository lookup.
        if (!StringUtils.hasLength(id) || !StringUtils.hasLength(command.getOrganizationId())) {
            throw new BadTenantException("无效数据!");
        }
        // The department itself, its new parent and the allowed departments are looked up in one
        // call, so all of them must exist in the command's organization.
        Collection<String> departIds = new ArrayList<>();
        departIds.add(id);
        if (StringUtils.hasLength(command.getParentId())) {
            departIds.add(command.getParentId());
        }
        if (!CollectionUtils.isEmpty(command.getAllowedDepartIds())) {
            departIds.addAll(command.getAllowedDepartIds());
        }
        Collection<DepartmentEntity> existsDepartments = this.getAndValidateDepartment(command.getOrganizationId(), departIds);

        // Because getAndValidateDepartment already checked every id, this branch is reached only
        // if that check was passed; it keeps the explicit "deleted, please refresh" message.
        Optional<DepartmentEntity> departmentOptional = existsDepartments.stream().filter(ii -> ii.getId().equalsIgnoreCase(id)).findFirst();
        if (!departmentOptional.isPresent()) {
            throw new BadTenantException("当前部门已被删除, 请刷新后再试");
        }
        DepartmentEntity department = departmentOptional.get();

        // 校验员工是否在部门中
        List<String> leaderEmployeeIdList = command.getLeaderEmployeeIdList();
        // Leader handling: a list holding the literal string "null" skips both this check and the
        // leader rewrite below; an empty or absent list skips the check but clears all leaders; a
        // list ["a","b"] must match two relation rows in this department, then all leaders are
        // cleared and a and b set.
        if (CollectionUtil.isNotEmpty(leaderEmployeeIdList) && !leaderEmployeeIdList.contains("null")) {
            List<DepartmentEmployeeRelationEntity> relationEntityList = departmentEmployeeRelationRepository
                    .findListByDepartmentIdAndEmployeeIds(department.getId(), leaderEmployeeIdList);
            if (CollectionUtil.isEmpty(relationEntityList)) {
                throw new BadTenantException("所选的职员都不在本部门里面，请重新选择部门主管");
            }
            // Returning fewer relation rows than requested ids means at least one chosen employee
            // does not belong to this department, for example three ids with only two found.
            if(relationEntityList.size() != leaderEmployeeIdList.size()){
                throw new BadTenantException("所选的职员，存在不在本部门里面，请重新选择部门主管");
            }
        }

        department.change(command.getName(), command.getDisplayOrder());
        DepartImAllowedDepartSnapshot snapshot = DepartImAllowedDepartSnapshot.create(command.getAllowedDepartIds());
        department.change(command.getPermissionType(), snapshot, this.jsonProvider);

        // oldTree is read before the parent change so the subtree rewrite below knows which prefix
        // to replace.
        boolean isChangeParent = false;
        String oldTree = department.getIndexTree();
        String newTree = "";
        String organizationId = command.getOrganizationId();
        if (StringUtils.hasLength(command.getParentId())) {
            // The comparison is case-sensitive against the current parent id, while the lookup
            // just below is case-insensitive; only a differing id marks the parent as changed and
            // captures newTree.
            if (!command.getParentId().equals(department.getParent().getId())) {
                isChangeParent = true;
            }
            DepartmentEntity parentDepartment = existsDepartments.stream().filter(ii -> ii.getId().equalsIgnoreCase(command.getParentId())).findFirst().get();
            // The parent is reassigned even when it did not change; newTree is only read
            // afterwards, once the entity has recomputed its own index tree.
            department.changeSubNodeParent(parentDepartment);

            if (isChangeParent) {
                newTree = department.getIndexTree();
            }
        }
        try {
            // Lambdas may only capture effectively final locals, so the flag and new tree are
            // copied into final variables before entering executeTran.
            boolean finalIsChangeParent = isChangeParent;
            String finalNewTree = newTree;
            this.unitWork.executeTran(() -> {
                this.departmentRepository.save(department);
                this.eventDispatcher.dispatch(DepartmentUpdatedEvent.create(department));


                // Three repository updates carry descendants from oldTree to finalNewTree; each
                // gets oldTree with a trailing % as a prefix pattern so only rows under the moved
                // subtree in this organization are matched.
                if (finalIsChangeParent) {
                    // 将原索引树下的部门同步到新的索引树
                    this.departmentRepository.updateTreeByDepartmentIndexTree1(oldTree, finalNewTree, organizationId, oldTree.concat("%"));
                    this.departmentRepository.updateTreeByDepartmentIndexTree2(oldTree, finalNewTree, organizationId, oldTree.concat("%"));
                    this.departmentRepository.updateTreeByDepartmentIndexTree3(oldTree, finalNewTree, organizationId, oldTree.concat("%"));
                }

                // 更新部门主管信息
                if(CollectionUtil.isEmpty(leaderEmployeeIdList) || ! leaderEmployeeIdList.contains("null")){
                    // 先批量更新部门主管为false
                    departmentEmployeeRelationRepository.updateLeaderTypeFalseByDepartmentId(department.getId());
                    // 根据所选的职员更新部门主管
                    if(CollectionUtil.isNotEmpty(leaderEmployeeIdList)){
                        // Leaders are first reset to false for the whole department, so this call
                        // leaves exactly the listed employees as leaders.
                        departmentEmployeeRelationRepository.updateLeaderTypeTrueByDepartmentIdAndEmployeeIds(department.getId(),leaderEmployeeIdList);
                    }
                }

            });
        } catch (Exception ex) {
            // Name uniqueness is enforced by the database, so the conflict surfaces here from the
            // unitWork call rather than from validation.
            if (DomainConstraint.isUniqueConstraintIssue(ex)) {
                throw new ConflictTenantException("该部门名称已经存在!");
            }
            throw ex;
        }
    }

    /**
     * Deletes one department only when it has no children and no member who is still employed;
     * off-job members do not block deletion.
     */
    @Override
    public void delete(DeleteDepartmentCommand command) {
        DepartmentEntity department = this.getDepartment(command.getId(), command.getOrganizationId(), false);
        boolean hasChildNode = false;
        // The employee-relation test runs first; the children test is reached only when no active
        // member was found, and either sets the same flag.
        if (department.getDepartmentEmployeeRelations().size() > 0 && department.getDepartmentEmployeeRelations().stream().anyMatch(ix -> !EmploymentStatus.OffJob.equals(ix.getEmployee().getStatus()))) {
            hasChildNode = true;
        } else if (department.getChildren().size() > 0) {
            hasChildNode = true;
        }
        if (hasChildNode) {
            throw new NotAllowedTenantException("请确保删除子部门或者成员之后, 再进行该部门的删除!");
        }
        // The delete is scoped by organization id as well as department id, and
        // DepartmentDeleteEvent is dispatched inside the same unitWork call.
        this.unitWork.executeTran(() -> {
            this.departmentRepository.deleteByIds(command.getOrganizationId(), ListUtil.toList(department.getId()));

            this.eventDispatcher.dispatch(DepartmentDeleteEvent.create(department.getId()));
        });
    }

    /**
     * Imports departments from a parsed sheet: the organization and its full department list are
     * loaded once, then the build-and-save step is handed to retryProvider with an attempt count
     * of 3.
     */
    @Override
    public ImportDepartmentCommandResult batchImport(ImportDepartmentCommand command) {
        Optional<OrganizationEntity> organizationOptional = this.organizationRepository.findById(command.getOrganizationId());
        if (!organizationOptional.isPresent()) {
            throw new NotFoundTenantException("组织无效!");
        }
        OrganizationEntity organization = organizationOptional.get();
        // wholeDepartments is loaded outside the retried block, so every attempt starts from the
        // same existing tree.
        Collection<DepartmentEntity> wholeDepartments = this.departmentRepository.getAllByOrganId(organization.getId());

        // A lambda cannot assign a local variable, so the result of the run that completes is
        // carried out through the AtomicReference.
        AtomicReference<ImportDepartmentCommandResult> result = new AtomicReference<>();
        this.retryProvider.execute(() -> {
            ImportDepartmentCommandResult r = this.buildChildDepartment(organization, wholeDepartments, command);
            result.set(r);
        }, 3);

        return result.get();
    }

    /**
     * Changes only the display order; the current name is passed back to the same change method so
     * it stays as it is.
     */
    @Override
    public void dispatch(ChangeDepartmentDisplayOrderCommand command) {
        DepartmentEntity department = this.getDepartment(command.getId(), command.getOrganizationId(), false);
        department.change(department.getName(), command.getDisplayOrder());
        this.unitWork.executeTran(() -> this.departmentRepository.save(department));
    }

    /**
     * Gives every selected department the same contact permission; with the Special type the
     * allowed departments are validated as well.
     */
    @Override
    public void dispatch(BatchAssignImPermissionCommand command) {
        command.validate();
        Collection<String> selectedDepartIds = new ArrayList<>();
        selectedDepartIds.addAll(command.getDepartIds());
        // Allowed department ids only matter for the Special type, so for other types they are
        // neither checked nor required to exist.
        if (command.getPermissionType() == DepartImPermissionType.Special) {
            selectedDepartIds.addAll(command.getAllowedDepartIds());
        }
        Collection<DepartmentEntity> allSelectedDepartments = this.departmentRepository.getByIds(command.getOrganizationId(), selectedDepartIds);
        // Ids are matched case-sensitively here, unlike getAndValidateDepartment; every id not
        // returned by getByIds is listed in the error.
        Collection<String> notExistsDepartIds = selectedDepartIds.stream().filter(ii -> !allSelectedDepartments.stream().anyMatch(ix -> ix.getId().equals(ii))).collect(Collectors.toList());
        if (notExistsDepartIds.size() > 0) {
            throw new BadTenantException(String.format("选择的部门(%s)列表无效", notExistsDepartIds.stream().collect(Collectors.joining(","))));
        }
        // Only departments named in getDepartIds are changed; allowed departments were loaded just
        // to prove they exist.
        Collection<DepartmentEntity> departments = allSelectedDepartments.stream().filter(ii -> command.getDepartIds().stream().anyMatch(ix -> ix.equals(ii.getId()))).collect(Collectors.toList());
        // One snapshot is built and passed to every department in the loop, all saved inside a
        // single unitWork call.
        DepartImAllowedDepartSnapshot snapshot = DepartImAllowedDepartSnapshot.create(command.getAllowedDepartIds());
        this.unitWork.executeTran(() -> {
            departments.forEach(dept -> {
                dept.change(command.getPermissionType(), snapshot, this.jsonProvider);
                this.departmentRepository.save(dept);
            });
        });
    }

    /**
     * Moves employees from one or more source departments into a destination department in the
     * same organization, with a repair step for duplicate relations.
     */
    @Override
    public void dispatch(BatchMoveDepartEmployeeCommand command) {
        if (CollectionUtils.isEmpty(command.getFromDepartIds())) {
            throw new BadTenantException("要转移的部门列表不能为空!");
        }
        if (!StringUtils.hasLength(command.getDestDepartId())) {
            throw new BadTenantException("目标部门不能为空!");
        }
        // A destination listed among the sources would move employees into itself, so it is
        // rejected before any lookup.
        if (command.getFromDepartIds().contains(command.getDestDepartId())) {
            throw new BadTenantException("目标部门不能包含在要转移的源部门中!");
        }
        // A new list is collected so the destination id can be appended without changing the
        // command's own collection.
        Collection<String> ids = command.getFromDepartIds().stream().collect(Collectors.toList());
        ids.add(command.getDestDepartId());
        Collection<DepartmentEntity> departments = this.departmentRepository.getByIds(command.getOrganizationId(), ids);
        Optional<DepartmentEntity> destOptional = departments.stream().filter(ii -> ii.getId().equals(command.getDestDepartId())).findFirst();
        if (!destOptional.isPresent()) {
            throw new NotFoundTenantException("转移目标部门不存在!", command.getDestDepartId());
        }
        // Every source id must have been returned by getByIds; missing ones are passed on in the
        // NotFoundTenantException.
        Collection<String> missedDepartIds = command.getFromDepartIds().stream().filter(ii -> !departments.stream().anyMatch(ix -> ix.getId().equals(ii))).collect(Collectors.toList());
        if (!CollectionUtils.isEmpty(missedDepartIds)) {
            throw new NotFoundTenantException("找不到源部门信息", missedDepartIds);
        }
        DepartmentEntity destDepartment = destOptional.get();
        // sourceDepartments excludes the destination, while the save loop below writes every
        // loaded department, destination included.
        Collection<DepartmentEntity> sourceDepartments = departments.stream().filter(ii -> command.getFromDepartIds().contains(ii.getId())).collect(Collectors.toList());
        // The move is handed to retryProvider with an attempt count of 2, so the duplicate cleanup
        // below gets at most one more attempt.
        this.retryProvider.execute(() -> {
            try {
                this.unitWork.executeTran(() -> {
                    destDepartment.moveEmployeesFrom(sourceDepartments);
                    for (DepartmentEntity department : departments) {
                        this.departmentRepository.save(department);
                    }
                });
            } catch (Exception ex) {
                // Any failure is first converted into a tenant exception so that conflicts can be
                // recognised by type.
                TenantExceptionAbstract exceptionAbstract = TenantExceptionConverter.cast(ex);
                if (exceptionAbstract instanceof ConflictTenantException) {
                    // Entities changed by the failed move are detached so the next attempt is not
                    // carrying their in-memory state.
                    this.unitWork.detachAll();
                    String detailMsg = ExceptionUtil.getStackMessage(ex);
                    // Only a conflict on the department/employee unique relation key is repaired;
                    // other conflicts fall through and are rethrown.
                    if (detailMsg.contains("unique_department_employee_relation_department_id_employee_id")) {
                        // The reader returns relation ids for employees who already sit in the
                        // destination as well as in a source department.
                        Collection<String> employeeRelationIds = this.dbReader.getDuplicatedEmployeeRelationIds(command.getFromDepartIds(), command.getDestDepartId());
                        if (employeeRelationIds.size() > 0) {
                            // Duplicates are removed in a separate new unitWork transaction, so
                            // the removal stands even though the current attempt ends with
                            // RetryableTenantException.
                            this.unitWork.executeNewTran(() -> this.departmentRepository.clearDuplicatedEmployeeRelationIds(employeeRelationIds));
                            throw new RetryableTenantException("用户已经再该部门, 无法重复转移, 请进行删除", ex);
                        }
                    }
                }
                // Conflicts without duplicates, and every non-conflict failure, leave as the
                // converted tenant exception.
                throw exceptionAbstract;
            }
        }, 2);
    }

    /**
     * Deletes several departments of one organization at once; the whole batch is refused if any
     * id is unknown, any department is top level, or any has children or active members.
     */
    @Override
    public void dispatch(BatchDeleteDepartmentCommand command) {
        if (!StringUtils.hasLength(command.getOrganizationId())) {
            throw new BadTenantException(String.format("所在组织(%s)无效!", command.getOrganizationId()));
        }
        if (CollectionUtils.isEmpty(command.getDepartIds())) {
            throw new BadTenantException("要删除的部门列表不能为空!");
        }
        try {
            Collection<DepartmentEntity> departmentEntities = this.departmentRepository.getByIds(command.getOrganizationId(), command.getDepartIds());
            Collection<String> notExistsDepartIds = command.getDepartIds().stream().filter(ii -> !departmentEntities.stream().anyMatch(ix -> ix.getId().equals(ii))).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(notExistsDepartIds)) {
                throw new BadTenantException(String.format("无法找到部门(%s)信息, 请刷新后再试!", notExistsDepartIds.stream().collect(Collectors.joining(";"))));
            }
            // A department at level 0 is treated as top level and can never be deleted, whatever
            // else is in the batch.
            Optional<DepartmentEntity> rootDepartOptional = departmentEntities.stream().filter(ii -> ii.getLevel() == 0).findFirst();
            if (rootDepartOptional.isPresent()) {
                throw new BadTenantException(String.format("不允许删除顶级部门(%s)", rootDepartOptional.get().getName()));
            }
            for (DepartmentEntity department : departmentEntities) {
                // Relations with no employee, or with an off-job employee, are ignored; one active
                // member in any department stops the whole batch.
                if (department.getDepartmentEmployeeRelations().size() > 0 && department.getDepartmentEmployeeRelations().stream().anyMatch(ix -> ix.getEmployee() != null && !EmploymentStatus.OffJob.equals(ix.getEmployee().getStatus()))) {
                    throw new NotAllowedTenantException(String.format("删除部门【(%s)】之前，请先确保转移部门成员!", department.getName()));
                }
                if (department.getChildren().size() > 0) {
                    throw new NotAllowedTenantException(String.format("删除部门【(%s)】之前，请先确保转移其子部门关系!", department.getName()));
                }
            }
            // Admin assignments of the deleted departments are cleared before the rows are
            // deleted, inside one unitWork call.
            this.unitWork.executeTran(() -> {
                Collection<String> departmentIds = departmentEntities.stream().map(DepartmentEntity::getId).collect(Collectors.toList());
                this.departmentRepository.clearDepartmentAdminByDepartIds(departmentIds);
                this.departmentRepository.deleteByIds(command.getOrganizationId(), departmentIds);
            });
        } catch (Exception ex) {
            // A failure whose text contains "DataIntegrity" is reported as remaining members or
            // children; tenant exceptions raised above pass through as they are, and anything else
            // becomes a generic system error.
            if (ex.toString().contains("DataIntegrity")) {
                throw new BadTenantException("删除部门之前，请先确保转移部门成员及其子部门关系", ex);
            } else if (ex instanceof TenantExceptionAbstract) {
                throw ex;
            }
            throw new BadTenantException("系统异常, 请联系管理员", ex);
        }
    }

    /**
     * Loads one department and checks that it belongs to the given organization; with
     * isAllowedIdEmpty set, an empty id yields null instead of an error.
     */
    private DepartmentEntity getDepartment(String id, String organizationId, boolean isAllowedIdEmpty) {
        if (!StringUtils.hasLength(id)) {
            if (isAllowedIdEmpty) {
                return null;
            }
            throw new NotFoundTenantException("部门不能为空!");
        }
        Optional<DepartmentEntity> departmentOptional = this.departmentRepository.findById(id);
        if (!departmentOptional.isPresent()) {
            throw new NotFoundTenantException(String.format("找不到部门(%s)信息!", id));
        }
        DepartmentEntity department = departmentOptional.get();
        // A department without an organization, or from another organization, is refused with
        // NotAllowedTenantException rather than reported as not found.
        if (department.getOrganization() == null || !department.getOrganization().getId().equals(organizationId)) {
            throw new NotAllowedTenantException();
        }
        return department;
    }

    /**
     * Builds new departments from the import rows, logs a result per row on an ImportDataEntity,
     * then saves the record and all valid departments together.
     */
    private ImportDepartmentCommandResult buildChildDepartment(OrganizationEntity organization,
                                                               Collection<DepartmentEntity> existsDepartments,
                                                               ImportDepartmentCommand command) {
        // Rows are sorted by tree depth so parents are built before children; a depth-2 row
        // "A/B/C" with parent "A/B" is processed after the depth-1 row that creates "A/B".
        List<DepartmentImportedItemSnapshot> sortedChildDepartmentItems = command.getItems().stream().sorted((t1, t2) -> t1.getTreeDepth() - t2.getTreeDepth()).collect(Collectors.toList());
        Collection<DepartmentEntity> existsAndNewDepartments = new ArrayList<>();
        existsAndNewDepartments.addAll(existsDepartments);
        Collection<DepartmentImportedItemResultSnapshot> processedDetails = new ArrayList<>();
        Collection<DepartmentEntity> newDepartments = new ArrayList<>();
        ImportDataEntity importDataEntity = ImportDataEntity.create(organization.getId(), command.getPath(), ImportedDataCategory.Department);
        // Rows are validated independently; a bad row is logged and skipped, and later rows still
        // run, but a child whose parent row failed then fails its own parent lookup.
        for (DepartmentImportedItemSnapshot item : sortedChildDepartmentItems) {
            Collection<String> invalidLogs = new ArrayList<>();
            try {
                if (!StringUtils.hasLength(item.getName())) {
                    invalidLogs.add("部门名称不能为空");
                }
                // Departments created by earlier rows are in existsAndNewDepartments, so a row can
                // name a parent that was added only by this import.
                DepartmentEntity matchedParentDepartment = this.getDepartmentByTreeName(existsAndNewDepartments, item.getParentTreeName());
                if (matchedParentDepartment == null) {
                    invalidLogs.add(String.format("父部门(%s)无效", item.getParentTreeName()));
                }
                // An empty display order means 0; a value such as "x" that does not parse adds a
                // log entry and the row is rejected.
                int displayOrder = 0;
                if (StringUtils.hasLength(item.getDisplayOrder())) {
                    try {
                        displayOrder = Integer.parseInt(item.getDisplayOrder());
                    } catch (Exception ex) {
                        invalidLogs.add("排序无效");
                    }
                }
                // An unknown permission label throws from translate2PermissionType; its message
                // becomes the row's log entry instead of aborting the import.
                DepartImPermissionType permissionType = null;
                try {
                    permissionType = translate2PermissionType(item.getPermissionType());
                } catch (Exception ex) {
                    invalidLogs.add(ex.getMessage());
                }
                // Only rows with no log entries produce a department; it gets a null code and the
                // parsed permission with an empty allowed list.
                if (invalidLogs.size() == 0) {
                    DepartmentEntity newDepartment = DepartmentEntity.create(organization, matchedParentDepartment, item.getName(), null, displayOrder);
                    newDepartment.change(permissionType, DepartImAllowedDepartSnapshot.create(Collections.EMPTY_LIST), this.jsonProvider);
                    existsAndNewDepartments.add(newDepartment);
                    newDepartments.add(newDepartment);
                }
            } catch (Exception ex) {
                invalidLogs.add(ex.getMessage());
                ex.printStackTrace();
            } finally {
                // The finally block runs for every row, valid or not, so the import record always
                // holds one entry per input row.
                processedDetails.add(DepartmentImportedItemResultSnapshot.create(item, invalidLogs));
                // A row with no log entries is stored as Done; otherwise as Error with its
                // messages joined by ";".
                ProcessedStatus status = ProcessedStatus.Done;
                String message = "导入成功";
                if (!CollectionUtils.isEmpty(invalidLogs)) {
                    status = ProcessedStatus.Error;
                    message = invalidLogs.stream().collect(Collectors.joining(";"));
                }
                importDataEntity.addProcessedDataItem(this.jsonProvider.getJson(item), status, message);
            }
        }

        // The result snapshot is built from the per-row details before saving, so it reports every
        // row even if none was valid.
        DepartmentImportedResultSnapshot result = DepartmentImportedResultSnapshot.create(processedDetails);
        try {
            // The import record is saved first, then each new department in depth order, each
            // followed by its DepartmentCreatedEvent, all in one unitWork call.
            this.unitWork.executeTran(() -> {
                this.importDataEntityRepository.save(importDataEntity);
                newDepartments.forEach(di -> {
                    this.departmentRepository.save(di);
                    this.eventDispatcher.dispatch(DepartmentCreatedEvent.create(di));
                });
            });

        } catch (Exception ex) {
            // On failure the new departments and the import record are detached so they are not
            // kept in the unit's state, and the exception is rethrown to retryProvider.
            newDepartments.forEach(di -> {
                this.unitWork.detach(di);
            });
            this.unitWork.detach(importDataEntity);
            throw ex;
        }
        return ImportDepartmentCommandResult.create(importDataEntity.getId(), result);
    }

    /**
     * Resolves a slash-separated parent path such as "Root/Sales" to a department; an empty path
     * means the root, and an unmatched path throws instead of returning null.
     */
    private DepartmentEntity getDepartmentByTreeName(Collection<DepartmentEntity> wholeDepartments, String parentTreeName) {
        // The root is the first department with no parent; if there is none, the tree is treated
        // as broken and no path can be resolved.
        Optional<DepartmentEntity> rootOptional = wholeDepartments.stream().filter(ii -> ii.getParent() == null).findFirst();
        if (!rootOptional.isPresent()) {
            throw new BadTenantException("企业部门体系异常，找不到顶级部门，请联系管理员");
        }
        DepartmentEntity root = rootOptional.get();
        // Rows without a parent path are placed directly under the root.
        if (!StringUtils.hasLength(parentTreeName)) {
            return root;
        }

        // A candidate must have the path's last segment as its name, or be the whole path, and its
        // full tree name must equal the path exactly; "Root/Sales" matches Sales only when its
        // parent is the root named Root.
        Optional<DepartmentEntity> matchedDepartmentOptional = wholeDepartments.stream().filter(ii -> {
            boolean flag = (parentTreeName.equalsIgnoreCase(ii.getName()) || parentTreeName.endsWith(String.format("/%s", ii.getName())))
                    && parentTreeName.equals(this.getDepartmentTreeName(ii));
            return flag;
        }).findFirst();
        if (!matchedDepartmentOptional.isPresent()) {
            throw new BadTenantException(String.format("找不到父部门(%s)信息(由于数据权限问题, 有可能你无法看到顶级部门, 因此导致该错误)", parentTreeName));
        }
        DepartmentEntity matchedDepartment = matchedDepartmentOptional.get();
        // The full path is rebuilt by walking parents up to the root and compared once more with
        // the requested path.
        StringBuilder fullPathName = new StringBuilder();
        int index = 0;
        // Names are prepended with "/" between them: Sales gives "Sales", then its parent Root
        // gives "Root/Sales".
        for (DepartmentEntity loopDepartment = matchedDepartment; loopDepartment != null; loopDepartment = loopDepartment.getParent()) {
            if (index > 0) {
                fullPathName.insert(0, "/");
            }
            fullPathName.insert(0, loopDepartment.getName());
            index++;
        }
        // The exact, case-sensitive comparison rejects a path that matched only by suffix or by a
        // case-insensitive name.
        if (!fullPathName.toString().equals(parentTreeName)) {
            throw new BadTenantException(String.format("找不到父部门(%s)信息", parentTreeName));
        }
        return matchedDepartment;
    }

    /**
     * Recursively joins ancestor names with "/" from the root down, for example Root then Sales
     * gives "Root/Sales"; a null department gives null.
     */
    private String getDepartmentTreeName(DepartmentEntity department) {
        if (department == null) {
            return null;
        } else if (department.getParent() == null) {
            return department.getName();
        } else {
            return String.format("%s/%s", this.getDepartmentTreeName(department.getParent()), department.getName());
        }
    }

    /**
     * Loads the given ids in the organization and throws ArgumentTenantException naming every id
     * not found; null or empty input returns an empty list without a lookup.
     */
    private Collection<DepartmentEntity> getAndValidateDepartment(String organizationId, Collection<String> selectedDepartIds) {
        Collection<String> departIds = new ArrayList<>();
        if (selectedDepartIds != null) {
            departIds.addAll(selectedDepartIds);
        }
        if (CollectionUtils.isEmpty(departIds)) {
            return Collections.EMPTY_LIST;
        }
        Collection<DepartmentEntity> departmentEntities = this.departmentRepository.getByIds(organizationId, departIds);
        // Matching is case-insensitive, so an id differing only in case from a stored id counts as
        // found.
        Collection<String> invalidDepartIds = departIds.stream().filter(ii -> !departmentEntities.stream().anyMatch(ix -> ix.getId().equalsIgnoreCase(ii))).collect(Collectors.toList());
        if (!CollectionUtils.isEmpty(invalidDepartIds)) {
            throw new ArgumentTenantException(String.format("选择的部门(%s)信息不存在", invalidDepartIds.stream().collect(Collectors.joining(","))));
        }
        return departmentEntities;
    }

    /**
     * Maps the permission text of an import row to a DepartImPermissionType; empty text means
     * JustOnDepart.
     */
    private static DepartImPermissionType translate2PermissionType(String permissionText) {
        if (!StringUtils.hasLength(permissionText)) {
            return DepartImPermissionType.JustOnDepart;
        }
        // Spaces are removed before matching, so a label typed with stray spaces still matches one
        // of the five fixed labels.
        permissionText = permissionText.replace(" ", "");
        switch (permissionText) {
            case "可见所在部门成员":
                return DepartImPermissionType.JustOnDepart;
            case "可见所在部门及下级部门成员":
                return DepartImPermissionType.OnDepartAndSub;
            case "可见自己":
                return DepartImPermissionType.JustSelf;
            case "可见全部成员":
                return DepartImPermissionType.Whole;
            case "可见指定部门":
                return DepartImPermissionType.Special;
            // Any other label throws BadTenantException, whose message the importer records as the
            // row's error.
            default:
                throw new BadTenantException(String.format("部门成员通讯录权限配置(%s)信息无效", permissionText));
        }
    }


}
