/*
 * Drives TenantDbReader against real rows. Each test builds a company with the inherited helpers
 * (company, department, hire) or with guardOf, and inserts directly into tables it needs filled
 * for the queries. It then checks what the reader returns. Results are reduced with all and sorted
 * to sorted lists of one field or of concatenated strings, so database row order does not matter.
 * The exception is the first getTopNTenantEvents check, which compares in order on purpose.
 * Several tests change the acting user with asUser, asDepartAdmin or the TenantContext, which
 * changes what admin-scoped methods return for the rest of that test.
 */
package com.synefen.tenant.app;

import com.synefen.Infrastructures.TenantContext;
import com.synefen.Infrastructures.TenantUserContext;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.Infrastructures.enums.PersonResourceType;
import com.synefen.Infrastructures.enums.RealNameAuthenticatedStatus;
import com.synefen.api.interfaces.identities.requests.GetCredentialRequest;
import com.synefen.api.interfaces.tenants.criterias.ContractCriteria;
import com.synefen.api.interfaces.tenants.criterias.EmployeeLeaveCriteria;
import com.synefen.api.interfaces.tenants.criterias.TenantUserRegionCriteria;
import com.synefen.api.interfaces.tenants.requests.operatelog.SearchOperateLogRequest;
import com.synefen.api.interfaces.tenants.requests.tenantUsers.IMContactCriteria;
import com.synefen.api.interfaces.tenants.requests.tenantUsers.QueryCredentialRequest;
import com.synefen.api.interfaces.tenants.requests.tenantUsers.UpdateTenantUserRealNameRequest;
import com.synefen.tenant.domain.readers.TenantDbReader;
import com.synefen.tenant.domain.readers.criterias.DepartAdminCriteria;
import com.synefen.tenant.domain.readers.criterias.EmployeeContractCriteria;
import com.synefen.tenant.domain.readers.criterias.EmployeeCriteria;
import com.synefen.tenant.domain.readers.criterias.EmployeeRecordCriteria;
import com.synefen.tenant.domain.readers.criterias.InvitedToJoinQueuesCriteria;
import com.synefen.tenant.domain.readers.criterias.LeaveEmployeeCriteria;
import com.synefen.tenant.domain.readers.criterias.MyExternalMemberRecordCriteria;
import com.synefen.tenant.domain.readers.criterias.OrganizationAdminCriteria;
import com.synefen.tenant.domain.readers.criterias.OrganizationCriteria;
import com.synefen.tenant.domain.readers.criterias.UserAppealsCriteria;
import com.synefen.tenant.domain.readers.dtos.EmployeeReportDto;
import com.synefen.tenant.domain.repositories.OrganizationRepository;
import com.synefen.tenant.domain.repositories.TenantUserRepository;
import com.synefen.tenant.domain.repositories.criterias.ExternalMemberSearchCriteria;
import com.synefen.tenant.domain.repositories.dtos.ContractReportDto;
import com.synefen.tenant.domain.services.ContractService;
import com.synefen.tenant.domain.services.ExternalMemberService;
import com.synefen.tenant.domain.services.commands.BatchLeaveEmployeeCommand;
import com.synefen.tenant.domain.services.commands.contracts.CreateContractCommand;
import com.synefen.tenant.domain.services.commands.externalMembers.CreateOrgExternalMemberCommand;
import com.synefen.tenant.domain.services.commands.organizations.ApproveCompanyCommand;

import java.sql.Date;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * TenantDbReader, one test per group of methods, each with data that makes every method of its group answer.
 */
class TenantDbReaderTest extends TenantTestSupport {
    @Autowired
    private TenantDbReader reader;
    @Autowired
    private ContractService contractService;
    @Autowired
    private ExternalMemberService memberService;
    @Autowired
    private OrganizationRepository organizationRepository;
    @Autowired
    private TenantUserRepository tenantUserRepository;

    /**
     * Sorts the expected values by natural order, as all does with the actual ones, so expected
     * lists can be written in any order. All items must be comparable with one another; mixing
     * types throws ClassCastException.
     */
    private static List<Object> sorted(Object... items) {
        return java.util.Arrays.stream(items).sorted().collect(Collectors.toList());
    }

