/*
 * Declares read-side queries over tenant data (employees, organizations, departments, credentials,
 * contacts, events, logs and members). Each method takes ids, telephones or a criteria object and
 * returns DTOs, entities, Pageable pages or plain collections. Page methods and export or report
 * methods often share one criteria type, so a single filter can produce a page, a full list and a
 * summary. The interface holds no state and declares no call order. One member takes a list of
 * update requests and returns nothing.
 */
package com.synefen.tenant.domain.readers;

import com.synefen.Infrastructures.Pageable;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.PersonResourceType;
import com.synefen.api.interfaces.identities.requests.GetCredentialRequest;
import com.synefen.api.interfaces.tenants.criterias.ContractCriteria;
import com.synefen.api.interfaces.tenants.criterias.EmployeeLeaveCriteria;
import com.synefen.api.interfaces.tenants.criterias.TenantUserRegionCriteria;
import com.synefen.api.interfaces.tenants.requests.operatelog.SearchOperateLogRequest;
import com.synefen.api.interfaces.tenants.requests.tenantUsers.IMContactCriteria;
import com.synefen.api.interfaces.tenants.requests.tenantUsers.QueryCredentialRequest;
import com.synefen.api.interfaces.tenants.requests.tenantUsers.UpdateTenantUserRealNameRequest;
import com.synefen.api.interfaces.tenants.responses.CompanyCredentialResponse;
import com.synefen.api.interfaces.tenants.responses.CredentialResponse;
import com.synefen.api.interfaces.tenants.responses.CurrentCredentialResponse;
import com.synefen.api.interfaces.tenants.responses.OperateLogResponse;
import com.synefen.api.interfaces.tenants.responses.QualificationCredentialResponse;
import com.synefen.tenant.domain.dto.EmployeeOccupationTypeValidationBasicDto;
import com.synefen.tenant.domain.dto.EmployeeTenantUserIdNumDto;
import com.synefen.tenant.domain.dto.TenantUserTelephoneCredentialDto;
import com.synefen.tenant.domain.entities.EmployeeEntity;
import com.synefen.tenant.domain.entities.EmployeeExportViewEntity;
import com.synefen.tenant.domain.entities.TenantEventEntity;
import com.synefen.tenant.domain.entities.TenantUserCredentialDetailsEntity;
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
import com.synefen.tenant.domain.readers.dtos.BatchEmployeeValidationDto;
import com.synefen.tenant.domain.readers.dtos.CompanyDto;
import com.synefen.tenant.domain.readers.dtos.DepartAdminDto;
import com.synefen.tenant.domain.readers.dtos.DepartDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeBasicDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeCompositeDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeConditionDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeContractDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeDepartIdDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeDetailDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeLeaveDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeRecordDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeReportDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeStatusDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeUserDto;
import com.synefen.tenant.domain.readers.dtos.ImContactDto;
import com.synefen.tenant.domain.readers.dtos.InviteUserDto;
import com.synefen.tenant.domain.readers.dtos.InvitedToJoinQueuesDto;
import com.synefen.tenant.domain.readers.dtos.LoginUserDto;
import com.synefen.tenant.domain.readers.dtos.MyExternalMemberRecordDTO;
import com.synefen.tenant.domain.readers.dtos.MyImContactDto;
import com.synefen.tenant.domain.readers.dtos.MyImDepartDto;
import com.synefen.tenant.domain.readers.dtos.MyOrganizationProfileDto;
import com.synefen.tenant.domain.readers.dtos.MyRegistrationOrganizationDto;
import com.synefen.tenant.domain.readers.dtos.MyTeamDto;
import com.synefen.tenant.domain.readers.dtos.OrganizationAdminDto;
import com.synefen.tenant.domain.readers.dtos.OrganizationDto;
import com.synefen.tenant.domain.readers.dtos.TenantUserCredentialsDto;
import com.synefen.tenant.domain.readers.dtos.TenantUserDto;
import com.synefen.tenant.domain.readers.dtos.UserAppealDto;
import com.synefen.tenant.domain.readers.dtos.UserCredentialDto;
import com.synefen.tenant.domain.readers.dtos.UserOrganBasicDto;
import com.synefen.tenant.domain.readers.dtos.UserRegionDto;
import com.synefen.tenant.domain.repositories.criterias.ExternalMemberSearchCriteria;
import com.synefen.tenant.domain.repositories.dtos.ContractExportDto;
import com.synefen.tenant.domain.repositories.dtos.ContractReportDto;
import com.synefen.tenant.domain.repositories.dtos.DepartmentAdminExportDto;
import com.synefen.tenant.domain.repositories.dtos.DepartmentDto;
import com.synefen.tenant.domain.repositories.dtos.ExternalMemberDTO;
import com.synefen.tenant.domain.repositories.dtos.LeaveEmployeeExportDto;
import com.synefen.tenant.domain.repositories.dtos.OrganizationAdminiInfoDto;
import com.synefen.tenant.domain.repositories.dtos.OrganizationExportDto;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface TenantDbReader {
    /**
     * Returns one page of EmployeeDto for a tenant. The same EmployeeCriteria type also feeds
     * searchEmployeeList and findReport, so one filter can drive the page, the full export list
     * and the summary report.
     */
    Pageable<EmployeeDto> find(String tenantId, EmployeeCriteria criteria);

    List<String> getMyDeptEmployeeIdList(Set<String> departIds);

    Collection<MyOrganizationProfileDto> getMyOrganizationProfiles(String telephone);

    /**
     * The result is an int, not a boolean, so callers get a numeric value for the tenant and
     * telephone pair.
     */
    int isAssign(String tenantId, String telephone);

    Collection<MyImDepartDto> getMyDeparts(String tenantId, String telephone);

    Collection<MyImContactDto> getMyImContacts(IMContactCriteria criteria);

    /**
     * Takes the same IMContactCriteria as getMyImContacts and returns the same element type.
     * contactSearch further down also takes this criteria but wraps ImContactDto in a Pageable.
     */
    Collection<MyImContactDto> getMyImContactSearch(IMContactCriteria criteria);

    Pageable<DepartAdminDto> findDepartAdmins(String tenantId, DepartAdminCriteria criteria);

    /**
     * Takes the same DepartAdminCriteria as findDepartAdmins but returns the whole List of export
     * DTOs rather than one page.
     */
    List<DepartmentAdminExportDto> findExportDepartAdmins(String tenantId, DepartAdminCriteria criteria);

    /**
     * The third argument is the PersonResourceType enum, while the first two are plain Strings.
     */
    UserOrganBasicDto getUserOrganBasicDto(String odpType, String thirdPartyLoginNo, PersonResourceType residentType);

    Pageable<EmployeeLeaveDto> findLeaveEmployees(String tenantId, LeaveEmployeeCriteria criteria);

    Pageable<InvitedToJoinQueuesDto> findInvitedToJoinQueuesMember(String tenantId,
                                                                   InvitedToJoinQueuesCriteria criteria);

    Collection<EmployeeBasicDto> getSuperiorEmployeeBasics(String tenantId, Collection<String> employeeIds);

    Collection<EmployeeCompositeDto> getEmployeeComposites(String tenantId, Collection<String> employeeIds);

    Pageable<EmployeeContractDto> findEmployeeContracts(String tenantId, EmployeeContractCriteria criteria);

    /**
     * Each element of the result is a Map from String to EmployeeEntity, so callers walk a
     * collection of maps, not a flat list. The leading String sits alongside the telephone
     * collection.
     */
    Collection<Map<String, EmployeeEntity>> getEmployeesByTelephones(String tel, Collection<String> telephones);

    /**
     * Same shape as getEmployeesByTelephones, with id numbers in place of telephones.
     */
    Collection<Map<String, EmployeeEntity>> getEmployeesByIdNums(String tel, Collection<String> idNums);

    Collection<String> getMyOrganApps(String odpType);

    EmployeeDetailDto getByEmployeeId(String tenantId, String employeeId);

    Collection<DepartmentDto> getManagedDepartmentDtos(String telephone);

    Collection<DepartmentDto> getAllManagedDepartmentDtos(String telephone);

    Collection<EmployeeDepartIdDto> getEmployeeDepartIds(String tenantId, Collection<String> employeeIds);

    /**
     * Takes only a tenantId, with no telephone argument, and returns an int.
     */
    int checkIfTelephoneExists(String tenantId);

    Pageable<OrganizationDto> searchOrganizations(OrganizationCriteria criteria);

    TenantUserCredentialsDto getCertificateByEmployeeId(String tenantId);

    TenantUserDto getTenantUserById(String tenantId);

    TenantUserDto getTenantUserByThirdPartyLoginNo(String thirdPartyLoginNo);

    /**
     * Returns a List, so more than one CompanyDto can come back for a tenant and code pair.
     */
    List<CompanyDto> exactSearch(String tenantId, String googleCode);

    /**
     * topN caps how many events return. userId is a Long here, while ids elsewhere in this
     * interface are Strings.
     */
    Collection<TenantEventEntity> getTopNTenantEvents(Long userId, Collection<String> tenantIds,
                                                      Collection<String> occupations, int topN);

    /**
     * Returns only String values, not TenantEventEntity. The onlyEmployee flag and topN narrow the
     * result.
     */
    Collection<String> getTopNPendingTenantEvents(Collection<String> tenantIds, boolean onlyEmployee, int topN);

    Collection<EmployeeEntity> getEmployeesByIds(Collection<String> employeeIds);

    List<EmployeeEntity> getEmployeesByUserId(String userId);

    /**
     * Four InviteUserDto lookups follow: by organization id plus phone, by phone alone, by
     * organization id plus id number, and by id number alone.
     */
    InviteUserDto getByOranIdAndPhone(String oranId, String phone);

    InviteUserDto getByPhone(String phone);

    InviteUserDto getByOranIdAndIdNum(String oranId, String idNum);

    InviteUserDto getByIdNum(String idNum);

    Pageable<OrganizationAdminDto> searchOrganAdmins(OrganizationAdminCriteria criteria);

    Collection<String> getDuplicatedEmployeeRelationIds(Collection<String> relationId, String userId);

    /**
     * Gives one boolean for the whole id collection. matchLeaveCondition takes the same input and
     * returns a list of EmployeeConditionDto.
     */
    boolean checkIfNotMatchLeaveCondition(Collection<String> employeeIds);

    List<EmployeeUserDto> findEmployeeUserByEmpIds(Collection<String> empIds);

    List<String> findBySerialNumbers(Collection<String> serialNumbers);

    List<EmployeeConditionDto> matchLeaveCondition(Collection<String> employeeIds);

    List<EmployeeConditionDto> matchForAttendSite(Collection<String> employeeIds);

    /**
     * The fully qualified parameter type is required because a different OrganizationCriteria,
     * from the readers.criterias package, is imported and used by searchOrganizations and
     * getCompanys.
     */
    List<OrganizationExportDto> searchOrgList(com.synefen.api.interfaces.tenants.criterias.OrganizationCriteria criteria);

    /**
     * Overload that adds a collection of category ids to the same criteria.
     */
    List<OrganizationExportDto> searchOrgList(com.synefen.api.interfaces.tenants.criterias.OrganizationCriteria criteria,
                                              Collection<String> categoryIds);

    /**
     * Full-list counterpart of find: same tenant and criteria, but the result is a List of
     * EmployeeExportViewEntity with no paging.
     */
    List<EmployeeExportViewEntity> searchEmployeeList(String tenantId, EmployeeCriteria criteria);

    List<LeaveEmployeeExportDto> findLeaveEmployeeList(String tenantId, EmployeeLeaveCriteria criteria);

    List<ContractExportDto> findContractList(String tenantId, ContractCriteria criteria);

    /**
     * Returns a single EmployeeReportDto for the criteria rather than rows.
     */
    EmployeeReportDto findReport(String tenantId, EmployeeCriteria criteria);

    ContractReportDto findContractReport(String tenantId, ContractCriteria criteria);

    /**
     * The argument order is thirdPartyLoginNo then tenantId, the reverse of most methods here.
     * Both are Strings, so swapped arguments still compile.
     */
    EmployeeBasicDto getEmployeeBasic(String thirdPartyLoginNo, String tenantId);

    LoginUserDto getLoginUserByIdNum(String idNum);

    /**
     * Overloaded with the next method. This form is keyed by employee and organ id plus a
     * GetCredentialRequest and returns a page. The other takes a QueryCredentialRequest and
     * returns a List. Argument types decide which one is called.
     */
    Pageable<CredentialResponse> getCredentials(String employeeId, String organId,
                                                GetCredentialRequest request);

    List<CurrentCredentialResponse> getCredentials(QueryCredentialRequest request);

    List<QualificationCredentialResponse> getQualificationCredentials(QueryCredentialRequest request);

    /**
     * Singular name, keyed by one employeeId, and returns entities. The plural method above takes
     * a request and returns response objects.
     */
    List<TenantUserCredentialDetailsEntity> getQualificationCredential(String employeeId);

    List<DepartDto> findDepartAdminsByEmployeeId(String employeeId);

    boolean isUserByUserName(String userName);

    /**
     * Both this and getAllByTelephones search within a single organId and return EmployeeEntity
     * lists.
     */
    List<EmployeeEntity> getAllByIdNums(Collection<String> idNumList, String organId);

    List<EmployeeEntity> getAllByTelephones(Collection<String> telephones, String organId);

    List<EmployeeEntity> getSecurityGuardByIdNums(Collection<String> idNumList, String organId);

    List<UserRegionDto> getUsersByRegion(TenantUserRegionCriteria criteria);

    /**
     * Takes a list of update requests and returns void; it is the only member here with no result.
     */
    void updateTenantUserRealNameRequest(List<UpdateTenantUserRealNameRequest> requests);


    Pageable<ImContactDto> contactSearch(IMContactCriteria criteria);

    Pageable<CompanyCredentialResponse> getCompanys(OrganizationCriteria criteria);

    /**
     * type is a boxed Integer, so callers can pass null where an int would not allow it.
     */
    UserCredentialDto queryUserCredential(String telephone, Integer type, String value);

    /**
     * removeDays is a plain int and the result holds only String values.
     */
    Collection<String> queryCanBeDeletedEventSubscriberLogs(int removeDays);

    /**
     * Both this and the next method return EmployeeStatusDto within one organization. This one
     * looks up by credential type plus number, the next by telephone.
     */
    EmployeeStatusDto getEmployeeIdByOrganIdAndIdNumAndType(String organId, CredentialType idtype, String idNum);

    EmployeeStatusDto getEmployeeIdByOrganIdAndTelephone(String organId, String telephone);

    List<BatchEmployeeValidationDto> getOnDutyEmployeeValidationDtoByIdAndAreaCode(String userId, String countryCode);

    Collection<EmployeeTenantUserIdNumDto> getTenantUserIdMapByIdNums(Collection<String> idNumbers);

    /**
     * Extends the lookup above with a collection of tenant user ids and returns a different DTO
     * type as a Collection.
     */
    Collection<EmployeeOccupationTypeValidationBasicDto> getOnDutyEmployeeValidationDtoByIdsAndAreaCode(String userId, String countryCode,
                                                                                                        Collection<String> tenantUserIds);

    String getTelephoneByCredentialNumber(CredentialType type, String credentialNumber);

    /**
     * Takes a collection of numbers and a collection of telephones together, and returns rows
     * holding both.
     */
    Collection<TenantUserTelephoneCredentialDto> getTenantUserTelephoneCredentialsByNumberOrTel(Collection<String> numbers,
                                                                                                 Collection<String> tels);

    Pageable<EmployeeRecordDto> searchEmployeeRecords(EmployeeRecordCriteria criteria);

    boolean isOrganizationPromoter(String thirdPartyLoginNo);

    /**
     * The request comes first and tenantId second, the opposite of most tenant-scoped methods in
     * this interface.
     */
    Pageable<OperateLogResponse> getOperateLogList(SearchOperateLogRequest request, String tenantId);

    /**
     * Takes a single String, though the name is plural, and returns a collection. The interface
     * fixes only that it is one String.
     */
    Collection<OrganizationAdminiInfoDto> getOrganizationAdminInfo(String organIds);

    Collection<UserAppealDto> getUserAppeals(UserAppealsCriteria criteria);

    Collection<ExternalMemberDTO> search(ExternalMemberSearchCriteria criteria);

    Collection<MyExternalMemberRecordDTO> getMyExternalMemberRecords(MyExternalMemberRecordCriteria criteria);

    Collection<MyTeamDto> getMyTeamsByUserId(String userId);

    /**
     * Takes explicit pageNo and pageSize ints but returns a plain Collection rather than a
     * Pageable, so no page metadata comes back.
     */
    Collection<MyRegistrationOrganizationDto> getMyRegistrationsByUserId(String thirdPartyLoginNo,int pageNo, int pageSize);

}
