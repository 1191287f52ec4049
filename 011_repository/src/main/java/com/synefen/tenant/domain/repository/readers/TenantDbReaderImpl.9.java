package com.synefen.tenant.domain.repository.readers;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.util.StrUtil;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NotSupportTenantException;
import com.synefen.api.interfaces.tenants.criterias.TenantUserRegionCriteria;
import com.synefen.api.interfaces.tenants.requests.tenantUsers.QueryCredentialRequest;
import com.synefen.api.interfaces.tenants.requests.tenantUsers.UpdateTenantUserRealNameRequest;
import com.synefen.api.interfaces.tenants.responses.QualificationCredentialResponse;
import com.synefen.tenant.domain.dto.EmployeeOccupationTypeValidationBasicDto;
import com.synefen.tenant.domain.dto.EmployeeTenantUserIdNumDto;
import com.synefen.tenant.domain.entities.EmployeeEntity;
import com.synefen.tenant.domain.entities.IdentityUserpasswordEntity;
import com.synefen.tenant.domain.entities.TenantUserCredentialDetailsEntity;
import com.synefen.tenant.domain.enums.EventAction;
import com.synefen.tenant.domain.readers.TenantDbReader;
import com.synefen.tenant.domain.readers.dtos.BatchEmployeeValidationDto;
import com.synefen.tenant.domain.readers.dtos.DepartDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeStatusDto;
import com.synefen.tenant.domain.readers.dtos.LoginUserDto;
import com.synefen.tenant.domain.readers.dtos.UserCredentialDto;
import com.synefen.tenant.domain.readers.dtos.UserRegionDto;
import com.synefen.tenant.domain.repositories.TenantUserRepository;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.TypedQuery;
import javax.transaction.Transactional;
import org.hibernate.SQLQuery;
import org.hibernate.transform.Transformers;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Spring component that reads tenant, employee and credential data through JPA queries
 * and native SQL, returning DTOs.
 */
@Component
public class TenantDbReaderImpl implements TenantDbReader {


   private final EntityManager entityManager;
   private final TenantUserRepository tenantUserRepository;