    /**
     * Maps each item to one value and sorts. The values must be Comparable, and a null value makes
     * the sort throw.
     */
    private static <T> List<Object> all(Collection<T> items, Function<T, Object> field) {
        return items.stream().map(field).sorted().collect(Collectors.toList());
    }

    /**
     * a company with a team, a security guard in the team (returned: [team, guard id, id number, telephone, user id])
     */
    private String[] guardOf(Company company) {
        // The team sits directly under the company's department c.departId.
        String team = department(company, company.departId, "一组");
        String phone = telephone();
        String idNumber = guardIdNumber();
        // The six-argument hire builds a command that dispatch runs, and dispatch's result is the
        // guard's employee id; the short hire used elsewhere returns the id itself.
        String guard = employeeService.dispatch(hire(company, team, "甲保安", phone, idNumber, OccupationType.SecurityGuard));
        // userIdOf finds the user by the guard's id number, so that user exists once dispatch
        // returns.
        return new String[]{team, guard, idNumber, phone, userIdOf(idNumber)};
    }

    /**
     * Inserts one certificate row with active 1, area code 110101, a fixed issue date, holder name
     * and issuing authority. Only the holder's user id, the organization, the id number, the
     * certificate type and its number vary. Every call gets a new id from unique.
     */
    private void credentialDetail(String userId, String organizationId, String idNumber, String type, String number) {
        jdbc.update("insert into tenant_user_credential_details(id, active, appraisalgrade, areacode, fzrq, zsbh, certificatetype, idnum, xm, fzjgmc, state, "
                + "tenant_user_id, organization_id) values (?, 1, '3', '110101', '2024-01-01', ?, ?, ?, '持证人', '发证机关', '1', ?, ?)",
                unique("cd"), number, type, idNumber, userId, organizationId);
    }

