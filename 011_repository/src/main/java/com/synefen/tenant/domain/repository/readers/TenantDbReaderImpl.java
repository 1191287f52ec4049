/*
 * Answers read-side queries about organizations, employees, departments, contracts, credentials,
 * IM contacts, external members, tenant events and operation logs. It builds JPQL or native SQL
 * strings against the injected EntityManager and returns DTOs, entities or Pageable pages. Most
 * list methods build one query string and one parameter map side by side, often feeding the same
 * filter clauses to a data query and a count query, then bind every map entry and page the data
 * query by skip and page size. Permission scoping reads the user context from the TenantContext
 * singleton: non-master users with an employee id are limited to themselves or to departments
 * reached through index-tree prefixes. Several methods then run follow-up queries keyed by the
 * returned ids to attach department names, contracts, administered departments and certificate
 * details.
 */
package com.synefen.tenant.domain.repository.readers;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;
import com.synefen.Infrastructures.Pageable;
import com.synefen.Infrastructures.TenantContext;
import com.synefen.Infrastructures.TenantUserContext;
import com.synefen.Infrastructures.components.JsonProvider;
import com.synefen.Infrastructures.enums.CerType;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.Infrastructures.utils.AuthUtil;
import com.synefen.tenant.domain.entities.OrganizationEntity;
import com.synefen.tenant.domain.entities.TenantUserCredentialDetailsEntity;
import com.synefen.tenant.domain.readers.TenantDbReader;
import com.synefen.tenant.domain.readers.criterias.EmployeeCriteria;
import com.synefen.tenant.domain.readers.dtos.ContractDto;
import com.synefen.tenant.domain.readers.dtos.DepartDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeDto;
import com.synefen.tenant.domain.repositories.OrganizationRepository;
import com.synefen.tenant.domain.repositories.TenantUserRepository;
import com.synefen.tenant.domain.repository.translates.DataTranslate;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import com.alibaba.fastjson.JSON;
import com.synefen.Infrastructures.enums.ApprovedStatus;
import com.synefen.Infrastructures.enums.DepartImPermissionType;
import com.synefen.Infrastructures.enums.EmploymentStatus;
import com.synefen.api.interfaces.tenants.requests.tenantUsers.IMContactCriteria;
import com.synefen.api.interfaces.tenants.responses.CompanyCredentialResponse;
import com.synefen.tenant.domain.entities.CompanyCredentialViewEntity;
import com.synefen.tenant.domain.entities.EmployeeEntity;
import com.synefen.tenant.domain.readers.criterias.OrganizationCriteria;
import com.synefen.tenant.domain.readers.dtos.ImContactDto;
import com.synefen.tenant.domain.readers.dtos.MyImContactDto;
import com.synefen.tenant.domain.readers.dtos.MyImDepartDto;
import com.synefen.tenant.domain.readers.dtos.MyOrganizationProfileDto;
import com.synefen.tenant.domain.readers.tmps.EmployeeDepartData;
import com.synefen.tenant.domain.repository.readers.tmps.DepartmentReadDto;
import com.synefen.tenant.domain.repository.readers.tmps.EmployeeContactReadDto;
import com.synefen.tenant.domain.snapshots.DepartImAllowedDepartSnapshot;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Selection;
import com.synefen.Infrastructures.enums.PersonResourceType;
import com.synefen.tenant.domain.readers.criterias.DepartAdminCriteria;
import com.synefen.tenant.domain.readers.criterias.InvitedToJoinQueuesCriteria;
import com.synefen.tenant.domain.readers.criterias.LeaveEmployeeCriteria;
import com.synefen.tenant.domain.readers.dtos.DepartAdminDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeLeaveDto;
import com.synefen.tenant.domain.readers.dtos.InvitedToJoinQueuesDto;
import com.synefen.tenant.domain.readers.dtos.UserOrganBasicDto;
import com.synefen.tenant.domain.repositories.dtos.DepartmentAdminExportDto;
import com.synefen.tenant.domain.repository.readers.tmps.DepartAdminReadDto;
import java.sql.Timestamp;
import javax.persistence.NoResultException;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.Infrastructures.enums.RealNameAuthenticatedStatus;
import com.synefen.Infrastructures.enums.UserCheckedStatus;
import com.synefen.api.interfaces.tenants.criterias.ContractCriteria;
import com.synefen.api.interfaces.tenants.criterias.EmployeeLeaveCriteria;
import com.synefen.tenant.domain.readers.dtos.EmployeeConDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeReportDto;
import com.synefen.tenant.domain.repositories.dtos.ContractExportDto;
import com.synefen.tenant.domain.repositories.dtos.DepartmentDto;
import com.synefen.tenant.domain.repositories.dtos.LeaveEmployeeExportDto;
import org.apache.commons.lang3.time.DateUtils;
import com.synefen.tenant.domain.readers.criterias.EmployeeContractCriteria;
import com.synefen.tenant.domain.readers.dtos.EmployeeBasicDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeCompositeDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeContractDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeDetailDto;
import com.synefen.tenant.domain.readers.dtos.InviteUserDto;
import com.synefen.tenant.domain.repositories.dtos.ContractReportDto;
import cn.hutool.core.date.DateUtil;
import com.synefen.tenant.domain.readers.criterias.OrganizationAdminCriteria;
import com.synefen.tenant.domain.readers.dtos.EmployeeConditionDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeUserDto;
import com.synefen.tenant.domain.readers.dtos.OrganizationAdminDto;
import com.synefen.tenant.domain.repositories.dtos.OrganizationExportDto;
import javax.persistence.Query;
import org.hibernate.SQLQuery;
import org.hibernate.transform.Transformers;
import com.synefen.tenant.domain.entities.EmployeeExportViewEntity;
import com.synefen.tenant.domain.readers.dtos.EmployeeDepartIdDto;
import cn.hutool.core.bean.BeanUtil;
import com.synefen.tenant.bcx.infrastructures.exceptions.NotSupportTenantException;
import com.synefen.api.interfaces.identities.requests.GetCredentialRequest;
import com.synefen.api.interfaces.tenants.requests.tenantUsers.QueryCredentialRequest;
import com.synefen.api.interfaces.tenants.responses.CredentialResponse;
import com.synefen.api.interfaces.tenants.responses.CurrentCredentialResponse;
import com.synefen.tenant.domain.entities.TenantEventEntity;
import com.synefen.tenant.domain.entities.TenantUserCredentialsEntity;
import com.synefen.tenant.domain.enums.EventProcessedStatus;
import com.synefen.tenant.domain.readers.dtos.CompanyDto;
import com.synefen.tenant.domain.readers.dtos.OrganizationDto;
import com.synefen.tenant.domain.readers.dtos.TenantUserCredentialsDto;
import com.synefen.tenant.domain.readers.dtos.TenantUserDto;
import java.time.Instant;
import cn.hutool.core.date.DateTime;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.api.interfaces.tenants.criterias.TenantUserRegionCriteria;
import com.synefen.api.interfaces.tenants.requests.tenantUsers.UpdateTenantUserRealNameRequest;
import com.synefen.api.interfaces.tenants.responses.QualificationCredentialResponse;
import com.synefen.tenant.domain.dto.EmployeeOccupationTypeValidationBasicDto;
import com.synefen.tenant.domain.dto.EmployeeTenantUserIdNumDto;
import com.synefen.tenant.domain.entities.IdentityUserpasswordEntity;
import com.synefen.tenant.domain.enums.EventAction;
import com.synefen.tenant.domain.readers.dtos.BatchEmployeeValidationDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeStatusDto;
import com.synefen.tenant.domain.readers.dtos.LoginUserDto;
import com.synefen.tenant.domain.readers.dtos.UserCredentialDto;
import com.synefen.tenant.domain.readers.dtos.UserRegionDto;
import java.util.Calendar;
import java.util.stream.Stream;
import javax.transaction.Transactional;
import org.springframework.data.jpa.repository.Modifying;
import com.synefen.Infrastructures.enums.ResourceReferenceType;
import com.synefen.api.interfaces.tenants.requests.operatelog.SearchOperateLogRequest;
import com.synefen.api.interfaces.tenants.responses.OperateLogResponse;
import com.synefen.tenant.domain.dto.TenantUserTelephoneCredentialDto;
import com.synefen.tenant.domain.entities.OperateLogEntity;
import com.synefen.tenant.domain.readers.criterias.EmployeeRecordCriteria;
import com.synefen.tenant.domain.readers.criterias.MyExternalMemberRecordCriteria;
import com.synefen.tenant.domain.readers.criterias.UserAppealsCriteria;
import com.synefen.tenant.domain.readers.dtos.EmployeeRecordDto;
import com.synefen.tenant.domain.readers.dtos.ExternalGroupDto;
import com.synefen.tenant.domain.readers.dtos.MyExternalMemberRecordDTO;
import com.synefen.tenant.domain.readers.dtos.MyRegistrationOrganizationDto;
import com.synefen.tenant.domain.readers.dtos.MyTeamDto;
import com.synefen.tenant.domain.readers.dtos.UserAppealDto;
import com.synefen.tenant.domain.repositories.criterias.ExternalMemberSearchCriteria;
import com.synefen.tenant.domain.repositories.dtos.ExternalMemberDTO;
import com.synefen.tenant.domain.repositories.dtos.OrganizationAdminiInfoDto;
import org.springframework.beans.BeanUtils;

/**
 * Reads tenant data through JPA queries.
 * Spring component that reads tenant, employee and credential data through JPA queries
 * and native SQL, returning DTOs.
 */
@Component
public class TenantDbReaderImpl implements TenantDbReader {

    private static final Logger log = LoggerFactory.getLogger(TenantDbReaderImpl.class);

    /**
     * Every query in this reader is created from this EntityManager, so results reflect its
     * current persistence context and whatever transaction the caller has open;
     * updateTenantUserRealNameRequest also writes through it.
     */
    private final EntityManager entityManager;
    /**
     * Parses JSON stored in columns: the Special department permission config in getMyDeparts and
     * the bound-application array in getMyOrganApps.
     */
    private final JsonProvider jsonProvider;
    /**
     * Reshapes flat read rows into the results returned for IM departments, IM contacts and
     * department admins; the methods here only select the rows and hand them over.
     */
    private final DataTranslate dataTranslate;
    /**
     * Used only by isUserByUserName, to look up an identity user by login name.
     */
    private final TenantUserRepository tenantUserRepository;
    /**
     * Supplies the organization's supervise region code, which find, searchEmployeeList and the
     * paged getCredentials turn into area-code prefixes for certificate filters.
     */
    private final OrganizationRepository organizationRepository;
    public TenantDbReaderImpl(EntityManager entityManager, JsonProvider jsonProvider, DataTranslate dataTranslate, TenantUserRepository tenantUserRepository, OrganizationRepository organizationRepository) {
        this.entityManager = entityManager;
        this.jsonProvider = jsonProvider;
        this.dataTranslate = dataTranslate;
        this.tenantUserRepository = tenantUserRepository;
        this.organizationRepository = organizationRepository;
    }

/**
 * Returns one page of employees who are not off the job. It builds a shared filter fragment,
 * attaches it to a data query and a count query, scopes both by the caller's permissions and
 * counts first. Only when the count is positive does it load the page and enrich each row with
 * departments, current contract, administered departments and certificate status through follow-up
 * queries keyed by the page's employee or user ids.
 */
@Override
public Pageable<EmployeeDto> find(String organizationId, EmployeeCriteria criteria) {
    // Filter clauses go into sb and their values into parameters; both are later added to the data
    // query and the count query, so any clause appended here may only use the aliases e, t and s,
    // which both queries declare.
    StringBuilder sb = new StringBuilder();
    Map<String, Object> parameters = new HashMap<>();
    if (StringUtils.hasLength(criteria.getKeyword())) {

        String keyword = criteria.getKeyword();
        // hasLength above guarantees at least one character, so substring(0, 1) cannot fail; only
        // the first character decides which columns the keyword is matched against.
        String substrings = keyword.substring(0, 1);
        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher m = p.matcher(substrings);
        // A first character in the range U+4E00 to U+9FA5 makes the keyword a name prefix; the
        // match is 'keyword%', so only names that begin with it are kept.
        if (m.find()) {
            sb.append(" and (t.name like :keyword)");
            parameters.put("keyword", criteria.getKeyword() + "%");
        } else {
            //手机号11位，证件号18位，最少12位
            if (keyword.length() >= 12) {
                sb.append(" and (s.number like :keyword)");
                parameters.put("keyword", criteria.getKeyword() + "%");
            } else {
                sb.append(" and (t.telephone like :keyword or s.number like :keyword)");
                parameters.put("keyword", criteria.getKeyword() + "%");
            }
        }
    }
    // Every collection filter is skipped when the collection is null or empty, so an empty list
    // means no restriction rather than no match.
    if (!CollectionUtils.isEmpty(criteria.getCredentialTypes())) {
        sb.append(" and s.credentialType in :credentialType");
        parameters.put("credentialType", criteria.getCredentialTypes());
    }
    if (!CollectionUtils.isEmpty(criteria.getAuthenticatedStatuses())) {
        sb.append(" and t.authenticateStatus in :authenticateStatus");
        parameters.put("authenticateStatus", criteria.getAuthenticatedStatuses());
    }
    if(!CollectionUtils.isEmpty(criteria.getCheckedStatuses())) {
        sb.append(" and t.checkedStatus in :checkedStatus");
        parameters.put("checkedStatus", criteria.getCheckedStatuses());
    }
    if (!CollectionUtils.isEmpty(criteria.getOccupationTypes())) {
        sb.append(" and e.occupationType in :occupationType");
        parameters.put("occupationType", criteria.getOccupationTypes());
    }
    // The exact hiredDate and the startDate/endDate range are independent; when all are given, all
    // three conditions must hold together.
    if (criteria.getHiredDate() != null) {
        sb.append(" and e.hiredDate=:hiredDate ");
        parameters.put("hiredDate", criteria.getHiredDate());
    }
    if (StringUtils.hasLength(criteria.getPosition())) {
        sb.append(" and e.position = :position ");
        parameters.put("position", criteria.getPosition());
    }
    if (criteria.getStartDate() != null) {
        sb.append(" and e.hiredDate >=:startDate ");
        parameters.put("startDate", criteria.getStartDate());
    }
    if (criteria.getEndDate() != null) {
        sb.append(" and e.hiredDate <=:endDate ");
        parameters.put("endDate", criteria.getEndDate());
    }

    // contractStatus '1' keeps employees who have a contract with status 1 whose begin and end
    // dates surround the database's current date, '0' keeps those without one, and any other value
    // adds no clause.
    if ("1".equals(criteria.getContractStatus())) {
        sb.append(" and exists(select ct from ContractEntity ct where ct.employee = e and ct.status=1 and CURDATE() between ct.beginDate and ct.endDate) ");
    }
    if ("0".equals(criteria.getContractStatus())) {
        sb.append(" and not exists(select ct from ContractEntity ct where ct.employee = e and ct.status=1 and CURDATE() between ct.beginDate and ct.endDate) ");
    }

    Optional<OrganizationEntity> organizationOptional = organizationRepository.findById(organizationId);
    // The region code starts as the literal 'EMPTY' so a missing organization still leaves a
    // non-empty code; it feeds the area-code prefixes below and the in-memory certificate matching
    // done after the page is loaded.
    String areaCode = "EMPTY";
    if (organizationOptional.isPresent()) {
        OrganizationEntity organizationEntity = organizationOptional.get();
        areaCode = organizationEntity.getSuperviseRegionCode();
    }

    // A cerStatus of '0' turns the check into not exists; any other non-empty value requires an
    // active detail row with state '1' and certificateType '1' for the user.
    if (StrUtil.isNotEmpty(criteria.getCerStatus())) {
        String exists=" ";
        if("0".equals(criteria.getCerStatus())){
            exists=" not ";
        }
        sb.append(" and "+exists+" exists(select tucd from  TenantUserCredentialDetailsEntity tucd where t.id=tucd.tenantUserId  and tucd.state = '1' and tucd.active = true and tucd.certificateType='1'");

        // The area restriction on this clause depends on AuthUtil.isUnDistinguishArea(); when that
        // returns true, a detail row from any area satisfies the check.
        if(!AuthUtil.isUnDistinguishArea()){
            sb.append(" and tucd.areaCode like :areaCode ");
            parameters.put("areaCode", AuthUtil.getShortAreaCode(areaCode) + "%");
        }
        sb.append(") ");
    }
    // The grade clause is added when a grade status or a level list is given; with levels but no
    // status the check is exists, so only users holding a matching grade detail remain.
    if (StrUtil.isNotEmpty(criteria.getGradeCerStatus()) || CollUtil.isNotEmpty(criteria.getLevel())) {
        String exists=" ";
        if("0".equals(criteria.getGradeCerStatus())){
            exists=" not ";
        }
        sb.append(" and "+exists+" exists(select tucd from  TenantUserCredentialDetailsEntity tucd  where t.id=tucd.tenantUserId and  tucd.state = '1' and tucd.active = true and tucd.certificateType='2'");
        // Unlike the clause above, this area restriction depends only on areaCode being non-empty.
        // Both clauses use the parameter name areaCode and put the same prefix, so when both are
        // present the map holds one entry serving both.
        if (StringUtils.hasLength(areaCode)) {
            sb.append(" and tucd.areaCode like :areaCode ");
            parameters.put("areaCode", AuthUtil.getShortAreaCode(areaCode) + "%");
        }

        if (CollUtil.isNotEmpty(criteria.getLevel())) {
            // Levels are bound as their string forms; e.g. levels [1, 3] become ['1', '3'] for the
            // appraisalGrade IN list.
            sb.append(" and tucd.appraisalGrade in :gradeLevels");
            Collection<Integer> level = criteria.getLevel();
            List<String> gradeLevels = new ArrayList<>();
            for (Integer i : level) {
                gradeLevels.add(i.toString());
            }

            parameters.put("gradeLevels", gradeLevels);
        }
        sb.append(") ");
    }

    // beginAge keeps people born on or before the date beginAge years back from today, at local
    // midnight in the system zone; e.g. beginAge 18 drops anyone who has not yet reached their
    // 18th birthday.
    if (criteria.getBeginAge() != null) {
        LocalDate now = LocalDate.now();
        LocalDate bTime = now.minus(criteria.getBeginAge().intValue(), ChronoUnit.YEARS);

        sb.append(" and  t.birthdate <= :bTime");
        parameters.put("bTime", Date.from(bTime
                .atStartOfDay(ZoneId.systemDefault())
                .toInstant()));
    }

    // endAge subtracts endAge + 1 years so the whole final year of age is kept; e.g. endAge 30
    // keeps someone aged 30 right up to their 31st birthday, because their birthdate is on or
    // after the cutoff.
    if (criteria.getEndAge() != null) {
        LocalDate now = LocalDate.now();
        LocalDate eTime = now.minus(criteria.getEndAge().intValue() + 1, ChronoUnit.YEARS);
        sb.append(" and  t.birthdate >= :eTime");
        parameters.put("eTime", Date.from(eTime
                .atStartOfDay(ZoneId.systemDefault())
                .toInstant()));
    }

    if (criteria.getSex() != null) {
        sb.append("  and  t.sex = :sex");
        parameters.put("sex", criteria.getSex());
    }

    if (criteria.getInsure() != null) {
        // A False insure filter also matches rows where insure is null; True matches only the
        // stored value. The same parameter serves both forms.
        if(criteria.getInsure().equals(TrueFalseStatus.False)){
            sb.append("  and  (e.insure = :insure or e.insure is null)");
        }else{
            sb.append("  and  e.insure = :insure");
        }
        parameters.put("insure", criteria.getInsure());
    }
    if (!CollectionUtils.isEmpty(criteria.getBackgroundScreeningStatus())) {
        sb.append(" and t.backgroundScreeningStatus in :backgroundScreeningStatus");
        parameters.put("backgroundScreeningStatus", criteria.getBackgroundScreeningStatus());
    }
    // The selection order must match the EmployeeDto constructor's parameter order. Left joins
    // keep employees without a selected credential or superior, and est supplies the superior's
    // name.
    String qString = "select new com.synefen.tenant.domain.readers.dtos.EmployeeDto(t.id,e.organization.name,e.id,t.name,t.telephone," +
            "s.credentialType,e.occupationType, s.number,t.checkedStatus,t.userType,t.authenticateStatus," +
            "e.hiredDate,e.position,t.authenticatedResult,t.sex,t.birthdate,t.nation,t.education,t.politicsStatus,t.householdType,t.militaryStatus,t.nativePlace,t.maritalStatus,t.stature,t.emergencyContact,t.emergencyPhone," +
            "t.licenseLevel,t.backgroundScreeningStatus,e.insure,est.name,e.positiveDate,s.validDateFrom,s.validDateTo,s.address," +
            "e.createdTime,e.domainAdmin,e.organization.id,e.personStatus,e.probation," +
            "e.planPositiveDate,t.placeOfNow,e.hiredOperator,t.lastCheckedStatusTime)  from EmployeeEntity e join e.tenantUser t left join t.selectedCredential s  " +
            "left join e.superior es left join es.tenantUser est  where e.status!=com.synefen.Infrastructures.enums.EmploymentStatus.OffJob ";

    // The count query leaves out the superior joins, which only add columns; it must receive
    // exactly the same where clauses as the data query so that the total agrees with the pages.
    String cString = "select count(1) from EmployeeEntity e join e.tenantUser t left join t.selectedCredential s   where e.status!=com.synefen.Infrastructures.enums.EmploymentStatus.OffJob ";

    // With an empty organizationId no organization filter is applied, and employees of every
    // organization are listed.
    if (StrUtil.isNotEmpty(organizationId)) {
        qString += " and e.organization.id=:organId ";
        cString += " and e.organization.id=:organId ";
        parameters.put("organId", organizationId);
    }
    if (StrUtil.isNotEmpty(criteria.getOrganName())) {
        qString += " and e.organization.name like :organName ";
        cString += " and e.organization.name like :organName ";
        parameters.put("organName", "%" + criteria.getOrganName() + "%");
    }
    qString += sb;
    cString += sb;

    // 获取当前登录用户信息
    TenantUserContext userContext = TenantContext.getInstance().getUserContext();
    // Permission scoping applies only when it is not ignored, a user context exists, the user is
    // not master and has an employee id; everyone else falls through to the plain department
    // filter further down.
    if (!criteria.isIgnorePermission() && userContext != null && userContext.get() != null
            && !userContext.get().isMaster()
            && StringUtils.hasLength(userContext.get().getEmployeeId())) {
        if (userContext.get().isDepartAdmin()) {
            // Department admins may see themselves plus anyone related to a department whose index
            // tree starts with one of the criteria's tree codes, using the clause built by
            // getDeptAdminSql.
            String deptAdminSql = getDeptAdminSql(criteria.getTreeCodes());

            // With department ids selected, the admin's own row counts only when they belong to
            // one of those departments, and other employees must be related to one of them as well
            // as lie under a tree code; both parameter names bind the same id list.
            if (!CollectionUtils.isEmpty(criteria.getDepartIds())) {
                qString += " and ((e.id=:selfEmployeeId and exists(select k from e.departmentEmployeeRelations k where k.department.id in (:selfDepartmentIds))) or " +
                        "exists (SELECT k FROM e.departmentEmployeeRelations k WHERE k.department.id IN (:departmentIds) "+deptAdminSql+" ))";
                cString += " and ((e.id=:selfEmployeeId and exists(select k from e.departmentEmployeeRelations k where k.department.id in (:selfDepartmentIds))) or " +
                        "exists (SELECT k FROM e.departmentEmployeeRelations k WHERE k.department.id IN (:departmentIds) "+deptAdminSql+" ))";
                parameters.put("departmentIds", criteria.getDepartIds());
                parameters.put("selfDepartmentIds", criteria.getDepartIds());
            } else {
                qString += " and (e.id=:selfEmployeeId or exists (SELECT k FROM e.departmentEmployeeRelations k WHERE 1=1 "+deptAdminSql+" ))";
                cString += " and (e.id=:selfEmployeeId or exists (SELECT k FROM e.departmentEmployeeRelations k WHERE 1=1 "+deptAdminSql+"))";
            }
            parameters.put("selfEmployeeId", userContext.get().getEmployeeId());
        } else {

            // Non-admin employees see only their own row, further restricted to the selected
            // departments when any are given.
            if (!CollectionUtils.isEmpty(criteria.getDepartIds())) {
                qString += " and ((e.id=:selfEmployeeId and exists(select k from e.departmentEmployeeRelations k where k.department.id in (:selfDepartmentIds))))";
                cString += " and ((e.id=:selfEmployeeId and exists(select k from e.departmentEmployeeRelations k where k.department.id in (:selfDepartmentIds))))";
                parameters.put("selfDepartmentIds", criteria.getDepartIds());
            } else {
                qString += " and (e.id=:selfEmployeeId)";
                cString += " and (e.id=:selfEmployeeId)";
            }
            parameters.put("selfEmployeeId", userContext.get().getEmployeeId());
        }
    } else if (!CollectionUtils.isEmpty(criteria.getDepartIds())) {
        // Unscoped callers only filter by membership in any of the selected departments.
        qString += " and exists(select de from DepartmentEmployeeRelationEntity de where de.employee.id=e.id and de.department.id in (:departmentIds))";
        cString += " and exists(select de from DepartmentEmployeeRelationEntity de where de.employee.id=e.id and de.department.id in (:departmentIds))";
        parameters.put("departmentIds", criteria.getDepartIds());
    }


    qString += " order by e.hiredDate desc ";


    TypedQuery<EmployeeDto> employeeTypedQuery = entityManager.createQuery(qString, EmployeeDto.class);
    TypedQuery<Long> totalCountQuery = entityManager.createQuery(cString, Long.class);

    // Every parameter is bound to both queries; standard JPA rejects a name a query does not
    // declare, so a clause added to only one of the two queries must not introduce a new
    // parameter.
    for (String key : parameters.keySet()) {
        employeeTypedQuery = employeeTypedQuery.setParameter(key, parameters.get(key));
        totalCountQuery = totalCountQuery.setParameter(key, parameters.get(key));
    }

    // Counting first lets a zero total skip the data query and all follow-up queries, returning an
    // empty list instead.
    long totalCount = totalCountQuery.getSingleResult();

    Collection<EmployeeDto> result = null;
    if (totalCount > 0) {
        result = employeeTypedQuery.setFirstResult(criteria.getSkip())
                .setMaxResults(criteria.getPageSize()).getResultList();

        // Follow-up queries use only the ids on this page, so their cost grows with page size
        // rather than with the total.
        Collection<String> employeeIds = result.stream().map(ii -> ii.getId()).collect(Collectors.toList());
        if(employeeIds.size()>0){
            TypedQuery<DepartDto> mapTypedQuery = entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.DepartDto(de.employee.id as employeeId, dp.id as departId, dp.name as departName, de.leaderType as departLeader) from DepartmentEmployeeRelationEntity de join de.department dp where de.employee.id in (:employeeIds)", DepartDto.class);

            mapTypedQuery.setParameter("employeeIds", employeeIds);

            Collection<DepartDto> departDtos = mapTypedQuery.getResultList();
            Map<String, List<DepartDto>> departMap = departDtos.stream().collect(Collectors.groupingBy(DepartDto::getEmployeeId));
            for (EmployeeDto rt : result) {
                List<DepartDto> departDtoList=departMap.get(rt.getId());
                if(departDtoList!=null){
                    // The leader flag comes from the first relation marked as leader; an employee
                    // with no such relation gets null rather than false.
                    Optional<DepartDto> leaderDept= departDtoList.stream().filter(dto -> dto.getDepartLeader() != null && dto.getDepartLeader()).findFirst();
                    // Department ids and names are both joined with ', ' in the same relation
                    // order, so the two strings line up position by position.
                    rt.assignDepart(departDtoList.stream().map(DepartDto::getDepartId).collect(Collectors.joining(", ")), departDtoList.stream().map(DepartDto::getDepartName).collect(Collectors.joining(", ")), leaderDept.map(DepartDto::getDepartLeader).orElse(null));
                }
            }

            // Only contracts that are Valid and whose date range contains the current database
            // date count as current here.
            TypedQuery<ContractDto> contractDtoTypedQuery = entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.ContractDto(de.employee.id as employeeId, de.id as contractId, de.endDate as endDate) from ContractEntity de where de.employee.id in (:employeeIds) and de.status = com.synefen.Infrastructures.enums.ValidStatus.Valid and CURDATE() between de.beginDate and de.endDate ", ContractDto.class);

            contractDtoTypedQuery.setParameter("employeeIds", employeeIds);

            Collection<ContractDto> contractDtos = contractDtoTypedQuery.getResultList();
            Map<String, List<ContractDto>> contractMap = contractDtos.stream().collect(Collectors.groupingBy(ContractDto::getEmployeeId));

            result.forEach(rt -> {
                if (contractMap.get(rt.getId()) != null) {
                    //有多份合同取最新一份
                    List<ContractDto> contractDtoList = contractMap.get(rt.getId());
                    // Sorting ascending by end date and taking the last entry picks the latest
                    // end; e.g. two current contracts ending in one and in three years report the
                    // three-year end date.
                    contractDtoList = contractDtoList.stream().sorted(Comparator.comparing(ContractDto::getValidDateTo)).collect(Collectors.toList());
                    rt.assignContractStatus(true, contractDtoList.get(contractDtoList.size() - 1).getValidDateTo());
                } else {
                    rt.assignContractStatus(false, null);
                }
            });

            // The same variable is reused for the departments each employee administers, read from
            // DepartmentAdminEntity instead of membership relations.
            mapTypedQuery = entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.DepartDto(de.employee.id as employeeId, dp.id as departId, dp.name as departName) from DepartmentAdminEntity de join de.department dp where de.employee.id in (:employeeIds)", DepartDto.class);

            mapTypedQuery.setParameter("employeeIds", employeeIds);

            departDtos = mapTypedQuery.getResultList();
            departMap = departDtos.stream().collect(Collectors.groupingBy(DepartDto::getEmployeeId));
            for (EmployeeDto rt : result) {
                if(departMap.get(rt.getId())!=null)
                    rt.assignAdminDepart(departMap.get(rt.getId()).stream().map(DepartDto::getDepartName).collect(Collectors.joining(", ")));
            }
            // Qualification and grade certificate details for the page's users are fetched once
            // each; getCerDetailsByUserIds returns null for an empty id list, which the checks
            // below handle.
            List<TenantUserCredentialDetailsEntity> cerDetails = getCerDetailsByUserIds(CerType.Qualification.getTypeValue(), result.stream().map(EmployeeDto::getUserId).collect(Collectors.toList()));
            List<TenantUserCredentialDetailsEntity> gradeDetails = getCerDetailsByUserIds(CerType.Grade.getTypeValue(), result.stream().map(EmployeeDto::getUserId).collect(Collectors.toList()));

            if (cerDetails != null && cerDetails.size() > 0) {
                Map<String, List<TenantUserCredentialDetailsEntity>> cerDetailMap = cerDetails.stream().collect(Collectors.groupingBy(i -> i.getTenantUserId()));
                for (EmployeeDto rt : result) {
                    List<TenantUserCredentialDetailsEntity> cerDetailList = cerDetailMap.get(rt.getUserId());
                    if (cerDetailList != null) {
                        String finalAreaCode = areaCode;
                        for (TenantUserCredentialDetailsEntity tenantUserCredentialDetailsEntity : cerDetailList) {
                            // Only detail rows whose area code has at least two characters are
                            // compared, by their short area code against the organization's short
                            // code.
                            if (StrUtil.isNotEmpty(tenantUserCredentialDetailsEntity.getAreaCode()) && tenantUserCredentialDetailsEntity.getAreaCode().length() >= 2) {
                                if (AuthUtil.getShortAreaCode(tenantUserCredentialDetailsEntity.getAreaCode()).equals(
                                        AuthUtil.getShortAreaCode(finalAreaCode))) {
                                    // On an area match the employee is marked certified, and cerNo
                                    // takes the number of the last detail in the user's list whose
                                    // short code matches.
                                    rt.setCerStatus(true);
                                    List<TenantUserCredentialDetailsEntity> tenantUserCredentialDetailsEntities = cerDetailMap.get(rt.getUserId());
                                    for (TenantUserCredentialDetailsEntity userCredentialDetailsEntity : tenantUserCredentialDetailsEntities) {
                                        if (AuthUtil.getShortAreaCode(userCredentialDetailsEntity.getAreaCode()).equals(AuthUtil.getShortAreaCode(finalAreaCode))) {
                                            rt.setCerNo(userCredentialDetailsEntity.getCerNo());
                                        }
                                    }
                                } else if ("#".equals(tenantUserCredentialDetailsEntity.getAreaCode())) {
                                    rt.setCerStatus(false);
                                }
                            }
                        }
                    }
                }
            }
            // Grade details are matched the same way, but on a match every detail of the user is
            // applied in turn, so the last one in the list supplies the grade certificate number,
            // appraisal grade and grade level.
            if (gradeDetails != null && gradeDetails.size() > 0) {
                Map<String, List<TenantUserCredentialDetailsEntity>> cerDetailMap = gradeDetails.stream().collect(Collectors.groupingBy(i -> i.getTenantUserId()));

                for (EmployeeDto rt : result) {
                    List<TenantUserCredentialDetailsEntity> cerDetailList = cerDetailMap.get(rt.getUserId());
                    if (cerDetailList != null) {
                        String finalAreaCode = areaCode;

                        for (TenantUserCredentialDetailsEntity tenantUserCredentialDetailsEntity : cerDetailList) {
                            if (StrUtil.isNotEmpty(tenantUserCredentialDetailsEntity.getAreaCode()) && tenantUserCredentialDetailsEntity.getAreaCode().length() >= 2) {
                                if (AuthUtil.getShortAreaCode(tenantUserCredentialDetailsEntity.getAreaCode()).equals(AuthUtil.getShortAreaCode(finalAreaCode))) {
                                    rt.setGradeCerStatus(true);
                                    List<TenantUserCredentialDetailsEntity> tenantUserCredentialDetailsEntities = cerDetailMap.get(rt.getUserId());
                                    for (TenantUserCredentialDetailsEntity userCredentialDetailsEntity : tenantUserCredentialDetailsEntities) {
                                        rt.assignGradeCer(userCredentialDetailsEntity.getCerNo(), userCredentialDetailsEntity.getAppraisalGrade());
                                        rt.setGradeLevel(userCredentialDetailsEntity.getGradeLevel().getTypeValue());
                                    }
                                } else if ("#".equals(tenantUserCredentialDetailsEntity.getAreaCode())) {
                                    rt.setGradeCerStatus(false);
                                }
                            }

                        }

                    }

                }
            }
        }

    } else {
        result = Collections.emptyList();
    }
    // The long total is narrowed to int for the page.
    return Pageable.create(criteria.getPageIndex(), criteria.getPageSize(), (int) totalCount, result);
}


