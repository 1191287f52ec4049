package com.synefen.tenant.domain.repository.readers;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;
import com.synefen.Infrastructures.Pageable;
import com.synefen.Infrastructures.enums.ApprovedStatus;
import com.synefen.tenant.bcx.infrastructures.exceptions.NotSupportTenantException;
import com.synefen.Infrastructures.utils.AuthUtil;
import com.synefen.api.interfaces.identities.requests.GetCredentialRequest;
import com.synefen.api.interfaces.tenants.requests.tenantUsers.QueryCredentialRequest;
import com.synefen.api.interfaces.tenants.responses.CredentialResponse;
import com.synefen.api.interfaces.tenants.responses.CurrentCredentialResponse;
import com.synefen.tenant.domain.entities.EmployeeEntity;
import com.synefen.tenant.domain.entities.OrganizationEntity;
import com.synefen.tenant.domain.entities.TenantEventEntity;
import com.synefen.tenant.domain.entities.TenantUserCredentialDetailsEntity;
import com.synefen.tenant.domain.entities.TenantUserCredentialsEntity;
import com.synefen.tenant.domain.enums.EventProcessedStatus;
import com.synefen.tenant.domain.readers.TenantDbReader;
import com.synefen.tenant.domain.readers.criterias.OrganizationCriteria;
import com.synefen.tenant.domain.readers.dtos.CompanyDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeBasicDto;
import com.synefen.tenant.domain.readers.dtos.OrganizationDto;
import com.synefen.tenant.domain.readers.dtos.TenantUserCredentialsDto;
import com.synefen.tenant.domain.readers.dtos.TenantUserDto;
import com.synefen.tenant.domain.repositories.OrganizationRepository;

import java.sql.Timestamp;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;
import javax.persistence.TypedQuery;
import org.hibernate.SQLQuery;
import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Component
public class TenantDbReaderImpl implements TenantDbReader {

    private final EntityManager entityManager;
    private final OrganizationRepository organizationRepository;

    public Pageable<OrganizationDto> searchOrganizations(OrganizationCriteria criteria) {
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
        TypedQuery<TenantUserDto> tenantDtoTypedQuery = entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.TenantUserDto(t.id,t.name,t.email,t.wechatNicky, t.telephone, t.lonLatJson, t.checkedStatus,t.authenticateStatus,t.authenticatedResult,t.headPhoto,t.sex,t.nation,t.workYear,t.diseasesHistory,t.politicsStatus,t.stature,t.militaryStatus,t.birthdate,t.education,t.householdType,t.nativePlace,t.maritalStatus,t.oneInchColorWhitePhoto,t.twoInchColorBluePhoto,t.cid,t.emergencyContact,t.emergencyPhone,t.licenseLevel,t.placeOfNow,sc.credentialType,sc.name, sc.number,sc.validDateFrom,sc.validDateTo,sc.frontPhoto,sc.reversePhoto,sc.address,sc.headPhoto,t.thirdPartyLoginNo,t.imIdentity,t.CertificateImage)" +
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
        TypedQuery<TenantUserDto> tenantDtoTypedQuery = entityManager.createQuery("select new com.synefen.tenant.domain.readers.dtos.TenantUserDto(t.id,t.name,t.email,t.wechatNicky, t.telephone, t.lonLatJson, t.checkedStatus,t.authenticateStatus,t.authenticatedResult,t.headPhoto,t.sex,t.nation,t.workYear,t.diseasesHistory,t.politicsStatus,t.stature,t.militaryStatus,t.birthdate,t.education,t.householdType,t.nativePlace,t.maritalStatus,t.oneInchColorWhitePhoto,t.twoInchColorBluePhoto,t.cid,t.emergencyContact,t.emergencyPhone,t.licenseLevel,t.placeOfNow,sc.credentialType,sc.name, sc.number,sc.validDateFrom,sc.validDateTo,sc.frontPhoto,sc.reversePhoto,sc.address,sc.headPhoto,t.thirdPartyLoginNo,t.imIdentity,t.CertificateImage)" +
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
        TypedQuery<EmployeeEntity> eventEntityTypedQuery = entityManager.createQuery("select t from EmployeeEntity t where t.id in (?1)", EmployeeEntity.class);
        eventEntityTypedQuery.setParameter(1, ids);
        return eventEntityTypedQuery.getResultList();
    }

    @Override
    public List<EmployeeEntity> getEmployeesByUserId(String userId) {
        TypedQuery<EmployeeEntity> eventEntityTypedQuery = entityManager.createQuery("select t from EmployeeEntity t where t.tenantUser.id =?1 and t.status <> 1", EmployeeEntity.class);
        eventEntityTypedQuery.setParameter(1, userId);
        return eventEntityTypedQuery.getResultList();
    }

    @Override
    public EmployeeBasicDto getEmployeeBasic(String organizationId, String id) {
        try {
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
        if (request.getSkipAreaCodeFilter() != null && request.getSkipAreaCodeFilter()) {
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
        int sum = Integer.valueOf(cquery.getResultList().get(0).toString());
        for (TenantUserCredentialsEntity tenantUserCredentialsEntity : resultList) {
            CredentialResponse credentialResponse = new CredentialResponse();
            BeanUtil.copyProperties(tenantUserCredentialsEntity, credentialResponse);
            credentialResponse.setCredentialTypeName(tenantUserCredentialsEntity.getCredentialType().getTypeName());
            credentialResponse.setCreatedTime(tenantUserCredentialsEntity.getCreatedTime());
            //证件详情
            String sqlDetail = "select id,native_code,active,create_time,update_time,update_by,isOldData,xm,companyName,address,csrq,idnum,zsbh,fzrq,zzrq,zzzt,securitypersonid,fzjgmc,fzjgbh,isprint,havephoto,printcount,printTime,updateflag,receiveState,rkkflag,state,examDate,score,cancelDate,cancelReason,cancelOrgName,cancelOrg,revokeReason,revokeOrgName,revokeOrg,revokeDate,snapshotId,isDraw,userid,areaCode,nation,personId,orgId,sex,phone,trainId,trainName,companyId,populationAddress,push,seq,headImg,electronCerUrl,certificateType,trainTime,appraisalTime,appraisalGrade,companyCode,securityCertificateNo,securityCertificateId,uploadCompanyName,trainType,pushDate,personGradeId,profession,trainStartTime,trainEndTime,tenant_user_id,organization_id from tenant_user_credential_details where id  = ?1";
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
}