    @Test
    void employeeListsAndReports() {
        Company c = company("员工列表");
        String[] g = guardOf(c);
        String guard = g[1];
        String member = hire(c, g[0], "乙队员");
        // Makes the guard the member's superior, which getByEmployeeId, getSuperiorEmployeeBasics
        // and getEmployeeComposites read below.
        jdbc.update("update tenant_employees set superior_id=? where id=?", guard, member);

        // Three employees: the administrator made with the company, the guard and the member.
        assertEquals(3, reader.find(c.id, new EmployeeCriteria(1, 10)).getTotalCount());
        EmployeeCriteria guards = new EmployeeCriteria(1, 10);
        guards.setOccupationTypes(List.of(OccupationType.SecurityGuard));
        // The SecurityGuard filter leaves only the guard; the department names come back as one
        // string, here just the team's.
        assertEquals(List.of("甲保安一组"), all(reader.find(c.id, guards).getData(), d -> d.getName() + d.getDepartNames()));
        assertEquals(List.of("乙队员", "甲保安", "管理员"), all(reader.searchEmployeeList(c.id, new EmployeeCriteria(1, 10)), e -> e.getName()));
        EmployeeReportDto report = reader.findReport(c.id, new EmployeeCriteria(1, 10));
        // Total 3, of whom 1 is a security guard.
        assertEquals(List.of(3L, 1L), List.of(report.getTotal(), report.getSecurityGuardCount()));
        // The member's department is the team and his superior's name the guard's, taken from
        // superior_id.
        assertEquals(List.of(g[0], "甲保安"), List.of(reader.getByEmployeeId(c.id, member).getDepartId(), reader.getByEmployeeId(c.id, member).getSuperiorName()));
        assertEquals(g[2], reader.getEmployeeBasic(c.id, guard).getIdNum());
        // Of the two ids, only the guard comes back, matching the superior_id set above.
        assertEquals(List.of(guard), all(reader.getSuperiorEmployeeBasics(c.id, List.of(guard, member)), b -> b.getId()));
        // Joining id and flag checks both in one sorted list: hasChild is true only for the guard,
        // whose id is the member's superior_id.
        assertEquals(sorted(guard + true, member + false), all(reader.getEmployeeComposites(c.id, List.of(guard, member)), x -> x.getEmployee().getId() + x.isHasChild()));
        assertEquals(List.of(g[0]), all(reader.getEmployeeDepartIds(c.id, List.of(guard)), d -> d.getDepartId()));
        assertEquals(sorted(guard, member), all(reader.getEmployeesByIds(List.of(guard, member)), e -> e.getId()));
        assertEquals(List.of(guard), all(reader.getEmployeesByUserId(g[4]), e -> e.getId()));
        // Each returned map has the telephone as its single key.
        assertEquals(List.of(g[3]), all(reader.getEmployeesByTelephones(c.id, List.of(g[3])), m -> m.keySet().iterator().next()));
        // Each map is keyed by id number, so the guard's id number yields his employee.
        assertEquals(List.of(guard), all(reader.getEmployeesByIdNums(c.id, List.of(g[2])), m -> m.get(g[2]).getId()));
        assertEquals(List.of("甲保安"), all(reader.findEmployeeUserByEmpIds(List.of(guard)), u -> u.getName()));
        // The key is the root id and the team id joined by '-', the same form as
        // department_index_tree in departmentsAndAdmins. Both guard and member are in the team.
        assertEquals(sorted(guard, member), all(reader.getMyDeptEmployeeIdList(Set.of(c.departId + "-" + g[0])), id -> id));
        // a relation to the root as well: the team's relation is the duplicate when moving the team to the root
        jdbc.update("insert into tenant_department_employee_relations(id, created_time, master_slave_type, department_id, employee_id) values (?, now(), 0, ?, ?)",
                unique("rel"), c.departId, member);
        // The method returns relation ids, so each is mapped back to its employee_id before
        // comparing.
        assertEquals(List.of(member), all(reader.getDuplicatedEmployeeRelationIds(List.of(g[0]), c.departId),
                id -> jdbc.queryForObject("select employee_id from tenant_department_employee_relations where id=?", String.class, id)));
        // An employee record inserted raw for the guard with action note 入职; searchEmployeeRecords
        // finds it by company and employee.
        jdbc.update("insert into tenant_employee_records(action_note, action_time, employee_id, occupation_type, organization_id, status, tenant_user_id) "
                + "values ('入职', now(), ?, 1, ?, 0, ?)", guard, c.id, g[4]);
        // The note comes back through getActionNode.
        assertEquals(List.of("甲保安入职"), all(reader.searchEmployeeRecords(EmployeeRecordCriteria.create(c.id, guard, 1, 10)).getData(), r -> r.getName() + r.getActionNode()));
        // A queued invitation to the team, stored with the team's name as department_name.
        jdbc.update("insert into tenant_invited_to_join_queues(name, telephone, credential_type, credential_number, department_id, department_name, invited_status, "
                + "invited_type, occupation_type, organization_id) values ('受邀人', '13900000000', 0, '110101199001010011', ?, '一组', 0, 0, 1, ?)", g[0], c.id);
        // All three filters null, page 1 of 10.
        assertEquals(List.of("受邀人一组"), all(reader.findInvitedToJoinQueuesMember(c.id, InvitedToJoinQueuesCriteria.create(1, 10, null, null, null)).getData(),
                q -> q.getName() + q.getDepartmentName()));
        // The guard is found by organization with phone, by organization with id number, and
        // across organizations by phone or id number alone.
        assertEquals(List.of(guard, guard, "甲保安", "甲保安"), List.of(reader.getByOranIdAndPhone(c.id, g[3]).getId(), reader.getByOranIdAndIdNum(c.id, g[2]).getId(),
                reader.getByPhone(g[3]).getName(), reader.getByIdNum(g[2]).getName()));
        // Id card type plus id number, and organization plus telephone, both resolve to the guard.
        assertEquals(List.of(guard, guard), List.of(reader.getEmployeeIdByOrganIdAndIdNumAndType(c.id, CredentialType.IdCard, g[2]).getId(),
                reader.getEmployeeIdByOrganIdAndTelephone(c.id, g[3]).getId()));
        // Switches the context to the guard's user, who is no admin; it stays in effect for the
        // rest of this test.
        TenantContext.getInstance().getUserContext().init(TenantUserContext.UserModel.create(g[4], guard, "甲保安", false, false, "110101"));
        assertEquals(1L, reader.findReport(c.id, new EmployeeCriteria(1, 10)).getTotal(), "an employee who is no admin counts himself");
    }