  /**
   * 根据部门数索引获取我的下级部门管理员
   */
  public List<String> getMyDeptEmployeeIdList(Set<String> treeCodes) {

    // Returns the employee id of every relation whose department index tree starts with one of the
    // tree codes, so an employee matching through two relations appears twice. An empty code set
    // makes the clause empty and returns the employee of every relation.
    String deptAdminSql = getDeptAdminSql(treeCodes);
    String sql = "SELECT k.employee.id FROM DepartmentEmployeeRelationEntity k WHERE 1=1 " + deptAdminSql + "";

    TypedQuery<String> typedQuery = entityManager.createQuery(sql, String.class);
    return typedQuery.getResultList();
  }

  /**
   * 我的组织机构信息
   */
  public Collection<MyOrganizationProfileDto> getMyOrganizationProfiles(String userId) {

    // Lists the user's memberships, as on-job or pending-off-job employees, in organizations whose
    // approval status is Passed, built with the Criteria API instead of a query string.
    CriteriaBuilder builder = entityManager.getCriteriaBuilder();

    CriteriaQuery<MyOrganizationProfileDto> criteria = builder.createQuery(MyOrganizationProfileDto.class);
    Root<EmployeeEntity> root = criteria.from(EmployeeEntity.class);

    Join<EmployeeEntity, OrganizationEntity> employeeOrganizationEntityJoin = root.join("organization", JoinType.INNER); //连接字段

    // construct() maps the selections by position, so their order must match the
    // MyOrganizationProfileDto constructor.
    Selection<MyOrganizationProfileDto> myOrganizationProfileDtoSelection = builder
        .construct(MyOrganizationProfileDto.class,
            employeeOrganizationEntityJoin.get("id"),
            employeeOrganizationEntityJoin.get("name"),
            employeeOrganizationEntityJoin.get("industryCode"),
            employeeOrganizationEntityJoin.get("institutionalCode"),
            employeeOrganizationEntityJoin.get("superviseRegionCode"), employeeOrganizationEntityJoin.get("tenantUser").get("id"),
            root.get("id"),
            root.get("tenantUser").get("id"), root.get("occupationType"), root.get("status"), root.get("hiredDate"),
            root.get("masterSlaveType"),
            root.get("domainAdmin"),
            employeeOrganizationEntityJoin.get("organizationLevel")
        );

    CriteriaBuilder.In<EmploymentStatus> employmentStatusIn = builder.in(root.get("status"));
    employmentStatusIn.value(EmploymentStatus.OnJob); //在职
    employmentStatusIn.value(EmploymentStatus.PendingForOffJob); //待离职
    criteria =
        criteria.where(builder.equal(root.get("tenantUser").get("id"), userId),
            employmentStatusIn,
            builder.equal(employeeOrganizationEntityJoin.get("approvedInformationValueType").get("status"),
                ApprovedStatus.Passed))
            .select(myOrganizationProfileDtoSelection);
    Collection<MyOrganizationProfileDto> result = entityManager.createQuery(criteria).getResultList();
    if (result.size() > 0) {
      // Domain admins are left out of the department-admin lookup; the remaining employees are
      // checked for at least one DepartmentAdminEntity row.
      List<String> employeeIds = result.stream()
          .filter(i -> !i.isDomainAdmin())
          .map(MyOrganizationProfileDto::getEmployeeId).collect(Collectors.toList());
      if (employeeIds != null && employeeIds.size() > 0) {
        // group by returns each employee id once, which the toMap below needs because it throws on
        // duplicate keys.
        TypedQuery<String> selectedDepartAdminQuery = entityManager.createQuery(
            "select new java.lang.String(e.employee.id) from DepartmentAdminEntity e where e.employee.id in (?1) group by e.employee.id",
            String.class);
        selectedDepartAdminQuery.setParameter(1, employeeIds);
        employeeIds = selectedDepartAdminQuery.getResultList();
        // Flags are set only when some admin was found: then every profile is set true or false,
        // domain admins included as false; when none was found, the flags keep their default.
        if (employeeIds.size() > 0) {
          Map<String, String> employeeMap = employeeIds.stream()
              .collect(Collectors.toMap(String::new, Function.identity()));
          for (MyOrganizationProfileDto myOrganizationProfileDto : result) {
            myOrganizationProfileDto.setDepartAdmin(employeeMap.get(myOrganizationProfileDto.getEmployeeId()) != null);
          }
        }
      }
    }
    return result;
  }

  /**
   * Returns 1 when the user has no department relation in the organization as a non-off-job
   * employee. Otherwise Enum.compareTo yields the ordinal difference between Special and the first
   * row's type: 0 when it is Special, positive when the type is declared before Special, negative
   * when after. No order by is given, so which row is first depends on the database.
   */
  public int isAssign(String organId, String tenantUserId) {
    TypedQuery<EmployeeDepartData> selectedDepartmentQuery = entityManager.createQuery(
        "select new com.synefen.tenant.domain.readers.tmps.EmployeeDepartData(d.id,d.permissionType,d.permissionConfig,e.id) "
            + " from EmployeeEntity e join e.departmentEmployeeRelations c join c.department d "
            + " where e.status <> com.synefen.Infrastructures.enums.EmploymentStatus.OffJob and e.organization.id=?1 and e.tenantUser.id=?2",
        EmployeeDepartData.class);
    selectedDepartmentQuery.setParameter(1, organId);
    selectedDepartmentQuery.setParameter(2, tenantUserId);
    List<EmployeeDepartData> employeeDepartDataList = selectedDepartmentQuery.getResultList();
    // 有数据代表已经分配
    if (CollectionUtils.isEmpty(employeeDepartDataList)) {
      return 1;
    }
    // 以首个部门的权限类型与特殊权限比较
    return DepartImPermissionType.Special.compareTo(employeeDepartDataList.get(0).getPermissionType());

  }

  /**
   * Returns the departments the user may browse in IM. Each department the user belongs to
   * contributes a condition according to its permission type; the conditions are ORed over the
   * organization's non-deleted departments and the rows are reshaped by dataTranslate.
   */
  public Collection<MyImDepartDto> getMyDeparts(String organId, String tenantUserId) {

    TypedQuery<EmployeeDepartData> selectedDepartmentQuery = entityManager.createQuery(
        "select new com.synefen.tenant.domain.readers.tmps.EmployeeDepartData(d.id,d.permissionType,d.permissionConfig,e.id) "
            + " from EmployeeEntity e join e.departmentEmployeeRelations c join c.department d "
            + " where e.status <> com.synefen.Infrastructures.enums.EmploymentStatus.OffJob and e.organization.id=?1 and e.tenantUser.id=?2 and d.deleted = false",
        EmployeeDepartData.class);
    selectedDepartmentQuery.setParameter(1, organId);
    selectedDepartmentQuery.setParameter(2, tenantUserId);
    List<EmployeeDepartData> employeeDepartDataList = selectedDepartmentQuery.getResultList();
    if (CollectionUtils.isEmpty(employeeDepartDataList)) {
      return Collections.EMPTY_LIST;
    }

    // likeDepartIds collects departments whose subtree is visible, equalMatchedDepartIds
    // departments visible by exact id, and showWhole records that some department grants Whole.
    List<String> likeDepartIds = new ArrayList<>();
    List<String> equalMatchedDepartIds = new ArrayList<>();
    AtomicBoolean showWhole = new AtomicBoolean(false);
    StringBuilder selfForDepartCondition = new StringBuilder();
    // Positional parameter ?1 is the organization id, so generated clauses number their parameters
    // from 2 upward and paramIndex holds the next free index.
    AtomicInteger paramIndex = new AtomicInteger(2);
    Map<Integer, Object> parameters = new HashMap<>();
    parameters.put(1, organId);
    int self = 0; // 1 代表有权限设置自己
    for (EmployeeDepartData ed : employeeDepartDataList) {
      switch (ed.getPermissionType()) {
        case Whole:
          showWhole.set(true);
          break;
        case OnDepartAndSub:
          // 所在部门及以下部门
          likeDepartIds.add(ed.getId());
          break;
        case JustOnDepart:
          // 仅所在部门裙， 则需要匹配部门条件
          equalMatchedDepartIds.add(ed.getId());
          break;
        case Special:
          // The Special permission config is JSON whose departIds are matched exactly; a null
          // snapshot or an empty id list adds nothing.
          DepartImAllowedDepartSnapshot snapshot = jsonProvider.toObject(DepartImAllowedDepartSnapshot.class,
              ed.getPermissionConfig());
          if (snapshot != null && !CollectionUtils.isEmpty(snapshot.getDepartIds())) {
            equalMatchedDepartIds.addAll(snapshot.getDepartIds()); // 直接匹配ID
          }
          break;
        case JustSelf:
          // 仅自己裙
          self = 1;
          if (selfForDepartCondition.length() > 0) {
            selfForDepartCondition.append(" OR ");
          }
          // Each JustSelf department adds a pair of parameters, department id then employee id;
          // e.g. the first such row uses ?2 and ?3 and the next uses ?4 and ?5, which is why
          // paramIndex is advanced twice.
          selfForDepartCondition.append(String.format(" (d.id=?%s and c.employee.id=?%s)", paramIndex.get(),
              paramIndex.get() + 1));
          parameters.put(paramIndex.get(), ed.getId());
          parameters.put(paramIndex.get() + 1, ed.getEmployeeId());
          paramIndex.incrementAndGet();
          paramIndex.incrementAndGet();
          break;
      }
    }

    StringBuilder noSelfForDepartCondition = new StringBuilder();
    // A Whole permission leaves the non-self condition empty, so the subtree and exact-id lists
    // are not turned into clauses.
    if (!showWhole.get()) {
      if (!CollectionUtils.isEmpty(likeDepartIds)) {
        StringBuilder sbLikeCondition = new StringBuilder();
        sbLikeCondition.append(" (");
        for (int lindex = 0; lindex < likeDepartIds.size(); lindex++) {
          if (lindex > 0) {
            sbLikeCondition.append(" OR ");
          }
          // Subtree matching is a contains test on indexTree; e.g. ids A and B with paramIndex at
          // 2 give '( d.indexTree like ?2 OR d.indexTree like ?3) ' bound to '%A%' and '%B%'.
          sbLikeCondition.append(String.format(" d.indexTree like ?%s", paramIndex.get()));
          parameters.put(paramIndex.get(), "%" + likeDepartIds.get(lindex) + "%");
          paramIndex.incrementAndGet();
        }
        sbLikeCondition.append(") ");
        noSelfForDepartCondition.append(sbLikeCondition);
      }

      if (!CollectionUtils.isEmpty(equalMatchedDepartIds)) {
        if (noSelfForDepartCondition.length() > 0) {
          noSelfForDepartCondition.append(" OR ");
        }
        // The exact-id list is bound as one collection parameter at the current index; no later
        // clause takes an index, so paramIndex is not advanced.
        noSelfForDepartCondition.append(String.format(" d.id in (?%s)", paramIndex.get()));
        parameters.put(paramIndex.get(), equalMatchedDepartIds);
      }
    }

    String qString =
        "select new com.synefen.tenant.domain.repository.readers.tmps.DepartmentReadDto(d.id,d.name,d.displayOrder,d" +
            ".parent.id) from DepartmentEntity d where d.organization.id=?1 and d.deleted=false ";
    // The JustSelf clause refers to the relation alias c, so the query switches to a left join on
    // department relations; a department can then come back once per matching relation.
    if (self == 1) {
      qString =
          "select new com.synefen.tenant.domain.repository.readers.tmps.DepartmentReadDto(d.id,d.name,d.displayOrder,d" +
              ".parent.id) from DepartmentEntity d left join d.departmentEmployeeRelations c where d.organization.id=?1 and d.deleted=false ";
    }
    Collection<String> whereItems = new ArrayList<>();
    whereItems.add(selfForDepartCondition.toString());
    whereItems.add(noSelfForDepartCondition.toString());

    // Empty conditions are dropped; with none left, no filter is added and every non-deleted
    // department of the organization is returned.
    whereItems =
        whereItems.stream().filter(ii -> StringUtils.hasLength(ii)).collect(Collectors.toList());

    if (whereItems.size() > 0) {
      // The remaining conditions are ORed inside one parenthesis after the organization filter;
      // e.g. both present gives 'and (selfCondition or otherCondition)'.
      qString = String.format("%s and (%s)", qString,
          whereItems.stream().collect(Collectors.joining(" or ")));
    }

    TypedQuery<DepartmentReadDto> departEmployeeQuery = entityManager.createQuery(qString, DepartmentReadDto.class);

    // Keys are Integers, so they are bound through the positional setParameter overload.
    for (Integer key : parameters.keySet()) {
      departEmployeeQuery =
          departEmployeeQuery.setParameter(key.intValue(), parameters.get(key));
    }
    List<DepartmentReadDto> result =
        departEmployeeQuery.getResultList();
    return dataTranslate.translate2MyImDeparts(result);
  }

  /**
   * Lists contacts of one department in the organization, excluding employees whose status is 1,
   * and hands the rows to dataTranslate for reshaping.
   */
  public Collection<MyImContactDto> getMyImContacts(IMContactCriteria request) {
    Map<String, String> parameters = new HashMap<>();
    parameters.put("organId", request.getOrganizationId());
    parameters.put("departId", request.getDepartId());

    String qString = "select new com.synefen.tenant.domain.repository.readers.tmps.EmployeeContactReadDto(t.id,c.employee.id,t.name,t.telephone,t.headPhoto,t.sex,t.imIdentity) from DepartmentEntity d join d.departmentEmployeeRelations c join c.employee e join e.tenantUser t where d.organization.id=:organId and d.id=:departId and e.status <>1 ";
    //特殊部门和自己要有权限查看
    if (!isSpecialDepart(request)) {
      // Outside the user's Special departments a contact is visible when the department is not
      // JustSelf, when it is JustSelf and the contact is the user, when the user belongs to a
      // department of permission type 3 in the organization, or to one of type 1 whose index tree
      // is a prefix of this department's.
      qString += " and (d.permissionType <> com.synefen.Infrastructures.enums.DepartImPermissionType.JustSelf or ( d.permissionType = com.synefen.Infrastructures.enums.DepartImPermissionType.JustSelf and t.id =:tenantUserId ) or exists " +
          "(select 1 from DepartmentEntity tt1 join tt1.departmentEmployeeRelations tt2 join tt2.employee.tenantUser tt3 " +
          " where tt1.organization.id=:organId  " +
          " and tt3.id =:tenantUserId  " +
          " and ( tt1.permissionType =3 " + //整个组织机构
          " or (tt1.permissionType =1 and d.indexTree like concat(tt1.indexTree,'%')) )) )";
      // tenantUserId is bound only together with this clause; for a Special department the query
      // does not declare it, so binding it there would be rejected.
      parameters.put("tenantUserId", request.getUserId());
    }
    TypedQuery<EmployeeContactReadDto> employeeQuery = entityManager.createQuery(qString, EmployeeContactReadDto.class);
    for (String key : parameters.keySet()) {
      employeeQuery.setParameter(key, parameters.get(key));
    }
    List<EmployeeContactReadDto> result = employeeQuery.getResultList();
    return dataTranslate.translate2MyImContacts(result);
  }

  public Collection<MyImContactDto> getMyImContactSearch(IMContactCriteria request) {
    // The inner join on selectedCredential drops users without one, and deleted departments are
    // excluded here, unlike getMyImContacts.
    String qString = "select new com.synefen.tenant.domain.repository.readers.tmps.EmployeeContactReadDto(t.id,c.employee.id,t.name,t.telephone,t.headPhoto,t.sex,t.imIdentity) from DepartmentEntity d join d.departmentEmployeeRelations c join c.employee e join e.tenantUser t join t.selectedCredential s where d.organization.id=:organId  and e.status <>1 and d.deleted = false ";
    Map<String, Object> parameters = new HashMap<>();
    parameters.put("organId", request.getOrganizationId());

    if (StrUtil.isNotEmpty(request.getDepartId())) {
      qString = qString + " and d.id=:departId ";
      parameters.put("departId", request.getDepartId());
    }

    if (StrUtil.isNotEmpty(request.getKeyword())) {
      qString += " and (t.name like :keyword or t.telephone like :keyword or s.number like :keyword)";
      // The keyword is a contains match on name, telephone or credential number, e.g. 'abc' binds
      // '%abc%'.
      parameters.put("keyword", "%" + request.getKeyword() + "%");
    }
    //特殊部门和自己要有权限查看
    List<String> specialDeparts = getSpecialDeparts(request);

    // A single literal element is added when the user has no Special departments, so the IN list
    // bound below always has at least one element.
    if (specialDeparts.size() == 0) {
      specialDeparts.add("specialDeparts");
    }
    qString += " and ((d.id in (:specialDeparts)) ";
    parameters.put("specialDeparts", specialDeparts);

    // Besides Special departments, a contact is visible when its department is JustSelf and the
    // contact is the user, or when the user belongs to a department of type 3, of type 0 that is
    // this same department, or of type 1 whose index tree prefixes this one.
    qString += " or (( d.permissionType = com.synefen.Infrastructures.enums.DepartImPermissionType.JustSelf and t.id =:tenantUserId ) or exists " +
        "(select 1 from DepartmentEntity tt1 join tt1.departmentEmployeeRelations tt2 join tt2.employee.tenantUser tt3 " +
        " where tt1.organization.id=:organId  " +
        " and tt3.id =:tenantUserId  " +
        " and ( tt1.permissionType =3 " + //整个组织机构
        " or (tt1.permissionType =0 and d.id = tt1.id) " +
        " or (tt1.permissionType =1 and d.indexTree like concat(tt1.indexTree,'%')) )) ))";
    parameters.put("tenantUserId", request.getUserId());
    TypedQuery<EmployeeContactReadDto> employeeQuery = entityManager.createQuery(qString, EmployeeContactReadDto.class);
    for (String key : parameters.keySet()) {
      employeeQuery.setParameter(key, parameters.get(key));
    }
    List<EmployeeContactReadDto> result = employeeQuery.getResultList();
    return dataTranslate.translate2MyImContacts(result);
  }

  /**
   * A blank name returns an empty page with null content without querying; otherwise companies are
   * matched by exact name in the credential view, counted, then paged and copied field by field
   * into responses.
   */
  @Override
  public Pageable<CompanyCredentialResponse> getCompanys(OrganizationCriteria organizationCriteria) {
    if (StrUtil.isEmpty(organizationCriteria.getName()))
      return Pageable.create(organizationCriteria.getPageIndex(), organizationCriteria.getPageSize(), 0, null);
    String qString = "select t from CompanyCredentialViewEntity t where t.comName = :comName";

    String cString = "select count(1) from CompanyCredentialViewEntity t where t.comName = :comName";
    TypedQuery<CompanyCredentialViewEntity> companyQuery = entityManager.createQuery(qString, CompanyCredentialViewEntity.class);
    TypedQuery<Long> cquery = entityManager.createQuery(cString, Long.class);
    companyQuery.setParameter("comName", organizationCriteria.getName());
    cquery.setParameter("comName", organizationCriteria.getName());

    long totalCount = cquery.getSingleResult();
    if (totalCount > 0) {
      List<CompanyCredentialViewEntity> result = companyQuery.setFirstResult(organizationCriteria.getSkip()).setMaxResults(organizationCriteria.getPageSize()).getResultList();
      List<CompanyCredentialResponse> comList = new ArrayList<>();
      for (CompanyCredentialViewEntity companyCredential : result) {
        comList.add(CompanyCredentialResponse.create(companyCredential.getComName(), companyCredential.getLegalPerson(), companyCredential.getTel(), companyCredential.getRegisteredMoney(), companyCredential.getCerNo(), companyCredential.getAddress()
            , companyCredential.getLocation(), companyCredential.getCerDate(), companyCredential.getSecurityScopeType()));
      }
      return Pageable.create(organizationCriteria.getPageIndex(), organizationCriteria.getPageSize(), (int) totalCount, comList);
    }
    return Pageable.create(organizationCriteria.getPageIndex(), organizationCriteria.getPageSize(), (int) totalCount, null);
  }

