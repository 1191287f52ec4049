package com.synefen.tenant.domain.repository.readers;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.synefen.Infrastructures.Pageable;
import com.synefen.Infrastructures.components.JsonProvider;
import com.synefen.Infrastructures.enums.ApprovedStatus;
import com.synefen.Infrastructures.enums.DepartImPermissionType;
import com.synefen.Infrastructures.enums.EmploymentStatus;
import com.synefen.api.interfaces.tenants.requests.tenantUsers.IMContactCriteria;
import com.synefen.api.interfaces.tenants.responses.CompanyCredentialResponse;
import com.synefen.tenant.domain.entities.CompanyCredentialViewEntity;
import com.synefen.tenant.domain.entities.EmployeeEntity;
import com.synefen.tenant.domain.entities.OrganizationEntity;
import com.synefen.tenant.domain.readers.TenantDbReader;
import com.synefen.tenant.domain.readers.criterias.OrganizationCriteria;
import com.synefen.tenant.domain.readers.dtos.ImContactDto;
import com.synefen.tenant.domain.readers.dtos.MyImContactDto;
import com.synefen.tenant.domain.readers.dtos.MyImDepartDto;
import com.synefen.tenant.domain.readers.dtos.MyOrganizationProfileDto;
import com.synefen.tenant.domain.readers.tmps.EmployeeDepartData;
import com.synefen.tenant.domain.repository.readers.tmps.DepartmentReadDto;
import com.synefen.tenant.domain.repository.readers.tmps.EmployeeContactReadDto;
import com.synefen.tenant.domain.repository.translates.DataTranslate;
import com.synefen.tenant.domain.snapshots.DepartImAllowedDepartSnapshot;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Selection;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Component
public class TenantDbReaderImpl implements TenantDbReader {
  private final EntityManager entityManager;
  private final JsonProvider jsonProvider;
  private final DataTranslate dataTranslate;

  /**
   * 根据部门数索引获取我的下级部门管理员
   */
  public List<String> getMyDeptEmployeeIdList(Set<String> treeCodes) {

    String deptAdminSql = getDeptAdminSql(treeCodes);
    String sql = "SELECT k.employee.id FROM DepartmentEmployeeRelationEntity k WHERE 1=1 " + deptAdminSql + "";

    TypedQuery<String> typedQuery = entityManager.createQuery(sql, String.class);
    return typedQuery.getResultList();
  }