    @Test
    void leaveLists() {
        Company c = company("离职列表");
        String[] g = guardOf(c);
        String leaver = hire(c, g[0], "丙离职");
        // The leave runs as the company's administrator employee.
        asUser("leave-operator", c.adminEmployeeId);
        // The note given here comes back as getLeaveNote.
        employeeService.dispatch(BatchLeaveEmployeeCommand.create(c.id, List.of(leaver), new java.util.Date(), "合同到期"));

        // All eight filters null. Only the leaver appears, with team and note joined into one
        // string.
        assertEquals(List.of("丙离职一组合同到期"), all(reader.findLeaveEmployees(c.id, LeaveEmployeeCriteria.create(1, 10, null, null, null, null, null, null)).getData(),
                d -> d.getName() + d.getDepartName() + d.getLeaveNote()));
        // An empty EmployeeLeaveCriteria returns the leaver too.
        assertEquals(List.of("丙离职一组"), all(reader.findLeaveEmployeeList(c.id, new EmployeeLeaveCriteria()), d -> d.getName() + d.getDepartName()));

        // the guard holds a granted certificate and his team an attendance site: he may not leave yet
        credentialDetail(g[4], c.id, g[2], "1", "Z-1");
        // The site ends one day from now and belongs to the guard's team.
        jdbc.update("insert into tenant_invite_attend_site(id, attend_site_id, attend_site_name, end_time, occupation_type, depart_id, organization_id) "
                + "values (?, 'site-1', '北门站点', date_add(now(), interval 1 day), 1, ?, ?)", unique("site"), g[0], c.id);
        // Only the guard is reported, his info naming him with certificate number Z-1; the leaver
        // has no certificate and is absent.
        assertEquals(List.of(g[1] + ":甲保安(Z-1)"), all(reader.matchLeaveCondition(List.of(g[1], leaver)), d -> d.getEmployeeId() + ":" + d.getInfo()));
        // false for the guard, who meets a leave condition, and true for the leaver, who meets
        // none.
        assertEquals(List.of(false, true), List.of(reader.checkIfNotMatchLeaveCondition(List.of(g[1])), reader.checkIfNotMatchLeaveCondition(List.of(leaver))));
        // The attendance-site message names the site stored above.
        assertEquals(List.of(g[1] + ":甲保安已加入考勤站点(北门站点), 请先移出"), all(reader.matchForAttendSite(List.of(g[1])), d -> d.getEmployeeId() + ":" + d.getInfo()));
    }

    @Test
    void contracts() {
        Company c = company("合同列表");
        String[] g = guardOf(c);
        // A second employee with no contract, counted as unsigned below.
        hire(c, g[0], "乙无合同");
        // Runs from 2024-01-01 to 2099-12-31, so it is in effect on any current date.
        contractService.dispatch(CreateContractCommand.create("劳动合同", g[1], c.id, c.name, "甲保安", Date.valueOf("2024-01-01"), Date.valueOf("2099-12-31"),
                false, "contract.pdf", null));

        // Only the guard's contract is listed; employees without a contract do not appear.
        assertEquals(List.of("劳动合同甲保安"), all(reader.findEmployeeContracts(c.id, new EmployeeContractCriteria(1, 10)).getData(), d -> d.getName() + d.getEmployeeName()));
        // The department path is the company name and the team joined by '/'.
        assertEquals(List.of("劳动合同甲保安" + c.name + "/一组"), all(reader.findContractList(c.id, new ContractCriteria()), d -> d.getName() + d.getEmployeeName() + d.getEmployeeDepartName()));
        ContractReportDto report = reader.findContractReport(c.id, new ContractCriteria());
        // Total 1, in effect 1, and 2 unsigned: the administrator and the employee hired without a
        // contract.
        assertEquals(List.of(1L, 1L, 2L), List.of(report.getTotal(), report.getEffectCount(), report.getUnSignCount()));
    }