  @Override
  public Pageable<ImContactDto> contactSearch(IMContactCriteria criteria) {
    // Without a keyword every tenant user with a selected credential is listed; a keyword must
    // equal the telephone or the credential number exactly, with no wildcard.
    String qString = "select new com.synefen.tenant.domain.readers.dtos.ImContactDto(t.id,t.name,t.headPhoto,t.telephone,s.number,t.imIdentity,t.sex,t.oneInchColorWhitePhoto) from TenantUserEntity t join t.selectedCredential s where 1=1  ";
    String cString = "select count(1)  " + "from TenantUserEntity t join t.selectedCredential s where 1=1  ";
    Map<String, Object> parameters = new HashMap<>();

    if (StrUtil.isNotEmpty(criteria.getKeyword())) {
      qString = qString + " and (t.telephone =:keyword or s.number =:keyword)";
      cString = cString + " and (t.telephone =:keyword or s.number =:keyword)";
      parameters.put("keyword", criteria.getKeyword());
    }

    TypedQuery<ImContactDto> employeeQuery = entityManager.createQuery(qString, ImContactDto.class);
    TypedQuery<Long> cquery = entityManager.createQuery(cString, Long.class);

    for (String key : parameters.keySet()) {
      employeeQuery.setParameter(key, parameters.get(key));
      cquery.setParameter(key, parameters.get(key));
    }
    // Here the page is loaded before the count, so the data query runs even when nothing matches.
    List<ImContactDto> result = employeeQuery.setFirstResult(criteria.getSkip()).setMaxResults(criteria.getPageSize()).getResultList();

    long totalCount = cquery.getSingleResult();
    return Pageable.create(criteria.getPageIndex(), criteria.getPageSize(), (int) totalCount, result);
  }

  //获取特殊部门
  private List<String> getSpecialDeparts(IMContactCriteria request) {
    // Collects the allowed department ids from the config of every Special department the user
    // belongs to, in any organization, parsed with fastjson; duplicates are kept, and the list is
    // a mutable ArrayList so getMyImContactSearch can add to it.
    List<String> result = new ArrayList<>();
    String sql = "select t3.permissionConfig from EmployeeEntity t1 join t1.departmentEmployeeRelations t2 join t2.department t3 "
        + " where t1.tenantUser.id = :tenantUserId and t3.permissionType = com.synefen.Infrastructures.enums.DepartImPermissionType.Special";
    Map<String, String> parameters = new HashMap<>();
    parameters.put("tenantUserId", request.getUserId());
    TypedQuery<String> employeeLeaveDtoTypedQuery = entityManager.createQuery(sql, String.class);
    for (String key : parameters.keySet()) {
      employeeLeaveDtoTypedQuery.setParameter(key, parameters.get(key));
    }
    List<String> list = employeeLeaveDtoTypedQuery.getResultList();
    DepartImAllowedDepartSnapshot snapshot = null;
    if (list.size() > 0) {
      for (String permissionConfig : list) {
        snapshot = JSON.parseObject(permissionConfig, DepartImAllowedDepartSnapshot.class);
        result.addAll(snapshot.getDepartIds());
      }
    }
    return result;
  }

  //判断是否是特殊部门
  private boolean isSpecialDepart(IMContactCriteria request) {
    // True only when the request's department id is in the user's Special list; each call runs the
    // getSpecialDeparts query again.
    boolean result = false;
    List<String> list = getSpecialDeparts(request);
    if (list.size() > 0) {
      if (list.contains(request.getDepartId())) {
        result = true;
      }
    }
    return result;
  }

    /**
     * Lists department admins of the organization who are not off the job, with keyword and
     * department filters, then pages in memory after translation.
     */
    @Override
    public Pageable<DepartAdminDto> findDepartAdmins(String organizationId, DepartAdminCriteria criteria) {
        // Each row pairs an admin with one department they belong to (p) and one they administer
        // (d), so an admin in 2 departments who administers 3 yields 6 rows before
        // dataTranslate.translate2DepartAdmins reshapes them.
        String qString = "select new com.synefen.tenant.domain.repository.readers.tmps.DepartAdminReadDto(e.id,t.name,t.telephone,p.department.name,d.department.name)  from DepartmentAdminEntity d join d.employee e left join e.tenantUser t join e.departmentEmployeeRelations p   where e.status<>com.synefen.Infrastructures.enums.EmploymentStatus.OffJob and d.organization.id=:organizationId";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("organizationId", organizationId);

        if (CollUtil.isNotEmpty(criteria.getDepartId())) {
            qString += " AND p.department.id in( :departId )  ";
            parameters.put("departId", criteria.getDepartId());
        }
        if (CollUtil.isNotEmpty(criteria.getAdminDepartIds())) {
            qString += " AND d.department.id in( :adminDepartIds )  ";
            parameters.put("adminDepartIds", criteria.getAdminDepartIds());
        }

        if (StrUtil.isNotEmpty(criteria.getKeyword())) {
            qString += " and (t.name like :keyword or t.telephone like :keyword )";
            parameters.put("keyword", "%" + criteria.getKeyword() + "%");
        }

        TenantUserContext userContext = TenantContext.getInstance().getUserContext();
        if (!criteria.isIgnorePermission()) {

            if (userContext != null && userContext.get() != null && !userContext.get().isMaster() && StringUtils.hasLength(userContext.get().getEmployeeId())) {
                // For scoped users the administered department must lie under a department the
                // current employee administers, compared by index-tree prefix, and the admin's
                // member department p must also lie under one of them.
                qString += " and exists(select da from DepartmentAdminEntity da where da.employee.id=:employeeId and exists(select 1 from d.department dp where dp.indexTree like concat(da.department.indexTree ,'%')))";

                //可被骨干查询
                qString += " and exists(select 1 from p.department dp join DepartmentEntity dade on dp.indexTree LIKE concat(dade.indexTree,'%') join DepartmentAdminEntity da on da.employee.id=:employeeId and da.department.id = dade.id )";

                parameters.put("employeeId", userContext.get().getEmployeeId());
            }
        }
        TypedQuery<DepartAdminReadDto> adminReadDtoTypedQuery = entityManager.createQuery(qString, DepartAdminReadDto.class);
        for (String key : parameters.keySet()) {
            adminReadDtoTypedQuery.setParameter(key, parameters.get(key));
        }
        Collection<DepartAdminReadDto> departAdminReads = adminReadDtoTypedQuery.getResultList();

        Collection<DepartAdminDto> wholeDepartAdmins = dataTranslate.translate2DepartAdmins(departAdminReads);

        // Paging happens on the translated collection: the total is its size and the page is skip
        // then limit; e.g. 25 admins with pageSize 10 and skip 20 return the last 5.
        Pageable<DepartAdminDto> pageable = Pageable.create(criteria.getPageIndex(), criteria.getPageSize(), wholeDepartAdmins.size(), wholeDepartAdmins.stream().skip(criteria.getSkip()).limit(criteria.getPageSize()).collect(Collectors.toList()));

        return pageable;
    }


    /**
     * Runs the same filters and permission clauses as findDepartAdmins but returns every row,
     * translated into export DTOs, with no paging.
     */
    @Override
    public List<DepartmentAdminExportDto> findExportDepartAdmins(String organizationId, DepartAdminCriteria criteria) {
        String qString = "select new com.synefen.tenant.domain.repository.readers.tmps.DepartAdminReadDto(e.id,t.name,t.telephone,p.department.name,d.department.name)  from DepartmentAdminEntity d join d.employee e left join e.tenantUser t join e.departmentEmployeeRelations p   where e.status<>com.synefen.Infrastructures.enums.EmploymentStatus.OffJob and d.organization.id=:organizationId";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("organizationId", organizationId);

        if (CollUtil.isNotEmpty(criteria.getDepartId())) {
            qString += " AND p.department.id in( :departId )  ";
            parameters.put("departId", criteria.getDepartId());
        }
        if (CollUtil.isNotEmpty(criteria.getAdminDepartIds())) {
            qString += " AND d.department.id in( :adminDepartIds )  ";
            parameters.put("adminDepartIds", criteria.getAdminDepartIds());
        }

        if (StrUtil.isNotEmpty(criteria.getKeyword())) {
            qString += " and (t.name like :keyword or t.telephone like :keyword )";
            parameters.put("keyword", "%" + criteria.getKeyword() + "%");
        }
        
        TenantUserContext userContext = TenantContext.getInstance().getUserContext();
        if (!criteria.isIgnorePermission()) {

            if (userContext != null && userContext.get() != null && !userContext.get().isMaster() && StringUtils.hasLength(userContext.get().getEmployeeId())) {
                qString += " and exists(select da from DepartmentAdminEntity da where da.employee.id=:employeeId and exists(select 1 from d.department dp where dp.indexTree like concat(da.department.indexTree ,'%')))";

                //可被骨干查询
                qString += " and exists(select 1 from p.department dp join DepartmentEntity dade on dp.indexTree LIKE concat(dade.indexTree,'%') join DepartmentAdminEntity da on da.employee.id=:employeeId and da.department.id = dade.id )";

                parameters.put("employeeId", userContext.get().getEmployeeId());
            }
        }
        TypedQuery<DepartAdminReadDto> adminReadDtoTypedQuery = entityManager.createQuery(qString, DepartAdminReadDto.class);
        for (String key : parameters.keySet()) {
            adminReadDtoTypedQuery.setParameter(key, parameters.get(key));
        }
        Collection<DepartAdminReadDto> departAdminReads = adminReadDtoTypedQuery.getResultList();

        List<DepartmentAdminExportDto> wholeDepartAdmins = dataTranslate.translate2DepartExportAdmins(departAdminReads);

        return wholeDepartAdmins;
    }

    /**
     * For members, the user must be an external member approved as Passed whose referenceNumber is
     * the organization id; otherwise the user must be a non-off-job employee, flagged as
     * department admin when any DepartmentAdminEntity row names that employee.
     */
    @Override
    public UserOrganBasicDto getUserOrganBasicDto(String organizationId, String tenantUserId, PersonResourceType resourceType) {
        TypedQuery<UserOrganBasicDto> userOrganBasicDtoTypedQuery;
        // getSingleResult throws NoResultException when nothing matches, which becomes null; more
        // than one match raises NonUniqueResultException, which is not caught here.
        try {
            UserOrganBasicDto userOrganBasicDto = null;
            if (resourceType == PersonResourceType.Member) {
                userOrganBasicDtoTypedQuery = entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.UserOrganBasicDto(t.id,t.name, o.id,o.name, o.superviseRegionCode,e.id,e.memberType)  from ExternalMemberEntity e join e.tenantUser t join OrganizationEntity o on e.referenceNumber=o.id where t.id=?1 and o.id=?2 and  e.approvedInformationValueType.status = com.synefen.Infrastructures.enums.ApprovedStatus.Passed", UserOrganBasicDto.class);
                userOrganBasicDtoTypedQuery.setParameter(1, tenantUserId);
                userOrganBasicDtoTypedQuery.setParameter(2, organizationId);
                userOrganBasicDto = userOrganBasicDtoTypedQuery.getSingleResult();
            } else {
                userOrganBasicDtoTypedQuery = entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.UserOrganBasicDto(t.id,t.name, o.id,o.name, o.superviseRegionCode,e.id,e.masterSlaveType,e.domainAdmin)  from EmployeeEntity e join e.tenantUser t join e.organization o where t.id=?1 and o.id=?2 and  e.status<>com.synefen.Infrastructures.enums.EmploymentStatus.OffJob", UserOrganBasicDto.class);
                userOrganBasicDtoTypedQuery.setParameter(1, tenantUserId);
                userOrganBasicDtoTypedQuery.setParameter(2, organizationId);
                userOrganBasicDto = userOrganBasicDtoTypedQuery.getSingleResult();
                if (userOrganBasicDto != null) {
                    TypedQuery<String> selectedDepartAdminQuery = entityManager.createQuery(
                            "select new java.lang.String(e.employee.id) from DepartmentAdminEntity e where e.employee.id = ?1 group by e.employee.id",
                            String.class
                    );

                    selectedDepartAdminQuery.setParameter(1, userOrganBasicDto.getEmployeeId());
                    List<String> employeeIds = selectedDepartAdminQuery.getResultList();
                    if (employeeIds.size() > 0) {
                        userOrganBasicDto.setDepartAdmin(true);
                    }
                }

            }

            return userOrganBasicDto;
        } catch (NoResultException e) {
            return null;
        }
    }

    /**
     * Pages off-job employees of the organization by leave time, newest first, with keyword, date,
     * insurance and department filters and the same permission scoping as find.
     */
    @Override
    public Pageable<EmployeeLeaveDto> findLeaveEmployees(String organizationId, LeaveEmployeeCriteria criteria) {

        // 'select new map' with aliases returns each row as a map keyed by alias; the mapping
        // further down reads those keys, so alias names and the casts to Timestamp and Date must
        // stay in step.
        String qString = "select new map(c.id as id,t.name as name,t.telephone as telephone,s.credentialType as credentialType,x.name as departName,c.insure as insure,s.number as number,c.hiredDate as hiredDate,c.leaveTime as leaveTime,c.leaveNote as leaveNote,c.leaveOperator.name as operatorName,c.leaveOperator.createdTime as leaveRequestTime)  from EmployeeEntity c join c.tenantUser t left join t.selectedCredential s left join c.defaultDepartment x where c.status=com.synefen.Infrastructures.enums.EmploymentStatus.OffJob  and c.organization.id=:organizationId";
        // The count query has no department join; its where clauses are kept identical to the data
        // query's so the totals match.
        String cString = "select count(1) from EmployeeEntity c join c.tenantUser t left join t.selectedCredential s where c.status=com.synefen.Infrastructures.enums.EmploymentStatus.OffJob  and c.organization.id=:organizationId";

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("organizationId", organizationId);

        if (StringUtils.hasLength(criteria.getKeyword())) {
            qString += " and (t.name like :keyword or t.telephone like :keyword or s.number like :keyword)";
            cString += " and (t.name like :keyword or t.telephone like :keyword or s.number like :keyword)";
            parameters.put("keyword", "%" + criteria.getKeyword() + "%");
        }

        if (criteria.getStartDate() != null) {
            qString += " and c.leaveTime >=:startDate ";
            cString += " and c.leaveTime >=:startDate ";
            parameters.put("startDate", criteria.getStartDate());
        }

        if (criteria.getEndDate() != null) {
            qString += " and c.leaveTime <=:endDate ";
            cString += " and c.leaveTime <=:endDate ";
            parameters.put("endDate", criteria.getEndDate());
        }

        if (criteria.getInsure() != null) {
            if (criteria.getInsure().equals(TrueFalseStatus.False)) {
                qString += " and (c.insure = :insure or c.insure is null) ";
                cString += " and (c.insure = :insure or c.insure is null) ";
            } else {
                qString += " and c.insure =:insure ";
                cString += " and c.insure =:insure ";
            }

            parameters.put("insure", criteria.getInsure());
        }

        TenantUserContext userContext = TenantContext.getInstance().getUserContext();
        // Scoped users get the same three shapes as in find: admins see themselves or the
        // tree-code subtree, others only themselves, both narrowed by selected departments.
        if (!criteria.isIgnorePermission() && userContext != null && userContext.get() != null && !userContext.get().isMaster() && StringUtils.hasLength(userContext.get().getEmployeeId())) {

            if (userContext.get().isDepartAdmin()) {
                String deptAdminSql = getDeptAdminSql(criteria.getTreeCodes());
                if (!CollectionUtils.isEmpty(criteria.getDepartIds())) {

                    qString += " and ((c.id=:selfEmployeeId and exists(select k from c.departmentEmployeeRelations k where k.department.id in (:selfDepartmentIds))) or exists (SELECT k FROM c.departmentEmployeeRelations k WHERE k.department.id IN (:departmentIds) " + deptAdminSql + " ))";

                    cString += " and ((c.id=:selfEmployeeId and exists(select k from c.departmentEmployeeRelations k where k.department.id in (:selfDepartmentIds))) or exists (SELECT k FROM c.departmentEmployeeRelations k WHERE k.department.id IN (:departmentIds) " + deptAdminSql + " ))";

                    parameters.put("departmentIds", criteria.getDepartIds());
                    parameters.put("selfDepartmentIds", criteria.getDepartIds());
                } else {
                    qString += " and (c.id=:selfEmployeeId or exists (SELECT k FROM c.departmentEmployeeRelations k WHERE 1=1 " + deptAdminSql + " ))";

                    cString += " and (c.id=:selfEmployeeId or exists (SELECT k FROM c.departmentEmployeeRelations k WHERE 1=1 " + deptAdminSql + " ))";
                }

                parameters.put("selfEmployeeId", userContext.get().getEmployeeId());
            } else {
                if (!CollectionUtils.isEmpty(criteria.getDepartIds())) {

                    qString += " and ((c.id=:selfEmployeeId and exists(select k from c.departmentEmployeeRelations k where k.department.id in (:selfDepartmentIds))))";

                    cString += " and ((c.id=:selfEmployeeId and exists(select k from c.departmentEmployeeRelations k where k.department.id in (:selfDepartmentIds))))";

                    parameters.put("selfDepartmentIds", criteria.getDepartIds());
                } else {
                    qString += " and (c.id=:selfEmployeeId)";
                    cString += " and (c.id=:selfEmployeeId)";
                }

                parameters.put("selfEmployeeId", userContext.get().getEmployeeId());
            }
        } else if (!CollectionUtils.isEmpty(criteria.getDepartIds())) {
            qString += " and exists(select de from DepartmentEmployeeRelationEntity de where de.employee.id=c.id and de.department.id in (:departmentIds))";
            cString += " and exists(select de from DepartmentEmployeeRelationEntity de where de.employee.id=c.id and de.department.id in (:departmentIds))";
            parameters.put("departmentIds", criteria.getDepartIds());
        }

        qString += " order by c.leaveTime desc ";

        TypedQuery<Map> employeeLeaveDtoTypedQuery = entityManager.createQuery(qString, Map.class);

        TypedQuery<Long> totalCountQuery = entityManager.createQuery(cString, Long.class);

        for (String key : parameters.keySet()) {
            employeeLeaveDtoTypedQuery.setParameter(key, parameters.get(key));
            totalCountQuery.setParameter(key, parameters.get(key));
        }
        // Unlike find, the data query runs even when the count is zero.
        long totalCount = totalCountQuery.getSingleResult();

        List<Map> result = employeeLeaveDtoTypedQuery.setFirstResult(criteria.getSkip())
                .setMaxResults(criteria.getPageSize()).getResultList();

        List<EmployeeLeaveDto> list = Collections.emptyList();

        if (result.size() > 0) {
            list = result.stream().map(ii -> {
                Timestamp leveTime = (Timestamp) ii.get("leaveTime");
                Date hiredDate = (Date) ii.get("hiredDate");
                Timestamp leaveRequestTime = (Timestamp) ii.get("leaveRequestTime");
                // The default department name selected as departName is not passed on; the DTO
                // starts with an empty name and assignDepart later fills it with all related
                // department names joined by ', '.
                return new EmployeeLeaveDto(ii.get("id"), ii.get("name"), ii.get("telephone"), "", ii.get("credentialType"), ii.get("number"), hiredDate, leveTime, ii.get("leaveNote"), ii.get("operatorName"), leaveRequestTime, ii.get("insure"));
            }).collect(Collectors.toList());

            Collection<String> employeeIds= list.stream().map(ii->ii.getId()).collect(Collectors.toList());

            TypedQuery<DepartDto> mapTypedQuery=entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.DepartDto(de.employee.id as employeeId, dp.id as departId, dp.name as departName) from DepartmentEmployeeRelationEntity de join de.department dp where de.employee.id in (:employeeIds)",DepartDto.class);
            mapTypedQuery.setParameter("employeeIds",employeeIds);

            Collection<DepartDto> departDtos=mapTypedQuery.getResultList();

            Map<String,List<DepartDto>> departMap=departDtos.stream().collect(Collectors.groupingBy(DepartDto::getEmployeeId));
            for (EmployeeLeaveDto rt:list){
                if(departMap.get(rt.getId())!=null){
                    rt.assignDepart(departMap.get(rt.getId()).stream().map(DepartDto::getDepartName).collect(Collectors.joining(", ")));
                }
            }
        }

        return Pageable.create(criteria.getPageIndex(), criteria.getPageSize(), (int) totalCount, list);
    }

    @Override
    public Pageable<InvitedToJoinQueuesDto> findInvitedToJoinQueuesMember(String organizationId, InvitedToJoinQueuesCriteria criteria) {

        // Lists queue entries with invitedStatus 0 for the organization; rows are built by the
        // query and then copied field by field into new DTOs below.
        String qString = "select new com.synefen.tenant.domain.readers.dtos.InvitedToJoinQueuesDto(i.id,i.name,i.telephone,i.credentialType,i.credentialNumber,i.inviter,i.invitedType,i.departmentId,i.departmentName,i.occupationType,i.attendanceSiteName,i.invitedStatus) from InvitedToJoinQueuesEntity i  where i.organizationId = :organizationId and i.invitedStatus = 0";
        String cString = "select count(1) from InvitedToJoinQueuesEntity i where i.organizationId=:organizationId and i.invitedStatus = 0";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("organizationId", organizationId);

        if (StringUtils.hasLength(criteria.getKeyword())) {
            qString += " and (i.name like :keyword or i.telephone like :keyword or i.credentialNumber like :keyword)";
            cString += " and (i.name like :keyword or i.telephone like :keyword or i.credentialNumber like :keyword)";
            parameters.put("keyword", "%" + criteria.getKeyword() + "%");
        }

        if (!CollectionUtils.isEmpty(criteria.getOccupationTypes())) {
            qString += " and i.occupationType in :occupationType";
            cString += " and i.occupationType in :occupationType";
            parameters.put("occupationType", criteria.getOccupationTypes());
        }

        TenantUserContext userContext = TenantContext.getInstance().getUserContext();
        if (!criteria.isIgnorePermission() && userContext != null && userContext.get() != null && !userContext.get().isMaster() && StringUtils.hasLength(userContext.get().getEmployeeId())) {
            if (userContext.get().isDepartAdmin()) {
                // Department admins see only entries whose department they administer directly,
                // with no subtree expansion; selected department ids narrow that further.
                if (!CollectionUtils.isEmpty(criteria.getDepartIds())) {
                    qString += " and exists(select 1 from DepartmentAdminEntity x where x.department.id=i.departmentId and x.employee.id=:employeeId and i.departmentId in :departmentId)";
                    cString += " and exists(select 1 from DepartmentAdminEntity x where x.department.id=i.departmentId and x.employee.id=:employeeId and i.departmentId in :departmentId)";
                    parameters.put("departmentId", criteria.getDepartIds());
                    parameters.put("employeeId", userContext.get().getEmployeeId());
                } else {
                    qString += " and exists(select 1 from DepartmentAdminEntity x where x.department.id=i.departmentId and x.employee.id=:employeeId)";
                    cString += " and exists(select 1 from DepartmentAdminEntity x where x.department.id=i.departmentId and x.employee.id=:employeeId)";
                    parameters.put("employeeId", userContext.get().getEmployeeId());
                }
            } else {
                // Ordinary employees see no queued invitations
                qString += " and i.id=:invalidId";
                cString += " and i.id=:invalidId";
                parameters.put("invalidId", 0L);
            }
        } else if (!CollectionUtils.isEmpty(criteria.getDepartIds())) {
            // Unscoped callers filter only by the entry's department id.
            qString += " and i.departmentId in :departmentId";
            cString += " and i.departmentId in :departmentId";
            parameters.put("departmentId", criteria.getDepartIds());
        }

        TypedQuery<InvitedToJoinQueuesDto> invitedToJoinQueuesDtoTypedQuery = entityManager.createQuery(qString, InvitedToJoinQueuesDto.class);

        TypedQuery<Long> totalCountQuery = entityManager.createQuery(cString, Long.class);

        for (String key : parameters.keySet()) {
            invitedToJoinQueuesDtoTypedQuery.setParameter(key, parameters.get(key));
            totalCountQuery.setParameter(key, parameters.get(key));
        }
        long totalCount = totalCountQuery.getSingleResult();

        List<InvitedToJoinQueuesDto> result = invitedToJoinQueuesDtoTypedQuery.setFirstResult(criteria.getSkip())
                .setMaxResults(criteria.getPageSize()).getResultList();

        List<InvitedToJoinQueuesDto> list = Collections.emptyList();

        if (result.size() > 0) {
            list = result.stream().map(ii -> new InvitedToJoinQueuesDto(ii.getId(), ii.getName(), ii.getTelephone(), ii.getCredentialType(), ii.getCredentialNumber(), ii.getInviter(), ii.getInvitedType(), ii.getDepartmentId(), ii.getDepartmentName(), ii.getOccupationType(), ii.getAttendanceSiteName(), ii.getInvitedStatus())).collect(Collectors.toList());
        }

        return Pageable.create(criteria.getPageIndex(), criteria.getPageSize(), (int) totalCount, list);
    }

    // Builds an "and (k.departmentIndexTree LIKE ... or ...)" clause for the given tree codes
    private String getDeptAdminSql(Collection<String> treeCodes)
    {
        // Each code is inlined as a string literal with single quotes doubled, and a null code is
        // written as null; the trailing ' or' is cut by dropping two characters. E.g. codes A and
        // B give ' and (  k.departmentIndexTree LIKE concat('A', '%')  or k.departmentIndexTree
        // LIKE concat('B', '%')  ) '. Callers must alias the relation as k; null or empty codes
        // yield an empty string.
        String deptAdminSql = "";
        StringBuffer deptAdminSqlSb = new StringBuffer();
        if (!CollectionUtils.isEmpty(treeCodes))
        {
            deptAdminSqlSb.append(" and ( ");
            for (String treeCode : treeCodes){
                deptAdminSqlSb.append(" k.departmentIndexTree LIKE concat('").append(treeCode == null ? null : treeCode.replace("'", "''")).append("', '%') ").append(" or");
            }

            deptAdminSql = deptAdminSqlSb.substring(0, deptAdminSqlSb.length() - 2).concat(") ");
        }
        return deptAdminSql;
    }

