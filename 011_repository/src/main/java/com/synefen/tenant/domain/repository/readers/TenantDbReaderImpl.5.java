package com.synefen.tenant.domain.repository.readers;
import com.synefen.Infrastructures.Pageable;
import com.synefen.Infrastructures.TenantContext;
import com.synefen.Infrastructures.TenantUserContext;
import com.synefen.Infrastructures.components.JsonProvider;
import com.synefen.api.interfaces.tenants.criterias.ContractCriteria;
import com.synefen.tenant.domain.entities.EmployeeEntity;
import com.synefen.tenant.domain.readers.TenantDbReader;
import com.synefen.tenant.domain.readers.criterias.EmployeeContractCriteria;
import com.synefen.tenant.domain.readers.dtos.DepartDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeBasicDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeCompositeDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeContractDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeDetailDto;
import com.synefen.tenant.domain.readers.dtos.InviteUserDto;
import com.synefen.tenant.domain.repositories.dtos.ContractReportDto;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.TypedQuery;

import org.apache.commons.lang3.time.DateUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class TenantDbReaderImpl implements TenantDbReader {
    private final EntityManager entityManager;
    private final JsonProvider jsonProvider;

    /**
     * 统计合同报表
     */
    @Override
    public ContractReportDto findContractReport(String organization, ContractCriteria criteria) {
        Date dueDate = DateUtils.addMonths(new Date(),1);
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

        TypedQuery<EmployeeCompositeDto> employeeCompositeDtoTypedQuery
                = this.entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.EmployeeCompositeDto(e,(select true from EmployeeEntity e2 where e2.superior.id=e.id))  from EmployeeEntity e where e.organization.id=?1 and e.id in (?2) ", EmployeeCompositeDto.class);
        employeeCompositeDtoTypedQuery.setParameter(1, organizationId);
        employeeCompositeDtoTypedQuery.setParameter(2, ids);

        return employeeCompositeDtoTypedQuery.getResultList();
    }

    /**
     * 检索员工合同,待续签，已过期，生效中
     */
    @Override
    public Pageable<EmployeeContractDto> findEmployeeContracts(String organization, EmployeeContractCriteria criteria) {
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

}