    @Test
    void departmentsAndAdmins() {
        Company c = company("部门管理");
        String[] g = guardOf(c);
        // A sub-department under the team, with one employee hired into it.
        String sub = department(c, g[0], "一组一班");
        hire(c, sub, "丁班员");
        // Makes the guard the team's department admin, with the root-team index tree.
        jdbc.update("insert into tenant_department_admins(id, created_time, department_index_tree, department_id, employee_id, organization_id) values (?, now(), ?, ?, ?, ?)",
                unique("da"), c.departId + "-" + g[0], g[0], g[1], c.id);

        // Both the guard's own department and the one he manages are the team.
        assertEquals(List.of("甲保安:一组:一组"), all(reader.findDepartAdmins(c.id, DepartAdminCriteria.create(1, 10, null, null, null)).getData(),
                a -> a.getName() + ":" + a.getDepartName() + ":" + a.getManagedDepartNames()));
        assertEquals(List.of("甲保安:一组"), all(reader.findExportDepartAdmins(c.id, DepartAdminCriteria.create(1, 10, null, null, null)), a -> a.getName() + ":" + a.getManagedDepartNames()));
        assertEquals(List.of("一组"), all(reader.findDepartAdminsByEmployeeId(g[1]), d -> d.getDepartName()));
        // Before asDepartAdmin, all three departments are returned, the root one carrying the
        // company name.
        assertEquals(List.of("一组", "一组一班", c.name), all(reader.getAllManagedDepartmentDtos(c.id), d -> d.getName()));
        // With a null resource type, the guard's user resolves to his employee id with the
        // department-admin flag set.
        assertEquals(List.of(g[1] + true), List.of(reader.getUserOrganBasicDto(c.id, g[4], null).getEmployeeId() + reader.getUserOrganBasicDto(c.id, g[4], null).isDepartAdmin()));
        // a department administrator manages his department and those below it
        asDepartAdmin(g[4], g[1]);
        // The sub-department is included through the tree under the team, while the root is now
        // left out.
        assertEquals(List.of("一组", "一组一班"), all(reader.getManagedDepartmentDtos(c.id), d -> d.getName()));
    }

    @Test
    void imContacts() {
        Company c = company("通讯录");
        String idNumber = idCardNumber();
        String phone = telephone();
        // Dispatches the hire command and discards the returned employee id.
        employeeService.dispatch(hire(c, c.departId, "戊同事", phone, idNumber, OccupationType.Normal));
        // The administrator's tenant user id, read from his employee row.
        String adminUser = jdbc.queryForObject("select tenant_user_id from tenant_employees where id=?", String.class, c.adminEmployeeId);
        IMContactCriteria criteria = new IMContactCriteria();
        criteria.setOrganizationId(c.id);
        criteria.setDepartId(c.departId);
        criteria.setUserId(adminUser);

        // The administrator belongs only to the root department.
        assertEquals(List.of(c.departId), all(reader.getMyDeparts(c.id, adminUser), d -> d.getId()));
        // Contacts of the root department: the new colleague and the administrator.
        assertEquals(List.of("戊同事", "管理员"), all(reader.getMyImContacts(criteria), d -> d.getName()));
        // A one-character keyword that matches only the colleague's name.
        criteria.setKeyword("戊");
        assertEquals(List.of("戊同事"), all(reader.getMyImContactSearch(criteria), d -> d.getName()));
        // The colleague's telephone as keyword; the match is checked by his id number.
        criteria.setKeyword(phone);
        assertEquals(List.of(idNumber), all(reader.contactSearch(criteria).getData(), d -> d.getIdNum()));
        // 1: not assigned to a department of the organization; else the first department's permission against Special
        assertEquals(List.of(4, 1), List.of(reader.isAssign(c.id, adminUser), reader.isAssign(c.id, "no-such-user")));
    }

