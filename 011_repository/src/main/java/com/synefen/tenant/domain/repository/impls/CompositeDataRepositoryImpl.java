/*
 * Each execute builds one ImportDataEntity for the organization, with a category and the source
 * path. It adds one JSON item per input row through the JsonProvider, then persists the entity
 * through the shared save helper, which returns its id. A row goes in either as a plain data item
 * without a status, or as a processed item with a status and error text. Which one is chosen
 * differs per import kind.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.Infrastructures.components.JsonProvider;
import com.synefen.Infrastructures.enums.ProcessedStatus;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.domain.entities.ImportDataEntity;
import com.synefen.tenant.domain.entities.OrganizationEntity;
import com.synefen.tenant.domain.enums.ImportedDataCategory;
import com.synefen.tenant.domain.repositories.CompositeDataRepository;
import com.synefen.tenant.domain.repositories.ImportDataEntityRepository;
import com.synefen.tenant.domain.repositories.composites.BatchImportDepart;
import com.synefen.tenant.domain.repositories.composites.BatchImportDepartResult;
import com.synefen.tenant.domain.services.commands.BatchImportEmployeeCommand;
import com.synefen.tenant.domain.services.commands.BatchLeaveEmployeeExcelCommand;
import com.synefen.tenant.domain.services.commands.contracts.BatchImportContractCommand;
import com.synefen.tenant.domain.snapshots.DepartmentImportedItemResultSnapshot;

import java.util.ArrayList;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * 批量导入的数据登记为一条导入数据(queue_imported_data)及每行一项(JSON), 返回其编号:
 * 员工导入中校验通过的行待 ImportDataService 处理(Init), 其余行及合同、离职导入的行已由服务处理, 按结果记为 Done 或 Error
 */
@Component
public class CompositeDataRepositoryImpl implements CompositeDataRepository {
    private final ImportDataEntityRepository importDataEntityRepository;
    private final JsonProvider jsonProvider;
    private final UnitWork unitWork;

    public CompositeDataRepositoryImpl(ImportDataEntityRepository importDataEntityRepository, JsonProvider jsonProvider, UnitWork unitWork) {
        this.importDataEntityRepository = importDataEntityRepository;
        this.jsonProvider = jsonProvider;
        this.unitWork = unitWork;
    }

    @Override
    public BatchImportDepartResult execute(BatchImportDepart command) {
        // Department imports carry no source path, so null is passed. Every item is stored as Done
        // with no error text.
        ImportDataEntity importData = ImportDataEntity.create(command.getOrganization().getId(), null, ImportedDataCategory.Department);
        command.getItems().forEach(ii -> importData.addProcessedDataItem(jsonProvider.getJson(ii), ProcessedStatus.Done, null));
        save(importData);
        // Each result snapshot pairs an input item with a new, empty error list.
        return BatchImportDepartResult.create(importData.getId(), command.getItems().stream()
                .map(ii -> DepartmentImportedItemResultSnapshot.create(ii, new ArrayList<>())).collect(Collectors.toList()));
    }

    @Override
    public String execute(OrganizationEntity organization, BatchImportEmployeeCommand command) {
        ImportDataEntity importData = ImportDataEntity.create(organization.getId(), command.getPath(), ImportedDataCategory.Employee);
        command.getCommandItems().forEach(ii -> {
            // Only rows that passed validation go in through addDataItem, without a status. Failed
            // rows are stored as already processed, with Error and the validation result as error
            // text.
            if (ii.IsValid()) {
                importData.addDataItem(jsonProvider.getJson(ii.getDataItem()));
            } else {
                importData.addProcessedDataItem(jsonProvider.getJson(ii.getDataItem()), ProcessedStatus.Error, ii.getErrorResult());
            }
        });
        return save(importData);
    }

    @Override
    public String execute(OrganizationEntity organization, BatchImportContractCommand command) {
        ImportDataEntity importData = ImportDataEntity.create(organization.getId(), command.getPath(), ImportedDataCategory.Employee);
        // IsValid is called twice per row, once for the status and once for the error. Valid rows
        // get Done and a null error; invalid rows get Error and the row's error result.
        command.getItems().forEach(ii -> importData.addProcessedDataItem(jsonProvider.getJson(ii.getData()),
                ii.IsValid() ? ProcessedStatus.Done : ProcessedStatus.Error, ii.IsValid() ? null : ii.getErrorResult()));
        return save(importData);
    }

    @Override
    public String execute(OrganizationEntity organization, BatchLeaveEmployeeExcelCommand command) {
        ImportDataEntity importData = ImportDataEntity.create(organization.getId(), command.getPath(), ImportedDataCategory.Employee);
        command.getCommandItems().forEach(ii -> {
            // The row's own error message decides the outcome. Non-empty text means Error, and
            // that text is stored as the error. Null or empty text means Done, and that same value
            // is still passed as the error text.
            String error = ii.getDataItem().getErrMsg();
            importData.addProcessedDataItem(jsonProvider.getJson(ii.getDataItem()),
                    StringUtils.hasLength(error) ? ProcessedStatus.Error : ProcessedStatus.Done, error);
        });
        return save(importData);
    }

    /**
     * The save runs inside executeTran. The id is read afterwards and belongs to the entity just
     * saved.
     */
    private String save(ImportDataEntity importData) {
        unitWork.executeTran(() -> importDataEntityRepository.save(importData));
        return importData.getId();
    }
}
