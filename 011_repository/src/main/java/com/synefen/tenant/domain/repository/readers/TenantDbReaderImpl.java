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

@Component
public class TenantDbReaderImpl implements TenantDbReader {

    private static final Logger log = LoggerFactory.getLogger(TenantDbReaderImpl.class);

    private final EntityManager entityManager;
    private final JsonProvider jsonProvider;
    private final DataTranslate dataTranslate;
    private final TenantUserRepository tenantUserRepository;
    private final OrganizationRepository organizationRepository;
    public TenantDbReaderImpl(EntityManager entityManager, JsonProvider jsonProvider, DataTranslate dataTranslate, TenantUserRepository tenantUserRepository, OrganizationRepository organizationRepository) {
        this.entityManager = entityManager;
        this.jsonProvider = jsonProvider;
        this.dataTranslate = dataTranslate;
        this.tenantUserRepository = tenantUserRepository;
        this.organizationRepository = organizationRepository;
    }

@Override
public Pageable<EmployeeDto> find(String organizationId, EmployeeCriteria criteria) {
    StringBuilder sb = new StringBuilder();
    Map<String, Object> parameters = new HashMap<>();
    if (StringUtils.hasLength(criteria.getKeyword())) {

        String keyword = criteria.getKeyword();
        String substrings = keyword.substring(0, 1);
        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher m = p.matcher(substrings);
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

    Optional<OrganizationEntity> organizationOptional = organizationRepository.findById(organizationId);
    String areaCode = "EMPTY";
    if (organizationOptional.isPresent()) {
        OrganizationEntity organizationEntity = organizationOptional.get();
        areaCode = organizationEntity.getSuperviseRegionCode();
    }

    if (StrUtil.isNotEmpty(criteria.getCerStatus())) {
        String exists=" ";
        if("0".equals(criteria.getCerStatus())){
            exists=" not ";
        }
        sb.append(" and "+exists+" exists(select tucd from  TenantUserCredentialDetailsEntity tucd where t.id=tucd.tenantUserId  and tucd.state = '1' and tucd.active = true and tucd.certificateType='1'");

        if(!AuthUtil.isUnDistinguishArea()){
            sb.append(" and tucd.areaCode like :areaCode ");
            parameters.put("areaCode", AuthUtil.getShortAreaCode(areaCode) + "%");
        }
        sb.append(") ");
    }
    if (StrUtil.isNotEmpty(criteria.getGradeCerStatus()) || CollUtil.isNotEmpty(criteria.getLevel())) {
        String exists=" ";
        if("0".equals(criteria.getGradeCerStatus())){
            exists=" not ";
        }
        sb.append(" and "+exists+" exists(select tucd from  TenantUserCredentialDetailsEntity tucd  where t.id=tucd.tenantUserId and  tucd.state = '1' and tucd.active = true and tucd.certificateType='2'");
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

    if (criteria.getBeginAge() != null) {
        LocalDate now = LocalDate.now();
        LocalDate bTime = now.minus(criteria.getBeginAge().intValue(), ChronoUnit.YEARS);

        sb.append(" and  t.birthdate <= :bTime");
        parameters.put("bTime", Date.from(bTime
                .atStartOfDay(ZoneId.systemDefault())
                .toInstant()));
    }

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
    String qString = "select new com.synefen.tenant.domain.readers.dtos.EmployeeDto(t.id,e.organization.name,e.id,t.name,t.telephone," +
            "s.credentialType,e.occupationType, s.number,t.checkedStatus,t.userType,t.authenticateStatus," +
            "e.hiredDate,e.position,t.authenticatedResult,t.sex,t.birthdate,t.nation,t.education,t.politicsStatus,t.householdType,t.militaryStatus,t.nativePlace,t.maritalStatus,t.stature,t.emergencyContact,t.emergencyPhone," +
            "t.licenseLevel,t.backgroundScreeningStatus,e.insure,est.name,e.positiveDate,s.validDateFrom,s.validDateTo,s.address," +
            "e.createdTime,e.domainAdmin,e.organization.id,e.personStatus,e.probation," +
            "e.planPositiveDate,t.placeOfNow,e.hiredOperator,t.lastCheckedStatusTime)  from EmployeeEntity e join e.tenantUser t left join t.selectedCredential s  " +
            "left join e.superior es left join es.tenantUser est  where e.status!=com.synefen.Infrastructures.enums.EmploymentStatus.OffJob ";

    String cString = "select count(1) from EmployeeEntity e join e.tenantUser t left join t.selectedCredential s   where e.status!=com.synefen.Infrastructures.enums.EmploymentStatus.OffJob ";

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
    if (!criteria.isIgnorePermission() && userContext != null && userContext.get() != null
            && !userContext.get().isMaster()
            && StringUtils.hasLength(userContext.get().getEmployeeId())) {
        if (userContext.get().isDepartAdmin()) {
            String deptAdminSql = getDeptAdminSql(criteria.getTreeCodes());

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
        qString += " and exists(select de from DepartmentEmployeeRelationEntity de where de.employee.id=e.id and de.department.id in (:departmentIds))";
        cString += " and exists(select de from DepartmentEmployeeRelationEntity de where de.employee.id=e.id and de.department.id in (:departmentIds))";
        parameters.put("departmentIds", criteria.getDepartIds());
    }


    qString += " order by e.hiredDate desc ";


    TypedQuery<EmployeeDto> employeeTypedQuery = entityManager.createQuery(qString, EmployeeDto.class);
    TypedQuery<Long> totalCountQuery = entityManager.createQuery(cString, Long.class);

    for (String key : parameters.keySet()) {
        employeeTypedQuery = employeeTypedQuery.setParameter(key, parameters.get(key));
        totalCountQuery = totalCountQuery.setParameter(key, parameters.get(key));
    }

    long totalCount = totalCountQuery.getSingleResult();

    Collection<EmployeeDto> result = null;
    if (totalCount > 0) {
        result = employeeTypedQuery.setFirstResult(criteria.getSkip())
                .setMaxResults(criteria.getPageSize()).getResultList();

        Collection<String> employeeIds = result.stream().map(ii -> ii.getId()).collect(Collectors.toList());
        if(employeeIds.size()>0){
            TypedQuery<DepartDto> mapTypedQuery = entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.DepartDto(de.employee.id as employeeId, dp.id as departId, dp.name as departName, de.leaderType as departLeader) from DepartmentEmployeeRelationEntity de join de.department dp where de.employee.id in (:employeeIds)", DepartDto.class);

            mapTypedQuery.setParameter("employeeIds", employeeIds);

            Collection<DepartDto> departDtos = mapTypedQuery.getResultList();
            Map<String, List<DepartDto>> departMap = departDtos.stream().collect(Collectors.groupingBy(DepartDto::getEmployeeId));
            for (EmployeeDto rt : result) {
                List<DepartDto> departDtoList=departMap.get(rt.getId());
                if(departDtoList!=null){
                    Optional<DepartDto> leaderDept= departDtoList.stream().filter(dto -> dto.getDepartLeader() != null && dto.getDepartLeader()).findFirst();
                    rt.assignDepart(departDtoList.stream().map(DepartDto::getDepartId).collect(Collectors.joining(", ")), departDtoList.stream().map(DepartDto::getDepartName).collect(Collectors.joining(", ")), leaderDept.map(DepartDto::getDepartLeader).orElse(null));
                }
            }

            TypedQuery<ContractDto> contractDtoTypedQuery = entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.ContractDto(de.employee.id as employeeId, de.id as contractId, de.endDate as endDate) from ContractEntity de where de.employee.id in (:employeeIds) and de.status = com.synefen.Infrastructures.enums.ValidStatus.Valid and CURDATE() between de.beginDate and de.endDate ", ContractDto.class);

            contractDtoTypedQuery.setParameter("employeeIds", employeeIds);

            Collection<ContractDto> contractDtos = contractDtoTypedQuery.getResultList();
            Map<String, List<ContractDto>> contractMap = contractDtos.stream().collect(Collectors.groupingBy(ContractDto::getEmployeeId));

            result.forEach(rt -> {
                if (contractMap.get(rt.getId()) != null) {
                    //有多份合同取最新一份
                    List<ContractDto> contractDtoList = contractMap.get(rt.getId());
                    contractDtoList = contractDtoList.stream().sorted(Comparator.comparing(ContractDto::getValidDateTo)).collect(Collectors.toList());
                    rt.assignContractStatus(true, contractDtoList.get(contractDtoList.size() - 1).getValidDateTo());
                } else {
                    rt.assignContractStatus(false, null);
                }
            });

            mapTypedQuery = entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.DepartDto(de.employee.id as employeeId, dp.id as departId, dp.name as departName) from DepartmentAdminEntity de join de.department dp where de.employee.id in (:employeeIds)", DepartDto.class);

            mapTypedQuery.setParameter("employeeIds", employeeIds);

            departDtos = mapTypedQuery.getResultList();
            departMap = departDtos.stream().collect(Collectors.groupingBy(DepartDto::getEmployeeId));
            for (EmployeeDto rt : result) {
                if(departMap.get(rt.getId())!=null)
                    rt.assignAdminDepart(departMap.get(rt.getId()).stream().map(DepartDto::getDepartName).collect(Collectors.joining(", ")));
            }
            List<TenantUserCredentialDetailsEntity> cerDetails = getCerDetailsByUserIds(CerType.Qualification.getTypeValue(), result.stream().map(EmployeeDto::getUserId).collect(Collectors.toList()));
            List<TenantUserCredentialDetailsEntity> gradeDetails = getCerDetailsByUserIds(CerType.Grade.getTypeValue(), result.stream().map(EmployeeDto::getUserId).collect(Collectors.toList()));

            if (cerDetails != null && cerDetails.size() > 0) {
                Map<String, List<TenantUserCredentialDetailsEntity>> cerDetailMap = cerDetails.stream().collect(Collectors.groupingBy(i -> i.getTenantUserId()));
                for (EmployeeDto rt : result) {
                    List<TenantUserCredentialDetailsEntity> cerDetailList = cerDetailMap.get(rt.getUserId());
                    if (cerDetailList != null) {
                        String finalAreaCode = areaCode;
                        for (TenantUserCredentialDetailsEntity tenantUserCredentialDetailsEntity : cerDetailList) {
                            if (StrUtil.isNotEmpty(tenantUserCredentialDetailsEntity.getAreaCode()) && tenantUserCredentialDetailsEntity.getAreaCode().length() >= 2) {
                                if (AuthUtil.getShortAreaCode(tenantUserCredentialDetailsEntity.getAreaCode()).equals(
                                        AuthUtil.getShortAreaCode(finalAreaCode))) {
                                    rt.setCerStatus(true);
                                    List<TenantUserCredentialDetailsEntity> tenantUserCredentialDetailsEntities = cerDetailMap.get(rt.getUserId());
                                    for (TenantUserCredentialDetailsEntity userCredentialDetailsEntity : tenantUserCredentialDetailsEntities) {
                                        if (AuthUtil.getShortAreaCode(userCredentialDetailsEntity.getAreaCode()).equals(AuthUtil.getShortAreaCode(finalAreaCode))) {
                                            rt.setCerNo(userCredentialDetailsEntity.getCerNo());
                                        }
                                    }
                                } else if (tenantUserCredentialDetailsEntity.getAreaCode() == "#") {
                                    rt.setCerStatus(false);
                                }
                            }
                        }
                    }
                }
            }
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
                                } else if (tenantUserCredentialDetailsEntity.getAreaCode() == "#") {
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
    return Pageable.create(criteria.getPageIndex(), criteria.getPageSize(), (int) totalCount, result);
}

}