    @Test
    void organizations() {
        Company c = company("组织查询");
        String adminUser = jdbc.queryForObject("select tenant_user_id from tenant_employees where id=?", String.class, c.adminEmployeeId);
        asUser("auditor", "auditor-employee");
        // Approves the company as auditor before the searches.
        organizationService.dispatch(ApproveCompanyCommand.create(c.id, true, "通过"));
        // An upsert, since t_domain may already hold a row for the company. Either way
        // bind_applications becomes a JSON array holding attendance, which getMyOrganApps returns.
        jdbc.update("insert into t_domain(id, bind_applications, name, status) values (?, '[\"attendance\"]', ?, 1) on duplicate key update bind_applications='[\"attendance\"]'", c.id, c.name);
        // A row in the shoppingrules schema for the company, starting today, after which
        // isOrganizationPromoter answers true.
        jdbc.update("insert into shoppingrules.tlk_activate(ID, ITEM_COMPANY_ID, ITEM_START_TIME) values (?, ?, curdate())", unique("act"), c.id);
        String[] g = guardOf(c);
        // Makes the guard's user the organization's own member for the member queries at the end.
        memberService.create(CreateOrgExternalMemberCommand.create(organizationRepository.findById(c.id).orElseThrow(), tenantUserRepository.findById(g[4]).orElseThrow()));

        // Filters by region 110101 and the company name, other filters null, page 1 of 10.
        assertEquals(List.of(c.id), all(reader.searchOrganizations(OrganizationCriteria.create("110101", c.name, null, null, null, null, 1, 10)).getData(), o -> o.getId()));
        // The api package's OrganizationCriteria is fully qualified because the readers package's
        // class of the same name is imported.
        com.synefen.api.interfaces.tenants.criterias.OrganizationCriteria byName = new com.synefen.api.interfaces.tenants.criterias.OrganizationCriteria();
        byName.setName(c.name);
        // The second call also passes the industry code security.
        assertEquals(List.of(c.name, c.name), List.of(reader.searchOrgList(byName).get(0).getName(), reader.searchOrgList(byName, List.of("security")).get(0).getName()));
        // Filters by name alone, page 1 of 10; getComName holds the company name.
        assertEquals(List.of(c.name), all(reader.getCompanys(OrganizationCriteria.create(null, c.name, null, null, null, null, 1, 10)).getData(), o -> o.getComName()));
        // An exact search by the full name finds the company.
        assertEquals(List.of(c.id), all(reader.exactSearch(c.name, null), o -> o.getId()));
        assertEquals(List.of(c.adminEmployeeId), all(reader.searchOrganAdmins(OrganizationAdminCriteria.create(null, c.id, 1, 10)).getData(), a -> a.getEmployeeId()));
        // Matches on a fragment of the administrator's name.
        assertEquals(List.of(c.adminEmployeeId), all(reader.searchOrganAdmins(OrganizationAdminCriteria.create("管理", c.id, 1, 10)).getData(), a -> a.getEmployeeId()),
                "part of the name");
        assertEquals(List.of(adminUser), all(reader.getOrganizationAdminInfo(c.id), a -> a.getTenantUserId()));
        assertEquals(List.of(c.adminEmployeeId), all(reader.getMyOrganizationProfiles(adminUser), p -> p.getEmployeeId()));
        // all sorts the single app name.
        assertEquals(List.of("attendance"), all(reader.getMyOrganApps(c.id), a -> a));
        assertEquals(true, reader.isOrganizationPromoter(c.id));
        // The administrator registered the company, so it is among his registrations.
        assertEquals(List.of(c.id), all(reader.getMyRegistrationsByUserId(adminUser, 1, 10), o -> o.getId()));
        // the guard is also the organization's (master) member
        assertEquals(List.of(c.id), all(reader.getMyTeamsByUserId(g[4]), t -> t.getId()));
        // With other filters null, the guard's user is the company's only external member.
        assertEquals(List.of(g[4]), all(reader.search(ExternalMemberSearchCriteria.create(c.id, null, null, null, 1, 10)), m -> m.getTenantUserId()));
        assertEquals(List.of(c.name), all(reader.getMyExternalMemberRecords(MyExternalMemberRecordCriteria.create(1, 10, g[4], null)), r -> r.getOrgName()));
        // With PersonResourceType.Member the guard resolves to this company through his
        // membership.
        assertEquals(c.id, reader.getUserOrganBasicDto(c.id, g[4], PersonResourceType.Member).getOrganizationId());
    }