    @Override
    public List<LeaveEmployeeExportDto> findLeaveEmployeeList(String organizationId, EmployeeLeaveCriteria criteria)
    {
        // Export form of findLeaveEmployees: the same filters and permission scoping, written as
        // an inverted condition, projected straight into LeaveEmployeeExportDto, unpaged and
        // without a count.
        String qString = "select new com.synefen.tenant.domain.repositories.dtos.LeaveEmployeeExportDto(c.id,t.name,t.telephone,c.insure,s.credentialType,s.number,c.hiredDate,c.leaveTime,c.leaveNote,c.leaveOperator.name,c.leaveOperator.createdTime) " +
                " from EmployeeEntity c join c.tenantUser t left join t.selectedCredential s left join c.defaultDepartment x" +
                " where c.status=com.synefen.Infrastructures.enums.EmploymentStatus.OffJob " +
                " and c.organization.id=:organizationId";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("organizationId", organizationId);

        if (StringUtils.hasLength(criteria.getKeyword()))
        {
            qString += " and (t.name like :keyword or t.telephone like :keyword or s.number like :keyword)";
            parameters.put("keyword", "%" + criteria.getKeyword() + "%");
        }

        if(criteria.getStartDate()!=null){
            qString+=" and c.leaveTime >=:startDate ";
            parameters.put("startDate",criteria.getStartDate());
        }

        if(criteria.getEndDate()!=null){
            qString+=" and c.leaveTime <=:endDate ";
            parameters.put("endDate",criteria.getEndDate());
        }

        if(criteria.getInsure() != null){
            if(criteria.getInsure().equals(TrueFalseStatus.False)){
                qString += " and (c.insure = :insure or c.insure is null) ";
            }else{
                qString += " and c.insure =:insure ";
            }
            parameters.put("insure",criteria.getInsure());
        }

        TenantUserContext userContext = TenantContext.getInstance().getUserContext();
        if(criteria.isIgnorePermission() || null==userContext || null==userContext.get() || userContext.get().isMaster() || !StringUtils.hasLength(userContext.get().getEmployeeId()))
        {
            if(!CollectionUtils.isEmpty(criteria.getDepartIds())){
                qString += " and exists(select de from DepartmentEmployeeRelationEntity de where de.employee.id=c.id and de.department.id in (:departmentIds))";
                parameters.put("departmentIds", criteria.getDepartIds());
            }
        }else
        {
            if(userContext.get().isDepartAdmin()){
                String deptAdminSql = getDeptAdminSql(criteria.getTreeCodes());
                if(!CollectionUtils.isEmpty(criteria.getDepartIds())){

                    qString += " and ((c.id=:selfEmployeeId and exists(select k from c.departmentEmployeeRelations k where k.department.id in (:selfDepartmentIds))) or exists (SELECT k FROM c.departmentEmployeeRelations k WHERE k.department.id IN (:departmentIds) "+deptAdminSql+" ))";
                    parameters.put("departmentIds", criteria.getDepartIds());
                    parameters.put("selfDepartmentIds", criteria.getDepartIds());
                }else{
                    qString += " and (c.id=:selfEmployeeId or exists (SELECT k FROM c.departmentEmployeeRelations k WHERE 1=1 "+deptAdminSql+" ))";
                }
                parameters.put("selfEmployeeId", userContext.get().getEmployeeId());
            }else{
                if(!CollectionUtils.isEmpty(criteria.getDepartIds())){
                    qString += " and ((c.id=:selfEmployeeId and exists(select k from c.departmentEmployeeRelations k where k.department.id in (:selfDepartmentIds))))";
                    parameters.put("selfDepartmentIds", criteria.getDepartIds());
                }else{
                    qString += " and (c.id=:selfEmployeeId)";
                }
                parameters.put("selfEmployeeId", userContext.get().getEmployeeId());
            }
        }

        qString += " order by c.leaveTime desc ";

        TypedQuery<LeaveEmployeeExportDto> employeeLeaveDtoTypedQuery = entityManager.createQuery(qString, LeaveEmployeeExportDto.class);

        for (String key : parameters.keySet())
        {
            employeeLeaveDtoTypedQuery.setParameter(key, parameters.get(key));
        }

        List<LeaveEmployeeExportDto> list = employeeLeaveDtoTypedQuery.getResultList();

        // Department names for all exported employees are attached with one extra query and joined
        // by ', '.
        if(list.size()>0){
            Collection<String> employeeIds = list.stream().map(ii->ii.getId()).collect(Collectors.toList());
            TypedQuery<DepartDto> mapTypedQuery = entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.DepartDto(de.employee.id as employeeId, dp.id as departId, dp.name as departName) from DepartmentEmployeeRelationEntity de join de.department dp where de.employee.id in (:employeeIds)", DepartDto.class);
            mapTypedQuery.setParameter("employeeIds",employeeIds);
            Collection<DepartDto> departDtos = mapTypedQuery.getResultList();
            Map<String, List<DepartDto>> departMap = departDtos.stream().collect(Collectors.groupingBy(DepartDto::getEmployeeId));
            for (LeaveEmployeeExportDto rt : list)
            {
                if(departMap.get(rt.getId()) != null){
                    rt.assignDepart(departMap.get(rt.getId()).stream().map(DepartDto::getDepartName).collect(Collectors.joining(", ")));
                }
            }
        }

        return list;
    }

    @Override
    public List<ContractExportDto> findContractList(String organizationId, ContractCriteria criteria) {
        // Lists the organization's contracts for export, ordered by end date, with department
        // names shown as full paths built by getDepartMaps.
        String qString = "select new com.synefen.tenant.domain.repositories.dtos.ContractExportDto(e.id,c.name,t.name,t.telephone,sc.credentialType,sc.number,c.aName,c.bName, " +
                " c.beginDate,c.endDate,c.dateLimitless,c.status,c.note,c.attachment,e.status,c.lastModifier,c.creator) " +
                " from ContractEntity c join c.employee e join e.tenantUser t left join t.selectedCredential sc where c.organization.id=:organizationId ";

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("organizationId", organizationId);

        if (StringUtils.hasLength(criteria.getKeyword()))
        {
            qString += " and (t.name like :keyword or t.telephone like :keyword or t.selectedCredential.number like :keyword)";
            parameters.put("keyword", "%" + criteria.getKeyword() + "%");
        }

        if(StringUtils.hasLength(criteria.getEmployeeId())){
            qString += " and e.id=:employeeId1 ";
            parameters.put("employeeId1", criteria.getEmployeeId());
        }

        if(criteria.getOccupationTypes()!=null && criteria.getOccupationTypes().size()>0){
            qString += " and e.occupationType in :occupationTypes";
            parameters.put("occupationTypes", criteria.getOccupationTypes());
        }

        if(criteria.getEmploymentStatus()!= null){
            qString += " and e.status=:employmentStatus";
            parameters.put("employmentStatus", criteria.getEmploymentStatus());
        }

        if(criteria.getStatus() != null){
            // Each status adds fixed conditions on c.status, e.status, dates and attachment; DUE
            // keeps contracts with dateLimitless 0 whose end is after now and before the date one
            // month ahead, computed in the JVM.
            switch (criteria.getStatus()){
                case INCOMPLETE:
                    qString += " and c.status = 1 and e.status <> 1 and (c.attachment is null or c.attachment ='') ";
                    break;
                case BEEFFECT:
                    qString += " and c.status = 1 and e.status <> 1 and c.beginDate > now() ";
                    break;
                case EFFECT:
                    qString += " and c.status = 1 and e.status <> 1 and now() between c.beginDate and c.endDate and c.attachment is not null and c.attachment !='' ";
                    break;
                case STOP:
                    qString += " and (c.status = 0 or e.status = 1 or (c.dateLimitless=0 and c.endDate < now())) ";
                    break;
                case DUE:
                    Date dueDate = DateUtils.addMonths(new Date(),1);
                    qString += " and c.status = 1 and e.status <> 1 and c.dateLimitless=0 and c.endDate > now() and c.endDate < :dueDate ";
                    parameters.put("dueDate",dueDate);
                    break;
            }
        }

        if(criteria.getDepartIds() != null && criteria.getDepartIds().size()>0){
            qString += " and exists(select d from DepartmentEmployeeRelationEntity d where d.employee.id=e.id and d.department.id in :departIds)";
            parameters.put("departIds", criteria.getDepartIds());
        }
        if(criteria.getBeginDate()!=null){
            qString += " and c.beginDate >=:beginDate";
            parameters.put("beginDate", criteria.getBeginDate());
        }
        if(criteria.getEndDate()!=null){
            qString += " and c.endDate <=:endDate";
            parameters.put("endDate", criteria.getEndDate());
        }

        // 起始创建时间（是day精度，也就是只比较日期部分，时分秒不参与比较）
        if(criteria.getBeginCreatedTime()!=null){
            qString += " and DATE(c.creator.createdTime) >= DATE(:beginCreatedTime)";
            parameters.put("beginCreatedTime", criteria.getBeginCreatedTime());
        }

        // 截止创建时间（是day精度，也就是只比较日期部分，时分秒不参与比较）
        if(criteria.getEndCreatedTime()!=null){
            qString += " and DATE(c.creator.createdTime) <= DATE(:endCreatedTime)";
            parameters.put("endCreatedTime", criteria.getEndCreatedTime());
        }

        TenantUserContext userContext = TenantContext.getInstance().getUserContext();
        // There is no ignore-permission check here: any non-master user with an employee id sees
        // only contracts whose employee belongs to a department under one they administer.
        if(userContext != null && userContext.get() != null && !userContext.get().isMaster() && StringUtils.hasLength(userContext.get().getEmployeeId())){
            qString += " and exists(select 1 from e.departmentEmployeeRelations k "
                    +"join k.department dp "
                    + "join DepartmentEntity dade on dp.indexTree LIKE concat(dade.indexTree,'%') "
                    + "join DepartmentAdminEntity da on da.employee.id=:employeeId and da.department.id = dade.id )";
            parameters.put("employeeId",userContext.get().getEmployeeId());
        }

        qString += " order by c.endDate ";

        TypedQuery<ContractExportDto> employeeContractDtoTypedQuery = entityManager.createQuery(qString, ContractExportDto.class);

        for (String key : parameters.keySet())
        {
            employeeContractDtoTypedQuery.setParameter(key, parameters.get(key));
        }

        List<ContractExportDto> list = employeeContractDtoTypedQuery.getResultList();

        if(list.size()>0){
            // getDepartMaps runs before the relation query so each department name can be swapped
            // for its full path; departments missing from the map keep their plain name.
            Map<String, DepartmentDto> departMaps = getDepartMaps(organizationId);
            TypedQuery<DepartDto> mapTypedQuery = entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.DepartDto(de.employee.id as employeeId, dp.id as departId, dp.name as departName) from DepartmentEmployeeRelationEntity de join de.department dp where de.employee.id in :employeeIds", DepartDto.class);
            List<String> employeeIds = list.stream().map(ContractExportDto::getEmployeeId).collect(Collectors.toList());
            mapTypedQuery.setParameter("employeeIds",employeeIds);
            List<DepartDto> departDtos = mapTypedQuery.getResultList();
            for (DepartDto departDto : departDtos) {
                if(departMaps.get(departDto.getDepartId()) !=null ) {
                    departDto.resetDepartName( departMaps.get( departDto.getDepartId() ).getIndexTree() );
                }
            }

            Map<String, List<DepartDto>> departMap = departDtos.stream().collect(Collectors.groupingBy(DepartDto::getEmployeeId));
            for (ContractExportDto employeeContractDto : list)
            {
                if(departMap.get(employeeContractDto.getEmployeeId()) != null) {
                    // Names are joined with ',' and no space here, unlike the ', ' used by the
                    // other listings in this class.
                    employeeContractDto.setEmployeeDepartName(departMap.get(employeeContractDto.getEmployeeId()).stream().map(DepartDto::getDepartName).collect(Collectors.joining(",")));
                }
            }
        }

        return list;
    }

    /**
     * Turns the index tree of every non-deleted department of the organization into a
     * slash-separated path of names, keyed by department id.
     */
    private Map<String, DepartmentDto> getDepartMaps( String organizationId ) {
        Collection<DepartmentDto> departmentDtos = getAllManagedDepartmentDtos(organizationId);
        //添加左右斜杠
        for (DepartmentDto department : departmentDtos) {
            // First the tree becomes a slash-delimited path: '--' is turned into '#' before single
            // '-' become '/', and slashes wrap the result; e.g. 'a-b' becomes '/a/b/'.
            department.resetIndexTree("/"+department.getIndexTree().replaceAll("--","#").replaceAll("-","/")+"/");
        }
        //转化成ID转名字
        for (DepartmentDto departmentDto : departmentDtos) {
            for (DepartmentDto department : departmentDtos) {
                department.resetIndexTree(department.getIndexTree().replace("/"+departmentDto.getId().replaceAll("--","#")+"/","/"+departmentDto.getName()+"/"));
            }
        }
        //去掉左右斜杠
        for (DepartmentDto department : departmentDtos) {
            // Finally the outer slashes are cut, leaving 'Head/Sales'; the resulting map is keyed
            // by department id.
            department.resetIndexTree(department.getIndexTree().substring(1,department.getIndexTree().length()-1));
        }

        return departmentDtos.stream().collect(Collectors.toMap(DepartmentDto::getId, Function.identity()));
    }

    /**
     * Computes employee statistics over every matching non-off-job employee, with no paging, by
     * loading all rows and counting in memory.
     */
    @SuppressWarnings("unchecked")
    @Override
    public EmployeeReportDto findReport(String organizationId,EmployeeCriteria criteria)
    {
        StringBuilder sb = new StringBuilder();
        Map<String, Object> parameters = new HashMap<>();
        if (StringUtils.hasLength(criteria.getKeyword()))
        {
            sb.append(" and (t.name like :keyword or t.telephone like :keyword or s.number like :keyword)");
            parameters.put("keyword", "%" + criteria.getKeyword() + "%");
        }
        if (!CollectionUtils.isEmpty(criteria.getCredentialTypes()))
        {
            sb.append(" and s.credentialType in :credentialType");
            parameters.put("credentialType", criteria.getCredentialTypes());
        }
        if (!CollectionUtils.isEmpty(criteria.getAuthenticatedStatuses()))
        {
            sb.append(" and t.authenticateStatus in :authenticateStatus");
            parameters.put("authenticateStatus", criteria.getAuthenticatedStatuses());
        }
        if (!CollectionUtils.isEmpty(criteria.getCheckedStatuses()))
        {
            sb.append(" and t.checkedStatus in :checkedStatus");
            parameters.put("checkedStatus", criteria.getCheckedStatuses());
        }
        if (!CollectionUtils.isEmpty(criteria.getOccupationTypes()))
        {
            sb.append(" and e.occupationType in :occupationType");
            parameters.put("occupationType", criteria.getOccupationTypes());
        }
        if (criteria.getHiredDate() != null)
        {
            sb.append(" and e.hiredDate=:hiredDate ");
            parameters.put("hiredDate", criteria.getHiredDate());
        }
        if (StringUtils.hasLength(criteria.getPosition())){
            sb.append(" and e.position = :position ");
            parameters.put("position", criteria.getPosition());
        }

        if("1".equals(criteria.getContractStatus())){
            sb.append(" and exists(select ct from ContractEntity ct where ct.employee = e and ct.status=1 and CURDATE() between ct.beginDate and ct.endDate) ");
        }
        if("0".equals(criteria.getContractStatus())){
            sb.append(" and not exists(select ct from ContractEntity ct where ct.employee = e and ct.status=1 and CURDATE() between ct.beginDate and ct.endDate) ");
        }

        // Certificate status here checks TenantUserCredentialsEntity rows of credentialType 1 or 8
        // rather than the detail table that find uses, and applies no area filter.
        if("1".equals(criteria.getCerStatus())){
            sb.append(" and exists(select tuc from TenantUserCredentialsEntity tuc where tuc.tenantUser = t and tuc.credentialType=1) ");
        }
        if("0".equals(criteria.getCerStatus())){
            sb.append(" and not exists(select tuc from TenantUserCredentialsEntity tuc where tuc.tenantUser = t and tuc.credentialType=1) ");
        }

        if("1".equals(criteria.getGradeCerStatus())){
            sb.append(" and exists(select tuc from TenantUserCredentialsEntity tuc where tuc.tenantUser = t and tuc.credentialType=8) ");
        }
        if("0".equals(criteria.getGradeCerStatus())){
            sb.append(" and not exists(select tuc from TenantUserCredentialsEntity tuc where tuc.tenantUser = t and tuc.credentialType=8) ");
        }

        // Each row carries the number of Valid contracts whose range contains the current database
        // date, computed by a correlated subquery per employee.
        String qString="select new com.synefen.tenant.domain.readers.dtos.EmployeeConDto(e.id,t.checkedStatus, e.occupationType, t.authenticateStatus,(select count(1) from ContractEntity c where c.employee = e and c.status = com.synefen.Infrastructures.enums.ValidStatus.Valid and CURDATE() between c.beginDate and c.endDate)) " +
                " from EmployeeEntity e join e.tenantUser t left join t.selectedCredential s " +
                " where e.status!=com.synefen.Infrastructures.enums.EmploymentStatus.OffJob";
        if(StrUtil.isNotEmpty(organizationId)){
            qString+=" and e.organization.id=:organId ";
            parameters.put("organId",organizationId);
        }

        if(StrUtil.isNotEmpty(criteria.getOrganName())){
            qString+=" and e.organization.name like :organName ";
            parameters.put("organName","%" + criteria.getOrganName() + "%");
        }

        qString+=sb;


        // Scoping follows find: unscoped callers filter by department, admins get the tree-code
        // clause, others only themselves; every scoped branch ends by binding selfEmployeeId.
        TenantUserContext userContext = TenantContext.getInstance().getUserContext();
        if (criteria.isIgnorePermission() || null == userContext || null == userContext.get() || userContext.get().isMaster() || !StringUtils.hasLength(userContext.get().getEmployeeId()))
        {
            if (!CollectionUtils.isEmpty(criteria.getDepartIds()))
            {
                qString += " and exists(select de from DepartmentEmployeeRelationEntity de where de.employee.id=e.id and de.department.id in (:departmentIds))";
                parameters.put("departmentIds", criteria.getDepartIds());
            }
        }
        else
        {
            if (userContext.get().isDepartAdmin())
            {
            String  deptAdminSql = getDeptAdminSql(criteria.getTreeCodes());
            if (!CollectionUtils.isEmpty(criteria.getDepartIds()))
            {
                qString += " and ((e.id=:selfEmployeeId and exists(select k from e.departmentEmployeeRelations k where k.department.id in (:selfDepartmentIds))) or exists (SELECT k FROM e.departmentEmployeeRelations k WHERE k.department.id IN (:departmentIds) "+deptAdminSql+" ))";
                parameters.put("departmentIds", criteria.getDepartIds());
                parameters.put("selfDepartmentIds", criteria.getDepartIds());
            }
            else
            {
                qString += " and (e.id=:selfEmployeeId or exists (SELECT k FROM e.departmentEmployeeRelations k WHERE 1=1 "+deptAdminSql+" ))";
            }
            }
            else if (!CollectionUtils.isEmpty(criteria.getDepartIds()))
            {
                qString += " and ((e.id=:selfEmployeeId and exists(select k from e.departmentEmployeeRelations k where k.department.id in (:selfDepartmentIds))))";
                parameters.put("selfDepartmentIds", criteria.getDepartIds());
            }
            else
            {
                qString += " and (e.id=:selfEmployeeId)";
            }
            parameters.put("selfEmployeeId", userContext.get().getEmployeeId());
        }

        TypedQuery<EmployeeConDto> employeeTypedQuery = entityManager.createQuery(qString,EmployeeConDto.class);
        for (String key : parameters.keySet())
        {
            employeeTypedQuery = employeeTypedQuery.setParameter(key, parameters.get(key));
        }

        List<EmployeeConDto> employeeConDtos = employeeTypedQuery.getResultList();

        // Constructor arguments are positional: total, checked-status counts None/Matched/Commit,
        // employees with a current contract, security guards, then guard counts by checked status
        // None/Matched, by authentication status Authenticating/Passed/Failed, and guards with a
        // current contract.
        EmployeeReportDto employeeReportDto = new EmployeeReportDto(
                (long)employeeConDtos.size(),
                employeeConDtos.stream().filter(employeeConDto -> UserCheckedStatus.None.equals(employeeConDto.getCheckedStatus())).count(),
                employeeConDtos.stream().filter(employeeConDto -> UserCheckedStatus.Matched.equals(employeeConDto.getCheckedStatus())).count(),
                employeeConDtos.stream().filter(employeeConDto -> UserCheckedStatus.Commit.equals(employeeConDto.getCheckedStatus())).count(),
                employeeConDtos.stream().filter(employeeConDto -> employeeConDto.getContractCount() > 0).count(),
                employeeConDtos.stream().filter(employeeConDto -> OccupationType.SecurityGuard.equals(employeeConDto.getOccupationType())).count(),
                employeeConDtos.stream().filter(employeeConDto -> OccupationType.SecurityGuard.equals(employeeConDto.getOccupationType())&&UserCheckedStatus.None.equals(employeeConDto.getCheckedStatus())).count(),
                employeeConDtos.stream().filter(employeeConDto -> OccupationType.SecurityGuard.equals(employeeConDto.getOccupationType())&&UserCheckedStatus.Matched.equals(employeeConDto.getCheckedStatus())).count(),
                employeeConDtos.stream().filter(employeeConDto -> OccupationType.SecurityGuard.equals(employeeConDto.getOccupationType())&&RealNameAuthenticatedStatus.Authenticating.equals(employeeConDto.getAuthenticateStatus())).count(),
                employeeConDtos.stream().filter(employeeConDto -> OccupationType.SecurityGuard.equals(employeeConDto.getOccupationType())&& RealNameAuthenticatedStatus.Passed.equals(employeeConDto.getAuthenticateStatus())).count(),
                employeeConDtos.stream().filter(employeeConDto -> OccupationType.SecurityGuard.equals(employeeConDto.getOccupationType())&& RealNameAuthenticatedStatus.Failed.equals(employeeConDto.getAuthenticateStatus())).count(),
                employeeConDtos.stream().filter(employeeConDto -> OccupationType.SecurityGuard.equals(employeeConDto.getOccupationType())&&employeeConDto.getContractCount() > 0).count());
        return employeeReportDto;
    }

    /**
     * 统计合同报表
     */
    @Override
    public ContractReportDto findContractReport(String organization, ContractCriteria criteria) {
        // dueDate is one month from now in the JVM and is bound unconditionally, because the DUE
        // count in the select list uses it whatever status is requested.
        Date dueDate = DateUtils.addMonths(new Date(),1);
        // The left join keeps an employee without contracts as one row with null c, counted by
        // 'c.id is null'; count over a CASE without ELSE counts only rows where the condition
        // holds, and an employee with two contracts contributes two rows.
        String qString ="select new com.synefen.tenant.domain.repositories.dtos.ContractReportDto(count(CASE WHEN c.id is not null THEN 1 END)," +
                "count(CASE WHEN c.status = 1 and e.status <> 1 and (c.attachment is null or c.attachment ='') THEN 1 END)," +
                "count(CASE WHEN c.status = 1 and e.status <> 1 and now() between c.beginDate and c.endDate and c.attachment is not null and c.attachment !='' THEN 1 END)," +
                "count(CASE WHEN c.status = 1 and e.status <> 1 and c.beginDate > now() THEN 1 END)," +
                "count(CASE WHEN c.status = 1 and e.status <> 1 and c.dateLimitless=0 and c.endDate > now() and c.endDate < :dueDate THEN 1 END)," +
                "count(CASE WHEN c.id is not null and (c.status = 0 or e.status = 1 or (c.dateLimitless=0 and c.endDate < now())) THEN 1 END)," +
                "count(CASE WHEN c.id is null THEN 1 END)," +
                "count(CASE WHEN c.id is null and e.occupationType = 1 THEN 1 END)," +
                "count(CASE WHEN c.id is not null and e.status = 1 THEN 1 END))" +
                "  from EmployeeEntity e inner join e.tenantUser t left join ContractEntity c on c.employee=e where e.organization.id=:organizationId ";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("organizationId", organization);
        parameters.put("dueDate", dueDate);
        if (StringUtils.hasLength(criteria.getKeyword())) {
            qString += " and (t.name like :keyword or t.telephone like :keyword or t.selectedCredential.number like :keyword)";
            parameters.put("keyword", "%" + criteria.getKeyword() + "%");
        }
        if (StringUtils.hasLength(criteria.getEmployeeId())) {
            qString += " and e.id=:employeeId1 ";
            parameters.put("employeeId1", criteria.getEmployeeId());
        }
        if (criteria.getOccupationTypes() != null && criteria.getOccupationTypes().size() > 0) {
            qString += " and e.occupationType in :occupationTypes";
            parameters.put("occupationTypes", criteria.getOccupationTypes());
        }
        if (criteria.getEmploymentStatus() != null) {
            qString += " and e.status=:employmentStatus";
            parameters.put("employmentStatus", criteria.getEmploymentStatus());
        }
        if (criteria.getStatus() != null) {
          switch (criteria.getStatus()) {
            case INCOMPLETE:
              qString += " and c.status = 1 and e.status <> 1 and (c.attachment is null or c.attachment ='') ";
              break;
            case BEEFFECT:
              qString += " and c.status = 1 and e.status <> 1 and c.beginDate > now() ";
              break;
            case EFFECT:
              qString += " " +
                      "and c.status = 1 and e.status <> 1 and now() between c.beginDate and c.endDate and c.attachment is not null and c.attachment !='' ";
              break;
            case STOP:
              qString += " and (c.status = 0 or e.status = 1 or (c.dateLimitless=0 and c.endDate < now())) ";
              break;
            case DUE:
              // Here DUE uses between, so the now and dueDate bounds are both inclusive.
              qString += " and c.status = 1 and e.status <> 1 and c.dateLimitless=0 and c.endDate between now() and :dueDate ";
              parameters.put("dueDate", dueDate);
              break;
          }
        }
        if (criteria.getDepartIds() != null && criteria.getDepartIds().size() > 0) {
            qString += " and exists(select d from DepartmentEmployeeRelationEntity d where d.employee.id=e.id and d.department.id in :departIds)";
            parameters.put("departIds", criteria.getDepartIds());
        }
        if (criteria.getBeginDate() != null) {
            qString += " and c.beginDate >=:beginDate";
            parameters.put("beginDate", criteria.getBeginDate());
        }
        if (criteria.getEndDate() != null) {
            qString += " and c.endDate <=:endDate";
            parameters.put("endDate", criteria.getEndDate());
        }
        TenantUserContext userContext=TenantContext.getInstance().getUserContext();
        // Scoping is the admin-subtree rule also used by findContractList, with no
        // ignore-permission check.
        if(userContext!=null && userContext.get()!=null && !userContext.get().isMaster() && StringUtils.hasLength(userContext.get().getEmployeeId())) {
            qString+=" and exists(select 1 from e.departmentEmployeeRelations k join k.department dp join DepartmentEntity dade on dp.indexTree LIKE concat(dade.indexTree,'%') join DepartmentAdminEntity da on da.employee.id=:employeeId and da.department.id = dade.id )";
            parameters.put("employeeId", userContext.get().getEmployeeId());
        }
        TypedQuery<ContractReportDto> employeeContractDtoTypedQuery = entityManager.createQuery(qString, ContractReportDto.class);
        for (String key : parameters.keySet()) {
            employeeContractDtoTypedQuery.setParameter(key, parameters.get(key));
        }

        return employeeContractDtoTypedQuery.getSingleResult();
    }

    /**
     * 获取下属员工
     */
    @Override
    public Collection<EmployeeBasicDto> getSuperiorEmployeeBasics(String organizationId, Collection<String> ids) {

        // Keeps only the given ids that are superior to at least one employee with status 0;
        // telephone and number are blank strings and the flag is fixed to true.
        TypedQuery<EmployeeBasicDto> employeeBasicDtoTypedQuery
                = this.entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.EmployeeBasicDto(e.id,'','',true, e.status,e.masterSlaveType)  from EmployeeEntity e where e.organization.id=?1 and e.id in (?2) and exists(select 1 from EmployeeEntity e2 where e2.superior.id=e.id and e2.status = 0) ", EmployeeBasicDto.class);
        employeeBasicDtoTypedQuery.setParameter(1, organizationId);
        employeeBasicDtoTypedQuery.setParameter(2, ids);

        return employeeBasicDtoTypedQuery.getResultList();
    }

    /**
     * 检索员工复合信息列表
     */
    @Override
    public Collection<EmployeeCompositeDto> getEmployeeComposites(String organizationId, Collection<String> ids) {

        // Returns each entity together with a flag telling whether any employee, of any status,
        // names it as superior.
        TypedQuery<EmployeeCompositeDto> employeeCompositeDtoTypedQuery
                = this.entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.EmployeeCompositeDto(e,case when exists(select e2 from EmployeeEntity e2 where e2.superior.id=e.id) then true else false end)  from EmployeeEntity e where e.organization.id=?1 and e.id in (?2) ", EmployeeCompositeDto.class);
        employeeCompositeDtoTypedQuery.setParameter(1, organizationId);
        employeeCompositeDtoTypedQuery.setParameter(2, ids);

        return employeeCompositeDtoTypedQuery.getResultList();
    }

