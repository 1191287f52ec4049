package com.synefen.tenant.domain.repository.readers;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;
import com.synefen.Infrastructures.TenantContext;
import com.synefen.Infrastructures.enums.CerType;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.Infrastructures.utils.AuthUtil;
import com.synefen.tenant.domain.entities.EmployeeExportViewEntity;
import com.synefen.tenant.domain.entities.TenantUserCredentialDetailsEntity;
import com.synefen.tenant.domain.readers.TenantDbReader;
import com.synefen.tenant.domain.readers.criterias.EmployeeCriteria;
import com.synefen.tenant.domain.readers.dtos.DepartDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeDepartIdDto;
import com.synefen.tenant.domain.repositories.OrganizationRepository;
import com.synefen.tenant.domain.repositories.dtos.DepartmentDto;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Component
public class TenantDbReaderImpl implements TenantDbReader {
    private final EntityManager entityManager;
    private final OrganizationRepository organizationRepository;


    //查看所有 员工 的方法
    public List<EmployeeExportViewEntity> searchEmployeeList(String organizationId, EmployeeCriteria criteria) {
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


        var departMaps = this.getDepartMaps(criteria.getOrganizationId());

        List<EmployeeExportViewEntity> result = employeeTypedQuery.getResultList();
        //归属-部门
        Collection<String> employeeIds = result.stream().map(EmployeeExportViewEntity::getId).collect(Collectors.toList());
        if (employeeIds.size() > 0) {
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
                                if (AuthUtil.getShortAreaCode(tenantUserCredentialDetailsEntity.getAreaCode()).equals(AuthUtil.getShortAreaCode(finalAreaCode))) {
                                    rt.setCerStatus(TrueFalseStatus.True);
                                    List<TenantUserCredentialDetailsEntity> tenantUserCredentialDetailsEntities = cerDetailMap.get(rt.getUserId());
                                    for (TenantUserCredentialDetailsEntity userCredentialDetailsEntity : tenantUserCredentialDetailsEntities) {
                                        rt.setCerNo(userCredentialDetailsEntity.getCerNo());
                                    }
                                } else {
                                    if (tenantUserCredentialDetailsEntity.getAreaCode() == "#") {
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
                                if (AuthUtil.getShortAreaCode(tenantUserCredentialDetailsEntity.getAreaCode()).equals(AuthUtil.getShortAreaCode(finalAreaCode))) {
                                    rt.setGradeCerStatus(TrueFalseStatus.True);
                                    List<TenantUserCredentialDetailsEntity> tenantUserCredentialDetailsEntities = cerDetailMap.get(rt.getUserId());
                                    for (TenantUserCredentialDetailsEntity userCredentialDetailsEntity : tenantUserCredentialDetailsEntities) {
                                        rt.setGradeCerNo(userCredentialDetailsEntity.getCerNo());
                                        rt.setGradeLevel(userCredentialDetailsEntity.getGradeLevel().getTypeValue());
                                    }
                                } else {
                                    if (tenantUserCredentialDetailsEntity.getAreaCode() == "#") {
                                        rt.setGradeCerStatus(TrueFalseStatus.False);
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
        return result.stream().sorted(Comparator.comparing(EmployeeExportViewEntity::getDepartName, Comparator.nullsLast(String::compareTo))).collect(Collectors.toList());
    }

    /**
     * 根据用户id和证书类型来查询证书信息
     */
    private List<TenantUserCredentialDetailsEntity> getCerDetailsByUserIds(String cerType, List<String> userIds) {
        if (userIds == null || userIds.size() == 0) return null;
        var sql = new StringBuilder("select de from  TenantUserCredentialDetailsEntity de ");
        sql.append(" where de.tenantUserId in :userIds and de.certificateType= :cerType and de.state = '1' and de.active = true");
        var mapTypedQuery = this.entityManager.createQuery(sql.toString(), TenantUserCredentialDetailsEntity.class);
        mapTypedQuery.setParameter("userIds", userIds);
        mapTypedQuery.setParameter("cerType", cerType);
        return mapTypedQuery.getResultList();
    }


    public Collection<DepartmentDto> getManagedDepartmentDtos(String organId) {
        var qString = "select new com.synefen.tenant.domain.repositories.dtos.DepartmentDto(d.id,d.code,d.name,d.parent.id,d.level, -1l, d.displayOrder,d.permissionType,d.permissionConfig,d.indexTree)  from DepartmentEntity d where d.organization.id=?1 and d.deleted=false ";

        var userContext = TenantContext.getInstance().getUserContext();
        Map<Integer, Object> parameters = new HashMap<>();
        parameters.put(1, organId);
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
        var qString = "select new com.synefen.tenant.domain.repositories.dtos.DepartmentDto(d.id,d.code,d.name,d.parent.id,d.level, -1l, d.displayOrder,d.permissionType,d.permissionConfig,d.indexTree)  from DepartmentEntity d where d.organization.id=?1 and d.deleted=false ";

        Map<Integer, Object> parameters = new HashMap<>();
        parameters.put(1, organId);
        var departmentDtoTypedQuery = this.entityManager.createQuery(qString, DepartmentDto.class);
        for (var pIndex : parameters.keySet())
            departmentDtoTypedQuery = departmentDtoTypedQuery.setParameter(pIndex, parameters.get(pIndex));
        return departmentDtoTypedQuery.getResultList();
    }

    public Collection<EmployeeDepartIdDto> getEmployeeDepartIds(String organizationId, Collection<String> employeeIds) {
        var employeeDepartIdDtoTypedQuery = this.entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.EmployeeDepartIdDto(d.department.id,d.employee.id)  from DepartmentEmployeeRelationEntity d where d.employee.id in (?1)", EmployeeDepartIdDto.class);
        employeeDepartIdDtoTypedQuery.setParameter(1, employeeIds);
        return employeeDepartIdDtoTypedQuery.getResultList();
    }

    public int checkIfTelephoneExists(String telephone) {
        var tenantUserCountQuery = this.entityManager.createQuery("select count(t) from TenantUserEntity t where t.telephone=?1", Long.class);
        tenantUserCountQuery.setParameter(1, telephone);
        Long count = tenantUserCountQuery.getSingleResult();
        return count.intValue();
    }
}