   @Override
   public List<QualificationCredentialResponse> getQualificationCredentials(QueryCredentialRequest queryCredentialRequest) {
       Map<String,Object> parameters =new HashMap<>();
     String sqlStr ="select a.* from tenant_user_credential_details a where ";
       //判断idnum是身份证还是证书编号
       String idNumValue=queryCredentialRequest.getIdnum();
       if(StringUtils.hasLength(idNumValue)) {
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
           if (CredentialType.GradeCer.compareTo(queryCredentialRequest.getCredentialType()) == 0) {
               sqlStr += " and a.certificateType = 2 ";
           } else {
               sqlStr += " and a.certificateType = 1 ";
           }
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


        TypedQuery<DepartDto> mapTypedQuery = this.entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.DepartDto(de.employee.id as employeeId, dp.id as departId, dp.name as departName) from DepartmentAdminEntity de join de.department dp where de.employee.id =:employeeId", DepartDto.class);
        mapTypedQuery.setParameter("employeeId", employeeId);
        return mapTypedQuery.getResultList();


    }

    @Override
    public LoginUserDto getLoginUserByIdNum(String idNum) {
        try {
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
        IdentityUserpasswordEntity user = tenantUserRepository.getByUserName(userName);
        if (null == user) return false;
        return true;
    }

    @Override
    public List<EmployeeEntity> getAllByIdNums(Collection<String> idNums, String areaCode) {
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
        Query regionQuery = entityManager.createNativeQuery("select name,number,oneInchColorWhitePhoto  from  auth_users_view  where region like :region");

        regionQuery.setParameter("region", "%" + criteria.getRegion() + "%");
        List res = ((List) regionQuery.unwrap(SQLQuery.class).setMaxResults(100)
                .setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP)
                .getResultList())
                .stream().map(item -> {
                    Map<String, String> map = BeanUtil.toBean(item, Map.class);
                    return new UserRegionDto(map.get("NAME"), map.get("number"), map.get("oneInchColorWhitePhoto"));
                })
                .collect(Collectors.toList());
        return res;
    }

    @Transactional
    @Modifying
    @Override
    public void updateTenantUserRealNameRequest(List<UpdateTenantUserRealNameRequest> requests) {

        for (UpdateTenantUserRealNameRequest request : requests) {
            Query query = this.entityManager.createNativeQuery("UPDATE tenant_users u, tenant_user_credentials tuc set u.authenticated_status = ?1, authenticated_result = ?2, authenticated_time = NOW()  where u.selected_credential_id = tuc.id  and tuc.number = ?3;");
            query.setParameter(1, request.getStatus().ordinal());
            query.setParameter(2, request.getResult());
            query.setParameter(3, request.getNumber());
            query.executeUpdate();
        }
    }


    @Override
    public UserCredentialDto queryUserCredential(String id, Integer credentialType, String credentialNumber) {
        boolean b = true;
        String sqlStr = "SELECT u.`name`,u.authenticated_status AS authenticatedStatus,u.checked_status AS checkedStatus,u.telephone,(CAST(uc.credential_type as UNSIGNED)) AS credentialType ,uc.number,uc.reverse_photo AS reversePhoto,uc.front_photo AS frontPhoto,u.head_photo AS headPhoto,uc.number as idnum,(CAST(null as CHAR)) as fzjgmc,(cast(null as date)) as fzrq,uc.address AS address FROM tenant_users u  LEFT JOIN tenant_user_credentials uc ON u.id = uc.tenant_user_id   WHERE uc.tenant_user_id = ?1 AND uc.credential_type = ?2 AND uc.number = ?3 and u.id = ?4";
        //不在证书列表里
        Collection<CredentialType> excludeCredentialTypes = Stream.of(CredentialType.IdCard, CredentialType.IdCardOfXiangGang, CredentialType.IdCardOfAoMen, CredentialType.IdCardOfTaiwan, CredentialType.Passport, CredentialType.Arms, CredentialType.PoliceNo).collect(Collectors.toList());
        boolean existed = excludeCredentialTypes.stream().anyMatch(ii -> ii.ordinal() == credentialType);
        if (!existed) {
            sqlStr = "SELECT u.`name`,u.authenticated_status AS authenticatedStatus,u.checked_status AS checkedStatus,u.telephone,(CASE WHEN ucd.certificateType = '1' THEN 7 WHEN ucd.certificateType = '2' THEN 8 WHEN ucd.certificateType = '3' THEN 9 WHEN ucd.certificateType = '11' THEN 11 ELSE 0 END) as credentialType,ucd.zsbh as number,'' AS reversePhoto,ucd.electronCerUrl AS frontPhoto,u.head_photo AS headPhoto,ucd.idnum,ucd.fzjgmc,ucd.fzrq,ucp.address FROM tenant_users u  LEFT JOIN tenant_user_credentials ucp ON ucp.tenant_user_id = u.id AND ucp.credential_type = 0 LEFT JOIN tenant_user_credential_details ucd ON ucd.tenant_user_id = u.id WHERE ucd.tenant_user_id = ?1 AND ucd.certificatetype = ?2 AND ucd.zsbh = ?3 AND u.id = ?4";
            b = false;
        }

        String credentialDetailType = "";
        if (!b) {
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
        nativeQuery.unwrap(SQLQuery.class).setResultTransformer(Transformers.aliasToBean(UserCredentialDto.class));
        nativeQuery.setParameter(1, id);
        if (b)
            nativeQuery.setParameter(2, credentialType);
        else nativeQuery.setParameter(2, credentialDetailType);
        nativeQuery.setParameter(3, credentialNumber);
        nativeQuery.setParameter(4, id);
        List<UserCredentialDto> list = nativeQuery.getResultList();

        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    @Override
    public Collection<String> queryCanBeDeletedEventSubscriberLogs(int pageSize) {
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
        if (CollectionUtils.isEmpty(tenantUserIds))
            return Collections.EMPTY_LIST;
        String sql = "select new com.synefen.tenant.domain.dto.EmployeeOccupationTypeValidationBasicDto(e.tenantUser.id,tc.credentialType,tc.number, e.occupationType,o.id,o.name, o.superviseRegionCode,e.status) from EmployeeEntity e join e.organization o join TenantUserCredentialsEntity tc on tc.tenantUser.id = e.tenantUser.id and tc.credentialType in (:credentialTypes) where e.status=com.synefen.Infrastructures.enums.EmploymentStatus.OnJob and  e.tenantUser.id in (:tenantUserIds)";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("tenantUserIds", tenantUserIds);

        Collection<CredentialType> credentialTypes = Stream.of(CredentialType.IdCard, CredentialType.IdCardOfAoMen, CredentialType.IdCardOfXiangGang, CredentialType.IdCardOfAoMen, CredentialType.IdCardOfTaiwan, CredentialType.Passport, CredentialType.Arms, CredentialType.PoliceNo).collect(Collectors.toList());
        parameters.put("credentialTypes", credentialTypes);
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

}