    @Test
    void credentials() {
        Company c = company("证件查询");
        // A unique region, so region-based queries see only this test's rows.
        String region = unique("R");
        jdbc.update("update tenant_organizations set supervise_region_code=? where id=?", region, c.id);
        String[] g = guardOf(c);
        String userId = g[4];
        credentialDetail(userId, c.id, g[2], "1", "Z-7");
        // Moves the certificate's area code to the same region.
        jdbc.update("update tenant_user_credential_details set areacode=? where tenant_user_id=?", region, userId);
        // A third-party login number derived from the user id, looked up again below.
        jdbc.update("update tenant_users set third_party_login_no=? where id=?", "wx-" + userId, userId);
        // A login row whose user name is the guard's telephone, checked by isUserByUserName.
        jdbc.update("insert into identity_userpassword(id, user_name) values (?, ?)", unique("idp"), g[3]);
        jdbc.update("insert into tenant_user_appeals(created_time, status, tenant_user_id, result) values (now(), 0, ?, '待审核')", userId);

        GetCredentialRequest request = new GetCredentialRequest();
        request.setCredentialTypes(List.of("7"));
        assertEquals(List.of("Z-7资格证书"), all(reader.getCredentials(g[1], c.id, request).getData(), r -> r.getNumber() + r.getCredentialTypeName()));
        QueryCredentialRequest query = new QueryCredentialRequest();
        query.setUserId(userId);
        query.setIdnum(g[2]);
        query.setCredentialType(CredentialType.QualificationCer);
        query.setAreaCode(region);
        // getComIds is a list, so its toString, the company id in brackets, is appended to the
        // number.
        assertEquals(List.of("Z-7" + List.of(c.id)), all(reader.getCredentials(query), r -> r.getCerNo() + r.getComIds()));
        assertEquals(List.of("Z-7"), all(reader.getQualificationCredentials(query), r -> r.getCerNo()));
        assertEquals(List.of("Z-7"), all(reader.getQualificationCredential(g[2]), r -> r.getCerNo()));
        assertEquals(g[2], reader.getCertificateByEmployeeId(g[1]).getNumber());
        // Type 0 with the id number returns the id card, and type 7 with Z-7 returns the
        // certificate with its issuing authority.
        assertEquals(List.of(g[2], "发证机关"), List.of(reader.queryUserCredential(userId, 0, g[2]).getNumber(), reader.queryUserCredential(userId, 7, "Z-7").getFzjgmc()));

        UpdateTenantUserRealNameRequest passed = new UpdateTenantUserRealNameRequest();
        passed.setNumber(g[2]);
        passed.setStatus(RealNameAuthenticatedStatus.Passed);
        passed.setResult("一致");
        // Marks the user with that id number as Passed with a result text, which getTenantUserById
        // later shows along with an authentication time.
        reader.updateTenantUserRealNameRequest(List.of(passed));
        TenantUserRegionCriteria byRegion = new TenantUserRegionCriteria();
        byRegion.setRegion(region);
        // The region set on the organization and the certificate brings back the guard with his id
        // number.
        assertEquals(List.of("甲保安" + g[2]), all(reader.getUsersByRegion(byRegion), u -> u.getName() + u.getNumber()));
        assertEquals(List.of(RealNameAuthenticatedStatus.Passed, "一致", true), List.of(reader.getTenantUserById(userId).getAuthenticateStatus(),
                reader.getTenantUserById(userId).getAuthenticatedResult(), reader.getTenantUserById(userId).getAuthenticatedTime() != null));
        assertEquals(userId, reader.getTenantUserByThirdPartyLoginNo("wx-" + userId).getId());
        assertEquals(userId, reader.getLoginUserByIdNum(g[2]).getId());
        // checkIfTelephoneExists answers with a number, 1 for the guard's telephone.
        assertEquals(List.of(true, 1, g[3]), List.of(reader.isUserByUserName(g[3]), reader.checkIfTelephoneExists(g[3]), reader.getTelephoneByCredentialNumber(CredentialType.IdCard, g[2])));
        assertEquals(List.of(userId), all(reader.getTenantUserTelephoneCredentialsByNumberOrTel(List.of(g[2]), List.of(g[3])), u -> u.getId()));
        assertEquals(List.of(userId), all(reader.getTenantUserIdMapByIdNums(List.of(g[2])), u -> u.getTenantUserId()));
        // The appeal inserted above is read back by its result text.
        assertEquals(List.of("待审核"), all(reader.getUserAppeals(UserAppealsCriteria.create(userId, 1, 10)), a -> a.getResult()));
    }

