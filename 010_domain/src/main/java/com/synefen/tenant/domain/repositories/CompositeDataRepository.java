/*
 * Repository contract for bulk imports of departments, employees and contracts, and for bulk
 * employee leave. Each operation is an overload of execute, selected by argument types. The
 * department import takes only its command and returns a BatchImportDepartResult; the other three
 * take an OrganizationEntity and return a String.
 */
package com.synefen.tenant.domain.repositories;

import com.synefen.tenant.domain.entities.OrganizationEntity;
import com.synefen.tenant.domain.repositories.composites.BatchImportDepart;
import com.synefen.tenant.domain.repositories.composites.BatchImportDepartResult;
import com.synefen.tenant.domain.services.commands.BatchImportEmployeeCommand;
import com.synefen.tenant.domain.services.commands.BatchLeaveEmployeeExcelCommand;
import com.synefen.tenant.domain.services.commands.contracts.BatchImportContractCommand;

/**
 * A call to execute(organization, null) does not compile, because the three two-argument overloads
 * all apply equally; cast the null to the intended command type.
 */
public interface CompositeDataRepository {

    /**
     * 批量导入部门
     *
     * @param command 批量导入命令
     */
    BatchImportDepartResult execute(BatchImportDepart command);


    /**
     * 批量导入员工
     */
    String execute(OrganizationEntity organization, BatchImportEmployeeCommand command);

    /**
     * 批量导入合同
     *
     * @param organization 组织
     * @param command      批量导入合同命令
     */
    String execute(OrganizationEntity organization, BatchImportContractCommand command);

    /**
     * 批量离职
     */
    String execute(OrganizationEntity organization, BatchLeaveEmployeeExcelCommand command);
}