  /**
   * 我的组织机构信息
   */
  public Collection<MyOrganizationProfileDto> getMyOrganizationProfiles(String userId) {

    CriteriaBuilder builder = entityManager.getCriteriaBuilder();

    CriteriaQuery<MyOrganizationProfileDto> criteria = builder.createQuery(MyOrganizationProfileDto.class);
    Root<EmployeeEntity> root = criteria.from(EmployeeEntity.class);

    Join<EmployeeEntity, OrganizationEntity> employeeOrganizationEntityJoin = root.join("organization", JoinType.INNER); //连接字段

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
      List<String> employeeIds = result.stream()
          .filter(i -> !i.isDomainAdmin())
          .map(MyOrganizationProfileDto::getEmployeeId).collect(Collectors.toList());
      if (employeeIds != null && employeeIds.size() > 0) {
        TypedQuery<String> selectedDepartAdminQuery = entityManager.createQuery(
            "select new java.lang.String(e.employee.id) from DepartmentAdminEntity e where e.employee.id in (?1) group by e.employee.id",
            String.class);
        selectedDepartAdminQuery.setParameter(1, employeeIds);
        employeeIds = selectedDepartAdminQuery.getResultList();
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

    List<String> likeDepartIds = new ArrayList<>();
    List<String> equalMatchedDepartIds = new ArrayList<>();
    AtomicBoolean showWhole = new AtomicBoolean(false);
    StringBuilder selfForDepartCondition = new StringBuilder();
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
    if (!showWhole.get()) {
      if (!CollectionUtils.isEmpty(likeDepartIds)) {
        StringBuilder sbLikeCondition = new StringBuilder();
        sbLikeCondition.append(" (");
        for (int lindex = 0; lindex < likeDepartIds.size(); lindex++) {
          if (lindex > 0) {
            sbLikeCondition.append(" OR ");
          }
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
        noSelfForDepartCondition.append(String.format(" d.id in (?%s)", paramIndex.get()));
        parameters.put(paramIndex.get(), equalMatchedDepartIds);
      }
    }

    String qString =
        "select new com.synefen.tenant.domain.repository.readers.tmps.DepartmentReadDto(d.id,d.name,d.displayOrder,d" +
            ".parent.id) from DepartmentEntity d where d.organization.id=?1 and d.deleted=false ";
    if (self == 1) {
      qString =
          "select new com.synefen.tenant.domain.repository.readers.tmps.DepartmentReadDto(d.id,d.name,d.displayOrder,d" +
              ".parent.id) from DepartmentEntity d left join d.departmentEmployeeRelations c where d.organization.id=?1 and d.deleted=false ";
    }
    Collection<String> whereItems = new ArrayList<>();
    whereItems.add(selfForDepartCondition.toString());
    whereItems.add(noSelfForDepartCondition.toString());

    whereItems =
        whereItems.stream().filter(ii -> StringUtils.hasLength(ii)).collect(Collectors.toList());

    if (whereItems.size() > 0) {
      qString = String.format("%s and (%s)", qString,
          whereItems.stream().collect(Collectors.joining(" or ")));
    }

    TypedQuery<DepartmentReadDto> departEmployeeQuery = entityManager.createQuery(qString, DepartmentReadDto.class);

    for (Integer key : parameters.keySet()) {
      departEmployeeQuery =
          departEmployeeQuery.setParameter(key.intValue(), parameters.get(key));
    }
    List<DepartmentReadDto> result =
        departEmployeeQuery.getResultList();
    return dataTranslate.translate2MyImDeparts(result);
  }

  public Collection<MyImContactDto> getMyImContacts(IMContactCriteria request) {
    Map<String, String> parameters = new HashMap<>();
    parameters.put("organId", request.getOrganizationId());
    parameters.put("departId", request.getDepartId());

    String qString = "select new com.synefen.tenant.domain.repository.readers.tmps.EmployeeContactReadDto(t.id,c.employee.id,t.name,t.telephone,t.headPhoto,t.sex,t.imIdentity) from DepartmentEntity d join d.departmentEmployeeRelations c join c.employee e join e.tenantUser t where d.organization.id=:organId and d.id=:departId and e.status <>1 ";
    //特殊部门和自己要有权限查看
    if (!isSpecialDepart(request)) {
      qString += " and (d.permissionType <> com.synefen.Infrastructures.enums.DepartImPermissionType.JustSelf or ( d.permissionType = com.synefen.Infrastructures.enums.DepartImPermissionType.JustSelf and t.id =:tenantUserId ) or exists " +
          "(select 1 from DepartmentEntity tt1 join tt1.departmentEmployeeRelations tt2 join tt2.employee.tenantUser tt3 " +
          " where tt1.organization.id=:organId  " +
          " and tt3.id =:tenantUserId  " +
          " and ( tt1.permissionType =3 " + //整个组织机构
          " or (tt1.permissionType =1 and d.indexTree like concat(tt1.indexTree,'%')) )) )";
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
    String qString = "select new com.synefen.tenant.domain.repository.readers.tmps.EmployeeContactReadDto(t.id,c.employee.id,t.name,t.telephone,t.headPhoto,t.sex,t.imIdentity) from DepartmentEntity d join d.departmentEmployeeRelations c join c.employee e join e.tenantUser t join t.selectedCredential s where d.organization.id=:organId  and e.status <>1 and d.deleted = false ";
    Map<String, Object> parameters = new HashMap<>();
    parameters.put("organId", request.getOrganizationId());

    if (StrUtil.isNotEmpty(request.getDepartId())) {
      qString = qString + " and d.id=:departId ";
      parameters.put("departId", request.getDepartId());
    }

    if (StrUtil.isNotEmpty(request.getKeyword())) {
      qString += " and (t.name like :keyword or t.telephone like :keyword or s.number like :keyword)";
      parameters.put("keyword", "%" + request.getKeyword() + "%");
    }
    //特殊部门和自己要有权限查看
    List<String> specialDeparts = getSpecialDeparts(request);

    if (specialDeparts.size() == 0) {
      specialDeparts.add("specialDeparts");
    }
    qString += " and ((d.id in (:specialDeparts)) ";
    parameters.put("specialDeparts", specialDeparts);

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
    List<ImContactDto> result = employeeQuery.setFirstResult(criteria.getSkip()).setMaxResults(criteria.getPageSize()).getResultList();

    long totalCount = cquery.getSingleResult();
    return Pageable.create(criteria.getPageIndex(), criteria.getPageSize(), (int) totalCount, result);
  }

  //获取特殊部门
  private List<String> getSpecialDeparts(IMContactCriteria request) {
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
    boolean result = false;
    List<String> list = getSpecialDeparts(request);
    if (list.size() > 0) {
      if (list.contains(request.getDepartId())) {
        result = true;
      }
    }
    return result;
  }
}
