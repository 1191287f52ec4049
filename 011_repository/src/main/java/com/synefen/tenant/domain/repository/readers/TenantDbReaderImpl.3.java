package com.synefen.tenant.domain.repository.readers;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;
import com.synefen.Infrastructures.Pageable;
import com.synefen.Infrastructures.TenantContext;
import com.synefen.Infrastructures.TenantUserContext;
import com.synefen.Infrastructures.enums.PersonResourceType;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.tenant.domain.readers.TenantDbReader;
import com.synefen.tenant.domain.readers.criterias.DepartAdminCriteria;
import com.synefen.tenant.domain.readers.criterias.InvitedToJoinQueuesCriteria;
import com.synefen.tenant.domain.readers.criterias.LeaveEmployeeCriteria;
import com.synefen.tenant.domain.readers.dtos.DepartAdminDto;
import com.synefen.tenant.domain.readers.dtos.DepartDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeLeaveDto;
import com.synefen.tenant.domain.readers.dtos.InvitedToJoinQueuesDto;
import com.synefen.tenant.domain.readers.dtos.UserOrganBasicDto;
import com.synefen.tenant.domain.repositories.dtos.DepartmentAdminExportDto;
import com.synefen.tenant.domain.repository.readers.tmps.DepartAdminReadDto;
import com.synefen.tenant.domain.repository.translates.DataTranslate;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.TypedQuery;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Reads tenant data through JPA queries.
 */
@Component
public class TenantDbReaderImpl implements TenantDbReader {
    private final EntityManager entityManager;
    private final DataTranslate dataTranslate;

    @Override
    public Pageable<DepartAdminDto> findDepartAdmins(String organizationId, DepartAdminCriteria criteria) {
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

        Collection<DepartAdminDto> wholeDepartAdmins = dataTranslate.translate2DepartAdmins(departAdminReads);

        Pageable<DepartAdminDto> pageable = Pageable.create(criteria.getPageIndex(), criteria.getPageSize(), wholeDepartAdmins.size(), wholeDepartAdmins.stream().skip(criteria.getSkip()).limit(criteria.getPageSize()).collect(Collectors.toList()));

        return pageable;
    }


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

    @Override
    public UserOrganBasicDto getUserOrganBasicDto(String organizationId, String tenantUserId, PersonResourceType resourceType) {
        TypedQuery<UserOrganBasicDto> userOrganBasicDtoTypedQuery;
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

    @Override
    public Pageable<EmployeeLeaveDto> findLeaveEmployees(String organizationId, LeaveEmployeeCriteria criteria) {

        String qString = "select new map(c.id as id,t.name as name,t.telephone as telephone,s.credentialType as credentialType,x.name as departName,c.insure as insure,s.number as number,c.hiredDate as hiredDate,c.leaveTime as leaveTime,c.leaveNote as leaveNote,c.leaveOperator.name as operatorName,c.leaveOperator.createdTime as leaveRequestTime)  from EmployeeEntity c join c.tenantUser t left join t.selectedCredential s left join c.defaultDepartment x where c.status=com.synefen.Infrastructures.enums.EmploymentStatus.OffJob  and c.organization.id=:organizationId";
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
        long totalCount = totalCountQuery.getSingleResult();

        List<Map> result = employeeLeaveDtoTypedQuery.setFirstResult(criteria.getSkip())
                .setMaxResults(criteria.getPageSize()).getResultList();

        List<EmployeeLeaveDto> list = Collections.emptyList();

        if (result.size() > 0) {
            list = result.stream().map(ii -> {
                Timestamp leveTime = (Timestamp) ii.get("leaveTime");
                Date hiredDate = (Date) ii.get("hiredDate");
                Timestamp leaveRequestTime = (Timestamp) ii.get("leaveRequestTime");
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

}