    @Test
    void tenantEventsAndOperateLogs() {
        Company c = company("事件查询");
        String[] g = guardOf(c);
        String mapKey = unique("Key");
        String old = unique("ev");
        String failed = unique("ev");
        // Two events dated 10 minutes back under a unique map key: old with status 0 and version
        // 1, failed with status 2 and version 2.
        jdbc.update("insert into tenant_events(id, content, created_time, event_action, map_key, status, user_id, version) values "
                + "(?, 'a', date_sub(now(), interval 10 minute), 0, ?, 0, ?, 1), (?, 'b', date_sub(now(), interval 10 minute), 0, ?, 2, ?, 2)",
                old, mapKey, c.id, failed, mapKey, c.id);
        String subscriber = unique("sub");
        String log = unique("log");
        // A subscriber with handler OrganizationEdited, online, created only for this test.
        jdbc.update("insert into tenant_event_subscribers(id, handler, is_online) values (?, 'OrganizationEdited', 1)", subscriber);
        // The log is dated three months back and is the row queryCanBeDeletedEventSubscriberLogs
        // must include.
        jdbc.update("insert into tenant_event_subscribed_action_logs(id, created_time, subscriber_id) values (?, date_sub(now(), interval 3 month), ?)", log, subscriber);
        jdbc.update("insert into t_operate_log(operate_content, operate_time, operate_type, real_name, tenant_user_id, user_name) values ('登录', now(), 1, '甲保安', ?, ?)", g[4], g[3]);
        // The finally deletes the subscriber and its log whatever the outcome.
        try {
            // Compared without sorting: with 0 as first argument, old comes before failed.
            assertEquals(List.of(old, failed), reader.getTopNTenantEvents(0L, List.of(mapKey), null, 10).stream().map(e -> e.getId()).collect(Collectors.toList()));
            // Passing the failed event's id limits the result to it.
            assertEquals(List.of(failed), all(reader.getTopNTenantEvents(null, List.of(mapKey), List.of(failed), 10), e -> e.getId()));
            // false returns only the status 0 event, true only the status 2 event.
            assertEquals(List.of(List.of(old), List.of(failed)), List.of(reader.getTopNPendingTenantEvents(List.of(mapKey), false, 10),
                    reader.getTopNPendingTenantEvents(List.of(mapKey), true, 10)));
            assertTrue(reader.queryCanBeDeletedEventSubscriberLogs(10_000).contains(log));
            // The default request with the company id finds the login log of the guard's user.
            assertEquals(List.of("甲保安登录"), all(reader.getOperateLogList(new SearchOperateLogRequest(), c.id).getData(), l -> l.getRealName() + l.getOperateContent()));
        } finally {
            jdbc.update("delete from tenant_event_subscribed_action_logs where id=?", log);
            jdbc.update("delete from tenant_event_subscribers where id=?", subscriber);
        }
    }

    @Test
    void validationHelpers() {
        Company c = company("校验辅助");
        String[] g = guardOf(c);
        String serial = unique("XL");
        // Links a unique serial number to the guard.
        jdbc.update("insert into tenant_xlcp(id, serial_number, employee_id) values (?, ?, ?)", unique("x"), serial, g[1]);

        // The guard's user is on duty in this company within area 110101.
        assertEquals(List.of(c.id), all(reader.getOnDutyEmployeeValidationDtoByIdAndAreaCode(g[4], "110101"), d -> d.getOrganizationId()));
        // For the company and the guard's user, the result joins the company name and the
        // SecurityGuard occupation.
        assertEquals(List.of(c.name + OccupationType.SecurityGuard), all(reader.getOnDutyEmployeeValidationDtoByIdsAndAreaCode("110101", c.id, List.of(g[4])),
                d -> d.getOrganizationName() + d.getOccupationType()));
        // Id number, telephone and the security-guard lookup within area 110101 all lead to the
        // guard as the first result.
        assertEquals(List.of(g[1], g[1], g[1]), List.of(reader.getAllByIdNums(List.of(g[2]), "110101").get(0).getId(),
                reader.getAllByTelephones(List.of(g[3]), "110101").get(0).getId(), reader.getSecurityGuardByIdNums(List.of(g[2]), "110101").get(0).getId()));
        // Of a stored and an unknown serial number, only the stored one comes back.
        assertEquals(List.of(serial), reader.findBySerialNumbers(List.of(serial, unique("none"))));
    }
}