    /**
     * 检索员工合同,待续签，已过期，生效中
     */
    @Override
    public Pageable<EmployeeContractDto> findEmployeeContracts(String organization, EmployeeContractCriteria criteria) {
        // Paged form of the contract search, with the same filters mirrored into a count query;
        // the count runs first, then the page.
        String qString ="select new com.synefen.tenant.domain.readers.dtos.EmployeeContractDto(c.id,c.name,sc.number,sc.credentialType,c.aName,c.bName,e.id,t.name,t.telephone,e.occupationType,e.status,c.beginDate,c.endDate, " +
                " c.dateLimitless,c.attachment,c.note,c.status,c.lastModifier, c.creator) " +
                " from ContractEntity c join c.employee e join e.tenantUser t left join t.selectedCredential sc where c.organization.id=:organizationId ";

        String cString="select count(1) from ContractEntity c join c.employee e join e.tenantUser t left join t.selectedCredential sc where c.organization.id=:organizationId ";

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("organizationId", organization);
        if (StringUtils.hasLength(criteria.getKeyword())) {
            qString+=" and (t.name like :keyword or t.telephone like :keyword or t.selectedCredential.number like :keyword)";
            cString+=" and (t.name like :keyword or t.telephone like :keyword or t.selectedCredential.number like :keyword)";
            parameters.put("keyword", "%" + criteria.getKeyword() + "%");
        }
        if(StringUtils.hasLength(criteria.getEmployeeId())){
            qString+=" and e.id=:employeeId1 ";
            cString+=" and e.id=:employeeId1 ";
            parameters.put("employeeId1", criteria.getEmployeeId());
        }
        if(criteria.getOccupationTypes()!=null && criteria.getOccupationTypes().size()>0){
            qString+=" and e.occupationType in :occupationTypes";
            cString+=" and e.occupationType in :occupationTypes";
            parameters.put("occupationTypes", criteria.getOccupationTypes());
        }
        if(criteria.getEmploymentStatus()!=null){
            qString+=" and e.status=:employmentStatus";
            cString+=" and e.status=:employmentStatus";
            parameters.put("employmentStatus", criteria.getEmploymentStatus());
        }
       if (criteria.getStatus()!=null) {
          switch (criteria.getStatus()) {//待签订合同，生效中合同，待续签合同
            case INCOMPLETE: //待签订合同
              // INCOMPLETE here also requires an end date not before now, a condition the export
              // and report forms do not add.
              qString += " and c.status = 1 and e.status <> 1  and c.endDate >= now() and (c.attachment is null or c.attachment ='') ";
              cString += " and c.status = 1 and e.status <> 1  and c.endDate >= now()  and (c.attachment is null or c.attachment ='') ";
              break;
            case BEEFFECT://待生效合同
              qString += " and c.status = 1 and e.status <> 1 and c.beginDate > now() ";
              cString += " and c.status = 1 and e.status <> 1 and c.beginDate > now() ";
              break;
            case EFFECT://生效中合同
              qString += " " +
                      "and c.status = 1 and e.status <> 1 and now() between c.beginDate and c.endDate and c.attachment is not null and c.attachment !='' ";
              cString += " " +
                      "and c.status = 1 and e.status <> 1 and now() between c.beginDate and c.endDate and c.attachment is not null and c.attachment !='' ";
              break;
            case STOP:// 已终止合同
              qString += " and (c.status = 0 or e.status = 1 or (c.dateLimitless=0 and c.endDate < now())) ";
              cString += " and (c.status = 0 or e.status = 1 or (c.dateLimitless=0 and c.endDate < now())) ";
              break;
            case DUE://即将到期
              Date dueDate = DateUtils.addMonths(new Date(), 1);
              qString += " and c.status = 1 and e.status <> 1 and c.dateLimitless=0 and c.endDate between now() and  :dueDate";
              cString += " and c.status = 1 and e.status <> 1 and c.dateLimitless=0 and  c.endDate between now() and  :dueDate";
              parameters.put("dueDate", dueDate);
              break;
          }
        }
        if (criteria.getDepartIds() != null && criteria.getDepartIds().size() > 0) {
            qString += " and exists(select d from DepartmentEmployeeRelationEntity d where d.employee.id=e.id and d.department.id in :departIds)";
            cString += " and exists(select d from DepartmentEmployeeRelationEntity d where d.employee.id=e.id and d.department.id in :departIds)";
            parameters.put("departIds", criteria.getDepartIds());
        }
        if (criteria.getBeginDate() != null) {
            qString += " and c.beginDate >=:beginDate";
            cString += " and c.beginDate >=:beginDate";
            parameters.put("beginDate", criteria.getBeginDate());
        }
        if (criteria.getEndDate() != null) {
            qString += " and c.endDate <=:endDate";
            cString += " and c.endDate <=:endDate";
            parameters.put("endDate", criteria.getEndDate());
        }
        if(criteria.getBeginCreatedTime()!=null)
        {
          qString += " and DATE(c.creator.createdTime) >= DATE(:beginCreatedTime)";
          cString += " and DATE(c.creator.createdTime) >= DATE(:beginCreatedTime)";
          parameters.put("beginCreatedTime", criteria.getBeginCreatedTime());
        }
        if(criteria.getEndCreatedTime()!=null)
        {
          qString += " and DATE(c.creator.createdTime) <= DATE(:endCreatedTime)";
          cString += " and DATE(c.creator.createdTime) <= DATE(:endCreatedTime)";
          parameters.put("endCreatedTime", criteria.getEndCreatedTime());
        }

        TenantUserContext userContext=TenantContext.getInstance().getUserContext();
        if(userContext!=null && userContext.get()!=null && !userContext.get().isMaster() && StringUtils.hasLength(userContext.get().getEmployeeId())) {
            qString+=" and exists(select 1 from e.departmentEmployeeRelations k join k.department dp join DepartmentEntity dade on dp.indexTree LIKE concat(dade.indexTree,'%') join DepartmentAdminEntity da on da.employee.id=:employeeId and da.department.id = dade.id )";
            cString+=" and exists(select 1 from e.departmentEmployeeRelations k join k.department dp join DepartmentEntity dade on dp.indexTree LIKE concat(dade.indexTree,'%') join DepartmentAdminEntity da on da.employee.id=:employeeId and da.department.id = dade.id )";
            parameters.put("employeeId", userContext.get().getEmployeeId());
        }
        qString+=" order by c.endDate ";
        TypedQuery<EmployeeContractDto> employeeContractDtoTypedQuery = entityManager.createQuery(qString, EmployeeContractDto.class);
        TypedQuery<Long> totalCountQuery = entityManager.createQuery(cString, Long.class);

        for (String key : parameters.keySet()) {
            employeeContractDtoTypedQuery.setParameter(key, parameters.get(key));
            totalCountQuery.setParameter(key, parameters.get(key));
        }

        long totalCount = totalCountQuery.getSingleResult();

        List<EmployeeContractDto> list = employeeContractDtoTypedQuery
                .setFirstResult(criteria.getSkip())
                .setMaxResults(criteria.getPageSize())
                .getResultList();
        if (list.size() > 0) {
            TypedQuery<DepartDto> mapTypedQuery = entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.DepartDto(de.employee.id as employeeId, dp.id as departId, dp.name as departName) from DepartmentEmployeeRelationEntity de join de.department dp where de.employee.id in :employeeIds", DepartDto.class);

            List<String> employeeIds = list.stream().map(EmployeeContractDto::getEmployeeId).collect(Collectors.toList());
            mapTypedQuery.setParameter("employeeIds", employeeIds);
            List<DepartDto> departDtos = mapTypedQuery.getResultList();
            Map<String, List<DepartDto>> departMap = departDtos.stream().collect(Collectors.groupingBy(DepartDto::getEmployeeId));
            for (EmployeeContractDto employeeContractDto : list) {
                // Each row is tagged with the requested status, or null when none was requested,
                // rather than a status worked out per contract.
                employeeContractDto.setContractStatus(criteria.getStatus());
                if (departMap.get(employeeContractDto.getEmployeeId()) != null)
                    employeeContractDto.setEmployeeDepartName(departMap.get(employeeContractDto.getEmployeeId()).stream().map(DepartDto::getDepartName).collect(Collectors.joining(",")));
            }
        }
        return Pageable.create(criteria.getPageIndex(), criteria.getPageSize(), (int) totalCount, list);
    }

    /**
     * 获取员工列表。根据手机号码
     */
    @Override
    public Collection<Map<String, EmployeeEntity>> getEmployeesByTelephones(String organizationId, Collection<String> telephones) {
        // Without aliases, 'select new map' keys the columns by position as '0' and '1', which is
        // why the loop reads those keys; each row becomes a one-entry map from telephone to
        // employee, and repeated telephones stay as separate maps.
        String qString = "select new map(t.telephone,u) from EmployeeEntity u join u.tenantUser t where u.organization.id=?1 and t.telephone in (?2)";
        TypedQuery<Map> mapTypedQuery = entityManager.createQuery(qString, Map.class);

        mapTypedQuery.setParameter(1, organizationId);
        mapTypedQuery.setParameter(2, telephones);

        Collection<Map> mapList = mapTypedQuery.getResultList();
        Collection<Map<String, EmployeeEntity>> response = new ArrayList<>();
        for (Map item : mapList) {
            Map<String, EmployeeEntity> mpItem = new HashMap<>();
            mpItem.put((String) item.get("0"), (EmployeeEntity) item.get("1"));
            response.add(mpItem);
        }
        return response;
    }

    /**
     * 获取员工列表。根据身份证号
     */
    @Override
    public Collection<Map<String, EmployeeEntity>> getEmployeesByIdNums(String organizationId, Collection<String> idNums) {
        // Same positional-key mapping, keyed by selected credential number; users without a
        // selected credential are dropped by the inner join.
        String qString = "select new map(sc.number,u) from EmployeeEntity u join u.tenantUser t join t.selectedCredential sc where u.organization.id=?1 and sc.number in (?2)";
        TypedQuery<Map> mapTypedQuery = entityManager.createQuery(qString, Map.class);

        mapTypedQuery.setParameter(1, organizationId);
        mapTypedQuery.setParameter(2, idNums);

        Collection<Map> mapList = mapTypedQuery.getResultList();
        Collection<Map<String, EmployeeEntity>> response = new ArrayList<>();
        for (Map item : mapList) {
            Map<String, EmployeeEntity> mpItem = new HashMap<>();
            mpItem.put((String) item.get("0"), (EmployeeEntity) item.get("1"));
            response.add(mpItem);
        }
        return response;

    }

    /**
     * 获取当前组织授权应用
     */
    @SuppressWarnings("Duplicates")
    @Override
    public Collection<String> getMyOrganApps(String organId) {
        // bindApplication holds a JSON array of strings; a missing domain row yields an empty
        // list.
        try {
            TypedQuery<String> typedQuery = this.entityManager.createQuery("select t.bindApplication from TDomainEntity t where t.id=?1", String.class);

            typedQuery.setParameter(1, organId);
            String bindAppJson = typedQuery.getSingleResult();

            return this.jsonProvider.toObjects(String.class, bindAppJson);

        } catch (NoResultException e) {

            return Collections.EMPTY_LIST;

        }
    }

    /**
     * 根据员工Id获取员工详细信息
     */
    @Override
    public EmployeeDetailDto getByEmployeeId(String organId, String employeeId) {

        // The left join on department relations returns one row per department, so only the first
        // row is kept and the full department list is loaded by a second query and assigned; no
        // match returns null.
        TypedQuery<EmployeeDetailDto> employeeDetailDtoTypedQuery
                = this.entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.EmployeeDetailDto(e.id,e.insure, xd.id,xd.name,s.id, t2.name,e.hiredDate,e.positiveDate,e.position,e.occupationType," +
                "t.id,t.name,t.email,t.wechatNicky, t.telephone, " +
                "t.lonLatJson, t.checkedStatus,t.authenticateStatus,t.authenticatedResult,t.headPhoto,t.sex," +
                "t.nation,t.workYear,t.diseasesHistory,t.politicsStatus,t.stature," +
                "t.militaryStatus,t.birthdate,t.education,t.householdType,t.nativePlace," +
                "t.maritalStatus,t.oneInchColorWhitePhoto,t.twoInchColorBluePhoto,e.masterSlaveType," +
                "t.cid,t.emergencyContact,t.emergencyPhone,t.licenseLevel,t.placeOfNow," +
                "sc.credentialType,sc.name, sc.number,sc.validDateFrom,sc.validDateTo,sc.frontPhoto," +
                "sc.reversePhoto,sc.address,sc.headPhoto,e.leaveTime,e.leaveNote,t.thirdPartyLoginNo,t.imIdentity," +
                "e.interview,e.personStatus,e.probation,e.planPositiveDate,t.CertificateImage,e.salary)" +
                "  from EmployeeEntity e join e.tenantUser t left join e.departmentEmployeeRelations x " +
                "left join x.department xd " +
                " left join t.selectedCredential sc  left join e.superior s left join s.tenantUser t2 " +
                "where e.organization.id=?1 and e.id=?2", EmployeeDetailDto.class);
        employeeDetailDtoTypedQuery.setParameter(1, organId);
        employeeDetailDtoTypedQuery.setParameter(2, employeeId);
        Collection<EmployeeDetailDto> employeeDetailDtos = employeeDetailDtoTypedQuery.getResultList();

        Optional<EmployeeDetailDto> employeeDetailOptional = employeeDetailDtos.stream().findFirst();
        if (employeeDetailOptional.isPresent()) {
            EmployeeDetailDto employeeDetailDto = employeeDetailOptional.get();
            TypedQuery<DepartDto> mapTypedQuery = entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.DepartDto(de.employee.id as employeeId, dp.id as departId, dp.name as departName) from DepartmentEmployeeRelationEntity de join de.department dp where de.employee.id =:employeeId", DepartDto.class);
            mapTypedQuery.setParameter("employeeId", employeeDetailDto.getEmployeeId());
            List<DepartDto> departDtos = mapTypedQuery.getResultList();
            employeeDetailDto.assignDepart(departDtos);
            return employeeDetailDto;
        }
        return null;
    }

    /**
     * 根据组织Id和手机号码查询员工信息
     */
    @Override
    public InviteUserDto getByOranIdAndPhone(String organId, String phone) {
        // Several employees may share the telephone within an organization; with no order by,
        // which one is returned depends on the database. Null when none matches.
        TypedQuery<InviteUserDto> inviteUserDtoTypedQuery
                = this.entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.InviteUserDto(e.id,t2.name,e.hiredDate,e.occupationType," +
                "sc.credentialType,sc.number) " +
                " from EmployeeEntity e join e.tenantUser t left join t.selectedCredential sc  " +
                "left join e.superior s left join s.tenantUser t2 " +
                "where e.organization.id=?1 and t.telephone=?2", InviteUserDto.class);
        inviteUserDtoTypedQuery.setParameter(1, organId);
        inviteUserDtoTypedQuery.setParameter(2, phone);
        Collection<InviteUserDto> inviteUsers = inviteUserDtoTypedQuery.getResultList();
        Optional<InviteUserDto> inviteUserOptional = inviteUsers.stream().findFirst();

        if (inviteUserOptional.isPresent()) {
            return inviteUserOptional.get();
        }
        return null;
    }

