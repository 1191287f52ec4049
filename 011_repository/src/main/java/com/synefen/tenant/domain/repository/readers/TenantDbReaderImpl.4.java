package com.synefen.tenant.domain.repository.readers;
import cn.hutool.core.util.StrUtil;
import com.synefen.Infrastructures.TenantContext;
import com.synefen.Infrastructures.TenantUserContext;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.Infrastructures.enums.RealNameAuthenticatedStatus;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.Infrastructures.enums.UserCheckedStatus;
import com.synefen.api.interfaces.tenants.criterias.ContractCriteria;
import com.synefen.api.interfaces.tenants.criterias.EmployeeLeaveCriteria;
import com.synefen.tenant.domain.readers.TenantDbReader;
import com.synefen.tenant.domain.readers.criterias.EmployeeCriteria;
import com.synefen.tenant.domain.readers.dtos.DepartDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeConDto;
import com.synefen.tenant.domain.readers.dtos.EmployeeReportDto;
import com.synefen.tenant.domain.repositories.dtos.ContractExportDto;
import com.synefen.tenant.domain.repositories.dtos.DepartmentDto;
import com.synefen.tenant.domain.repositories.dtos.LeaveEmployeeExportDto;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import org.apache.commons.lang3.time.DateUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Component
public class TenantDbReaderImpl implements TenantDbReader
{
    private final EntityManager entityManager;

    // Builds an "and (k.departmentIndexTree LIKE ... or ...)" clause for the given tree codes
    private String getDeptAdminSql(Collection<String> treeCodes)
    {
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
                    employeeContractDto.setEmployeeDepartName(departMap.get(employeeContractDto.getEmployeeId()).stream().map(DepartDto::getDepartName).collect(Collectors.joining(",")));
                }
            }
        }

        return list;
    }

    private Map<String, DepartmentDto> getDepartMaps( String organizationId ) {
        Collection<DepartmentDto> departmentDtos = getAllManagedDepartmentDtos(organizationId);
        //添加左右斜杠
        for (DepartmentDto department : departmentDtos) {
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
            department.resetIndexTree(department.getIndexTree().substring(1,department.getIndexTree().length()-1));
        }

        return departmentDtos.stream().collect(Collectors.toMap(DepartmentDto::getId, Function.identity()));
    }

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
            parameters.put("selfEmployeeId", userContext.get().getEmployeeId());
        }

        TypedQuery<EmployeeConDto> employeeTypedQuery = entityManager.createQuery(qString,EmployeeConDto.class);
        for (String key : parameters.keySet())
        {
            employeeTypedQuery = employeeTypedQuery.setParameter(key, parameters.get(key));
        }

        List<EmployeeConDto> employeeConDtos = employeeTypedQuery.getResultList();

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
}
