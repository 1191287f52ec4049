/*
 * Runs a stored employee import. The import record and its organization are loaded through a
 * cache. Each row still in Init is parsed into a command item and matched to a department. Rows
 * the caller may not manage are rejected, and the accepted rows are split into groups of 50 that a
 * thread pool turns into new or re-hired employees. The worker threads share one ImportDataEntity
 * and write status only onto their own row entities, while the calling thread waits on a latch for
 * every group, then saves the record in one transaction and returns total, done and error counts.
 */
package com.synefen.tenant.domain.services.impls;

import com.synefen.Infrastructures.TenantContext;
import com.synefen.Infrastructures.TenantUserContext;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.Infrastructures.components.CacheProvider;
import com.synefen.Infrastructures.components.EventDispatcher;
import com.synefen.Infrastructures.components.JsonProvider;
import com.synefen.Infrastructures.components.models.DataCacheItem;
import com.synefen.Infrastructures.entities.OperatorValueType;
import com.synefen.Infrastructures.enums.EmploymentStatus;
import com.synefen.Infrastructures.enums.MasterSlaveType;
import com.synefen.Infrastructures.enums.ProcessedStatus;
import com.synefen.tenant.bcx.infrastructures.exceptions.ConflictTenantException;
import com.synefen.Infrastructures.exceptions.NotFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.TenantExceptionAbstract;
import com.synefen.Infrastructures.exceptions.UnAuthorizedTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.UnexpectedTenantException;
import com.synefen.tenant.bcx.infrastructures.utils.ExceptionUtil;
import com.synefen.tenant.domain.conditions.TenantUserSameValidator;
import com.synefen.tenant.domain.conditions.requests.TenantUserSameCheckRequest;
import com.synefen.tenant.domain.configs.EnvConfig;
import com.synefen.tenant.domain.entities.DepartmentEntity;
import com.synefen.tenant.domain.entities.EmployeeEntity;
import com.synefen.tenant.domain.entities.ImportDataEntity;
import com.synefen.tenant.domain.entities.ImportDataItemEntity;
import com.synefen.tenant.domain.entities.OrganizationEntity;
import com.synefen.tenant.domain.entities.UniqueDataConstraintEntity;
import com.synefen.tenant.domain.enums.ImportedDataCategory;
import com.synefen.tenant.domain.exceptions.EmployeeConflictException;
import com.synefen.tenant.domain.exceptions.EntryEmployeeValidationException;
import com.synefen.tenant.domain.exceptions.TenantExceptionConverter;
import com.synefen.tenant.domain.repositories.DepartmentRepository;
import com.synefen.tenant.domain.repositories.EmployeeRepository;
import com.synefen.tenant.domain.repositories.ImportDataEntityRepository;
import com.synefen.tenant.domain.repositories.OrganizationRepository;
import com.synefen.tenant.domain.repositories.UniqueDataConstraintRepository;
import com.synefen.tenant.domain.repositories.composites.EmployeeDepartWrapper;
import com.synefen.tenant.domain.repositories.composites.EmployeeImportWrapper;
import com.synefen.tenant.domain.services.ImportDataService;
import com.synefen.tenant.domain.services.commands.BatchImportEmployeeCommand;
import com.synefen.tenant.domain.services.commands.results.ProcessImportDataCommandResult;
import com.synefen.tenant.domain.snapshots.EmployeeImportedItemSnapshot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class ImportDataServiceImpl implements ImportDataService {
    private static final Logger log = LoggerFactory.getLogger(ImportDataServiceImpl.class);

    private final JsonProvider jsonProvider;
    private final DepartmentRepository departmentRepository;
    /**
     * Runs one task per group of up to 50 rows; the tasks run concurrently and share the
     * organization and import entities passed to them.
     */
    private final ThreadPoolTaskExecutor taskExecutor;
    private final UnitWork unitWork;
    private final UniqueDataConstraintRepository uniqueDataConstraintRepository;
    private final EmployeeRepository employeeRepository;
    /**
     * Caches the loaded organization and import record under the import id, so waitForProcessing
     * can reuse the loaded entities.
     */
    private final CacheProvider cacheProvider;
    private final ImportDataEntityRepository importDataEntityRepository;
    private final OrganizationRepository organizationRepository;
    private final EventDispatcher eventDispatcher;
    private final EnvConfig envConfig;
    private final TenantUserSameValidator tenantUserSameValidator;

    public ImportDataServiceImpl(JsonProvider jsonProvider, DepartmentRepository departmentRepository, ThreadPoolTaskExecutor taskExecutor, UnitWork unitWork, UniqueDataConstraintRepository uniqueDataConstraintRepository, EmployeeRepository employeeRepository, CacheProvider cacheProvider, ImportDataEntityRepository importDataEntityRepository, OrganizationRepository organizationRepository, EventDispatcher eventDispatcher, EnvConfig envConfig, TenantUserSameValidator tenantUserSameValidator) {
        this.jsonProvider = jsonProvider;
        this.departmentRepository = departmentRepository;
        this.taskExecutor = taskExecutor;
        this.unitWork = unitWork;
        this.uniqueDataConstraintRepository = uniqueDataConstraintRepository;
        this.employeeRepository = employeeRepository;
        this.cacheProvider = cacheProvider;
        this.importDataEntityRepository = importDataEntityRepository;
        this.organizationRepository = organizationRepository;
        this.eventDispatcher = eventDispatcher;
        this.envConfig = envConfig;
        this.tenantUserSameValidator = tenantUserSameValidator;
    }

    @Override
    public ProcessImportDataCommandResult waitForProcessing(String id, OperatorValueType operator, Set<String> treeCodes) {
        // The loader only reads the repositories; it bundles the organization and import record
        // into one wrapper, and a null result from it is turned into NotFoundTenantException
        // below.
        DataCacheItem<EmployeeImportWrapper> employeeImportWrapperCache = (DataCacheItem<EmployeeImportWrapper>) cacheProvider.get(id, () -> {
            Optional<ImportDataEntity> importDataOptional = importDataEntityRepository.findById(id);
            if (!importDataOptional.isPresent()) {
                return null;
            }
            Optional<OrganizationEntity> organizationOptional = organizationRepository.findById(importDataOptional.get().getOrganizationId());
            if (!organizationOptional.isPresent()) {
                return null;
            }
            EmployeeImportWrapper importWrapper = EmployeeImportWrapper.create(organizationOptional.get(), importDataOptional.get());
            return DataCacheItem.create(importWrapper);
        });
        if (employeeImportWrapperCache == null || employeeImportWrapperCache.getData() == null) {
            throw new NotFoundTenantException("找不到导入数据");
        }
        OrganizationEntity organization = employeeImportWrapperCache.getData().getOrganization();
        ImportDataEntity importData = employeeImportWrapperCache.getData().getImportData();
        // The operator is stored on the import entity because processEmployee later reads it back
        // from there and hands it to every worker task.
        importData.setOperator(operator);

        // Imports of any other category are not processed, so the result just reports the statuses
        // the rows already have.
        if (importData.getCategory() == ImportedDataCategory.Employee) {
            processEmployee(organization, importData, treeCodes);
        }
        // Rows left in Init count only toward the total; for example 10 rows with 7 Done, 2 Error
        // and 1 Init give total 10, done 7, error 2.
        return ProcessImportDataCommandResult.create(importData.getId(),
                (int) importData.getDataItems().stream().count(),
                (int) importData.getDataItems().stream().filter(ii -> ii.getStatus() == ProcessedStatus.Done).count(),
                (int) importData.getDataItems().stream().filter(ii -> ii.getStatus() == ProcessedStatus.Error).count());
    }

    /**
     * Validates permissions, resolves departments for all pending rows, runs the per-group work on
     * the executor and blocks until all groups finish before saving. Row failures are recorded as
     * row statuses, and a failed save is only logged.
     */
    private void processEmployee(OrganizationEntity organization, ImportDataEntity importData, Set<String> treeCodes) {
        TenantUserContext.UserModel currentUser = TenantContext.getInstance().getUserContext().get();
        if (currentUser == null) {
            throw new UnAuthorizedTenantException("当前用户无效");
        }
        // Organization admins (master) may import into any department; department admins are
        // restricted to their treeCodes further down.
        boolean isMaster = currentUser.isMaster();
        boolean isDepartAdmin = currentUser.isDepartAdmin();
        if (!isMaster && !isDepartAdmin) {
            throw new UnAuthorizedTenantException("只有组织管理员或部门管理员有权限操作");
        }

        // Only rows still in Init are taken, so rows already marked Done or Error by an earlier
        // run are skipped; each row's JSON data is parsed into a snapshot and wrapped as a command
        // item.
        Map<ImportDataItemEntity, BatchImportEmployeeCommand.EmployeeCommandItem> commandItemsMap = importData.getDataItems().stream()
                .filter(ii -> ii.getStatus() == ProcessedStatus.Init)
                .collect(Collectors.toMap(it -> it, ii -> {
                    EmployeeImportedItemSnapshot itemSnapshot = jsonProvider.toObject(EmployeeImportedItemSnapshot.class, ii.getData());
                    return BatchImportEmployeeCommand.EmployeeCommandItem.create(itemSnapshot);
                }));
        // Rows without a department name map to null, and distinct keeps a single null, so the
        // name list can contain one null entry.
        Collection<String> departNames = commandItemsMap.values().stream().map(ii -> {
            if (StringUtils.hasLength(ii.getDepartName())) {
                return ii.getDepartName();
            }
            return null;
        }).distinct().collect(Collectors.toList());
        // One query fetches the named departments plus the organization's root, and every row is
        // then matched against this same collection.
        Collection<DepartmentEntity> selectedDeparts = departmentRepository.getDepartAndRootByOrganIdName(importData.getOrganizationId(), departNames);
        Map<ImportDataItemEntity, EmployeeDepartWrapper> employeeDepartWrappersMap = new HashMap<>();
        for (ImportDataItemEntity dataItem : commandItemsMap.keySet()) {
            BatchImportEmployeeCommand.EmployeeCommandItem commandItem = commandItemsMap.get(dataItem);
            // A null result means the department check failed, and the command item then holds the
            // error text that is written onto the row.
            DepartmentEntity selectedDepart = commandItem.validateDepartTree(selectedDeparts);
            if (selectedDepart != null) {
                if (!isMaster) {
                    // For a department admin, a department is allowed only if its index tree
                    // starts with one of the given tree codes; for example, a code "A1" admits
                    // trees "A1" and "A1B2" but not "B1".
                    if (treeCodes.stream().noneMatch(code -> selectedDepart.getIndexTree().startsWith(code))) {
                        dataItem.changeStatus(ProcessedStatus.Error, "您无当前导入部门的管理权限，请选择可管理部门进行导入");
                        continue;
                    }
                }
                // Only rows that passed the department and permission checks go on to employee
                // creation.
                employeeDepartWrappersMap.put(dataItem, EmployeeDepartWrapper.create(commandItem, selectedDepart));
            } else {
                dataItem.changeStatus(ProcessedStatus.Error, commandItem.getErrorResult());
            }
        }
        // Groups of 50: 120 accepted rows give three groups of 50, 50 and 20.
        Collection<Map<ImportDataItemEntity, EmployeeDepartWrapper>> employeeDepartWrapperGroups = getGroupEmployeeDepartWrappers(employeeDepartWrappersMap, 50);
        // The latch counts one per group, and each task counts down in finally, so the wait ends
        // even when a group throws; with no groups, await returns at once.
        CountDownLatch downLatch = new CountDownLatch(employeeDepartWrapperGroups.size());
        for (Map<ImportDataItemEntity, EmployeeDepartWrapper> map : employeeDepartWrapperGroups) {
            taskExecutor.execute(() -> {
                try {
                    //进行 异步
                    executeEmployeeMap(organization, map, importData.getOperator());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    log.error("执行数据发生异常:id={};path={};mapItem={}", importData.getId(), importData.getPath(), map, ex);
                } finally {
                    downLatch.countDown();
                }
            });
        }
        try {
            // Waiting first ensures every row status written by the workers is in the entity
            // before it is saved.
            downLatch.await();
            // A failure while saving is logged, not rethrown, so waitForProcessing still returns
            // counts from the in-memory entity.
            unitWork.executeTran(() -> {
                importDataEntityRepository.save(importData);
            });
        } catch (Exception ex) {
            log.error("导入发生异常:id={};path={}", importData.getId(), importData.getPath(), ex);
        }
    }

    /**
     * Handles one group on a worker thread. It checks all rows for clashing users in a single
     * validator call, then creates each employee in its own transaction. Conflicts with an
     * existing employee become an error or a re-hire, and every row ends with Done or Error
     * according to its error text.
     */
    private void executeEmployeeMap(OrganizationEntity organization, Map<ImportDataItemEntity, EmployeeDepartWrapper> employeeDepartWrapperMap, OperatorValueType operator) {
        if (employeeDepartWrapperMap == null || employeeDepartWrapperMap.size() == 0) {
            return;
        }
        // One check request per row, built from credential type, credential number and telephone,
        // so the validator can compare the whole group in one call.
        Collection<TenantUserSameCheckRequest> userSameCheckRequests = employeeDepartWrapperMap.values().stream().map(ii -> {
            TenantUserSameCheckRequest request = TenantUserSameCheckRequest.create(ii.getItem().getCredentialType(),
                    ii.getItem().getDataItem().getCredentialNumber(),
                    ii.getItem().getDataItem().getTelephone());
            return request;
        }).collect(Collectors.toList());
        com.synefen.tenant.domain.exceptions.EntryEmployeeValidationException validationException = null;
        // The validation exception is kept instead of thrown, so each row can look up whether its
        // own values caused a match and the others still proceed.
        try {
            tenantUserSameValidator.validate(userSameCheckRequests);
        } catch (com.synefen.tenant.domain.exceptions.EntryEmployeeValidationException ex) {
            validationException = ex;
        }

        Map<EmployeeDepartWrapper, EmployeeEntity> employeeEntityMap = new HashMap<>();
        for (ImportDataItemEntity importDataItem : employeeDepartWrapperMap.keySet()) {
            EmployeeDepartWrapper employeeDepartWrapper = employeeDepartWrapperMap.get(importDataItem);
            AtomicReference<UniqueDataConstraintEntity> uniqueDataConstraintAtomic = new AtomicReference<>();
            // The reference lets the transaction lambda hand the created employee to the catch
            // block, since captured locals must be effectively final.
            AtomicReference<EmployeeEntity> employeeAtomic = new AtomicReference<>();
            EmployeeImportedItemSnapshot commandItem = employeeDepartWrapper.getItem().getDataItem();
            try {
                if (validationException != null) {
                    String errorMsg = validationException.getMatchMessage(commandItem.getTelephone(), employeeDepartWrapper.getItem().getCredentialType(), commandItem.getCredentialNumber());
                    if (StringUtils.hasLength(errorMsg)) {
                        employeeDepartWrapper.getItem().addError(errorMsg);
                        // Skipping here still runs the finally block, which marks the row Error
                        // with the added message.
                        continue;
                    }
                }
                // An employee already registered in the organization with this credential number
                // is routed as a conflict, sharing the handling of a ConflictTenantException
                // raised during save.
                EmployeeEntity existsEmployee = employeeRepository.getIdByOrgIdAndIdCard(organization.getId(), commandItem.getCredentialNumber());
                if (existsEmployee != null) {
                    throw new EmployeeConflictException(existsEmployee);
                }
                // Creation, save and the after-created event run in one transaction; the config
                // flag decides whether the phone is required as login name.
                unitWork.executeTran(() -> {
                    EmployeeEntity employee = EmployeeEntity.create(eventDispatcher, organization, employeeDepartWrapper.getDepartment(), commandItem.getName(), commandItem.getTelephone(), null, commandItem.getPositionText(),
                            employeeDepartWrapper.getItem().getHiredDate(), MasterSlaveType.Normal, employeeDepartWrapper.getItem().getCredentialType(), commandItem.getCredentialNumber(),
                            employeeDepartWrapper.getItem().getOccupationType(), commandItem.getNation(),
                            commandItem.getEducation(), commandItem.getPoliticsStatus(), commandItem.getMilitaryStatus(), commandItem.getMaritalStatus(), commandItem.getEmergencyContact(), commandItem.getEmergencyPhone(),
                            commandItem.getAddress(), commandItem.getHouseholdType(), true, operator);
                    employeeEntityMap.put(employeeDepartWrapper, employee);
                    employeeAtomic.set(employee);
                    employeeRepository.save(employeeAtomic.get());
                    employeeAtomic.get().dispatchAfterCreatedEvent(envConfig.isRequiredPhoneAsLoginName());
                });
            } catch (Exception ex) {
                try {
                    // The converter maps the raw exception to a tenant exception; only the two
                    // conflict types take the re-hire path, and everything else becomes a row
                    // error.
                    TenantExceptionAbstract tenantExceptionAbstract = TenantExceptionConverter.cast(ex);
                    if (tenantExceptionAbstract != null && (tenantExceptionAbstract instanceof ConflictTenantException || tenantExceptionAbstract instanceof EmployeeConflictException)) {
                        // Removes the employee built before the failure from the unit of work,
                        // then looks for the existing record.
                        if (employeeAtomic.get() != null) {
                            unitWork.detach(employeeAtomic.get());
                        }
                        if (uniqueDataConstraintAtomic.get() != null) {
                            unitWork.detach(uniqueDataConstraintAtomic.get());
                        }
                        EmployeeEntity selectedEmployee = null;
                        // The pre-check exception already carries the found employee; a conflict
                        // from save needs a fresh lookup by credential number.
                        if (tenantExceptionAbstract instanceof EmployeeConflictException) {
                            selectedEmployee = ((EmployeeConflictException) tenantExceptionAbstract).getEmployee();
                        } else {
                            selectedEmployee = employeeRepository.getByIdNum(organization.getId(), commandItem.getCredentialNumber());
                        }
                        if (selectedEmployee != null) {
                            // An on-job employee is an error. An off-job one is re-hired, and any
                            // other status adds no error, so the row ends Done.
                            if (selectedEmployee.getStatus() == EmploymentStatus.OnJob) {
                                String errorMsg = "该职员已经存在(请确保该职员未导入或者处理离职状态)!";
                                employeeDepartWrapper.getItem().addError(errorMsg);
                            }
                            if (selectedEmployee.getStatus() == EmploymentStatus.OffJob) {
                                EmployeeEntity finalSelectedEmployee = selectedEmployee;
                                // The re-hire first clears duplicated department relations of that
                                // employee, then moves them into the import's department with the
                                // new hire date, all in one transaction.
                                unitWork.executeTran(() -> {
                                    departmentRepository.clearDuplicatedEmployeeRelationByEmployeeIds(Collections.singleton(finalSelectedEmployee.getId()));
                                    finalSelectedEmployee.back(eventDispatcher, employeeDepartWrapper.getDepartment(),
                                            employeeDepartWrapper.getItem().getOccupationType(),
                                            employeeDepartWrapper.getItem().getHiredDate(), operator, false);
                                    employeeRepository.save(finalSelectedEmployee);
                                });
                            }
                        } else {
                            // A conflict whose existing employee cannot be found fails the row,
                            // and the message shows the credential number.
                            employeeDepartWrapper.getItem().addError(String.format("无法入职, 同时找不到对应的人员(%s)信息, 请联系管理员", commandItem.getCredentialNumber()));
                        }
                    } else {
                        // Unexpected exceptions put the stack message into the row error; others
                        // use just the exception message.
                        if (ex instanceof UnexpectedTenantException) {
                            employeeDepartWrapper.getItem().addError(String.format("导入异常,请联系管理员：%s", ExceptionUtil.getStackMessage(ex)));
                        } else {
                            employeeDepartWrapper.getItem().addError(ex.getMessage());
                        }
                        log.error("数据项({})导入异常", employeeDepartWrapper.getItem().getDataItem().getCredentialNumber(), ex);
                    }
                } catch (Exception ex2) {
                    // If the conflict handling itself throws, both messages are joined into the
                    // row error.
                    employeeDepartWrapper.getItem().addError(String.format("原始异常:%s-处理异常:%s", ex.getMessage(), ex2.getMessage()));
                    log.error("v2-数据项({})导入异常后({}); 处理异常", employeeDepartWrapper.getItem().getDataItem().getCredentialNumber(), ex, ex2);
                }
            } finally {
                // Runs for every row of the group, including skipped ones: any non-empty error
                // text gives Error, otherwise Done.
                BatchImportEmployeeCommand.EmployeeCommandItem selectedCommandItem = employeeDepartWrapper.getItem();
                ProcessedStatus status = ProcessedStatus.Done;
                if (StringUtils.hasLength(selectedCommandItem.getErrorResult())) {
                    status = ProcessedStatus.Error;
                }
                importDataItem.changeStatus(status, selectedCommandItem.getErrorResult());
            }
        }
    }

    /**
     * Splits the map into consecutive chunks in the map's iteration order, starting a new chunk at
     * every pageSize-th key; 120 keys with pageSize 50 start chunks at positions 0, 50 and 100. An
     * empty map yields an empty collection, and pageSize 0 would throw ArithmeticException from
     * the modulo.
     */
    private Collection<Map<ImportDataItemEntity, EmployeeDepartWrapper>> getGroupEmployeeDepartWrappers(Map<ImportDataItemEntity, EmployeeDepartWrapper> wholeWrappers, int pageSize) {
        Collection<Map<ImportDataItemEntity, EmployeeDepartWrapper>> group = new ArrayList<>();
        int index = 0;
        Map<ImportDataItemEntity, EmployeeDepartWrapper> employeeDepartWrapperMap = null;
        for (ImportDataItemEntity importDataItem : wholeWrappers.keySet()) {
            if (index % pageSize == 0) {
                employeeDepartWrapperMap = new HashMap<>();
                group.add(employeeDepartWrapperMap);
            }
            employeeDepartWrapperMap.put(importDataItem, wholeWrappers.get(importDataItem));
            index++;
        }
        return group;
    }
}
