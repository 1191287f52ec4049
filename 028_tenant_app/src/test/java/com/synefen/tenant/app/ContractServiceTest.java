/*
 * Integration tests for contract handling: each test sends commands through the contract service's
 * dispatch and then reads tenant_contracts and queue_imported_data_items directly through jdbc to
 * check the outcome. Each test builds its own company and hired employee through the inherited
 * helpers, so no rows are shared between tests. The contract helper builds a create command, and
 * the contracts helper turns an employee's contracts into name:begin:end strings. A single list
 * comparison can then check the count, order and dates together. The cases cover refusing an
 * overlapping contract on create, update, single and batch delete, and a batch import whose
 * per-row outcome is recorded.
 */
package com.synefen.tenant.app;

import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.domain.services.ContractService;
import com.synefen.tenant.domain.services.commands.contracts.BatchDeleteContractCommand;
import com.synefen.tenant.domain.services.commands.contracts.BatchImportContractCommand;
import com.synefen.tenant.domain.services.commands.contracts.CreateContractCommand;
import com.synefen.tenant.domain.services.commands.contracts.DeleteContractCommand;
import com.synefen.tenant.domain.services.commands.contracts.UpdateContractCommand;
import com.synefen.tenant.domain.services.commands.contracts.results.BatchImportContractCommandResult;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ContractServiceTest extends TenantTestSupport {
    @Autowired
    private ContractService contractService;

    /**
     * Builds a create command with a fixed second-party name, attachment and note, and with the
     * open-ended flag false. Begin and end must be yyyy-mm-dd strings, or Date.valueOf throws
     * IllegalArgumentException.
     */
    private CreateContractCommand contract(Company company, String employeeId, String name, String begin, String end) {
        return CreateContractCommand.create(name, employeeId, company.id, company.name, "乙方", Date.valueOf(begin), Date.valueOf(end),
                false, "contract.pdf", "备注");
    }

    /**
     * Ordering by begin_date keeps the list stable when an employee holds several contracts. For
     * example, after the first test it reads ["劳动合同:2024-01-01:2024-12-31"].
     */
    private List<String> contracts(String employeeId) {
        return jdbc.queryForList("select concat(name, ':', begin_date, ':', end_date) from tenant_contracts where employee_id=? order by begin_date", String.class, employeeId);
    }

    @Test
    void createThenOverlappingContractIsRefused() {
        Company company = company("合同企业");
        String employeeId = hire(company, company.departId, "合同甲");
        // The operator id passed here is the value the next assertion expects to find in
        // creator_id.
        asUser("contract-operator", company.adminEmployeeId);

        contractService.dispatch(contract(company, employeeId, "劳动合同", "2024-01-01", "2024-12-31"));

        // The comparison relies on row returning its values in select order, and expects
        // date_limitless to be stored as 0 for the false flag.
        assertEquals(List.of(company.name, "乙方", "contract.pdf", "contract-operator", 0), new ArrayList<>(row(
                "select a_name, b_name, attachment, creator_id, date_limitless from tenant_contracts where employee_id=?", employeeId).values()));
        // The period 2024-06-01..2025-05-31 shares June to December 2024 with the first contract,
        // so it is refused.
        assertThrows(ArgumentTenantException.class, () -> contractService.dispatch(contract(company, employeeId, "重叠合同", "2024-06-01", "2025-05-31")));
        // An open-ended contract has a null end date and the flag set to true. Because it starts
        // inside the existing period, it is refused as well.
        assertThrows(ArgumentTenantException.class, () -> contractService.dispatch(CreateContractCommand.create("无固定期限", employeeId, company.id,
                company.name, "乙方", Date.valueOf("2024-06-01"), null, true, "contract.pdf", "备注")), "an open-ended contract overlaps it too");
        // Neither refused command left a row behind; only the first contract remains.
        assertEquals(List.of("劳动合同:2024-01-01:2024-12-31"), contracts(employeeId));
    }

    @Test
    void updateChangesTheContract() {
        Company company = company("改合同企业");
        String employeeId = hire(company, company.departId, "合同乙");
        contractService.dispatch(contract(company, employeeId, "原合同", "2024-01-01", "2024-12-31"));
        // The employee has exactly one contract here, so queryForObject finds a single id.
        String id = jdbc.queryForObject("select id from tenant_contracts where employee_id=?", String.class, employeeId);
        // The operator is switched only after the create, so last_modifier_id can only come from
        // the update.
        asUser("modifier", company.adminEmployeeId);

        // Keeps the begin date but moves the end to 2025-12-31, and replaces the name,
        // second-party name, attachment and note.
        contractService.dispatch(UpdateContractCommand.create(id, company.id, "续签合同", company.name, "乙方二", Date.valueOf("2024-01-01"),
                Date.valueOf("2025-12-31"), false, "renewed.pdf", "续签"));

        assertEquals(List.of("续签合同:2024-01-01:2025-12-31"), contracts(employeeId));
        assertEquals(List.of("乙方二", "renewed.pdf", "续签", "modifier"), new ArrayList<>(row(
                "select b_name, attachment, note, last_modifier_id from tenant_contracts where id=?", id).values()));
    }

    @Test
    void deleteOneAndBatchDelete() {
        Company company = company("删合同企业");
        String employeeId = hire(company, company.departId, "合同丙");
        // Three back-to-back calendar years that never overlap, so all three are accepted.
        contractService.dispatch(contract(company, employeeId, "第一份", "2022-01-01", "2022-12-31"));
        contractService.dispatch(contract(company, employeeId, "第二份", "2023-01-01", "2023-12-31"));
        contractService.dispatch(contract(company, employeeId, "第三份", "2024-01-01", "2024-12-31"));
        // Because the ids are ordered by begin_date, ids.get(0) is the 2022 contract and
        // subList(1, 3) holds the 2023 and 2024 ones.
        List<String> ids = jdbc.queryForList("select id from tenant_contracts where employee_id=? order by begin_date", String.class, employeeId);

        contractService.dispatch(DeleteContractCommand.create(company.id, ids.get(0)));
        assertEquals(2, contracts(employeeId).size());

        contractService.dispatch(BatchDeleteContractCommand.create(company.id, ids.subList(1, 3)));
        assertEquals(List.of(), contracts(employeeId));
    }

    @Test
    void batchImportByIdNumber() {
        Company company = company("导合同企业");
        // The import finds employees by ID number, so this employee is hired with a known number;
        // stranger belongs to no employee.
        String idNumber = idCardNumber();
        String employeeId = employeeService.dispatch(hire(company, company.departId, "合同丁", telephone(), idNumber, OccupationType.Normal));
        contractService.dispatch(contract(company, employeeId, "已有合同", "2024-01-01", "2024-12-31"));
        String stranger = idCardNumber();

        // Expected outcomes per row: row 1 is accepted; row 2 overlaps the existing 2024 contract;
        // row 3 has no matching employee; row 4 starts after it ends. Row 5 overlaps row 1, so
        // rows are also checked against contracts accepted earlier in the same batch.
        BatchImportContractCommandResult result = contractService.dispatch(BatchImportContractCommand.create(company.id, "contracts.xlsx", List.of(
                BatchImportContractCommand.ContractCommandItem.create(1, "新合同", company.name, "合同丁", idNumber, "2025-01-01", "2025-12-31"),
                BatchImportContractCommand.ContractCommandItem.create(2, "重叠", company.name, "合同丁", idNumber, "2024-03-01", "2024-04-30"),
                BatchImportContractCommand.ContractCommandItem.create(3, "无职员", company.name, "某人", stranger, "2025-01-01", "2025-12-31"),
                BatchImportContractCommand.ContractCommandItem.create(4, "日期反了", company.name, "合同丁", idNumber, "2026-12-31", "2026-01-01"),
                BatchImportContractCommand.ContractCommandItem.create(5, "与新合同重叠", company.name, "合同丁", idNumber, "2025-06-01", "2025-08-31"))));

        // Expected totals: 5 rows, 1 success and 4 failures.
        assertEquals(List.of(5, 1, 4), List.of(result.getTotalCount(), result.getTotalSuccess(), result.getTotalFailed()));
        assertEquals(List.of("已有合同:2024-01-01:2024-12-31", "新合同:2025-01-01:2025-12-31"), contracts(employeeId));
        // Status 1 is a success with an empty result and status 2 a failure with its message.
        // Ordering by status, then result, fixes the order, and the two overlap failures carry the
        // same text.
        assertEquals(List.of("1:", "2:合同开始时间不能大于结束时间", "2:在合同有效期内同一个人只能有一份合同", "2:在合同有效期内同一个人只能有一份合同",
                        "2:找不到职员(" + stranger + ")信息"),
                jdbc.queryForList("select concat(status, ':', coalesce(result, '')) from queue_imported_data_items where imported_data_id=? order by status, result",
                        String.class, result.getResourceId()));
    }
}