    @Override
    public InviteUserDto getByPhone(String phone) {
        // Searches tenant users across all organizations by telephone and also returns cid.
        TypedQuery<InviteUserDto> inviteUserDtoTypedQuery = entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.InviteUserDto(t.name,sc.credentialType,sc.number,t.cid)  from TenantUserEntity t left join t.selectedCredential sc where t.telephone=?1"
                , InviteUserDto.class);
        inviteUserDtoTypedQuery.setParameter(1, phone);
        Collection<InviteUserDto> inviteUserDtos = inviteUserDtoTypedQuery.getResultList();
        Optional<InviteUserDto> inviteUserOptional = inviteUserDtos.stream().findFirst();
        if (inviteUserOptional.isPresent()) {
            return inviteUserOptional.get();
        }
        return null;
    }
    @Override
    public InviteUserDto getByOranIdAndIdNum(String organId, String idNum) {
        // Although the credential is left-joined, the where clause on sc.number excludes users
        // without one.
        TypedQuery<InviteUserDto> inviteUserDtoTypedQuery = entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.InviteUserDto(e.id,t2.name,e.hiredDate,e.occupationType,sc.credentialType,sc.number)  from EmployeeEntity e join e.tenantUser t left join t.selectedCredential sc  left join e.superior s left join s.tenantUser t2 where e.organization.id=?1 and sc.number=?2"
                , InviteUserDto.class);
        inviteUserDtoTypedQuery.setParameter(1, organId);
        inviteUserDtoTypedQuery.setParameter(2, idNum);
        Collection<InviteUserDto> inviteUsers = inviteUserDtoTypedQuery.getResultList();
        Optional<InviteUserDto> inviteUserOptional = inviteUsers.stream().findFirst();
        if (inviteUserOptional.isPresent()) {
            return inviteUserOptional.get();
        }
        return null;
    }

    @Override
    public InviteUserDto getByIdNum(String idNum) {
        // Tenant-user lookup by selected credential number across all organizations; first match
        // or null.
        TypedQuery<InviteUserDto> inviteUserDtoTypedQuery = entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.InviteUserDto(t.name,sc.credentialType,sc.number)  from TenantUserEntity t left join t.selectedCredential sc where sc.number=?1"
                , InviteUserDto.class);
        inviteUserDtoTypedQuery.setParameter(1, idNum);
        Collection<InviteUserDto> inviteUserDtos = inviteUserDtoTypedQuery.getResultList();
        Optional<InviteUserDto> inviteUserOptional = inviteUserDtos.stream().findFirst();
        if (inviteUserOptional.isPresent()) {
            return inviteUserOptional.get();
        }
        return null;
    }

    @Override
    public Pageable<OrganizationAdminDto> searchOrganAdmins(OrganizationAdminCriteria criteria) {
          // Each admin's department column is the greatest department name among their relations,
          // so there is one row per admin, and it is null when they have no relation.
          String qString="select new com.synefen.tenant.domain.readers.dtos.OrganizationAdminDto(e.id,t.name,t.telephone, (select max(k.department.name) from e.departmentEmployeeRelations k ) ) " +
                  "from EmployeeEntity e join e.tenantUser t where e.domainAdmin=com.synefen.Infrastructures.enums.TrueFalseStatus.True and e.organization.id=:id ";
          String cString="select count(1) from EmployeeEntity e join e.tenantUser t where e.domainAdmin=com.synefen.Infrastructures.enums.TrueFalseStatus.True and e.organization.id=:id  ";

          Map<String,String> params=new HashMap<>();
          params.put("id", criteria.getOrganizationId());
          if (StringUtils.hasLength(criteria.getKeyword())){
              qString+=" and (t.name like :keyword or t.telephone like :keyword) ";
              cString+=" and (t.name like :keyword or t.telephone like :keyword) ";
              params.put("keyword","%" + criteria.getKeyword() + "%");
          }
        TypedQuery<OrganizationAdminDto> organizationAdminDtoTypedQuery=
                entityManager.createQuery(qString,OrganizationAdminDto.class);
          TypedQuery<Long> longTypedQuery=entityManager.createQuery(cString,Long.class);
          for (String key:params.keySet()){
              organizationAdminDtoTypedQuery.setParameter(key,params.get(key));
              longTypedQuery.setParameter(key,params.get(key));
          }
          Long totalCount = longTypedQuery.getSingleResult();
          Collection<OrganizationAdminDto> organizations = organizationAdminDtoTypedQuery.setFirstResult(criteria.getSkip()).setMaxResults(criteria.getPageSize()).getResultList();
          return Pageable.create(criteria.getPageIndex(),criteria.getPageSize(),totalCount.intValue(),organizations);
    }
    @Override
    public Collection<String> getDuplicatedEmployeeRelationIds(Collection<String> sourceDepartIds, String destDepartId) {
        // Returns relations in the source departments whose employee already belongs to the
        // destination; e.g. an employee in source S and destination D yields their relation id for
        // S.
        String qString="select x.id from DepartmentEmployeeRelationEntity x where x.department.id in (?1) and x.employee.id " +
                "in (select j.employee.id from DepartmentEmployeeRelationEntity j where j.department.id =?2)";
        TypedQuery<String> typedQuery = entityManager.createQuery(qString, String.class);
        typedQuery.setParameter(1,sourceDepartIds);
        typedQuery.setParameter(2,destDepartId);
        return typedQuery.getResultList();
    }

    @Override
    public boolean checkIfNotMatchLeaveCondition(Collection<String> employeeIds) {
        // The native count's Java type depends on the driver, so it is read through
        // String.valueOf; true means none of the ids appears in the view.
        Query notMatchedEmployeeLeaveQuery = entityManager.createNativeQuery("select count(1) from vm_not_matched_employee_leave_condition k where k.id in (?1)");
        notMatchedEmployeeLeaveQuery.setParameter(1, employeeIds);
        Object result = notMatchedEmployeeLeaveQuery.getSingleResult();
        Long count=Long.parseLong(String.valueOf(result));
        return count<=0;
    }

    @Override
    public List<EmployeeUserDto> findEmployeeUserByEmpIds(Collection<String> empIds) {
        // An empty id collection returns a new empty list without running an IN query.
        if (CollectionUtils.isEmpty(empIds)) {
            return new ArrayList<>();
        }
        TypedQuery<EmployeeUserDto> query = entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.EmployeeUserDto(e.id,t.id,t.name,t.telephone) from EmployeeEntity e join e.tenantUser t where e.id in (:empIds)", EmployeeUserDto.class);
        query.setParameter("empIds", empIds);
        return query.getResultList();
    }

    /**
     * 已有记录的心理测评序列号(用于导入时跳过已存在的测评)
     */
    @Override
    public List<String> findBySerialNumbers(Collection<String> serialNumbers) {
        // An empty input returns a new list without querying; otherwise only the serial numbers
        // already stored are returned.
        if (CollectionUtils.isEmpty(serialNumbers)) {
            return new ArrayList<>();
        }
        TypedQuery<String> query = entityManager.createQuery("select x.serialNumber from XlcpEntity x where x.serialNumber in (:serialNumbers)", String.class);
        query.setParameter("serialNumbers", serialNumbers);
        return query.getResultList();
    }

    @Override
    public List<EmployeeConditionDto> matchLeaveCondition(Collection<String> employeeIds) {
        Query notMatchedEmployeeLeaveQuery = entityManager.createNativeQuery("select k.id as employeeId,k.info from vm_not_matched_employee_leave_condition k where k.id in (?1) ");
        // The result transformer is set on the underlying Hibernate query, turning each row into
        // an EmployeeConditionDto by matching the column aliases employeeId and info to its
        // properties.
        SQLQuery sqlQuery = notMatchedEmployeeLeaveQuery.unwrap(SQLQuery.class);
        sqlQuery.setResultTransformer(Transformers.aliasToBean(EmployeeConditionDto.class));
        notMatchedEmployeeLeaveQuery.setParameter(1, employeeIds);
        return notMatchedEmployeeLeaveQuery.getResultList();
    }

    @Override
    public List<EmployeeConditionDto> matchForAttendSite(Collection<String> employeeIds) {
        // Same mapping for the attend-site view, whose column is already named employeeId.
        Query notMatchedEmployeeLeaveQuery = entityManager.createNativeQuery("select k.employeeId,k.info from vm_not_matched_employee_leave_condition_attend_site k where k.employeeId in (?1) ");
        SQLQuery sqlQuery = notMatchedEmployeeLeaveQuery.unwrap(SQLQuery.class);
        sqlQuery.setResultTransformer(Transformers.aliasToBean(EmployeeConditionDto.class));
        notMatchedEmployeeLeaveQuery.setParameter(1, employeeIds);
        return notMatchedEmployeeLeaveQuery.getResultList();
    }

    /**
     * Lists organizations for export, newest first, with the region full name taken from
     * RegionEntity; there is no paging or count.
     */
    @Override
    public List<OrganizationExportDto> searchOrgList(com.synefen.api.interfaces.tenants.criterias.OrganizationCriteria criteria) {
        StringBuilder sqlStr = new StringBuilder();
        sqlStr.append("select new com.synefen.tenant.domain.repositories.dtos.OrganizationExportDto(o.name,o.approvedInformationValueType.status,o.industryCode,o.institutionalCode,o.placeOfRegister,o.placeOfBusiness,o.createdTime,o.approvedInformationValueType.lastUpdatedTime,(select regionFullName from RegionEntity r where r.id = o.superviseRegionCode), o.superviseDepartName)");
        sqlStr.append(" from OrganizationEntity o where 1=1 ");
        Map<String, Object> parameters = new HashMap<>();
        // 根据机构名称模糊查询
        if (StringUtils.hasLength(criteria.getName())) {
            parameters.put("name", "%".concat(criteria.getName()).concat("%"));
            sqlStr.append(" and o.name like :name");
        }
        if (StringUtils.hasLength(criteria.getIndustryCode())) {
            parameters.put("industryCode", criteria.getIndustryCode());
            sqlStr.append(" and o.industryCode = :industryCode");
        }
        if (criteria.getPlaceOfSupervise() != null && criteria.getPlaceOfSupervise().getDistrict() != null && StringUtils.hasLength(criteria.getPlaceOfSupervise().getDistrict().getCode())) {
            parameters.put("superviseRegionCode", criteria.getPlaceOfSupervise().getDistrict().getCode());
            sqlStr.append(" and o.superviseRegionCode = :superviseRegionCode ");
        }
        if (criteria.getStatuses() != null && criteria.getStatuses().size() > 0) {
            Collection<ApprovedStatus> statuses = criteria.getStatuses();
            // When Init is requested the clause gains an extra status=null alternative beside the
            // IN list; the full status list is bound either way.
            if (criteria.getStatuses().contains(ApprovedStatus.Init)) {
                sqlStr.append(" and (o.approvedInformationValueType.status=null or o.approvedInformationValueType.status in (:status)) ");
            } else {
                sqlStr.append(" and o.approvedInformationValueType.status in (:status) ");
            }
            parameters.put("status", statuses);
        }
        // dates are bound as parameters; the end date covers the whole day
        if (StrUtil.isNotEmpty(criteria.getStartDate())) {
            parameters.put("startDate", DateUtil.parse(criteria.getStartDate()));
            sqlStr.append(" and o.createdTime >= :startDate ");
        }
        if (StrUtil.isNotEmpty(criteria.getEndDate())) {
            // E.g. an end date string d is parsed as 'd 23:59:59', so organizations created during
            // that whole day are included.
            parameters.put("endDate", DateUtil.parse(criteria.getEndDate() + " 23:59:59"));
            sqlStr.append(" and o.createdTime <= :endDate ");
        }
        final TypedQuery<OrganizationExportDto> organizationQuery = entityManager.createQuery(sqlStr.toString() + " order by o.createdTime desc,o.approvedInformationValueType.status asc", OrganizationExportDto.class);
        for (final String key : parameters.keySet()) {
            organizationQuery.setParameter(key, parameters.get(key));
        }
        List<OrganizationExportDto> organizations = organizationQuery.getResultList();
        return organizations;
    }

    /**
     * Same export as the overload above, except that a collection of industry codes replaces the
     * single code; a null or empty collection adds no industry filter.
     */
    @Override
    public List<OrganizationExportDto> searchOrgList(com.synefen.api.interfaces.tenants.criterias.OrganizationCriteria criteria, Collection<String> industryCodes) {
        StringBuilder sqlStr = new StringBuilder();
        sqlStr.append("select new com.synefen.tenant.domain.repositories.dtos.OrganizationExportDto(o.name,o.approvedInformationValueType.status,o.industryCode,o.institutionalCode,o.placeOfRegister,o.placeOfBusiness,o.createdTime,o.approvedInformationValueType.lastUpdatedTime,(select regionFullName from RegionEntity r where r.id = o.superviseRegionCode), o.superviseDepartName)");
        sqlStr.append(" from OrganizationEntity o where 1=1 ");
        Map<String, Object> parameters = new HashMap<>();
        // 根据机构名称模糊查询
        if (StringUtils.hasLength(criteria.getName())) {
            parameters.put("name", "%".concat(criteria.getName()).concat("%"));
            sqlStr.append(" and o.name like :name");
        }
        if (industryCodes != null && !industryCodes.isEmpty()) {
            parameters.put("industryCodes", industryCodes);
            sqlStr.append(" and o.industryCode in (:industryCodes)");
        }
        if (criteria.getPlaceOfSupervise() != null && criteria.getPlaceOfSupervise().getDistrict() != null && StringUtils.hasLength(criteria.getPlaceOfSupervise().getDistrict().getCode())) {
            parameters.put("superviseRegionCode", criteria.getPlaceOfSupervise().getDistrict().getCode());
            sqlStr.append(" and o.superviseRegionCode = :superviseRegionCode ");
        }
        if (criteria.getStatuses() != null && criteria.getStatuses().size() > 0) {
            Collection<ApprovedStatus> statuses = criteria.getStatuses();
            if (criteria.getStatuses().contains(ApprovedStatus.Init)) {
                sqlStr.append(" and (o.approvedInformationValueType.status=null or o.approvedInformationValueType.status in (:status)) ");
            } else {
                sqlStr.append(" and o.approvedInformationValueType.status in (:status) ");
            }
            parameters.put("status", statuses);
        }
        // dates are bound as parameters; the end date covers the whole day
        if (StrUtil.isNotEmpty(criteria.getStartDate())) {
            parameters.put("startDate", DateUtil.parse(criteria.getStartDate()));
            sqlStr.append(" and o.createdTime >= :startDate ");
        }
        if (StrUtil.isNotEmpty(criteria.getEndDate())) {
            parameters.put("endDate", DateUtil.parse(criteria.getEndDate() + " 23:59:59"));
            sqlStr.append(" and o.createdTime <= :endDate ");
        }
        final TypedQuery<OrganizationExportDto> organizationQuery = entityManager.createQuery(sqlStr.toString() + " order by o.createdTime desc,o.approvedInformationValueType.status asc", OrganizationExportDto.class);
        for (final String key : parameters.keySet()) {
            organizationQuery.setParameter(key, parameters.get(key));
        }
        List<OrganizationExportDto> organizations = organizationQuery.getResultList();
        return organizations;
    }

    //查看所有 员工 的方法
    public List<EmployeeExportViewEntity> searchEmployeeList(String organizationId, EmployeeCriteria criteria) {
        // Export form of find: the same filters and scoping without paging or count, a contains
        // keyword search, a contract flag computed in the select list and department names shown
        // as full paths.
        var sb = new StringBuilder();
        Map<String, Object> parameters = new HashMap<>();
        if (StringUtils.hasLength(criteria.getKeyword())) {
            sb.append(" and (t.name like :keyword or t.telephone like :keyword or s.number like :keyword)");
            parameters.put("keyword", "%" + criteria.getKeyword() + "%");
        }
        if (!CollectionUtils.isEmpty(criteria.getCredentialTypes())) {
            sb.append(" and s.credentialType in :credentialType");
            parameters.put("credentialType", criteria.getCredentialTypes());
        }
        if (!CollectionUtils.isEmpty(criteria.getAuthenticatedStatuses())) {
            sb.append(" and t.authenticateStatus in :authenticateStatus");
            parameters.put("authenticateStatus", criteria.getAuthenticatedStatuses());
        }
        if (!CollectionUtils.isEmpty(criteria.getCheckedStatuses())) {
            sb.append(" and t.checkedStatus in :checkedStatus");
            parameters.put("checkedStatus", criteria.getCheckedStatuses());
        }
        if (!CollectionUtils.isEmpty(criteria.getOccupationTypes())) {
            sb.append(" and e.occupationType in :occupationType");
            parameters.put("occupationType", criteria.getOccupationTypes());
        }
        if (criteria.getHiredDate() != null) {
            sb.append(" and e.hiredDate=:hiredDate ");
            parameters.put("hiredDate", criteria.getHiredDate());
        }
        if (StringUtils.hasLength(criteria.getPosition())) {
            sb.append(" and e.position = :position ");
            parameters.put("position", criteria.getPosition());
        }
        if (criteria.getStartDate() != null) {
            sb.append(" and e.hiredDate >=:startDate ");
            parameters.put("startDate", criteria.getStartDate());
        }
        if (criteria.getEndDate() != null) {
            sb.append(" and e.hiredDate <=:endDate ");
            parameters.put("endDate", criteria.getEndDate());
        }
        if ("1".equals(criteria.getContractStatus())) {
            sb.append(" and exists(select ct from ContractEntity ct where ct.employee = e and ct.status=1 and CURDATE() between ct.beginDate and ct.endDate) ");
        }
        if ("0".equals(criteria.getContractStatus())) {
            sb.append(" and not exists(select ct from ContractEntity ct where ct.employee = e and ct.status=1 and CURDATE() between ct.beginDate and ct.endDate) ");
        }

        var organizationOptional = organizationRepository.findById(organizationId);
        // Optional.get() throws NoSuchElementException when the organization does not exist, so
        // this export needs a valid organization id.
        var organizationEntity = organizationOptional.get();
        var areaCode = organizationEntity.getSuperviseRegionCode();

        //证书查询
        if (StrUtil.isNotEmpty(criteria.getCerStatus())) {
            String exists = " ";
            if ("0".equals(criteria.getCerStatus())) {
                exists = " not ";
            }
            sb.append(" and " + exists + " exists(select tucd from  TenantUserCredentialDetailsEntity tucd where t.id=tucd.tenantUserId  and tucd.state = '1' and tucd.active = true and tucd.certificateType='1'");
            if (!AuthUtil.isUnDistinguishArea()) {
                sb.append(" and tucd.areaCode like :areaCode ");
                parameters.put("areaCode", AuthUtil.getShortAreaCode(areaCode) + "%");
            }
            sb.append(") ");
        }
        // 等级证书 并且 证书等级查询
        if (StrUtil.isNotEmpty(criteria.getGradeCerStatus()) || CollUtil.isNotEmpty(criteria.getLevel())) {
            String exists = " ";
            if ("0".equals(criteria.getGradeCerStatus())) {
                exists = " not ";
            }
            sb.append(" and " + exists + " exists(select tucd from  TenantUserCredentialDetailsEntity tucd " +
                    " where t.id=tucd.tenantUserId and " + " tucd.state = '1' and tucd.active = true and tucd.certificateType='2'");
            if (StringUtils.hasLength(areaCode)) {
                sb.append(" and tucd.areaCode like :areaCode ");
                parameters.put("areaCode", AuthUtil.getShortAreaCode(areaCode) + "%");
            }
            if (CollUtil.isNotEmpty(criteria.getLevel())) {
                sb.append(" and tucd.appraisalGrade in :gradeLevels");
                Collection<Integer> level = criteria.getLevel();
                List<String> gradeLevels = new ArrayList<>();
                for (Integer i : level) {
                    gradeLevels.add(i.toString());
                }
                parameters.put("gradeLevels", gradeLevels);
            }
            sb.append(") ");
        }
        //年龄范围
        if (criteria.getBeginAge() != null) {
            LocalDate now = LocalDate.now();
            LocalDate bTime = now.minus(criteria.getBeginAge().intValue(), ChronoUnit.YEARS);
            sb.append(" and  t.birthdate <= :bTime");
            parameters.put("bTime", Date.from(bTime.atStartOfDay(ZoneId.systemDefault()).toInstant()));
        }
        if (criteria.getEndAge() != null) {
            LocalDate now = LocalDate.now();
            LocalDate eTime = now.minus(criteria.getEndAge().intValue() + 1, ChronoUnit.YEARS);
            sb.append(" and  t.birthdate >= :eTime");
            parameters.put("eTime", Date.from(eTime.atStartOfDay(ZoneId.systemDefault()).toInstant()));
        }
        //保险查询
        if (criteria.getInsure() != null) {
            if (criteria.getInsure().equals(TrueFalseStatus.False)) {
                sb.append(" and  (e.insure = :insure or e.insure is null) ");
            } else {
                sb.append(" and  e.insure = :insure ");
            }
            parameters.put("insure", criteria.getInsure());
        }
        //背调
        if (!CollectionUtils.isEmpty(criteria.getBackgroundScreeningStatus())) {
            sb.append(" and t.backgroundScreeningStatus in :backgroundScreeningStatus");
            parameters.put("backgroundScreeningStatus", criteria.getBackgroundScreeningStatus());
        }


        // 员工生成导出的sql
        String qString = "select new com.synefen.tenant.domain.entities.EmployeeExportViewEntity(e.id,t.id,t.name,t.telephone,s.credentialType,s.number,t.checkedStatus,t.lastCheckedStatusTime,t.authenticateStatus,t.authenticatedResult,e.occupationType,p.name,e.position,e.hiredDate,e.positiveDate,t.sex,t.birthdate,t.nation,t.education,t.politicsStatus,t.householdType,t.stature,t.nativePlace,t.militaryStatus,t.maritalStatus,s.validDateFrom,s.validDateTo,s.address,(select count(1) from ContractEntity ct where ct.employee = e and ct.status=1 and CURDATE() between ct.beginDate and ct.endDate)>0,e.insure,e.createdTime,e.domainAdmin,e.organization.id,e.personStatus,e.probation,e.planPositiveDate,t.emergencyContact,t.emergencyPhone,t.licenseLevel,t.placeOfNow,e.hiredOperator)  from EmployeeEntity e join e.tenantUser t left join e.superior.tenantUser p left join t.selectedCredential s  where e.status!=com.synefen.Infrastructures.enums.EmploymentStatus.OffJob ";

        // The select list above must keep the EmployeeExportViewEntity constructor order; its
        // boolean comes from counting current contracts with status 1 and testing '> 0'.
        if (StrUtil.isNotEmpty(organizationId)) {
            qString += " and e.organization.id=:organId ";
            parameters.put("organId", organizationId);
        }
        if (StrUtil.isNotEmpty(criteria.getOrganName())) {
            qString += " and e.organization.name like :organName ";
            parameters.put("organName", "%" + criteria.getOrganName() + "%");
        }
        qString += sb;
        var userContext = TenantContext.getInstance().getUserContext();
        if (criteria.isIgnorePermission() || userContext == null
                || userContext.get() == null || userContext.get().isMaster()
                || !StringUtils.hasLength(userContext.get().getEmployeeId())) {
            if (!CollectionUtils.isEmpty(criteria.getDepartIds())) {
                qString += " and exists(select de from DepartmentEmployeeRelationEntity de where de.employee.id=e.id and de.department.id in (:departmentIds))";
                parameters.put("departmentIds", criteria.getDepartIds());
            }
        } else {
            if (userContext.get().isDepartAdmin()) {
                String deptAdminSql = this.getDeptAdminSql(criteria.getTreeCodes());
                if (!CollectionUtils.isEmpty(criteria.getDepartIds())) {
                    qString += " and ((e.id=:selfEmployeeId and exists(select k from e.departmentEmployeeRelations k where k.department.id in (:selfDepartmentIds))) or exists (SELECT k FROM e.departmentEmployeeRelations k WHERE k.department.id IN (:departmentIds) " + deptAdminSql + " ))";
                    parameters.put("departmentIds", criteria.getDepartIds());
                    parameters.put("selfDepartmentIds", criteria.getDepartIds());
                } else {
                    qString += " and (e.id=:selfEmployeeId or exists (SELECT k FROM e.departmentEmployeeRelations k WHERE 1=1 " + deptAdminSql + " ))";
                }
                parameters.put("selfEmployeeId", userContext.get().getEmployeeId());
            } else {
                if (!CollectionUtils.isEmpty(criteria.getDepartIds())) {
                    qString += " and ((e.id=:selfEmployeeId and exists(select k from e.departmentEmployeeRelations k where k.department.id in (:selfDepartmentIds))))";
                    parameters.put("selfDepartmentIds", criteria.getDepartIds());
                } else {
                    qString += " and (e.id=:selfEmployeeId)";
                }
                parameters.put("selfEmployeeId", userContext.get().getEmployeeId());
            }
        }

        var employeeTypedQuery = this.entityManager.createQuery(qString, EmployeeExportViewEntity.class);
        for (var key : parameters.keySet())
            employeeTypedQuery = employeeTypedQuery.setParameter(key, parameters.get(key));


        // Department paths are built for criteria.getOrganizationId(), before the main query runs.
        var departMaps = this.getDepartMaps(criteria.getOrganizationId());

        List<EmployeeExportViewEntity> result = employeeTypedQuery.getResultList();
        //归属-部门
        Collection<String> employeeIds = result.stream().map(EmployeeExportViewEntity::getId).collect(Collectors.toList());
        if (employeeIds.size() > 0) {
            // This relation query also selects the index tree; names are then replaced by full
            // paths wherever the department is in the map.
            var mapTypedQuery = this.entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.DepartDto(de.employee.id as employeeId, dp.id as departId, dp.name as departName,dp.indexTree) from DepartmentEmployeeRelationEntity de join de.department dp where de.employee.id in (:employeeIds)", DepartDto.class);
            mapTypedQuery.setParameter("employeeIds", employeeIds);
            Collection<DepartDto> departDtos = mapTypedQuery.getResultList();
            for (var departDto : departDtos) {
                if (departMaps.get(departDto.getDepartId()) != null)
                    departDto.resetDepartName(departMaps.get(departDto.getDepartId()).getIndexTree());
            }

            Map<String, List<DepartDto>> departMap = departDtos.stream().collect(Collectors.groupingBy(DepartDto::getEmployeeId));
            for (var rt : result) {
                if (departMap.get(rt.getId()) != null)
                    rt.assignDepart(departMap.get(rt.getId()).stream().map(DepartDto::getDepartName).collect(Collectors.joining(", ")));
            }

            //所属管理部门
            mapTypedQuery = this.entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.DepartDto(de.employee.id as employeeId, dp.id as departId, dp.name as departName) from DepartmentAdminEntity de join de.department dp where de.employee.id in (:employeeIds)", DepartDto.class);
            mapTypedQuery.setParameter("employeeIds", employeeIds);
            departDtos = mapTypedQuery.getResultList();
            departMap = departDtos.stream().collect(Collectors.groupingBy(DepartDto::getEmployeeId));
            for (var rt : result) {
                // Administered department names are sorted with nulls last before being joined.
                if (departMap.get(rt.getId()) != null)
                    rt.assignAdminDepart(departMap.get(rt.getId()).stream().sorted(Comparator.comparing(DepartDto::getDepartName, Comparator.nullsLast(String::compareTo))).map(DepartDto::getDepartName).collect(Collectors.joining(", ")));
            }

            //是否有证书状态
            List<TenantUserCredentialDetailsEntity> cerDetails = this.getCerDetailsByUserIds(CerType.Qualification.getTypeValue(), result.stream().map(EmployeeExportViewEntity::getUserId).collect(Collectors.toList()));
            //是否有等级证书 等级状态 等级等级
            List<TenantUserCredentialDetailsEntity> gradeDetails = this.getCerDetailsByUserIds(CerType.Grade.getTypeValue(), result.stream().map(EmployeeExportViewEntity::getUserId).collect(Collectors.toList()));
            if (cerDetails != null && cerDetails.size() > 0) {
                Map<String, List<TenantUserCredentialDetailsEntity>> cerDetailMap = cerDetails.stream().collect(Collectors.groupingBy(i -> i.getTenantUserId()));
                for (var rt : result) {
                    List<TenantUserCredentialDetailsEntity> cerDetailList = cerDetailMap.get(rt.getUserId());
                    if (cerDetailList != null) {
                        String finalAreaCode = areaCode;
                        for (TenantUserCredentialDetailsEntity tenantUserCredentialDetailsEntity : cerDetailList) {
                            if (StrUtil.isNotEmpty(tenantUserCredentialDetailsEntity.getAreaCode()) && tenantUserCredentialDetailsEntity.getAreaCode().length() >= 2) {
                                // On an area match the certificate number is taken from every
                                // detail in the user's list in turn, whatever its area, so the
                                // last one wins; statuses are TrueFalseStatus values here.
                                if (AuthUtil.getShortAreaCode(tenantUserCredentialDetailsEntity.getAreaCode()).equals(AuthUtil.getShortAreaCode(finalAreaCode))) {
                                    rt.setCerStatus(TrueFalseStatus.True);
                                    List<TenantUserCredentialDetailsEntity> tenantUserCredentialDetailsEntities = cerDetailMap.get(rt.getUserId());
                                    for (TenantUserCredentialDetailsEntity userCredentialDetailsEntity : tenantUserCredentialDetailsEntities) {
                                        rt.setCerNo(userCredentialDetailsEntity.getCerNo());
                                    }
                                } else {
                                    if ("#".equals(tenantUserCredentialDetailsEntity.getAreaCode())) {
                                        rt.setCerStatus(TrueFalseStatus.False);
                                    }
                                }
                            }
                        }
                    }

                }
            }
            if (gradeDetails != null && gradeDetails.size() > 0) {
                Map<String, List<TenantUserCredentialDetailsEntity>> cerDetailMap = gradeDetails.stream().collect(Collectors.groupingBy(i -> i.getTenantUserId()));
                for (var rt : result) {
                    List<TenantUserCredentialDetailsEntity> cerDetailList = cerDetailMap.get(rt.getUserId());
                    if (cerDetailList != null) {
                        String finalAreaCode = areaCode;
                        for (TenantUserCredentialDetailsEntity tenantUserCredentialDetailsEntity : cerDetailList) {
                            if (StrUtil.isNotEmpty(tenantUserCredentialDetailsEntity.getAreaCode()) && tenantUserCredentialDetailsEntity.getAreaCode().length() >= 2) {
                                // Grade matching sets number and level from every detail of the
                                // user in turn, so again the last detail supplies them.
                                if (AuthUtil.getShortAreaCode(tenantUserCredentialDetailsEntity.getAreaCode()).equals(AuthUtil.getShortAreaCode(finalAreaCode))) {
                                    rt.setGradeCerStatus(TrueFalseStatus.True);
                                    List<TenantUserCredentialDetailsEntity> tenantUserCredentialDetailsEntities = cerDetailMap.get(rt.getUserId());
                                    for (TenantUserCredentialDetailsEntity userCredentialDetailsEntity : tenantUserCredentialDetailsEntities) {
                                        rt.setGradeCerNo(userCredentialDetailsEntity.getCerNo());
                                        rt.setGradeLevel(userCredentialDetailsEntity.getGradeLevel().getTypeValue());
                                    }
                                } else {
                                    if ("#".equals(tenantUserCredentialDetailsEntity.getAreaCode())) {
                                        rt.setGradeCerStatus(TrueFalseStatus.False);
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
        // The export is sorted by department name with rows lacking one placed last.
        return result.stream().sorted(Comparator.comparing(EmployeeExportViewEntity::getDepartName, Comparator.nullsLast(String::compareTo))).collect(Collectors.toList());
    }

    /**
     * 根据用户id和证书类型来查询证书信息
     */
    private List<TenantUserCredentialDetailsEntity> getCerDetailsByUserIds(String cerType, List<String> userIds) {
        // Returns null, not an empty list, for a null or empty id list, and callers test for null;
        // only active rows with state '1' and the given certificate type are read.
        if (userIds == null || userIds.size() == 0) return null;
        var sql = new StringBuilder("select de from  TenantUserCredentialDetailsEntity de ");
        sql.append(" where de.tenantUserId in :userIds and de.certificateType= :cerType and de.state = '1' and de.active = true");
        var mapTypedQuery = this.entityManager.createQuery(sql.toString(), TenantUserCredentialDetailsEntity.class);
        mapTypedQuery.setParameter("userIds", userIds);
        mapTypedQuery.setParameter("cerType", cerType);
        return mapTypedQuery.getResultList();
    }


    public Collection<DepartmentDto> getManagedDepartmentDtos(String organId) {
        // A constant -1 fills the sixth DepartmentDto constructor argument.
        var qString = "select new com.synefen.tenant.domain.repositories.dtos.DepartmentDto(d.id,d.code,d.name,d.parent.id,d.level, -1l, d.displayOrder,d.permissionType,d.permissionConfig,d.indexTree)  from DepartmentEntity d where d.organization.id=?1 and d.deleted=false ";

        var userContext = TenantContext.getInstance().getUserContext();
        Map<Integer, Object> parameters = new HashMap<>();
        parameters.put(1, organId);
        // Non-master users with an employee id see only departments under one they administer, by
        // index-tree prefix; everyone else sees all non-deleted departments of the organization.
        if (!(userContext == null || userContext.get() == null || userContext.get().isMaster()) && StringUtils.hasLength(userContext.get().getEmployeeId())) {
            qString += " and exists (select da from DepartmentAdminEntity da where da.employee.id=?2 and d.indexTree like concat(da.department.indexTree ,'%'))";
            parameters.put(2, userContext.get().getEmployeeId());
        }
        var departmentDtoTypedQuery = this.entityManager.createQuery(qString, DepartmentDto.class);
        for (var pIndex : parameters.keySet())
            departmentDtoTypedQuery = departmentDtoTypedQuery.setParameter(pIndex, parameters.get(pIndex));
        return departmentDtoTypedQuery.getResultList();
    }

    public Collection<DepartmentDto> getAllManagedDepartmentDtos(String organId) {
        // Same department list without permission scoping; getDepartMaps relies on it to resolve
        // every path.
        var qString = "select new com.synefen.tenant.domain.repositories.dtos.DepartmentDto(d.id,d.code,d.name,d.parent.id,d.level, -1l, d.displayOrder,d.permissionType,d.permissionConfig,d.indexTree)  from DepartmentEntity d where d.organization.id=?1 and d.deleted=false ";

        Map<Integer, Object> parameters = new HashMap<>();
        parameters.put(1, organId);
        var departmentDtoTypedQuery = this.entityManager.createQuery(qString, DepartmentDto.class);
        for (var pIndex : parameters.keySet())
            departmentDtoTypedQuery = departmentDtoTypedQuery.setParameter(pIndex, parameters.get(pIndex));
        return departmentDtoTypedQuery.getResultList();
    }

    public Collection<EmployeeDepartIdDto> getEmployeeDepartIds(String organizationId, Collection<String> employeeIds) {
        // One row per relation, pairing department id with employee id for the given employees.
        var employeeDepartIdDtoTypedQuery = this.entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.EmployeeDepartIdDto(d.department.id,d.employee.id)  from DepartmentEmployeeRelationEntity d where d.employee.id in (?1)", EmployeeDepartIdDto.class);
        employeeDepartIdDtoTypedQuery.setParameter(1, employeeIds);
        return employeeDepartIdDtoTypedQuery.getResultList();
    }

    public int checkIfTelephoneExists(String telephone) {
        // Counts tenant users with exactly this telephone across all tenants.
        var tenantUserCountQuery = this.entityManager.createQuery("select count(t) from TenantUserEntity t where t.telephone=?1", Long.class);
        tenantUserCountQuery.setParameter(1, telephone);
        Long count = tenantUserCountQuery.getSingleResult();
        return count.intValue();
    }

    public Pageable<OrganizationDto> searchOrganizations(OrganizationCriteria criteria) {
        // Paged organization search; a non-empty list of industry codes takes precedence over the
        // single industry code.
        String qString = "select new com.synefen.tenant.domain.readers.dtos.OrganizationDto(o.id,o.code,o.name,o.approvedInformationValueType.status,o.industryCode,o.institutionalCode,o.placeOfRegister,o.placeOfBusiness,o.createdTime,o.approvedInformationValueType.lastUpdatedTime,o.lonLatJson,(select regionFullName from RegionEntity r where r.id = o.superviseRegionCode), o.superviseDepartName)  from OrganizationEntity o where 1=1 ";
        String cString = "select count(1) from OrganizationEntity o where 1=1 ";
        Map<String, Object> parameters = new HashMap<>();
        if (StringUtils.hasLength(criteria.getName())) {
            parameters.put("name", "%".concat(criteria.getName()).concat("%"));
            qString += " and o.name like :name";
            cString += " and o.name like :name";
        }

        if (criteria.getIndustryCodes() != null && !criteria.getIndustryCodes().isEmpty()) {
            parameters.put("industryCodes", criteria.getIndustryCodes());
            qString += " and o.industryCode in (:industryCodes)";
            cString += " and o.industryCode in (:industryCodes)";
        } else if (StringUtils.hasLength(criteria.getIndustryCode())) {
            parameters.put("industryCode", criteria.getIndustryCode());
            qString += " and o.industryCode = :industryCode";
            cString += " and o.industryCode = :industryCode";
        }

        if (StringUtils.hasLength(criteria.getSuperviseRegionCode())) {
            parameters.put("superviseRegionCode", criteria.getSuperviseRegionCode());
            qString += " and o.superviseRegionCode = :superviseRegionCode";
            cString += " and o.superviseRegionCode = :superviseRegionCode";
        }
        if (criteria.getStatuses() != null && criteria.getStatuses().size() > 0) {
            Collection<ApprovedStatus> statuses = criteria.getStatuses();
            if (criteria.getStatuses().contains(ApprovedStatus.Init)) {
                qString += " and (o.approvedInformationValueType.status=null or o.approvedInformationValueType.status in (:status)) ";
                cString += " and (o.approvedInformationValueType.status=null or o.approvedInformationValueType.status in (:status)) ";
            } else {
                qString += " and o.approvedInformationValueType.status in (:status) ";
                cString += " and o.approvedInformationValueType.status in (:status) ";
            }
            parameters.put("status", statuses);
        }
        //增加时间判断（日期解析后作为参数绑定）
        if (StrUtil.isNotEmpty(criteria.getStartDate())) {
            parameters.put("startDate", DateUtil.parse(criteria.getStartDate()));
            qString += " and o.createdTime >= :startDate ";
            cString += " and o.createdTime >= :startDate ";
        }
        if (StrUtil.isNotEmpty(criteria.getEndDate())) {
            parameters.put("endDate", DateUtil.parse(criteria.getEndDate() + " 23:59:59"));
            qString += " and o.createdTime <= :endDate ";
            cString += " and o.createdTime <= :endDate ";
        }
        TypedQuery<OrganizationDto> organizationQuery = entityManager.createQuery(qString + " order by o.createdTime desc,o.approvedInformationValueType.status asc", OrganizationDto.class);
        TypedQuery<Long> organizationCountQuery = entityManager.createQuery(cString, Long.class);
        for (String key : parameters.keySet()) {
            organizationQuery.setParameter(key, parameters.get(key));
            organizationCountQuery.setParameter(key, parameters.get(key));
        }
        Long totalCount = organizationCountQuery.getSingleResult();
        Collection<OrganizationDto> organizations = organizationQuery.setFirstResult(criteria.getSkip()).setMaxResults(criteria.getPageSize()).getResultList();
        return Pageable.create(criteria.getPageIndex(), criteria.getPageSize(), totalCount.intValue(), organizations);
    }

    @Override
    public TenantUserCredentialsDto getCertificateByEmployeeId(String employeeId) {
        // Reads the IdCard credential of the employee's user; NoResultException becomes null,
        // while several IdCard rows raise NonUniqueResultException.
        TypedQuery<TenantUserCredentialsDto> tenantUserCredentialsQuery = entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.TenantUserCredentialsDto(t.name,t.number)" +
                        "  from EmployeeEntity sc join TenantUserCredentialsEntity t on t.tenantUser.id = sc.tenantUser.id and t.credentialType = com.synefen.Infrastructures.enums.CredentialType.IdCard where sc.id=?1",
                TenantUserCredentialsDto.class);
        tenantUserCredentialsQuery.setParameter(1, employeeId);
        try {
            TenantUserCredentialsDto singleResult = tenantUserCredentialsQuery.getSingleResult();
            return singleResult;
        } catch (NoResultException ex) {
            return null;
        }
    }

    @Override
    public TenantUserDto getTenantUserById(String id) {
        // Loads a tenant user with the fields of the selected credential; a missing user gives
        // null.
        TypedQuery<TenantUserDto> tenantDtoTypedQuery = entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.TenantUserDto(t.id,t.name,t.email,t.wechatNicky, t.telephone, t.lonLatJson, t.checkedStatus,t.authenticateStatus,t.authenticatedTime,t.authenticatedResult,t.headPhoto,t.sex,t.nation,t.workYear,t.diseasesHistory,t.politicsStatus,t.stature,t.militaryStatus,t.birthdate,t.education,t.householdType,t.nativePlace,t.maritalStatus,t.oneInchColorWhitePhoto,t.twoInchColorBluePhoto,t.cid,t.emergencyContact,t.emergencyPhone,t.licenseLevel,t.placeOfNow,sc.credentialType,sc.name, sc.number,sc.validDateFrom,sc.validDateTo,sc.frontPhoto,sc.reversePhoto,sc.address,sc.headPhoto,t.thirdPartyLoginNo,t.imIdentity,t.CertificateImage)" +
                "  from TenantUserEntity t left join t.selectedCredential sc  where t.id=?1", TenantUserDto.class);
        tenantDtoTypedQuery.setParameter(1, id);
        try {
            TenantUserDto singleResult = tenantDtoTypedQuery.getSingleResult();
            return singleResult;
        } catch (NoResultException ex) {
            return null;
        }
    }

    @Override
    public TenantUserDto getTenantUserByThirdPartyLoginNo(String id) {
        // Same projection, keyed by the third-party login number.
        TypedQuery<TenantUserDto> tenantDtoTypedQuery = entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.TenantUserDto(t.id,t.name,t.email,t.wechatNicky, t.telephone, t.lonLatJson, t.checkedStatus,t.authenticateStatus,t.authenticatedTime,t.authenticatedResult,t.headPhoto,t.sex,t.nation,t.workYear,t.diseasesHistory,t.politicsStatus,t.stature,t.militaryStatus,t.birthdate,t.education,t.householdType,t.nativePlace,t.maritalStatus,t.oneInchColorWhitePhoto,t.twoInchColorBluePhoto,t.cid,t.emergencyContact,t.emergencyPhone,t.licenseLevel,t.placeOfNow,sc.credentialType,sc.name, sc.number,sc.validDateFrom,sc.validDateTo,sc.frontPhoto,sc.reversePhoto,sc.address,sc.headPhoto,t.thirdPartyLoginNo,t.imIdentity,t.CertificateImage)" +
                "  from TenantUserEntity t left join t.selectedCredential sc  where t.thirdPartyLoginNo=?1", TenantUserDto.class);
        tenantDtoTypedQuery.setParameter(1, id);
        try {
            TenantUserDto singleResult = tenantDtoTypedQuery.getSingleResult();
            return singleResult;
        } catch (NoResultException ex) {
            return null;
        }
    }

    public List<CompanyDto> exactSearch(String name, String unifySocialCreditCode) {
        String sql = "select new com.synefen.tenant.domain.readers.dtos.CompanyDto(u.id,u.name,c.unifySocialCreditCode)";
        sql += " from OrganizationEntity u left join CompanyEntity c on c.id = u.id where 1=1 ";
        // Placeholders are numbered as they are added, so the credit code is ?1 when no name is
        // given and ?2 otherwise; index ends equal to the code's number, which the binding below
        // reuses. With both values blank every organization is returned.
        int index = 0;
        if (!StringUtils.isEmpty(name)) {
            sql += " and u.name=?" + ++index;
        }
        if (!StringUtils.isEmpty(unifySocialCreditCode)) {
            sql += " and c.unifySocialCreditCode=?" + ++index;
        }
        TypedQuery<CompanyDto> companyQuery = entityManager.createQuery(sql, CompanyDto.class);
        if (!StringUtils.isEmpty(name)) {
            companyQuery.setParameter(1, name);
        }
        if (!StringUtils.isEmpty(unifySocialCreditCode)) {
            companyQuery.setParameter(index, unifySocialCreditCode);
        }
        return companyQuery.getResultList();
    }

    @Override
    public Collection<TenantEventEntity> getTopNTenantEvents(Long startVersion, Collection<String> mapKeys, Collection<String> eventIds, int topN) {
        // With explicit event ids, version must exceed 0 and the ids must match; otherwise version
        // must exceed startVersion and events must be older than three minutes. ?2 and ?3 mean
        // different things per branch; results are ordered by version and capped at topN.
        String qString = "select t from TenantEventEntity t where t.version>?2 and t.mapKey in (?1)  ";
        Map<Integer, Object> parameters = new HashMap<>();
        parameters.put(1, mapKeys);
        if (!CollectionUtils.isEmpty(eventIds)) {
            parameters.put(2, 0L);
            qString = qString + " and t.id in (?3) ";
            parameters.put(3, eventIds);
        } else {
            parameters.put(2, startVersion);
            qString = qString + " and t.createdTime<?3 ";
            parameters.put(3, Timestamp.from(Instant.now().minus(3, ChronoUnit.MINUTES)));
        }
        qString = qString + " order by t.version asc";
        TypedQuery<TenantEventEntity> eventEntityTypedQuery = entityManager.createQuery(qString, TenantEventEntity.class);
        for (Integer key : parameters.keySet()) {
            eventEntityTypedQuery.setParameter(key, parameters.get(key));
        }
        eventEntityTypedQuery.setMaxResults(topN);
        return eventEntityTypedQuery.getResultList();
    }

    @Override
    public Collection<String> getTopNPendingTenantEvents(Collection<String> mapKeys, boolean isForFailed, int topN) {
        // Returns ids of events in the chosen status whose last processing, or creation when never
        // processed, is more than five seconds old; one timestamp is bound to both ?2 and ?3, and
        // isForFailed picks Failed or Init.
        String qString = "select t.id from TenantEventEntity t where t.mapKey in (?1) and  (t.lastProcessedTime<?2 or (t.lastProcessedTime is null and t.createdTime<?3)) and t.status=?4 ";
        Map<Integer, Object> parameters = new HashMap<>();
        parameters.put(1, mapKeys);
        Timestamp comparedTimestamp = Timestamp.from(Instant.now().minus(5, ChronoUnit.SECONDS));
        parameters.put(2, comparedTimestamp);
        parameters.put(3, comparedTimestamp);
        if (isForFailed) parameters.put(4, EventProcessedStatus.Failed);
        else parameters.put(4, EventProcessedStatus.Init);
        qString = qString + " order by t.lastProcessedTime asc";
        TypedQuery<String> eventEntityTypedQuery = entityManager.createQuery(qString, String.class);
        for (Integer key : parameters.keySet()) {
            eventEntityTypedQuery.setParameter(key, parameters.get(key));
        }
        eventEntityTypedQuery.setMaxResults(topN);
        return eventEntityTypedQuery.getResultList();
    }

    @Override
    public Collection<EmployeeEntity> getEmployeesByIds(Collection<String> ids) {
        // Loads employee entities by id with no organization filter.
        TypedQuery<EmployeeEntity> eventEntityTypedQuery = entityManager.createQuery("select t from EmployeeEntity t where t.id in (?1)", EmployeeEntity.class);
        eventEntityTypedQuery.setParameter(1, ids);
        return eventEntityTypedQuery.getResultList();
    }

    @Override
    public List<EmployeeEntity> getEmployeesByUserId(String userId) {
        // Employments of the user whose status is not 1, across organizations.
        TypedQuery<EmployeeEntity> eventEntityTypedQuery = entityManager.createQuery("select t from EmployeeEntity t where t.tenantUser.id =?1 and t.status <> 1", EmployeeEntity.class);
        eventEntityTypedQuery.setParameter(1, userId);
        return eventEntityTypedQuery.getResultList();
    }

    @Override
    public EmployeeBasicDto getEmployeeBasic(String organizationId, String id) {
        try {
            // The inner join on selectedCredential means an employee without one yields null; the
            // catch rethrows the exception unchanged.
            TypedQuery<EmployeeBasicDto> query = entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.EmployeeBasicDto(e.id,t.telephone,sc.number,false,e.status,e.masterSlaveType) " +
                            "from EmployeeEntity e join e.tenantUser t join t.selectedCredential sc  where e.organization.id = ?1 and e.id = ?2 ",
                    EmployeeBasicDto.class);
            query.setParameter(1, organizationId);
            query.setParameter(2, id);
            List<EmployeeBasicDto> resultList = query.getResultList();
            if (resultList.size() <= 0) {
                return null;
            }
            return resultList.get(0);
        } catch (Exception ex) {
            throw ex;
        }
    }

    @Override
    public Pageable<CredentialResponse> getCredentials(String id, String organizationId, GetCredentialRequest request) {
        // Pages certificate detail rows of the employee's user through native SQL mapped onto
        // TenantUserCredentialsEntity; the column aliases must match that entity's columns, with
        // fixed values for reverse photo, valid-to date, head photo and selected.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("id", id);
        //证件列表
        String sqlStr = "select a.id,a.create_time as created_time,a.fzjgmc as address,case a.certificateType when '1' then 7 when '2' then 8 when '3' then 9 when '11' then 11 when '12' then 12 when '13' then 13 else 0 end credential_type,a.electronCerUrl as front_photo,a.zsbh as number,'' as reverse_photo,fzrq as valid_date_from,'9999-12-31' as valid_date_to,a.tenant_user_id,'' as head_photo,xm as name,0 as selected from tenant_user_credential_details a join tenant_employees as b on b.tenant_user_id = a.tenant_user_id " +
                "  where b.id=:id and a.state = '1'  ";
        //总数
        String sqlCount = "select count(1) as sum from tenant_user_credential_details a join tenant_employees as b on b.tenant_user_id = a.tenant_user_id " +
                " where b.id=:id and a.state = '1' ";

        Collection<String> credentialDetailType = new ArrayList<>();
        if (CollUtil.isNotEmpty(request.getCredentialTypes())) {
            // Requested types are translated into detail types: '7' to '1', '8' to '2', '9' to
            // '3', others pass through; e.g. ['7', '11'] becomes ['1', '11'].
            credentialDetailType = request.getCredentialTypes().stream().map(o -> {
                String str = "";
                switch (o) {
                    case "7":
                        str = "1";
                        break;
                    case "8":
                        str = "2";
                        break;
                    case "9":
                        str = "3";
                        break;
                    default:
                        str = o;
                        break;
                }
                return str;
            }).collect(Collectors.toList());
            sqlStr += " and a.certificatetype in (:credentialDetailType)";
            sqlCount += " and a.certificatetype in (:credentialDetailType)";
            parameters.put("credentialDetailType", credentialDetailType);
        }
        // No requested type leaves the list empty, which is rejected with
        // NotSupportTenantException before any query runs.
        if (CollUtil.isEmpty(credentialDetailType)) {
            throw new NotSupportTenantException("不支持该证件类型");
        }
        if (StringUtils.hasLength(request.getName())) {
            sqlStr += " and a.xm = :name";
            sqlCount += " and a.xm = :name";
            parameters.put("name", request.getName());
        }
        if (StringUtils.hasLength(request.getNumber())) {
            sqlStr += " and a.zsbh = :number";
            sqlCount += " and a.zsbh =:number";
            parameters.put("number", request.getNumber());
        }
        Optional<OrganizationEntity> organizationOptional = organizationRepository.findById(organizationId);
        // The area filter applies only when skipAreaCodeFilter is explicitly false, while null
        // skips it; the organization must then exist, because Optional.get() throws otherwise.
        if (request.getSkipAreaCodeFilter() != null && !request.getSkipAreaCodeFilter()) {
            sqlStr += " and a.areacode like :areaCode";
            sqlCount += " and a.areacode like :areaCode";
            parameters.put("areaCode", AuthUtil.getShortAreaCode(organizationOptional.get().getSuperviseRegionCode()) + "%");
        }
        Query query = entityManager.createNativeQuery(sqlStr, TenantUserCredentialsEntity.class);
        Query cquery = entityManager.createNativeQuery(sqlCount);
        for (String key : parameters.keySet()) {
            query.setParameter(key, parameters.get(key));
            cquery.setParameter(key, parameters.get(key));
        }
        query.setFirstResult(request.getSkip()).setMaxResults(request.getPageSize());
        ArrayList<CredentialResponse> credentialResponses = new ArrayList<CredentialResponse>();
        List<TenantUserCredentialsEntity> resultList = query.getResultList();
        // The native count arrives as a driver-specific number, so it is read through toString.
        int sum = Integer.valueOf(cquery.getResultList().get(0).toString());
        for (TenantUserCredentialsEntity tenantUserCredentialsEntity : resultList) {
            CredentialResponse credentialResponse = new CredentialResponse();
            BeanUtil.copyProperties(tenantUserCredentialsEntity, credentialResponse);
            credentialResponse.setCredentialTypeName(tenantUserCredentialsEntity.getCredentialType().getTypeName());
            credentialResponse.setCreatedTime(tenantUserCredentialsEntity.getCreatedTime());
            //证件详情
            String sqlDetail = "select id,native_code,active,create_time,update_time,update_by,isOldData,xm,companyName,address,csrq,idnum,zsbh,fzrq,zzrq,zzzt,securitypersonid,fzjgmc,fzjgbh,isprint,havephoto,printcount,printTime,updateflag,receiveState,rkkflag,state,examDate,score,cancelDate,cancelReason,cancelOrgName,cancelOrg,revokeReason,revokeOrgName,revokeOrg,revokeDate,snapshotId,isDraw,userid,areaCode,nation,personId,orgId,sex,phone,trainId,trainName,companyId,populationAddress,push,seq,headImg,electronCerUrl,certificateType,trainTime,appraisalTime,appraisalGrade,companyCode,securityCertificateNo,securityCertificateId,uploadCompanyName,trainType,pushDate,personGradeId,profession,trainStartTime,trainEndTime,tenant_user_id,organization_id from tenant_user_credential_details where id  = ?1";
            // Each row triggers one more native query for the full detail record, transformed into
            // a column-name map, so a page of n rows runs n extra queries.
            Query detailsQuery = entityManager.createNativeQuery(sqlDetail);
            detailsQuery.unwrap(SQLQuery.class).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
            detailsQuery.setParameter(1, tenantUserCredentialsEntity.getId());
            credentialResponse.setDetail(detailsQuery.getResultList());
            credentialResponses.add(credentialResponse);
        }
        return Pageable.create(request.getPageIndex(), request.getPageSize(), sum, credentialResponses);
    }

    @Override
    public List<CurrentCredentialResponse> getCredentials(QueryCredentialRequest queryRequest) {
        // Returns the user's active certificate details, each with the organizations employing the
        // user that either do not distinguish area or whose region code equals the certificate's
        // area code exactly; null when the user has no details.
        StringBuilder sql = new StringBuilder("select de from TenantUserCredentialDetailsEntity de  ");
        sql.append(" where de.tenantUserId =:userId  and de.state = '1' and de.active = true ");
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("userId", queryRequest.getUserId());
        TypedQuery<TenantUserCredentialDetailsEntity> query = entityManager.createQuery(sql.toString(), TenantUserCredentialDetailsEntity.class);
        for (String key : parameters.keySet()) {
            query.setParameter(key, parameters.get(key));
        }
        List<TenantUserCredentialDetailsEntity> cerList = query.getResultList();
        if (cerList.size() > 0) {
            List<CurrentCredentialResponse> resultList = new ArrayList<>();
            //1.通过userId找到所有的员工
            List<EmployeeEntity> employees = this.getEmployeesByUserId(queryRequest.getUserId());
            //2.通过员工找到所有的组织
            List<OrganizationEntity> organizationEntityList = new ArrayList<>();
            if (employees.size() > 0) {
                organizationEntityList = employees.stream().map(o -> o.getOrganization()).collect(Collectors.toList());
            }

            for (TenantUserCredentialDetailsEntity credentialDetailsEntity : cerList) {
                CurrentCredentialResponse cerResponse = CurrentCredentialResponse.create(credentialDetailsEntity.getName(),
                        credentialDetailsEntity.getCerTypeName(), credentialDetailsEntity.getCerNo(),
                        credentialDetailsEntity.getOrgName(),credentialDetailsEntity.getCerDate());
                resultList.add(cerResponse);
                // Without any employment the certificate is returned with no organization ids set.
                if (organizationEntityList.size() == 0) continue;
                List<String> comIds = new ArrayList<>();
                //3.组织监管地区不区分地区，或与证书地区码一致时，记录该组织
                for (OrganizationEntity organizationEntity : organizationEntityList) {
                    if (AuthUtil.isUnDistinguishArea(organizationEntity.getSuperviseRegionCode())
                            || organizationEntity.getSuperviseRegionCode().equals(credentialDetailsEntity.getAreaCode())) {
                        comIds.add(organizationEntity.getId());
                    }
                }
                cerResponse.setComIds(comIds);
            }
            return resultList;
        }
        return null;
    }

   @Override
   public List<QualificationCredentialResponse> getQualificationCredentials(QueryCredentialRequest queryCredentialRequest) {
       // Looks up active certificate details of the requested kind within an area, by identity
       // number or by certificate number.
       Map<String,Object> parameters =new HashMap<>();
     String sqlStr ="select a.* from tenant_user_credential_details a where ";
       //判断idnum是身份证还是证书编号
       String idNumValue=queryCredentialRequest.getIdnum();
       if(StringUtils.hasLength(idNumValue)) {
           // Values of 17 digits plus a digit or X, or of 15 digits, are searched as identity
           // numbers; values made only of CJK ideographs return an empty list; anything else is
           // searched as a certificate number.
           if (idNumValue.matches("^\\d{17}[\\dXx]$|^\\d{15}$")) {
               sqlStr += " a.idnum = :idnum";
               parameters.put("idnum",idNumValue);
           } else if (idNumValue.matches("^[\\u4e00-\\u9fa5]+$")) {
                return new ArrayList<>();
           } else {
               sqlStr += " a.zsbh = :zsbh";
               parameters.put("zsbh",idNumValue);
           }
           sqlStr += " and a.areacode like :areacode and a.state = '1' and a.active = 1 ";
           // GradeCer selects certificateType 2, and every other credential type selects 1.
           if (CredentialType.GradeCer.compareTo(queryCredentialRequest.getCredentialType()) == 0) {
               sqlStr += " and a.certificateType = 2 ";
           } else {
               sqlStr += " and a.certificateType = 1 ";
           }
           // The area code is a prefix match; e.g. code c binds 'c%'.
           parameters.put("areacode", queryCredentialRequest.getAreaCode() + "%");
           Query query = this.entityManager.createNativeQuery(sqlStr, TenantUserCredentialDetailsEntity.class);
           for (String item : parameters.keySet()) {
               query.setParameter(item, parameters.get(item));
           }
           ArrayList<QualificationCredentialResponse> credentialResponses = new ArrayList<>();//编制响应报文
           List<TenantUserCredentialDetailsEntity> resultList = query.getResultList();
           for (TenantUserCredentialDetailsEntity tenantUserCredentialsEntity : resultList) {
               credentialResponses.add(QualificationCredentialResponse.create(tenantUserCredentialsEntity.getName(), tenantUserCredentialsEntity.getIdnum(), tenantUserCredentialsEntity.getOrgName(), tenantUserCredentialsEntity.getCerNo(), "", tenantUserCredentialsEntity.getCerDate()));
           }
           return credentialResponses;
       }else return  new ArrayList<>();

    }

    @Override
    public List<TenantUserCredentialDetailsEntity> getQualificationCredential(String idnum) {

        // Rows with state '1' or no state are included; an empty result returns null rather than
        // an empty list.
        TypedQuery<TenantUserCredentialDetailsEntity> query = this.entityManager.createQuery("select t from TenantUserCredentialDetailsEntity t where t.idnum = :idnum  and (t.state='1' or t.state is null) and t.active = true ", TenantUserCredentialDetailsEntity.class);
        query.setParameter("idnum", idnum);
        //构建返回报文
        List<TenantUserCredentialDetailsEntity> credentialDetailsEntities = query.getResultList();
        if(credentialDetailsEntities.size()>0)
        return  credentialDetailsEntities;
        else return  null;

    }


    @Override
    public List<DepartDto> findDepartAdminsByEmployeeId(String employeeId) {


        // Departments the employee administers, read from DepartmentAdminEntity.
        TypedQuery<DepartDto> mapTypedQuery = this.entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.DepartDto(de.employee.id as employeeId, dp.id as departId, dp.name as departName) from DepartmentAdminEntity de join de.department dp where de.employee.id =:employeeId", DepartDto.class);
        mapTypedQuery.setParameter("employeeId", employeeId);
        return mapTypedQuery.getResultList();


    }

    @Override
    public LoginUserDto getLoginUserByIdNum(String idNum) {
        try {
            // First tenant user whose selected credential has this number, or null; the catch
            // rethrows unchanged.
            TypedQuery<LoginUserDto> query = this.entityManager.createQuery("select  new com.synefen.tenant.domain.readers.dtos.LoginUserDto(t.id,t.name,t.telephone) from TenantUserEntity t  where t.selectedCredential.number = ?1", LoginUserDto.class);
            query.setParameter(1, idNum);
            List<LoginUserDto> resultList = query.getResultList();
            if (resultList.size() <= 0) return null;
            return resultList.get(0);
        } catch (Exception ex) {

            throw ex;
        }
    }

    @Override
    public boolean isUserByUserName(String userName) {
        // True when the identity repository knows the user name.
        IdentityUserpasswordEntity user = tenantUserRepository.getByUserName(userName);
        if (null == user) return false;
        return true;
    }

    @Override
    public List<EmployeeEntity> getAllByIdNums(Collection<String> idNums, String areaCode) {
        // Employees across organizations whose users' selected credential number is listed; an
        // area code of two or more characters restricts organizations to regions starting with its
        // first two characters, and a shorter code adds no filter.
        String sql = "select e from EmployeeEntity e join e.tenantUser t join e.organization o  where t.selectedCredential.number in (:idNums) ";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("idNums", idNums);
        if (StrUtil.isNotEmpty(areaCode) && areaCode.length() >= 2) {
            sql += " and o.superviseRegionCode like concat(:areaCode,'%') ";
            parameters.put("areaCode", areaCode.substring(0, 2));
        }
        TypedQuery<EmployeeEntity> query = this.entityManager.createQuery(sql, EmployeeEntity.class);

        for (String item : parameters.keySet()) {
            query.setParameter(item, parameters.get(item));
        }
        List<EmployeeEntity> resultList = query.getResultList();
        return resultList;
    }

    @Override
    public List<EmployeeEntity> getAllByTelephones(Collection<String> telephones, String areaCode) {
        // Same search keyed by telephone.
        String sql = "select e from EmployeeEntity e join e.tenantUser t join e.organization o  where t.telephone in (:telephones) ";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("telephones", telephones);
        if (StrUtil.isNotEmpty(areaCode) && areaCode.length() >= 2) {
            sql += " and o.superviseRegionCode like concat(:areaCode,'%') ";
            parameters.put("areaCode", areaCode.substring(0, 2));
        }
        TypedQuery<EmployeeEntity> query = this.entityManager.createQuery(sql, EmployeeEntity.class);

        for (String item : parameters.keySet()) {
            query.setParameter(item, parameters.get(item));
        }
        List<EmployeeEntity> resultList = query.getResultList();
        return resultList;
    }

    @Override
    public List<EmployeeEntity> getSecurityGuardByIdNums(Collection<String> idNums, String areaCode) {
        // Same search limited to security guards whose status is not 1.
        String sql = "select e from EmployeeEntity e join e.tenantUser t join e.organization o  where t.selectedCredential.number in (:idNums) and e.occupationType=com.synefen.Infrastructures.enums.OccupationType.SecurityGuard and e.status <> 1 ";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("idNums", idNums);
        if (StrUtil.isNotEmpty(areaCode) && areaCode.length() >= 2) {
            sql += " and o.superviseRegionCode like concat(:areaCode,'%') ";
            parameters.put("areaCode", areaCode.substring(0, 2));
        }
        TypedQuery<EmployeeEntity> query = this.entityManager.createQuery(sql, EmployeeEntity.class);

        for (String item : parameters.keySet()) {
            query.setParameter(item, parameters.get(item));
        }
        List<EmployeeEntity> resultList = query.getResultList();
        return resultList;
    }

    @Override
    public List<UserRegionDto> getUsersByRegion(TenantUserRegionCriteria criteria) {
        // Contains match on region over the native view, capped at 100 rows with no order; each
        // row becomes an alias map copied into a string map to build the DTO.
        Query regionQuery = entityManager.createNativeQuery("select name,number,oneInchColorWhitePhoto  from  auth_users_view  where region like :region");

        regionQuery.setParameter("region", "%" + criteria.getRegion() + "%");
        List<UserRegionDto> res = ((List<?>) regionQuery.unwrap(SQLQuery.class).setMaxResults(100)
                .setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP)
                .getResultList())
                .stream().map(item -> {
                    Map<String, String> map = BeanUtil.toBean(item, Map.class);
                    return new UserRegionDto(map.get("name"), map.get("number"), map.get("oneInchColorWhitePhoto"));
                })
                .collect(Collectors.toList());
        return res;
    }

    /**
     * Updates the authentication fields of every user whose selected credential has the given
     * number, one native multi-table UPDATE per request within one transaction; the status is
     * stored as its enum ordinal and the time as the database's NOW().
     */
    @Transactional
    @Modifying
    @Override
    public void updateTenantUserRealNameRequest(List<UpdateTenantUserRealNameRequest> requests) {

        for (UpdateTenantUserRealNameRequest request : requests) {
            Query query = this.entityManager.createNativeQuery("UPDATE tenant_users u, tenant_user_credentials tuc set u.authenticated_status = ?1, authenticated_result = ?2, authenticated_time = NOW()  where u.selected_credential_id = tuc.id  and tuc.number = ?3");
            query.setParameter(1, request.getStatus().ordinal());
            query.setParameter(2, request.getResult());
            query.setParameter(3, request.getNumber());
            query.executeUpdate();
        }
    }


    @Override
    public UserCredentialDto queryUserCredential(String id, Integer credentialType, String credentialNumber) {
        // b stays true when credentialType equals the ordinal of one of seven identity credential
        // types; then tenant_user_credentials is queried with the raw type. Otherwise the detail
        // table is queried and its certificate type is mapped back into credentialType by CASE.
        boolean b = true;
        String sqlStr = "SELECT u.`name`,u.authenticated_status AS authenticatedStatus,u.checked_status AS checkedStatus,u.telephone,(CAST(uc.credential_type as UNSIGNED)) AS credentialType ,uc.number,uc.reverse_photo AS reversePhoto,uc.front_photo AS frontPhoto,u.head_photo AS headPhoto,uc.number as idnum,(CAST(null as CHAR)) as fzjgmc,(cast(null as date)) as fzrq,uc.address AS address FROM tenant_users u  LEFT JOIN tenant_user_credentials uc ON u.id = uc.tenant_user_id   WHERE uc.tenant_user_id = ?1 AND uc.credential_type = ?2 AND uc.number = ?3 and u.id = ?4";
        //不在证书列表里
        Collection<CredentialType> excludeCredentialTypes = Stream.of(CredentialType.IdCard, CredentialType.IdCardOfXiangGang, CredentialType.IdCardOfAoMen, CredentialType.IdCardOfTaiwan, CredentialType.Passport, CredentialType.Arms, CredentialType.PoliceNo).collect(Collectors.toList());
        boolean existed = excludeCredentialTypes.stream().anyMatch(ii -> ii.ordinal() == credentialType);
        if (!existed) {
            sqlStr = "SELECT u.`name`,u.authenticated_status AS authenticatedStatus,u.checked_status AS checkedStatus,u.telephone,(CAST(CASE WHEN ucd.certificateType = '1' THEN 7 WHEN ucd.certificateType = '2' THEN 8 WHEN ucd.certificateType = '3' THEN 9 WHEN ucd.certificateType = '11' THEN 11 ELSE 0 END as UNSIGNED)) as credentialType,ucd.zsbh as number,'' AS reversePhoto,ucd.electronCerUrl AS frontPhoto,u.head_photo AS headPhoto,ucd.idnum,ucd.fzjgmc,ucd.fzrq,ucp.address FROM tenant_users u  LEFT JOIN tenant_user_credentials ucp ON ucp.tenant_user_id = u.id AND ucp.credential_type = 0 LEFT JOIN tenant_user_credential_details ucd ON ucd.tenant_user_id = u.id WHERE ucd.tenant_user_id = ?1 AND ucd.certificatetype = ?2 AND ucd.zsbh = ?3 AND u.id = ?4";
            b = false;
        }

        String credentialDetailType = "";
        if (!b) {
            // For detail lookups the requested type is translated: 7 to '1', 8 to '2', 9 to '3',
            // 11 to '11'; any other value throws NotSupportTenantException before querying.
            switch (credentialType.intValue()) {
                case 7:
                    credentialDetailType = "1";
                    break;
                case 8:
                    credentialDetailType = "2";
                    break;
                case 9:
                    credentialDetailType = "3";
                    break;
                case 11:
                    credentialDetailType = "11";
                    break;
                default:
                    credentialDetailType = "";
            }
            if (StringUtils.isEmpty(credentialDetailType)) throw new NotSupportTenantException("不支持该证件类型");
        }

        Query nativeQuery = this.entityManager.createNativeQuery(sqlStr);
        // aliasToBean fills UserCredentialDto by column alias, so each alias must name a property;
        // the identity query supplies typed nulls for fields that only detail rows carry.
        nativeQuery.unwrap(SQLQuery.class).setResultTransformer(Transformers.aliasToBean(UserCredentialDto.class));
        nativeQuery.setParameter(1, id);
        if (b)
            nativeQuery.setParameter(2, credentialType);
        else nativeQuery.setParameter(2, credentialDetailType);
        nativeQuery.setParameter(3, credentialNumber);
        // The user id is bound twice, as ?1 on the credential row and ?4 on the user row; the
        // first row or null is returned.
        nativeQuery.setParameter(4, id);
        List<UserCredentialDto> list = nativeQuery.getResultList();

        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    @Override
    public Collection<String> queryCanBeDeletedEventSubscriberLogs(int pageSize) {
        // Returns up to pageSize subscriber log ids created more than two months before now,
        // leaving out logs of the TenantUserAfterCreatedEventForSms handler.
        Collection<String> handlers = Stream.of(EventAction.TenantUserAfterCreatedEventForSms.name()).collect(Collectors.toList());
        TypedQuery<String> eventSubscriberActionLogQuery = this.entityManager.createQuery("select ev.id from EventSubscribedActionLogEntity ev where ev.subscriber.handler not in (:handlers) and ev.createdTime<:createdTime", String.class);
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.add(Calendar.MONTH, -2);
        DateTime expiredDateTime = DateTime.of(nowCalendar);
        eventSubscriberActionLogQuery.setParameter("handlers", handlers);
        eventSubscriberActionLogQuery.setParameter("createdTime", expiredDateTime);
        return eventSubscriberActionLogQuery.setMaxResults(pageSize)
                .getResultList();

    }

    @Override
    public EmployeeStatusDto getEmployeeIdByOrganIdAndIdNumAndType(String organId, CredentialType credentialType, String credentialNumber) {

        // Native lookup by credential number, type ordinal and organization; aliasToBean maps
        // columns id and status, and the first match or null is returned.
        Query employeeIdQuery = this.entityManager.createNativeQuery("select ee.id,ee.status from tenant_employees ee join tenant_user_credentials cc on ee.tenant_user_id=cc.tenant_user_id\n" +
                "where cc.number=?1 and cc.credential_type=?2 and ee.organization_id=?3");
        employeeIdQuery.unwrap(SQLQuery.class).setResultTransformer(Transformers.aliasToBean(EmployeeStatusDto.class));
        employeeIdQuery.setParameter(1, credentialNumber);
        employeeIdQuery.setParameter(2, credentialType.ordinal());
        employeeIdQuery.setParameter(3, organId);
        List<EmployeeStatusDto> result = employeeIdQuery.getResultList();
        if (CollectionUtils.isEmpty(result)) {
            return null;
        }
        return result.get(0);
    }

    @Override
    public EmployeeStatusDto getEmployeeIdByOrganIdAndTelephone(String organId, String telephone) {
        // JPQL form keyed by telephone within the organization; first match or null.
        TypedQuery<EmployeeStatusDto> employeeIdQuery = this.entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.EmployeeStatusDto(ee.id,ee.status) from EmployeeEntity ee join ee.tenantUser u  where ee.organization.id=:organId and u.telephone=:telephone",

                EmployeeStatusDto.class);
        employeeIdQuery.setParameter("telephone", telephone);
        employeeIdQuery.setParameter("organId", organId);
        List<EmployeeStatusDto> result = employeeIdQuery.getResultList();
        if (CollectionUtils.isEmpty(result)) {
            return null;
        }
        return result.get(0);
    }

    @Override
    public List<BatchEmployeeValidationDto> getOnDutyEmployeeValidationDtoByIdAndAreaCode(String tenantUserId, String areaCode) {
        // The area code must be present and at least two characters; only its first two characters
        // are used as a region prefix for the user's on-job employments.
        if (!StringUtils.hasLength(areaCode))
            throw new ArgumentTenantException("区域编码不能为空!");
        if (areaCode.length() < 2)
            throw new ArgumentTenantException(String.format("该组织区域(%s)编码无效!", areaCode));
        String sql = "select new com.synefen.tenant.domain.readers.dtos.BatchEmployeeValidationDto(e.id,o.id,o.name, e.occupationType,e.status,e.hiredDate,e.leaveTime) from EmployeeEntity e join e.organization o   where e.status=com.synefen.Infrastructures.enums.EmploymentStatus.OnJob and e.tenantUser.id=:tenantUserId  and o.superviseRegionCode like concat(:areaCode,'%')";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("tenantUserId", tenantUserId);
        parameters.put("areaCode", areaCode.substring(0, 2));
        TypedQuery<BatchEmployeeValidationDto> query = this.entityManager.createQuery(sql, BatchEmployeeValidationDto.class);

        for (String item : parameters.keySet()) {
            query.setParameter(item, parameters.get(item));
        }
        List<BatchEmployeeValidationDto> resultList = query.getResultList();
        return resultList;
    }

    @Override
    public Collection<EmployeeTenantUserIdNumDto> getTenantUserIdMapByIdNums(Collection<String> idNums) {
        // Pairs user ids with IdCard numbers; a number with no IdCard credential is simply absent
        // from the result.
        String sql = "select new com.synefen.tenant.domain.dto.EmployeeTenantUserIdNumDto(tc.tenantUser.id,tc.number) from TenantUserCredentialsEntity tc   where tc.credentialType=com.synefen.Infrastructures.enums.CredentialType.IdCard and tc.number in (:idNums) ";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("idNums", idNums);
        TypedQuery<EmployeeTenantUserIdNumDto> query = this.entityManager.createQuery(sql, EmployeeTenantUserIdNumDto.class);

        for (String item : parameters.keySet()) {
            query.setParameter(item, parameters.get(item));
        }
        return query.getResultList();
    }




    @Override
    public Collection<EmployeeOccupationTypeValidationBasicDto> getOnDutyEmployeeValidationDtoByIdsAndAreaCode(String areaCode, String organizationId, Collection<String> tenantUserIds) {
        // An empty id list returns an empty list without querying.
        if (CollectionUtils.isEmpty(tenantUserIds))
            return Collections.EMPTY_LIST;
        // Each on-job employment is joined to every identity-type credential of the user, so a
        // user with two such credentials yields two rows per employment.
        String sql = "select new com.synefen.tenant.domain.dto.EmployeeOccupationTypeValidationBasicDto(e.tenantUser.id,tc.credentialType,tc.number, e.occupationType,o.id,o.name, o.superviseRegionCode,e.status) from EmployeeEntity e join e.organization o join TenantUserCredentialsEntity tc on tc.tenantUser.id = e.tenantUser.id and tc.credentialType in (:credentialTypes) where e.status=com.synefen.Infrastructures.enums.EmploymentStatus.OnJob and  e.tenantUser.id in (:tenantUserIds)";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("tenantUserIds", tenantUserIds);

        Collection<CredentialType> credentialTypes = Stream.of(CredentialType.IdCard, CredentialType.IdCardOfAoMen, CredentialType.IdCardOfXiangGang, CredentialType.IdCardOfAoMen, CredentialType.IdCardOfTaiwan, CredentialType.Passport, CredentialType.Arms, CredentialType.PoliceNo).collect(Collectors.toList());
        parameters.put("credentialTypes", credentialTypes);
        // Only an area code longer than two characters adds the region-prefix filter; a
        // two-character code adds none.
        if (StringUtils.hasLength(areaCode) && areaCode.length() > 2) {

            sql += " and o.superviseRegionCode like concat(:areaCode,'%')";
            parameters.put("areaCode", areaCode.substring(0, 2));
        }


        TypedQuery<EmployeeOccupationTypeValidationBasicDto> query = this.entityManager.createQuery(sql, EmployeeOccupationTypeValidationBasicDto.class);

        for (String item : parameters.keySet()) {
            query.setParameter(item, parameters.get(item));
        }
        List<EmployeeOccupationTypeValidationBasicDto> resultList = query.getResultList();
        return resultList;
    }

    public String getTelephoneByCredentialNumber(CredentialType credentialType, String number) {
        // getSingleResult throws when no credential or more than one credential matches.
        String sql = "select tc.tenantUser.telephone from TenantUserCredentialsEntity tc  where tc.credentialType=:credentialType  and tc.number=:number";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("credentialType", credentialType);
        parameters.put("number", number);
        TypedQuery<String> query = this.entityManager.createQuery(sql, String.class);
        for (String item : parameters.keySet()) {
            query.setParameter(item, parameters.get(item));
        }
        return query.getSingleResult();
    }

    @Override
    public Collection<TenantUserTelephoneCredentialDto> getTenantUserTelephoneCredentialsByNumberOrTel(Collection<String> numbers, Collection<String> telephones) {
        // Returns one row per credential of every user who has a listed credential number or a
        // listed telephone; a telephone match brings in all of that user's credentials.
        String sql = "select new com.synefen.tenant.domain.dto.TenantUserTelephoneCredentialDto(u.id,u.telephone,tc.credentialType,tc.number) " +
                "from TenantUserEntity u join u.credentials tc " +
                "where tc.number in (:numbers) or u.telephone in (:telephones) ";

        Map<String, Object> parameters = new HashMap<>();

        parameters.put("numbers",numbers);
        parameters.put("telephones",telephones);

        TypedQuery<TenantUserTelephoneCredentialDto> query = this.entityManager.createQuery(sql, TenantUserTelephoneCredentialDto.class);

        for (String key :
                parameters.keySet()) {
            query.setParameter(key, parameters.get(key));
        }

        Collection<TenantUserTelephoneCredentialDto> result = query.getResultList();
        return result;
    }

    @Override
    public Pageable<EmployeeRecordDto> searchEmployeeRecords(EmployeeRecordCriteria criteria) {
        // Records are joined to the user's selected credential and listed newest id first; the
        // count runs first and the page is read only when it is positive.
        String sql = "select new com.synefen.tenant.domain.readers.dtos.EmployeeRecordDto( " +
                "ee.tenantUserId,u.name,u.credentialType,u.number,ee.occupationType, " +
                "ee.actionTime,ee.status,ee.actionNote,ee.operator.name,ee.operator.createdTime) " +
                "from TenantUserCredentialsEntity u join EmployeeRecordEntity ee on u.tenantUser.id=ee.tenantUserId and u.selected=com.synefen.Infrastructures.enums.TrueFalseStatus.True  " +
                "where ee.employeeId =:employeeId and ee.organizationId=:organizationId order by ee.id desc ";

        String countSql = "select count(ee) "+
                "from TenantUserCredentialsEntity u join EmployeeRecordEntity ee on u.tenantUser.id=ee.tenantUserId and u.selected=com.synefen.Infrastructures.enums.TrueFalseStatus.True  " +
                "where ee.employeeId =:employeeId and ee.organizationId=:organizationId  ";

        Map<String, Object> parameters = new HashMap<>();

        parameters.put("employeeId", criteria.getEmployeeId());
        parameters.put("organizationId", criteria.getOrganizationId());

        TypedQuery<EmployeeRecordDto> query = this.entityManager.createQuery(sql, EmployeeRecordDto.class);
        long totalCount = 0;
        TypedQuery<Long> countQuery = this.entityManager.createQuery(countSql, Long.class);

        for (String key :
                parameters.keySet()) {
            query.setParameter(key, parameters.get(key));
            countQuery.setParameter(key, parameters.get(key));
        }

        totalCount = countQuery.getSingleResult();

        Collection<EmployeeRecordDto> result = new ArrayList<>();
        if (totalCount > 0) {
            result = query.setFirstResult(criteria.getSkip()).setMaxResults(criteria.getPageSize()).getResultList();
        }

        return Pageable.create(criteria.getPageIndex(), criteria.getPageSize(), (int) totalCount, result);
    }

    @Override
    public boolean isOrganizationPromoter(String organizationId) {
        // Counts activation rows for the organization in the shoppingrules schema whose range
        // contains the current date or whose end is null.
        Query isOrganizationPromoterQuery = entityManager.createNativeQuery( "select count(1) from shoppingrules.tlk_activate t where t.ITEM_COMPANY_ID = ?1 and ((t.ITEM_START_TIME <= CURDATE() and t.ITEM_END_TIME >= CURDATE()) or t.ITEM_END_TIME is NULL) " );
        isOrganizationPromoterQuery.setParameter(1,organizationId);
        Object result = isOrganizationPromoterQuery.getSingleResult();
        Long count = Long.parseLong(String.valueOf(result));
        return  count > 0;
    }

    @Override
    public Pageable<OperateLogResponse> getOperateLogList(SearchOperateLogRequest request, String orgId) {
        // Pages operation logs through native SQL, optionally limited to users who are employees
        // with status 0 of the organization, newest first.
        Map<String, Object> parameters = new HashMap<>();

        StringBuffer sql = new StringBuffer(1024);
        sql.append("select id, tenant_user_id, user_name, real_name, operate_type, operate_time, operate_content, operate_result, ip_address");
        sql.append(" from t_operate_log tol where 1=1 ");

        StringBuffer sqlCount = new StringBuffer(1024);
        sqlCount.append("select count(1) as total");
        sqlCount.append(" from t_operate_log tol where 1=1 ");

        if (StringUtils.hasLength(orgId)) {
            sql.append(" and tol.tenant_user_id in (select te.tenant_user_id from tenant_employees te where te.status = 0 and te.organization_id = :orgId) ");
            sqlCount.append(" and tol.tenant_user_id in (select te.tenant_user_id from tenant_employees te where te.status = 0 and te.organization_id = :orgId) ");
            parameters.put("orgId", orgId);
        }

        if (StringUtils.hasLength(request.getTenantUserId())) {
            sql.append(" and tol.tenant_user_id = :tenantUserId");
            sqlCount.append(" and tol.tenant_user_id = :tenantUserId");
            parameters.put("tenantUserId", request.getTenantUserId());
        }

        if (StringUtils.hasLength(request.getRealName())) {
            sql.append(" and tol.real_name like :realName");
            sqlCount.append(" and tol.real_name like :realName");
            parameters.put("realName", "%" + request.getRealName() + "%");
        }

        if (StringUtils.hasLength(request.getUserName())) {
            sql.append(" and tol.user_name like :userName");
            sqlCount.append(" and tol.user_name like :userName");
            parameters.put("userName", "%" + request.getUserName() + "%");
        }

        if (request.getOperateType() != null) {
            sql.append(" and tol.operate_type = :operateType");
            sqlCount.append(" and tol.operate_type = :operateType");
            parameters.put("operateType", request.getOperateType());
        }

        if (StringUtils.hasLength(request.getOperateTimeStart())) {
            sql.append(" and tol.operate_time >= :operateTimeStart");
            sqlCount.append(" and tol.operate_time >= :operateTimeStart");
            // Start and end dates are bound as strings with 00:00:00 and 23:59:59 appended, so a
            // single day d covers d 00:00:00 to d 23:59:59.
            parameters.put("operateTimeStart", request.getOperateTimeStart().concat(" 00:00:00") );
        }

        if (StringUtils.hasLength(request.getOperateTimeEnd())) {
            sql.append(" and tol.operate_time <= :operateTimeEnd");
            sqlCount.append(" and tol.operate_time <= :operateTimeEnd");
            parameters.put("operateTimeEnd", request.getOperateTimeEnd().concat(" 23:59:59"));
        }

        sql.append(" order by tol.operate_time desc ");

        javax.persistence.Query query = entityManager.createNativeQuery(sql.toString(), OperateLogEntity.class);
        javax.persistence.Query countQuery = entityManager.createNativeQuery(sqlCount.toString());

        for (String key :
                parameters.keySet()) {
            query.setParameter(key, parameters.get(key));
            countQuery.setParameter(key, parameters.get(key));
        }

        query.setFirstResult(request.getSkip()).setMaxResults(request.getPageSize());

        List<OperateLogResponse> responseList = new ArrayList<>();
        List<OperateLogEntity> resultList = query.getResultList();
        // The native count is read through toString because its numeric type depends on the
        // driver.
        int total = Integer.valueOf(countQuery.getResultList().get(0).toString());

        for (OperateLogEntity operateLogEntity : resultList) {
            OperateLogResponse response = new OperateLogResponse();
            // Spring copies properties with matching names; the operate time is also rendered as
            // text with DateUtil.formatDateTime.
            BeanUtils.copyProperties(operateLogEntity, response);
            response.setOperateTimeStr(DateUtil.formatDateTime(operateLogEntity.getOperateTime()));
            responseList.add(response);
        }

        return Pageable.create(request.getPageIndex(), request.getPageSize(), total, responseList);
    }


    @Override
    public Collection<OrganizationAdminiInfoDto> getOrganizationAdminInfo(String organizationId) {
        // Organization admins whose employee status is 0 and whose domainAdmin is 1.
        String sql = "select new com.synefen.tenant.domain.repositories.dtos.OrganizationAdminiInfoDto(e.id,u.id,u.name,u.telephone) from EmployeeEntity e join e.tenantUser as u where e.organization.id = :organizationId and e.status = 0 and e.domainAdmin = 1";

        TypedQuery<OrganizationAdminiInfoDto> query= this.entityManager.createQuery(sql,OrganizationAdminiInfoDto.class);

        query.setParameter("organizationId",organizationId);

        return query.getResultList();
    }

    @Override
    public Collection<UserAppealDto> getUserAppeals(UserAppealsCriteria criteria) {
        // The user's appeals ordered by creation time ascending, paged without a count.
        String sql="select new com.synefen.tenant.domain.readers.dtos.UserAppealDto( a.createdTime,a.status," +
                "a.result,a.lastApproverDepartName,a.lastApproverName,a.lastApproverTime) from TenantUserAppealsEntity a " +
                "where a.tenantUser.id =:userId order by a.createdTime ";
        TypedQuery<UserAppealDto> query= this.entityManager.createQuery(sql,UserAppealDto.class);

        query.setParameter("userId",criteria.getUserId());

        Collection<UserAppealDto> result=query.setFirstResult(criteria.getSkip()).setMaxResults(criteria.getPageSize()).getResultList();
        return result;
    }

    @Override
    public Collection<ExternalMemberDTO> search(ExternalMemberSearchCriteria criteria) {
        // Pages an organization's external members, then attaches the ids of the groups each
        // member leads.
        String sql= "select new com.synefen.tenant.domain.repositories.dtos.ExternalMemberDTO(e.id,e.inviteType,e.inviteCode," +
                "u.id,u.name,u.telephone,c.credentialType,c.number,e.approvedInformationValueType.status," +
                "e.approvedInformationValueType.note,e.inviteGroupId,e.inviteGroupName,e.createdTime,e.memberType ) " +
                " from ExternalMemberEntity e join e.tenantUser u left join u.selectedCredential c where e.referenceType=:referenceType and e.referenceNumber=:referenceNumber ";

        Map<String,Object> parameters=new HashMap<>();
        parameters.put("referenceType", ResourceReferenceType.Organization);
        parameters.put("referenceNumber",criteria.getOrganizationId());

        Collection<ApprovedStatus> statuses=criteria.getStatuses();
        // No requested status means Passed, Init and NoPassed together.
        if(CollectionUtils.isEmpty(criteria.getStatuses()))
            statuses=Stream.of(ApprovedStatus.Passed,ApprovedStatus.Init,ApprovedStatus.NoPassed).collect(Collectors.toList());
        sql+= " and e.approvedInformationValueType.status in :statuses";
        parameters.put("statuses",statuses.stream().collect(Collectors.toList()));

        if(!CollectionUtils.isEmpty(criteria.getGroupIds())){
            // A null group id selects members with an empty groupIdsJson; otherwise only the first
            // group id is used, as a contains match on the JSON text.
            if(criteria.getGroupIds().stream().anyMatch(ii->ii==null))
                sql+=" and JSON_LENGTH(e.groupIdsJson) = 0";
            else {
                List<String> groupIds=criteria.getGroupIds().stream().collect(Collectors.toList());
                sql += " and e.groupIdsJson like :groupIds";
                parameters.put("groupIds", "%".concat(groupIds.get(0).concat("%")));
            }
        }
        if(StringUtils.hasLength(criteria.getKeyword())){
            sql+= " and u.name like :name";
            // The keyword is a name prefix.
            parameters.put("name",criteria.getKeyword()+"%");
        }
        // A request for Init alone sorts by creation time only; otherwise rows are grouped by
        // status first.
        if(statuses.contains(ApprovedStatus.Init) && statuses.size()==1)
            sql+=" order by e.createdTime desc ";
        else
            sql+=" order by e.approvedInformationValueType.status asc, e.createdTime desc";
        TypedQuery<ExternalMemberDTO> query= this.entityManager.createQuery(sql,ExternalMemberDTO.class);
        for (String key:parameters.keySet()) {
            query.setParameter(key,parameters.get(key));
        }
        Collection<ExternalMemberDTO> result=query.setFirstResult(criteria.getSkip()).setMaxResults(criteria.getPageSize()).getResultList();

        Collection<String> memberIds=result.stream().map(ii->ii.getId()).distinct().collect(Collectors.toList());
        if(!CollectionUtils.isEmpty(memberIds)){
            String groupSql="select new com.synefen.tenant.domain.readers.dtos.ExternalGroupDto(g.id,g.principal.id) " +
                    "from ExternalGroupEntity g where g.principal.id in (:principalIds)";
            TypedQuery<ExternalGroupDto> groupGroupQuery=this.entityManager.createQuery(groupSql, ExternalGroupDto.class);
            groupGroupQuery.setParameter("principalIds",memberIds);
            Collection<ExternalGroupDto> groups=groupGroupQuery.getResultList();

            for (ExternalMemberDTO em:result) {
                // Group principals are compared with member ids ignoring case, and each member
                // receives its distinct group ids.
                Collection<String> matchedGroupIds =groups.stream().filter(ii->em.getId().equalsIgnoreCase(ii.getPrincipalId())).map(ii->ii.getId()).distinct().collect(Collectors.toList());
                em.addPrincipalGroupIds(matchedGroupIds);
            }
        }
        return result;
    }

    @Override
    public Collection<MyExternalMemberRecordDTO> getMyExternalMemberRecords(MyExternalMemberRecordCriteria criteria) {
        // Joins each membership to its organization by referenceNumber, with the keyword as a
        // contains match on organization name, paged without a count.
        String sql="select new com.synefen.tenant.domain.readers.dtos.MyExternalMemberRecordDTO(e.id,o.id,o.name,e.approvedInformationValueType.status,e.approvedInformationValueType.note,e.approvedInformationValueType.lastUpdatedTime,e.createdTime)  " +
                "from ExternalMemberEntity e join OrganizationEntity o on e.referenceType=com.synefen.Infrastructures.enums.ResourceReferenceType.Organization and e.referenceNumber=o.id where e.tenantUser.id=:userId";
        Map<String,Object> parameters=new HashMap<>();
        parameters.put("userId",criteria.getTenantUserId());
        if(StringUtils.hasLength(criteria.getKeyword())){
            sql += " and o.name like :keyword";
            parameters.put("keyword","%".concat(criteria.getKeyword().concat("%")));
        }
        TypedQuery<MyExternalMemberRecordDTO> query=this.entityManager.createQuery(sql,MyExternalMemberRecordDTO.class);

        for (String key:parameters.keySet()) {
            query.setParameter(key,parameters.get(key));
        }

        Collection<MyExternalMemberRecordDTO> result=query.setFirstResult(criteria.getSkip()).setMaxResults(criteria.getPageSize()).getResultList();

        return  result;
    }

    @Override
    public Collection<MyTeamDto> getMyTeamsByUserId(String userId) {
        // Memberships whose approval status value is 1 in organizations whose approval status
        // value is also 1.
        String sql="select new com.synefen.tenant.domain.readers.dtos.MyTeamDto(oo.id,oo.name,oo.industryCode,oo.institutionalCode,oo.superviseRegionCode," +
                "ee.createdTime, oo.organizationLevel,ee.tenantUser.id, ee.id,ee.memberType) " +
                "from ExternalMemberEntity ee join OrganizationEntity oo  on ee.referenceType = com.synefen.Infrastructures.enums.ResourceReferenceType.Organization and  ee.referenceNumber=oo.id " +
                "where oo.approvedInformationValueType.status in (1) and ee.approvedInformationValueType.status in (1) and ee.tenantUser.id=:userId ";
        TypedQuery<MyTeamDto> query=this.entityManager.createQuery(sql, MyTeamDto.class);

        query.setParameter("userId",userId);

        Collection<MyTeamDto> result=query.getResultList();
        return result;
    }

    @Override
    public Collection<MyRegistrationOrganizationDto> getMyRegistrationsByUserId(String userId, int pageIndex, int pageSize) {
        String sql="select new com.synefen.tenant.domain.readers.dtos.MyRegistrationOrganizationDto(oo.id,oo.name,oo.approvedInformationValueType.status," +
                "oo.approvedInformationValueType.lastUpdatedTime,oo.approvedInformationValueType.note,oo.institutionalCode,oo.industryCode,oo.createdTime)" +
                " from OrganizationEntity oo where oo.tenantUser.id=:userId";
        sql+=" order by oo.createdTime desc ";
        TypedQuery<MyRegistrationOrganizationDto> query=this.entityManager.createQuery(sql,MyRegistrationOrganizationDto.class);

        query.setParameter("userId",userId);

        // A page index below 1 becomes 1 and a non-positive size becomes 10; e.g. page 3 of size
        // 20 skips 40 rows.
        if(pageIndex<1)
            pageIndex=1;
        if(pageSize<=0)
            pageSize=10;
        int skip=(pageIndex-1)*pageSize;
        query=query.setFirstResult(skip).setMaxResults(pageSize);

        return  query.getResultList();
    }

}
