package com.synefen.tenant.domain.repository.readers;
import cn.hutool.core.date.DateUtil;
import com.synefen.Infrastructures.Pageable;
import com.synefen.Infrastructures.enums.ApprovedStatus;
import com.synefen.Infrastructures.enums.ResourceReferenceType;
import com.synefen.api.interfaces.tenants.requests.operatelog.SearchOperateLogRequest;
import com.synefen.api.interfaces.tenants.responses.OperateLogResponse;
import com.synefen.tenant.domain.dto.TenantUserTelephoneCredentialDto;
import com.synefen.tenant.domain.entities.OperateLogEntity;
import com.synefen.tenant.domain.readers.TenantDbReader;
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
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.TypedQuery;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Component
public class TenantDbReaderImpl implements TenantDbReader {

    private final EntityManager entityManager;

    @Override
    public Collection<TenantUserTelephoneCredentialDto> getTenantUserTelephoneCredentialsByNumberOrTel(Collection<String> numbers, Collection<String> telephones) {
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
        Query isOrganizationPromoterQuery = entityManager.createNativeQuery( "select count(1) from shoppingrules.tlk_activate t where t.ITEM_COMPANY_ID = ?1 and ((t.ITEM_START_TIME <= CURDATE() and t.ITEM_END_TIME >= CURDATE()) or t.ITEM_END_TIME is NULL) " );
        isOrganizationPromoterQuery.setParameter(1,organizationId);
        Object result = isOrganizationPromoterQuery.getSingleResult();
        Long count = Long.parseLong(String.valueOf(result));
        return  count > 0;
    }

    @Override
    public Pageable<OperateLogResponse> getOperateLogList(SearchOperateLogRequest request, String orgId) {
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
        int total = Integer.valueOf(countQuery.getResultList().get(0).toString());

        for (OperateLogEntity operateLogEntity : resultList) {
            OperateLogResponse response = new OperateLogResponse();
            BeanUtils.copyProperties(operateLogEntity, response);
            response.setOperateTimeStr(DateUtil.formatDateTime(operateLogEntity.getOperateTime()));
            responseList.add(response);
        }

        return Pageable.create(request.getPageIndex(), request.getPageSize(), total, responseList);
    }


    @Override
    public Collection<OrganizationAdminiInfoDto> getOrganizationAdminInfo(String organizationId) {
        String sql = "select new com.synefen.tenant.domain.repositories.dtos.OrganizationAdminiInfoDto(e.id,u.id,u.name,u.telephone) from EmployeeEntity e join e.tenantUser as u where e.organization.id = :organizationId and e.status = 0 and e.domainAdmin = 1";

        TypedQuery<OrganizationAdminiInfoDto> query= this.entityManager.createQuery(sql,OrganizationAdminiInfoDto.class);

        query.setParameter("organizationId",organizationId);

        return query.getResultList();
    }

    @Override
    public Collection<UserAppealDto> getUserAppeals(UserAppealsCriteria criteria) {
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
        String sql= "select new com.synefen.tenant.domain.repositories.dtos.ExternalMemberDTO(e.id,e.inviteType,e.inviteCode," +
                "u.id,u.name,u.telephone,c.credentialType,c.number,e.approvedInformationValueType.status," +
                "e.approvedInformationValueType.note,e.inviteGroupId,e.inviteGroupName,e.createdTime,e.memberType ) " +
                " from ExternalMemberEntity e join e.tenantUser u left join u.selectedCredential c where e.referenceType=:referenceType and e.referenceNumber=:referenceNumber ";

        Map<String,Object> parameters=new HashMap<>();
        parameters.put("referenceType", ResourceReferenceType.Organization);
        parameters.put("referenceNumber",criteria.getOrganizationId());

        Collection<ApprovedStatus> statuses=criteria.getStatuses();
        if(CollectionUtils.isEmpty(criteria.getStatuses()))
            statuses=Stream.of(ApprovedStatus.Passed,ApprovedStatus.Init,ApprovedStatus.NoPassed).collect(Collectors.toList());
        sql+= " and e.approvedInformationValueType.status in :statuses";
        parameters.put("statuses",statuses.stream().collect(Collectors.toList()));

        if(!CollectionUtils.isEmpty(criteria.getGroupIds())){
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
            parameters.put("name",criteria.getKeyword()+"%");
        }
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
                Collection<String> matchedGroupIds =groups.stream().filter(ii->em.getId().equalsIgnoreCase(ii.getPrincipalId())).map(ii->ii.getId()).distinct().collect(Collectors.toList());
                em.addPrincipalGroupIds(matchedGroupIds);
            }
        }
        return result;
    }

    @Override
    public Collection<MyExternalMemberRecordDTO> getMyExternalMemberRecords(MyExternalMemberRecordCriteria criteria) {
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

        if(pageIndex<1)
            pageIndex=1;
        if(pageSize<=0)
            pageSize=10;
        int skip=(pageIndex-1)*pageSize;
        query=query.setFirstResult(skip).setMaxResults(pageSize);

        return  query.getResultList();
    }
}
