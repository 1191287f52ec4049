/*
 * Handles contract commands: create, update, single delete, batch delete and batch import. Each
 * handler validates the command, loads what it needs through the repositories before any
 * transaction, throws NotFoundTenantException when the target is missing, and only then writes
 * inside unitWork.executeTran. Creates stamp the current operator from AuthUtil as both creator
 * and modifier, while updates reassign only the modifier. Batch import checks each valid item
 * against the employee's existing contracts for date overlap and records per-item errors instead
 * of aborting. It then hands the whole command to the composite data repository through
 * retryProvider and returns the success and failure counts.
 */
package com.synefen.tenant.domain.services.impls;

import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.Infrastructures.components.RetryProvider;
import com.synefen.Infrastructures.exceptions.NotFoundTenantException;
import com.synefen.Infrastructures.utils.AuthUtil;
import com.synefen.tenant.domain.entities.ContractEntity;
import com.synefen.tenant.domain.entities.EmployeeEntity;
import com.synefen.tenant.domain.entities.OrganizationEntity;
import com.synefen.tenant.domain.readers.TenantDbReader;
import com.synefen.tenant.domain.repositories.CompositeDataRepository;
import com.synefen.tenant.domain.repositories.ContractRepository;
import com.synefen.tenant.domain.repositories.EmployeeRepository;
import com.synefen.tenant.domain.repositories.OrganizationRepository;
import com.synefen.tenant.domain.services.ContractService;
import com.synefen.tenant.domain.services.commands.contracts.BatchDeleteContractCommand;
import com.synefen.tenant.domain.services.commands.contracts.BatchImportContractCommand;
import com.synefen.tenant.domain.services.commands.contracts.CreateContractCommand;
import com.synefen.tenant.domain.services.commands.contracts.DeleteContractCommand;
import com.synefen.tenant.domain.services.commands.contracts.UpdateContractCommand;
import com.synefen.tenant.domain.services.commands.contracts.results.BatchImportContractCommandResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class ContractServiceImpl implements ContractService {
    /**
     * 合同资料仓储
     */
    private final ContractRepository contractRepository;

    /**
     * 员工资料仓储
     */
    private final EmployeeRepository employeeRepository;

    /**
     * 组织仓储接口
     */
    private final OrganizationRepository organizationRepository;
    /**
     * 组合数据仓库
     */
    private final CompositeDataRepository compositeDataRepository;
    /**
     * 事物单元
     */
    private final UnitWork unitWork;
    /**
     * 读模型DB仓库
     */
    private final TenantDbReader dbReader;
    /**
     * 重试提供接口
     */
    private final RetryProvider retryProvider;

    /**
     * 依赖注入构造函数
     *
     * @param contractRepository      合同资料仓储
     * @param employeeRepository      员工资料仓储
     * @param organizationRepository  组织仓储接口
     * @param compositeDataRepository 组合数据仓库
     * @param unitWork                事物单元
     * @param dbReader                读模型DB仓库
     */
    public ContractServiceImpl(ContractRepository contractRepository,
                               EmployeeRepository employeeRepository,
                               OrganizationRepository organizationRepository,
                               CompositeDataRepository compositeDataRepository,
                               UnitWork unitWork,
                               TenantDbReader dbReader,
                               RetryProvider retryProvider) {
        this.contractRepository = contractRepository;
        this.employeeRepository = employeeRepository;
        this.organizationRepository = organizationRepository;
        this.compositeDataRepository = compositeDataRepository;
        this.unitWork = unitWork;
        this.dbReader = dbReader;
        this.retryProvider = retryProvider;
    }

    /**
     * 创建员工合同信息
     *
     * @param command 创建合同员工信息命令
     */
    @Override
    public void dispatch(CreateContractCommand command) {
        // Validation runs before any repository call, so a malformed command fails without
        // touching storage.
        command.validate();
        // The lookup uses both the organization id and the employee id, so an employee of another
        // organization counts as not found.
        EmployeeEntity employee = employeeRepository.getByOrganIdAndId(command.getOrganizationId(), command.getEmployeeId());
        if (employee == null) {
            throw new NotFoundTenantException("找不到该职员信息");
        }
        List<ContractEntity> contractList = contractRepository
                .getByOrganIdAndEmployeeId(command.getOrganizationId(), command.getEmployeeId());
        // The employee's existing contracts are loaded outside the transaction and given to
        // validateExist, which runs before any write, so a rejected command leaves nothing saved.
        command.validateExist(contractList);

        unitWork.executeTran(() -> {
            ContractEntity contract = ContractEntity.create(employee,
                    command.getName(),
                    command.getAName(),
                    command.getBName(),
                    command.getBeginDate(),
                    command.getEndDate(),
                    command.isDateLimitless()

            );

            contract.changeAttachment(command.getAttachment());

            contract.changeNote(command.getNote());

            // Creator and modifier start out as the same operator; the update handler later
            // changes only the modifier.
            contract.assignCreator(AuthUtil.getCurrentOperator());
            contract.assignModifier(AuthUtil.getCurrentOperator());
            contractRepository.save(contract);
        });
    }

    /**
     * 更新员工合同信息
     *
     * @param command 更新合同员工信息命令
     */
    @Override
    public void dispatch(UpdateContractCommand command) {
        command.validate();
        ContractEntity contract = contractRepository.getByOrganIdAndId(command.getOrganizationId(),
                command.getId());
        if (contract == null) {
            throw new NotFoundTenantException("找不到合同信息");
        }
        // Contracts are loaded for the stored contract's own employee rather than an id taken from
        // the command, and validateExist also receives the contract's own id.
        List<ContractEntity> contractList = contractRepository.getByOrganIdAndEmployeeId(command.getOrganizationId(),
                contract.getEmployee().getId());
        command.validateExist(contract.getId(), contractList);

        unitWork.executeTran(() -> {
            contract.change(
                    command.getName(),
                    command.getAName(),
                    command.getBName(),
                    command.getNote(),
                    command.getBeginDate(),
                    command.getEndDate(),
                    command.isDateLimitless()
            );
            contract.changeAttachment(command.getAttachment());

            contract.changeNote(command.getNote());
            contract.assignModifier(AuthUtil.getCurrentOperator());
            contractRepository.save(contract);
        });
    }

    /**
     * 删除员工合同信息
     *
     * @param command 删除合同员工信息命令
     */
    @Override
    public void dispatch(DeleteContractCommand command) {
        command.validate();
        ContractEntity contract = contractRepository.getByOrganIdAndId(command.getOrganizationId(),
                command.getId());
        if (contract == null) {
            throw new NotFoundTenantException("找不到合同信息");
        }
        // The delete is the only step inside the transaction; the not-found check above runs
        // outside it.
        unitWork.executeTran(() -> contractRepository.delete(contract));
    }

    /**
     * 删除员工合同信息
     *
     * @param command 批量删除合同员工信息命令
     */
    @Override
    public void dispatch(BatchDeleteContractCommand command) {
        command.validate();
        // Ids that do not match in this organization are simply absent from the result, and the
        // error is thrown only when none match, so a partial match deletes just the contracts that
        // were found.
        List<ContractEntity> contracts = contractRepository.getByOrganIdAndIds(command.getOrganizationId(),
                command.getIds());
        if (contracts.size() == 0) {
            throw new NotFoundTenantException("找不到合同信息");
        }
        for (ContractEntity contract : contracts) {
            // Each contract is deleted in its own executeTran call rather than in one shared
            // transaction around the whole loop.
            unitWork.executeTran(() -> contractRepository.delete(contract));
        }
    }

    @Override
    public BatchImportContractCommandResult dispatch(BatchImportContractCommand command) {
        command.validate();
        Optional<OrganizationEntity> organizationOptional = organizationRepository.findById(command.getOrganizationId());
        // An unknown organization rejects the whole import before any item is looked at.
        if (!organizationOptional.isPresent()) {
            throw new NotFoundTenantException("组织无效!");
        }
        OrganizationEntity organization = organizationOptional.get();
        // Only items whose IsValid is true contribute id numbers, so items that already fail
        // validation never cause an employee lookup.
        Collection<String> idNums = command.getItems().stream().filter(ii -> ii.IsValid()).map(ii -> ii.getData().getIdNum()).collect(Collectors.toList());
        // 找出员工信息是否有效
        Collection<EmployeeEntity> employeeList = employeeRepository.getByIdNums(organization.getId(), idNums);
        // When none of the id numbers match an employee, the whole import is rejected instead of
        // each item being marked as failed.
        if (employeeList.size() == 0) {
            throw new NotFoundTenantException("找不到关联员工证件号码员工信息!");
        }
        // Employees are keyed by getSelectIdNum; Collectors.toMap throws IllegalStateException if
        // two employees share the same key.
        Map<String, EmployeeEntity> employeeMaps = employeeList.stream().collect(Collectors.toMap(EmployeeEntity::getSelectIdNum, Function.identity()));

        // The valid items are copied into a list here, before the loop runs, so the set that gets
        // processed is fixed even though the loop adds errors to items.
        Collection<BatchImportContractCommand.ContractCommandItem> validCommandItems = command.getItems().stream().filter(ii -> ii.IsValid()).collect(Collectors.toList());

        // 在合同有效期内同一个人只能有一份合同
        List<ContractEntity> contractList = contractRepository.getByOrganIdAndEmployeeIds(organization.getId(), employeeList.stream().map(EmployeeEntity::getId).collect(Collectors.toList()));
        // Existing contracts are grouped by employee id. The map must stay mutable because the
        // loop adds each newly saved contract to it, so a second item for the same person in the
        // same import is checked against the first one.
        Map<String, List<ContractEntity>> contractMap = contractList.size() == 0 ? new HashMap<>() : contractList.stream().collect(Collectors.groupingBy(ii -> ii.getEmployee().getId()));
        // 准备要保存的数据
        unitWork.executeTran(() -> {
            validCommandItems.forEach(item -> {
                EmployeeEntity employeeEntity = employeeMaps.get(item.getData().getIdNum());
                if (employeeEntity != null) {
                    boolean save = true;
                    List<ContractEntity> contracts = contractMap.get(employeeEntity.getId());
                    // Overlap test with inclusive bounds. With an existing contract from 10 to 20,
                    // an item from 15 to 25 matches the third clause (10 <= 15 and 20 >= 15) and
                    // is rejected. An item from 20 to 30 is also rejected, because the shared end
                    // point 20 satisfies the second clause. An item from 21 to 30 fails all four
                    // clauses and is saved.
                    if (contracts != null && contracts.stream().anyMatch(ii ->
                            (item.getBeginDate().getTime() <= ii.getBeginDate().getTime() && item.getEndDate().getTime() >= ii.getBeginDate().getTime())
                                    || (item.getBeginDate().getTime() <= ii.getEndDate().getTime() && item.getEndDate().getTime() >= ii.getEndDate().getTime())
                                    || (ii.getBeginDate().getTime() <= item.getBeginDate().getTime() && ii.getEndDate().getTime() >= item.getBeginDate().getTime())
                                    || (ii.getBeginDate().getTime() <= item.getEndDate().getTime() && ii.getEndDate().getTime() >= item.getEndDate().getTime())
                    )) {
                        item.addError("在合同有效期内同一个人只能有一份合同");
                        save = false;
                    }

                    if (save) {
                        // Imported contracts are always created with dateLimitless set to false,
                        // and they get no attachment or note.
                        ContractEntity contract = ContractEntity.create(
                                employeeEntity,
                                item.getData().getName(),
                                item.getData().getAName(),
                                item.getData().getBName(),
                                item.getBeginDate(),
                                item.getEndDate(),
                                false
                        );
                        contract.assignCreator(AuthUtil.getCurrentOperator());
                        contract.assignModifier(AuthUtil.getCurrentOperator());
                        contractRepository.save(contract);
                        contractMap.computeIfAbsent(employeeEntity.getId(), k -> new ArrayList<>()).add(contract);
                    }
                } else {
                    // An id number with no matching employee only marks this item; the remaining
                    // items are still processed.
                    item.addError(String.format("找不到职员(%s)信息", item.getData().getIdNum()));
                }
            });
        });

        // The AtomicReference holds the id returned inside the lambda, because a local variable
        // captured by a lambda must be effectively final.
        AtomicReference<String> importedDataIdAto = new AtomicReference<>();
        // The composite data write runs after the import transaction, through retryProvider with
        // the argument 10. It receives the whole command, including the per-item errors added
        // above.
        retryProvider.execute(() -> importedDataIdAto.set(compositeDataRepository.execute(organization, command)), 10);

        // The counts are taken after the loop, so they reflect whatever IsValid reports once the
        // errors above have been added; the last value is the full item count.
        int totalSuccess = (int) command.getItems().stream().filter(ii -> ii.IsValid()).count();
        int totalFailed = (int) command.getItems().stream().filter(ii -> !ii.IsValid()).count();

        return BatchImportContractCommandResult.create(
                importedDataIdAto.get(),
                totalSuccess,
                totalFailed,
                command.getItems().size()
        );
    }
}
