package com.synefen.tenant.domain.repository.readers;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;
import com.synefen.Infrastructures.Pageable;
import com.synefen.Infrastructures.enums.ApprovedStatus;
import com.synefen.tenant.domain.readers.TenantDbReader;
import com.synefen.tenant.domain.readers.criterias.OrganizationAdminCriteria;
import com.synefen.tenant.domain.readers.criterias.OrganizationCriteria;
import com.synefen.tenant.domain.readers.dtos.EmployeeConditionDto;
import com.synefen.tenant.domain.readers.dtos.InviteUserDto;
import com.synefen.tenant.domain.readers.dtos.OrganizationAdminDto;
import com.synefen.tenant.domain.repositories.dtos.OrganizationExportDto;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.TypedQuery;
import org.hibernate.SQLQuery;
import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class TenantDbReaderImpl implements TenantDbReader {
    private final EntityManager entityManager;
    @Override
    public InviteUserDto getByPhone(String phone) {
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
          String qString="select new com.synefen.tenant.domain.readers.dtos.OrganizationAdminDto(e.id,t.name,t.telephone, (select max(k.department.name) from e.departmentEmployeeRelations k ) ) " +
                  "from EmployeeEntity e join e.tenantUser t where e.domainAdmin=com.synefen.Infrastructures.enums.TrueFalseStatus.True and e.organization.id=:id ";
          String cString="select count(1) from EmployeeEntity e join e.tenantUser t where e.domainAdmin=com.synefen.Infrastructures.enums.TrueFalseStatus.True and e.organization.id=:id  ";

          Map<String,String> params=new HashMap<>();
          params.put("id", criteria.getOrganizationId());
          if (StringUtils.hasLength(criteria.getKeyword())){
              qString+=" and (t.name like :keyword or t.telephone like :keyword) ";
              cString+=" and (t.name like :keyword or t.telephone like :keyword) ";
              params.put("keyword",criteria.getKeyword());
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
        String qString="select x.id from DepartmentEmployeeRelationEntity x where x.department.id in (?1) and x.employee.id " +
                "in (select j.employee.id from DepartmentEmployeeRelationEntity j where j.department.id =?2)";
        TypedQuery<String> typedQuery = entityManager.createQuery(qString, String.class);
        typedQuery.setParameter(1,sourceDepartIds);
        typedQuery.setParameter(2,destDepartId);
        return typedQuery.getResultList();
    }

    @Override
    public boolean checkIfNotMatchLeaveCondition(Collection<String> employeeIds) {
        Query notMatchedEmployeeLeaveQuery = entityManager.createNativeQuery("select count(1) from vm_not_matched_employee_leave_condition k where k.id in (?1)");
        notMatchedEmployeeLeaveQuery.setParameter(1, employeeIds);
        Object result = notMatchedEmployeeLeaveQuery.getSingleResult();
        Long count=Long.parseLong(String.valueOf(result));
        return count<=0;
    }

    @Override
    public List<EmployeeConditionDto> matchLeaveCondition(Collection<String> employeeIds) {
        Query notMatchedEmployeeLeaveQuery = entityManager.createNativeQuery("select k.id as employeeId,k.info from vm_not_matched_employee_leave_condition k where k.id in (?1) ");
        SQLQuery sqlQuery = notMatchedEmployeeLeaveQuery.unwrap(SQLQuery.class);
        sqlQuery.setResultTransformer(Transformers.aliasToBean(EmployeeConditionDto.class));
        notMatchedEmployeeLeaveQuery.setParameter(1, employeeIds);
        return notMatchedEmployeeLeaveQuery.getResultList();
    }

    @Override
    public List<EmployeeConditionDto> matchForAttendSite(Collection<String> employeeIds) {
        Query notMatchedEmployeeLeaveQuery = entityManager.createNativeQuery("select k.employeeId,k.info from vm_not_matched_employee_leave_condition_attend_site k where k.employeeId in (?1) ");
        SQLQuery sqlQuery = notMatchedEmployeeLeaveQuery.unwrap(SQLQuery.class);
        sqlQuery.setResultTransformer(Transformers.aliasToBean(EmployeeConditionDto.class));
        notMatchedEmployeeLeaveQuery.setParameter(1, employeeIds);
        return notMatchedEmployeeLeaveQuery.getResultList();
    }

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


}
