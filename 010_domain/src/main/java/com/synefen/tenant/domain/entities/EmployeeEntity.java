/*
 * Models one employee of an organization as a JPA aggregate that links a tenant user to an
 * organization, a set of department relations, an optional superior and a job status. The static
 * create factories run the protected constructor, which validates the occupation type against the
 * identity credential and region, then set status and department membership, record a
 * before-created event, attach a tenant user and dispatch an entry validation event. Two factories
 * read that tenant user from TenantContext under the new employee, and the third receives it as a
 * parameter. The lifecycle methods leave, back, change and the department methods mutate state
 * only through protected setters, refresh both lastUpdatedTime and lastSyncTime, and record
 * employee events for hired-date changes, leaving, rejoining and admin changes. Department head
 * counts are kept by calling incrEmployee and declEmployee on the departments involved.
 */
package com.synefen.tenant.domain.entities;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdcardUtil;

import com.alibaba.excel.util.DateUtils;
import com.synefen.Infrastructures.TenantContext;
import com.synefen.Infrastructures.components.EventDispatcher;
import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.entities.OperatorValueType;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.EmploymentStatus;
import com.synefen.Infrastructures.enums.MasterSlaveType;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.Infrastructures.enums.PersonStatus;
import com.synefen.tenant.bcx.infrastructures.enums.Sex;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.Infrastructures.exceptions.NotAllowedTenantException;
import com.synefen.Infrastructures.utils.AuthUtil;
import com.synefen.Infrastructures.utils.RetirementAgeUtil;
import com.synefen.Infrastructures.validations.DateValidator;
import com.synefen.tenant.domain.enums.EmployeeEventType;
import com.synefen.tenant.domain.events.EmployeeAfterCreatedEvent;
import com.synefen.tenant.domain.events.EmployeeBeforeCreatedEvent;
import com.synefen.tenant.domain.events.EmployeeBeforeEntryValidationEvent;
import com.synefen.tenant.domain.events.EmployeeHiredDateChangeEvent;
import com.synefen.tenant.domain.events.EmployeeUpdatedEvent;
import com.synefen.tenant.domain.utils.BusinessUtil;

import java.sql.Timestamp;
import java.text.ParseException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

import org.springframework.util.StringUtils;

@Table(name = "tenant_employees", uniqueConstraints = {
    @UniqueConstraint(name = "unique_organization_employee", columnNames = {
        "organization_id", "tenant_user_id"})})
@Entity
public class EmployeeEntity extends EntityAbstract implements IAggregate {
  /**
   * 编号
   */
  @Id
  @Column(length = 100)
  private String id;

  /**
   * 工号
   */
  @Column(name = "job_number", length = 50)
  private String jobNumber;

  /**
   * 职业类型
   */
  @Enumerated(EnumType.ORDINAL)
  @Column(name = "occupation_type", nullable = false)
  private OccupationType occupationType;

  /**
   * 雇用状态
   */
  @Enumerated(EnumType.ORDINAL)
  @Column(name = "status", nullable = false)
  private EmploymentStatus status;

  /**
   * 创建操作人
   */
  @Embedded
  @AttributeOverrides({
      // hiredOperator and leaveOperator both embed OperatorValueType, so each needs its own column
      // names. Without these overrides the two embeddings would map to the same id, name and
      // createdTime columns.
      @AttributeOverride(name = "id", column = @Column(name = "hired_operator_id", nullable = true, length = 150)),
      @AttributeOverride(name = "name", column = @Column(name = "hired_operator_name", nullable = true, length = 200)),
      @AttributeOverride(name = "createdTime", column = @Column(name = "hired_operator_created_time", nullable = true))
  })
  private OperatorValueType hiredOperator;

  /**
   * 离职时间
   */
  @Column(name = "leave_time", nullable = true)
  private Timestamp leaveTime;

  /**
   * 离职备注
   */
  @Column(name = "leave_note", length = 2000)
  private String leaveNote;

  /**
   * 离职操作人
   */
  @Embedded
  @AttributeOverrides({
      // These are the same three attributes as the hired operator, mapped to leave_ prefixed
      // columns. They stay null until leave sets them, and back does not clear them.
      @AttributeOverride(name = "id", column = @Column(name = "leave_operator_id", nullable = true, length = 150)),
      @AttributeOverride(name = "name", column = @Column(name = "leave_operator_name", nullable = true, length = 200)),
      @AttributeOverride(name = "createdTime", column = @Column(name = "leave_operator_created_time", nullable = true))
  })
  private OperatorValueType leaveOperator;

  /**
   * 入职时间
   */
  @Column(nullable = true, name = "hired_date")
  @Temporal(TemporalType.TIMESTAMP)
  private Date hiredDate;

  /**
   * 转正时间
   */
  @Column(nullable = true, name = "positive_date")
  @Temporal(TemporalType.DATE)
  private Date positiveDate;

  /**
   * 创建时间
   */
  @Column(nullable = false, name = "created_time")
  private Timestamp createdTime = Timestamp.from(Instant.now());

  /**
   * 上次更新时间
   */
  @Column(nullable = true, name = "last_updated_time")
  private Timestamp lastUpdatedTime;
  /**
   * 薪资
   */
  @Column(length = 50)
  private String salary;
  /**
   * 职位
   */
  @Column(length = 200)
  private String position;
  /**
   * 工作地
   */
  @Column(length = 1000)
  private String workPlace;
  /**
   * 薪资帐号
   */
  @Column(length = 100)
  private String salaryBankNumber;
  /**
   * 上级
   */
  @ManyToOne(cascade = {CascadeType.DETACH}, fetch = FetchType.LAZY)
  @JoinColumn(name = "superior_id", referencedColumnName = "id", nullable = true,
      foreignKey = @ForeignKey(name = "fk_employee_self_superior_id"))
  private EmployeeEntity superior;
  /**
   * 邮箱
   */
  @Column(length = 50)
  private String email;
  /**
   * 唯一性偏移量
   */
  @Column(name = "unique_offset", length = 100)
  private String uniqueOffset;

  /**
   * 是否参保
   */
  @Column(name = "insure", nullable = false)
  private TrueFalseStatus insure;


  /**
   * 部门员工关系列表
   */
  @OneToMany(mappedBy = "employee", cascade = CascadeType.ALL, orphanRemoval = true)
  private Collection<DepartmentEmployeeRelationEntity> departmentEmployeeRelations;

  /**
   * 组织
   */
  @ManyToOne(cascade = {CascadeType.DETACH}, fetch = FetchType.LAZY)
  @JoinColumn(name = "organization_id", referencedColumnName = "id")
  private OrganizationEntity organization;
  /**
   * 主次岗类型
   */
  @Column(name = "master_slave_type", nullable = false)
  private MasterSlaveType masterSlaveType;
  /**
   * 用户租户信息
   */
  @ManyToOne(cascade = CascadeType.DETACH, fetch = FetchType.LAZY)
  @JoinColumn(name = "tenant_user_id", referencedColumnName = "id", nullable = false,
      foreignKey = @ForeignKey(name = "", value = ConstraintMode.NO_CONSTRAINT))
  private TenantUserEntity tenantUser;

  /**
   * 员工事件列表
   */
  @OneToMany(mappedBy = "employee", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
  private Collection<EmployeeEventEntity> events;

  /**
   * 是否域管理员
   */
  @Column(name = "is_domain_admin", nullable = false)
  private TrueFalseStatus domainAdmin;

  /**
   * 默认部门
   */
  @ManyToOne(cascade = CascadeType.DETACH, fetch = FetchType.LAZY)
  @JoinColumn(name = "department_id", referencedColumnName = "id", foreignKey = @ForeignKey(name="fk_default_department_id", value = ConstraintMode.CONSTRAINT))
  private DepartmentEntity defaultDepartment;
  /**
   * 面试信息
   */
  @Column(name = "interview")
  private String interview;

  /**
   * 人员状态
   */
  @Column(name = "person_status")
  private PersonStatus personStatus;

  /**
   * 试用期信息
   */
  @Column(name = "probation")
  private String probation;

  // Stored as a DATE, so any time of day is dropped. Only the long change method sets it.
  @Column(nullable = true, name = "plan_positive_date")
  @Temporal(TemporalType.DATE)
  private Date planPositiveDate;


  // 上次同步时间
  @Column(name = "last_sync_time")
  private Timestamp lastSyncTime;
  /**
   * 受保护的默认构造器
   */
  protected EmployeeEntity() {
    // Every constructor path starts with both timestamps set to now. When JPA instantiates the
    // entity through this constructor, the loaded column values replace them, because the mapping
    // annotations sit on the fields.
    setLastUpdatedTime(Timestamp.from(Instant.now()));
    setLastSyncTime(Timestamp.from(Instant.now()));
  }

  // The organization must be non-null because its region and institutional codes are read during
  // validation. The occupation check runs first, so an invalid occupation and credential
  // combination throws before any other field is set.
  protected EmployeeEntity(OrganizationEntity organization, OccupationType occupationType,
      CredentialType credentialType, String credentialNumber) {
    // Delegates to the no-arg constructor so the update and sync timestamps are initialised before
    // validation.
    this();
    // Passes the organization's supervise region code as the area code, together with its
    // institutional code. These two values select which age rules apply to a security guard.
    changeOccupationType(occupationType, credentialType, credentialNumber,
        organization.getSuperviseRegionCode(), organization.getInstitutionalCode());
    // The organization is set only after validation has passed. The following
    // markAsDomainAdmin(false, true) passes isFromNew, so a brand new employee gets domainAdmin
    // False without recording an AsUser event.
    setOrganization(organization);
    // 默认不是域管理员
    this.markAsDomainAdmin(false, true);
  }

  /**
   * 加入部门
   *
   * @param department     部门
   * @param masterSlaveType 主次岗关系
   */
  public void joinDepartment(DepartmentEntity department, MasterSlaveType masterSlaveType) {
    // Assigns the employee to exactly one department by reusing an existing relation or creating
    // one. It then makes that department the default.
    Collection<DepartmentEmployeeRelationEntity> departmentEmployeeRelationEntities;
    departmentEmployeeRelationEntities = this.getDepartmentEmployeeRelations();
    // A null collection, as on a new entity, is treated as empty and replaced with a fresh list.
    if (departmentEmployeeRelationEntities == null) {
      departmentEmployeeRelationEntities = new ArrayList<DepartmentEmployeeRelationEntity>();
    }
    // Only the first existing relation is used. It is retargeted to the new department instead of
    // a second relation being added. Example: an employee with one relation to department A who
    // joins B ends with that single relation now pointing at B.
    Optional<DepartmentEmployeeRelationEntity> departmentEmployeeRelationOptional = departmentEmployeeRelationEntities.stream()
        .findFirst();
    DepartmentEmployeeRelationEntity selectedDepartmentEmployee = null;
    if (departmentEmployeeRelationOptional.isPresent()) {
      selectedDepartmentEmployee = departmentEmployeeRelationOptional.get();
    } else {
      // A new relation is created only when the employee has none. It carries the given
      // masterSlaveType and is added to the working list.
      selectedDepartmentEmployee = DepartmentEmployeeRelationEntity.create(department, this,
          masterSlaveType, true);
      departmentEmployeeRelationEntities.add(selectedDepartmentEmployee);
    }
    // The department count is incremented on every call, including when the reused relation
    // already pointed at this same department.
    department.incrEmployee();
    selectedDepartmentEmployee.setDepartment(department);
    // The relation keeps its own copy of the department's index tree, taken at this moment.
    selectedDepartmentEmployee.setDepartmentIndexTree(department.getIndexTree());
    selectedDepartmentEmployee.setMasterSlaveType(masterSlaveType);
    // Writes the list back, which matters when it was created above instead of loaded from the
    // entity.
    this.setDepartmentEmployeeRelations(departmentEmployeeRelationEntities);
    // 设置为默认部门
    markDefaultDepartment(department);
    setLastUpdatedTime(Timestamp.from(Instant.now()));
    setLastSyncTime(Timestamp.from(Instant.now()));
  }

  /**
   * 加入部门
   *
   * @param departments
   */
  public void joinDepartments(Collection<DepartmentEntity> departments, MasterSlaveType masterSlaveType) {
    // Reconciles the employee's relations with the requested department set. Matching relations
    // are kept, missing ones are created, and the rest are dropped.
    Collection<DepartmentEmployeeRelationEntity> dbDepartmentEmployeeRelationEntities;
    dbDepartmentEmployeeRelationEntities = this.getDepartmentEmployeeRelations();
    Collection<DepartmentEmployeeRelationEntity> departmentEmployeeRelationEntities = new ArrayList<>();
    // Indexes existing relations by department id. Whatever remains in this map after the loop
    // belongs to departments the employee is leaving.
    Map<String, DepartmentEmployeeRelationEntity> departMap = new HashMap<>();
    // A null relation collection is treated as no existing memberships.
    if(dbDepartmentEmployeeRelationEntities != null){
      for (DepartmentEmployeeRelationEntity dbDepartmentEmployeeRelationEntity : dbDepartmentEmployeeRelationEntities){
        departMap.put(dbDepartmentEmployeeRelationEntity.getDepartment().getId(),dbDepartmentEmployeeRelationEntity);
      }
    }
    // Example: existing relations to A and B, requested [B, C]. B's relation is kept and removed
    // from the map, C gets a new relation and a +1 count, A stays in the map and is decremented
    // below, and the default department ends as C. An empty request drops and decrements every
    // existing relation and leaves the default department unchanged.
    for (DepartmentEntity department : departments) {
      if (departMap.get(department.getId()) != null) {
        // remove both returns the existing relation and marks it as kept, so it is not decremented
        // later.
        departmentEmployeeRelationEntities.add(departMap.remove(department.getId()));
      } else {
        departmentEmployeeRelationEntities.add(DepartmentEmployeeRelationEntity.create(department, this, masterSlaveType, true));
        // Counts go up only for newly created relations. A kept relation's department was already
        // counted.
        department.incrEmployee();
      }
      // 设置默认的部门
      markDefaultDepartment(department);
    }
    // 离开的部门
    departMap.values().forEach(relation -> relation.getDepartment().declEmployee());
    // By this point departMap holds only departments not in the request, and their counts were
    // just decremented. Replacing the collection removes those relations from the employee, and
    // orphanRemoval applies to relations removed from it.
    setDepartmentEmployeeRelations(departmentEmployeeRelationEntities);
    setLastUpdatedTime(Timestamp.from(Instant.now()));
    setLastSyncTime(Timestamp.from(Instant.now()));
  }

  /**
   * 执行调动操作
   *
   * @param destDepartment 目标部门
   */
  public void move2Department(DepartmentEntity destDepartment) {
    // Moves every current relation to the destination department and makes it the default. The
    // relation collection must be non-null, because iterating a null collection throws
    // NullPointerException.
    Collection<DepartmentEmployeeRelationEntity> departmentEmployeeRelationEntities = getDepartmentEmployeeRelations();
    for (DepartmentEmployeeRelationEntity relation : departmentEmployeeRelationEntities) {
      // The per-relation move is done by gotoDepartment on each relation, so any department
      // bookkeeping happens there rather than in this method.
      relation.gotoDepartment(destDepartment);
    }
    // Writes the same collection back after its relations were updated in place.
    setDepartmentEmployeeRelations(departmentEmployeeRelationEntities);
    markDefaultDepartment(destDepartment);
    setLastUpdatedTime(Timestamp.from(Instant.now()));
    setLastSyncTime(Timestamp.from(Instant.now()));
  }

  /**
   * 标记为默认部门
   *
   * @param department 部门
   */
  public void markDefaultDepartment(DepartmentEntity department) {
    // Only sets the default department and the timestamps. It does not add or check a department
    // relation, so callers pair it with a join or move.
    this.setDefaultDepartment(department);
    setLastUpdatedTime(Timestamp.from(Instant.now()));
    setLastSyncTime(Timestamp.from(Instant.now()));
  }

  /**
   * 标记为管理员
   *
   * @param masterSlaveType 主次岗类型
   */
  public void markAsAdmin(MasterSlaveType masterSlaveType) {
    // Despite the name, this only stores the masterSlaveType and refreshes the timestamps. It does
    // not touch domainAdmin and records no event.
    this.setMasterSlaveType(masterSlaveType);
    setLastUpdatedTime(Timestamp.from(Instant.now()));
    setLastSyncTime(Timestamp.from(Instant.now()));
  }

  /**
   * 变更信息
   *
   * @param email     电子邮箱
   */
  public void change(String email, Date hiredDate) {
    // Updates email and hired date unconditionally, then records a hired-date change event.
    this.setEmail(email);
    this.setHiredDate(hiredDate);
    setLastUpdatedTime(Timestamp.from(Instant.now()));
    setLastSyncTime(Timestamp.from(Instant.now()));
    // The hired date is converted to a LocalDateTime by Hutool and then to a Timestamp, which
    // becomes the event time of an Other-type event with an empty note.
    Timestamp hiredDateTimestamp = Timestamp.valueOf(DateUtil.toLocalDateTime(hiredDate));
    this.recordEvent(EmployeeHiredDateChangeEvent.create(this, EmployeeEventType.Other, hiredDateTimestamp, ""));
  }

  /**
   * 变更信息
   *
   * @param hiredDate     入职时间
   * @param position      职位
   * @param positiveDate  转正时间
   * @param superior      上级
   * @param interview     面试信息
   * @param personStatus  人员状态
   * @param probation     试用期信息
   * @param planPositiveDate 计划转正时间
   * @param salary        薪资
   */
  public void change(Date hiredDate, String position, Date positiveDate, EmployeeEntity superior, String interview, PersonStatus personStatus, String probation, Date planPositiveDate, String salary) {
    // The hired date is stored only when AuthUtil.isBeiJingCompany() returns true. All the other
    // fields are always overwritten, including with null values.
    if (AuthUtil.isBeiJingCompany()) {
      // 北京地区可以修改入职时间
      this.setHiredDate(hiredDate);
    }
    this.setPosition(position);
    // changeSuperior runs after the position was set. If it rejects a self-superior, the new
    // position is already in memory when the exception propagates.
    this.changeSuperior(superior);
    this.setPositiveDate(positiveDate);
    this.setInterview(interview);
    this.setPersonStatus(personStatus);
    this.setProbation(probation);
    this.setPlanPositiveDate(planPositiveDate);
    this.setSalary(salary);
    setLastUpdatedTime(Timestamp.from(Instant.now()));
    setLastSyncTime(Timestamp.from(Instant.now()));
    // The event is built from the passed hiredDate even when the branch above did not store it on
    // the employee.
    Timestamp hiredDateTimestamp = Timestamp.valueOf(DateUtil.toLocalDateTime(hiredDate));
    this.recordEvent(EmployeeHiredDateChangeEvent.create(this, EmployeeEventType.Other, hiredDateTimestamp, ""));
  }

  /**
   * 离职
   *
   * @param expectedDate    期望离职时间
   * @param note            离职备注
   * @param leaveOperator    离职操作人
   */
  public void leave(Date expectedDate, String note, OperatorValueType leaveOperator) {
    // An employee who is already OffJob cannot leave again.
    if (this.getStatus() == EmploymentStatus.OffJob) {
      throw new NotAllowedTenantException(String.format("该职员(%s)已经处于离职状态", getId()));
    }
    // A domain admin must first be demoted through markAsDomainAdmin before leaving.
    if(this.getDomainAdmin() == TrueFalseStatus.True){
      throw new NotAllowedTenantException(String.format("该职员(%s)为组织管理员，不允许离职，请转移后重试", getId()));
    }
    // expectedDate must be non-null because toInstant is called on it.
    Timestamp leaveTimeStamp = Timestamp.from(expectedDate.toInstant());
    this.setStatus(EmploymentStatus.OffJob);
    this.setLeaveTime(leaveTimeStamp);
    this.setLeaveNote(note);
    this.setLeaveOperator(leaveOperator);
    // Stores "Lv" followed by the ISO-8601 text of the current instant, so every leave writes a
    // new time-based value into uniqueOffset.
    this.setUniqueOffset(String.format("Lv%s",
        Instant.now()));
    setLastUpdatedTime(Timestamp.from(Instant.now()));
    setLastSyncTime(Timestamp.from(Instant.now()));
    // leaveTime here is the field that was just set from expectedDate. It becomes the event time
    // of the LeaveJob event, with the leave note attached.
    this.recordEvent(
        EmployeeUpdatedEvent.create(this, EmployeeEventType.LeaveJob, leaveTime, note));
  }

  /**
   * 复职
   *
   * @param eventDispatcher  事件调度器
   * @param department       部门
   * @param occupationType   职业类型
   * @param hiredDate        入职时间
   * @param isDuplicateValidate        是否重复验证
   */
  public void back(EventDispatcher eventDispatcher, DepartmentEntity department, OccupationType occupationType, Date hiredDate, OperatorValueType hiredOperator, boolean isDuplicateValidate) {
    // Rejoining is a silent no-op for an employee who is not OffJob, so no exception is thrown and
    // no event is recorded.
    if (this.getStatus() != EmploymentStatus.OffJob) {
      return;
    }

    TenantUserEntity tenantUser = this.getTenantUser();
    // The selected credential may be null. In that case credential type and number stay null, and
    // changeOccupationType then rejects a SecurityGuard occupation.
    TenantUserCredentialsEntity userCredential = tenantUser.getSelectedCredential();
    CredentialType credentialType = null;
    String credentialNumber = null;
    if (userCredential != null) {
      credentialType = userCredential.getCredentialType();
      credentialNumber = userCredential.getNumber();
    }
    // 重新设置 occupationType
    this.changeOccupationType(occupationType, credentialType, credentialNumber,
        this.getOrganization().getSuperviseRegionCode(), this.getOrganization().getInstitutionalCode());
    // Status changes only after the occupation check passes. A failed check leaves the employee
    // OffJob.
    this.setStatus(EmploymentStatus.OnJob);
    // This interim value is overwritten by the later setHiredDate(hiredDate), so the stored hired
    // date ends up as the passed argument.
    this.setHiredDate(Timestamp.from(Instant.now()));
    this.setHiredOperator(hiredOperator);
    // Clears the leave time and replaces the leave note with "复职". The leave operator and
    // uniqueOffset keep the values written by leave.
    this.setLeaveTime(null);
    this.setLeaveNote("复职");
    Collection<DepartmentEmployeeRelationEntity> newDepartRelations = new ArrayList<>();
    // All previous relations are discarded and replaced by one Normal relation to the given
    // department.
    newDepartRelations.add(DepartmentEmployeeRelationEntity.create(department, this, MasterSlaveType.Normal, true));
    this.setDepartmentEmployeeRelations(newDepartRelations);
    // move2Department runs gotoDepartment on that single new relation and sets the department as
    // default.
    this.move2Department(department);
    this.setHiredDate(hiredDate);
    setLastUpdatedTime(Timestamp.from(Instant.now()));
    setLastSyncTime(Timestamp.from(Instant.now()));
    // Entry validation is dispatched only when isDuplicateValidate is false, letting a caller that
    // has already validated skip it.
    if(!isDuplicateValidate){
      this.doValidateBeforeBackOrCreateEvent(eventDispatcher, true);
    }
    // Records an EntryJob event at the passed hired date with the note "复职".
    this.recordEvent(EmployeeUpdatedEvent.create(this, EmployeeEventType.EntryJob,
        Timestamp.valueOf(DateUtil.toLocalDateTime(hiredDate)), "复职"));
  }

  /**
   * 设置上级
   *
   * @param superior 上级
   */
  public void changeSuperior(EmployeeEntity superior) {
    // Only a direct self-reference is rejected, by comparing ids. A longer loop, such as A
    // reporting to B while B reports to A, is not checked here. A null superior clears the
    // superior.
    if (superior != null && superior.getId().equals(this.getId())) {
      throw new NotAllowedTenantException("无法设置自己为自己的上级");
    }
    this.setSuperior(superior);
    setLastUpdatedTime(Timestamp.from(Instant.now()));
    setLastSyncTime(Timestamp.from(Instant.now()));
  }

  // Delegates to the tenant user, so the tenant user must already be assigned.
  public String getSelectIdNum() {
    return this.getTenantUser().getSelectIdNum();
  }

  /**
   * 设置职业类型并校验证件信息
   *
   * @param occupationType 职业类型
   */
  public void changeOccupationType(OccupationType occupationType, CredentialType credentialType,
      String credentialNumber, String areaCode, String institutionalCode) {
    // A null occupation type is rejected before anything else is checked.
    if (occupationType == null) {
      throw new ArgumentTenantException("职业信息不能为空");
    }
    // Only SecurityGuard has rules. Every other occupation type skips straight to being stored.
    if (occupationType == OccupationType.SecurityGuard) {
      // 保安相关验证
      if (credentialType != CredentialType.IdCard) {
        // A security guard needs an ID card credential with a non-empty number, because the birth
        // date and gender are read from it.
        throw new ArgumentTenantException("保安员必须上传身份证信息");
      }
      if (!StringUtils.hasLength(credentialNumber)) {
        throw new ArgumentTenantException("身份证号不能为空");
      }
      // d is today's date with hours, minutes and seconds zeroed. It is the reference point for
      // all the age comparisons below.
      Date d = new Date();
      d.setHours(0);
      d.setMinutes(0);
      d.setSeconds(0);
      // Hutool reads the birth date from the ID card number.
      Date birthDate = IdcardUtil.getBirthDate(credentialNumber);
      // The minimum-age rule and the regional upper limits apply only when institutionalCode is
      // null or does not start with "02". Otherwise the guard is accepted with no age check.
      if (institutionalCode == null || !institutionalCode.startsWith("02")) {
        // Someone whose 18th birthday falls on today gives a date that equals d, which is not
        // after it, so they pass. If their 18th birthday is tomorrow they are rejected.
        if (DateValidator.dateAddYear(birthDate, 18).after(d)) {
          throw new ArgumentTenantException("保安员年龄必须大于等于18岁");
        }
      }
      // 如果是备案地为北京的, 按照法定退休年龄判断
      if (institutionalCode == null || !institutionalCode.startsWith("02")) {
        // Under AuthUtil.isBeijingCompany(areaCode), the limit comes from RetirementAgeUtil using
        // 50 for gender code 0 and 60 otherwise, instead of a plain date comparison.
        if (AuthUtil.isBeijingCompany(areaCode)) {
          // Hutool's getGenderByIdCard returns 0 for female and 1 for male, which matches the
          // female and male messages in the branches.
          if (IdcardUtil.getGenderByIdCard(credentialNumber) == 0) {
            if (RetirementAgeUtil.isExceedRetirementAge(birthDate, 50)) {
              throw new ArgumentTenantException("根据最新人社部规定，该人员已超龄");
            }
          } else {
            if (RetirementAgeUtil.isExceedRetirementAge(birthDate, 60)) {
              throw new ArgumentTenantException("根据最新人社部规定，该人员已超龄");
            }
          }
        } else if (AuthUtil.isHunanCompany(areaCode)) {
          // Under AuthUtil.isHunanCompany(areaCode) both genders share an upper limit of 60.
          if (IdcardUtil.getGenderByIdCard(credentialNumber) == 0) {
            // The upper bound uses before. Someone whose 60th birthday is today passes because the
            // two dates are equal, and the same person is rejected from the next day on.
            if (DateValidator.dateAddYear(birthDate, 60).before(d)) {
              throw new ArgumentTenantException("入职女保安员, 年龄必须小于等于60岁");
            }
          } else {
            if (DateValidator.dateAddYear(birthDate, 60).before(d)) {
              throw new ArgumentTenantException("入职男保安员, 年龄必须小于等于60岁");
            }
          }
        } else {
          // Under AuthUtil.isNingxiaCompany(areaCode) the limits are 55 for gender 0 and 60
          // otherwise.
          if (AuthUtil.isNingxiaCompany(areaCode)) {
            // 如果是备案地为宁夏的, 男性小于等于60, 女性小于等于55
            if (IdcardUtil.getGenderByIdCard(credentialNumber) == 0) {
              if (DateValidator.dateAddYear(birthDate, 55).before(d)) {
                throw new ArgumentTenantException("入职女保安员, 年龄必须小于等于55岁");
              }
            } else {
              if (DateValidator.dateAddYear(birthDate, 60).before(d)) {
                throw new ArgumentTenantException("入职男保安员, 年龄必须小于等于60岁");
              }
            }
          } else {
            // Under AuthUtil.isShanxiCompany(areaCode) the limits are 58 for gender 0 and 63
            // otherwise. An area matching none of the four checks gets only the minimum-age rule.
            if (AuthUtil.isShanxiCompany(areaCode)) {
              // 男性小于等于63, 女性小于等于58
              if (IdcardUtil.getGenderByIdCard(credentialNumber) == 0) {
                if (DateValidator.dateAddYear(birthDate, 58).before(d)) {
                  throw new ArgumentTenantException("入职女保安员, 年龄必须小于等于58岁");
                }
              } else {
                if (DateValidator.dateAddYear(birthDate, 63).before(d)) {
                  throw new ArgumentTenantException("入职男保安员, 年龄必须小于等于63岁");
                }
              }
            }
          }
        }
      }
    }
    // Reached only when every applicable check passed. A thrown exception leaves the previous
    // occupation type in place.
    this.setOccupationType(occupationType);
    setLastUpdatedTime(Timestamp.from(Instant.now()));
    setLastSyncTime(Timestamp.from(Instant.now()));
  }

  /**
   * 创建员工
   *
   * @param organization     组织
   * @param defaultDepartment 默认部门
   * @param name            名称
   * @param telephone        电话
   * @param password          密码
   * @param position          职位
   * @param hiredDate        入职时间
   * @param masterSlaveType  主次岗
   * @param credentialType  证件类型
   * @param credentialNumber 证件号码
   * @param occupationType 职业信息
   * @param eventDispatcher 事件调度器
   * @param ensureExistsUser 是否确保用户存在
   * @return 员工
   */
  public static EmployeeEntity create(EventDispatcher eventDispatcher,
      OrganizationEntity organization, DepartmentEntity defaultDepartment,
      String name, String telephone, String password,
      String position, Date hiredDate, MasterSlaveType masterSlaveType,
      CredentialType credentialType, String credentialNumber,
      OccupationType occupationType,
      boolean ensureExistsUser, OperatorValueType hiredOperator) {
    // The constructor validates the occupation and sets the organization before any of the other
    // state is filled in.
    EmployeeEntity employee = new EmployeeEntity(organization, occupationType, credentialType,
        credentialNumber);
    employee.setStatus(EmploymentStatus.OnJob);
    // markAsAdmin is used here only to store the masterSlaveType.
    employee.markAsAdmin(masterSlaveType);
    employee.setPosition(position);
    employee.setHiredDate(hiredDate);
    employee.setInsure(TrueFalseStatus.False);
    employee.setStatus(EmploymentStatus.OnJob);
    // Joins the department before the tenant user is assigned, so the employee id is still unset
    // at this point.
    employee.joinDepartment(defaultDepartment, masterSlaveType);
    employee.setHiredOperator(hiredOperator);
    // Sex and birth date are derived only for an ID card credential. For other types both stay
    // null, and a null credentialType throws in the helpers.
    Sex sex = getSexByCredential(credentialType, credentialNumber);
    Date birthdate = getBirthdateByCredential(credentialType, credentialNumber);
    EmployeeBeforeCreatedEvent employeeBeforeCreatedEvent = EmployeeBeforeCreatedEvent.create(
        employee, name, telephone, password, credentialType,
        credentialNumber, masterSlaveType, ensureExistsUser, sex, birthdate);
    // The event carries the user details that are not stored on this entity, such as name,
    // telephone and password.
    employee.recordEvent(employeeBeforeCreatedEvent);
    // After the event is recorded, the code expects the tenant user to be available in
    // TenantContext under this employee. getValueAndRemove also removes that entry, and an absent
    // entry aborts creation.
    TenantUserEntity tenantUser = (TenantUserEntity) TenantContext.getInstance()
        .getValueAndRemove(employee);
    if (tenantUser == null) {
      throw new BadTenantException("租户信息无效,无法创建员工, 请联系管理员");
    }
    // 设置租户用户
    employee.assignTenantUser(tenantUser, organization);
    // Validation runs only after assignTenantUser, because it reads the tenant user's id, name,
    // telephone and credential.
    employee.doValidateBeforeBackOrCreateEvent(eventDispatcher, false);
    return employee;
  }

  /**
   * 创建员工
   *
   * @param organization     组织
   * @param defaultDepartment 默认部门
   * @param name            名称
   * @param telephone        电话
   * @param password          密码
   * @param position          职位
   * @param hiredDate        入职时间
   * @param masterSlaveType  主次岗
   * @param credentialType  证件类型
   * @param credentialNumber 证件号码
   * @param occupationType 职业信息
   * @param eventDispatcher 事件调度器
   * @param ensureExistsUser 是否确保用户存在
   * @param nation 民族
   * @param education 学历
   * @param politicsStatus 政治面貌
   * @param militaryStatus 兵役状况
   * @param maritalStatus 婚姻状况
   * @param emergencyContact 应急联系人
   * @param emergencyPhone 应急联系电话
   * @param address 居住地址
   * @param householdType 户口类型
   * @return 员工
   */
  public static EmployeeEntity create(EventDispatcher eventDispatcher,
      OrganizationEntity organization, DepartmentEntity defaultDepartment,
      String name, String telephone, String password,
      String position, Date hiredDate, MasterSlaveType masterSlaveType,
      CredentialType credentialType, String credentialNumber,
      OccupationType occupationType, String nation, String education, String politicsStatus, String militaryStatus, String maritalStatus, String emergencyContact, String emergencyPhone, String address, String householdType,
      boolean ensureExistsUser, OperatorValueType hiredOperator) {
    // Follows the same steps as the shorter factory. The extra personal fields (nation, education
    // and the rest) travel only in the before-created event and are not stored on the employee.
    EmployeeEntity employee = new EmployeeEntity(organization, occupationType, credentialType,
        credentialNumber);
    employee.setStatus(EmploymentStatus.OnJob);
    employee.markAsAdmin(masterSlaveType);
    employee.setPosition(position);
    employee.setHiredDate(hiredDate);
    employee.setInsure(TrueFalseStatus.False);
    employee.setStatus(EmploymentStatus.OnJob);
    employee.joinDepartment(defaultDepartment, masterSlaveType);
    employee.setHiredOperator(hiredOperator);
    Sex sex = getSexByCredential(credentialType, credentialNumber);
    Date birthdate = getBirthdateByCredential(credentialType, credentialNumber);
    EmployeeBeforeCreatedEvent employeeBeforeCreatedEvent = EmployeeBeforeCreatedEvent.create(
        employee, name, telephone, password, credentialType,
        credentialNumber, masterSlaveType, ensureExistsUser, sex, birthdate, nation, education, politicsStatus, militaryStatus, maritalStatus, emergencyContact, emergencyPhone, address, householdType);
    employee.recordEvent(employeeBeforeCreatedEvent);
    // As in the shorter factory, the tenant user is taken from TenantContext and the entry is
    // removed, and creation fails when none is present.
    TenantUserEntity tenantUser = (TenantUserEntity) TenantContext.getInstance()
        .getValueAndRemove(employee);
    if (tenantUser == null) {
      throw new BadTenantException("租户信息无效,无法创建员工, 请联系管理员");
    }
    // 设置租户用户
    employee.assignTenantUser(tenantUser, organization);
    // Runs the entry validation with isBack false, after the tenant user has been assigned.
    employee.doValidateBeforeBackOrCreateEvent(eventDispatcher, false);
    return employee;
  }

  /**
   * 创建员工
   *
   * @param organization      组织
   * @param defaultDepartment 默认部门
   * @param tenantUser        租户用户
   * @param masterSlaveType   主次岗
   * @param position          职位
   * @param occupationType    职业信息
   * @param isDomainAdmin      是否域管理员
   * @return 员工
   */
  public static EmployeeEntity create(EventDispatcher eventDispatcher, OrganizationEntity organization,
      DepartmentEntity defaultDepartment, TenantUserEntity tenantUser,
      MasterSlaveType masterSlaveType,
      String position,
      OccupationType occupationType,
      CredentialType credentialType, String credentialNumber, boolean isDomainAdmin, OperatorValueType hiredOperator) {
    // This factory receives the tenant user directly instead of reading it from TenantContext.
    EmployeeEntity employee = new EmployeeEntity(organization, occupationType, credentialType,
        credentialNumber);
    employee.setStatus(EmploymentStatus.OnJob);
    // The hired date is always the current time here.
    employee.setHiredDate(new Date());
    employee.markAsAdmin(masterSlaveType);
    employee.setPosition(position);
    employee.setInsure(TrueFalseStatus.False);
    // isFromNew is true, so no admin-change event is recorded even when isDomainAdmin is true.
    employee.markAsDomainAdmin(isDomainAdmin, true);
    employee.setHiredOperator(hiredOperator);
    // Unlike the other two factories, the tenant user and id are assigned before joining the
    // department.
    employee.assignTenantUser(tenantUser, organization);
    employee.joinDepartment(defaultDepartment, masterSlaveType);
    // The event takes its name, telephone and credential from the tenant user and passes a null
    // password, ensureExistsUser false, and null sex and birth date.
    employee.recordEvent(
        EmployeeBeforeCreatedEvent.create(employee, tenantUser.getName(), tenantUser.getTelephone(),
            null,
            tenantUser.getSelectedCredential() == null ? null
                : tenantUser.getSelectedCredential().getCredentialType(),
            tenantUser.getSelectedCredential() == null ? null
                : tenantUser.getSelectedCredential().getNumber(), masterSlaveType, false , null, null));
    // Validation runs last, after the tenant user, department and domain admin flag are all set.
    employee.doValidateBeforeBackOrCreateEvent(eventDispatcher, false);
    return employee;
  }

  /**
   * 标记为组织管理员
   *
   * @param domainAdmin 是否是组织管理员
   * @param isFromNew 是否是新建的
   */
  public void markAsDomainAdmin(boolean domainAdmin, boolean isFromNew) {
    // Stores the flag as TrueFalseStatus.
    this.setDomainAdmin(domainAdmin ? TrueFalseStatus.True : TrueFalseStatus.False);
    // For an existing employee, records an AsAdmin or AsUser event stamped now with a matching
    // note. New employees skip the event.
    if(!isFromNew){
      this.recordEvent(EmployeeUpdatedEvent.create(this, domainAdmin ? EmployeeEventType.AsAdmin : EmployeeEventType.AsUser, Timestamp.from(Instant.now()), domainAdmin ? "设置为组织管理员" : "移除组织管理员"));
    }
    setLastUpdatedTime(Timestamp.from(Instant.now()));
    setLastSyncTime(Timestamp.from(Instant.now()));
  }


  /**
   * 派发创建之后的事件
   */
  public void dispatchAfterCreatedEvent(boolean isRequiredPhoneAsLoginName) {
    // Despite the name, this only records the event. It reads the tenantUser field directly, so it
    // must be called after a tenant user is assigned.
    EmployeeAfterCreatedEvent employeeAfterCreatedEvent = EmployeeAfterCreatedEvent.create(this,
        this.tenantUser.getTelephone(), isRequiredPhoneAsLoginName);
    this.recordEvent(employeeAfterCreatedEvent);
  }

  /**
   * 偶数判断
   *
   * @param num 数字
   * @return 是否是偶数
   */
  private static boolean isEvenNumber(int num) {
    // The zero branch gives the same result as the modulo test. Negative even numbers also return
    // true.
    if (num == 0) {
      return true;
    } else if (num % 2 == 0) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * 根据证件获取性别
   *
   * @param credentialType 证件类型
   * @param credentialNumber 证件号码
   * @return 性别
   */
  private static Sex getSexByCredential(CredentialType credentialType, String credentialNumber) {
    Sex sex = null;
    // credentialType must be non-null because ordinal() is called on it. Only a non-empty ID card
    // number yields a sex, and anything else returns null.
    if ((credentialType.ordinal() == CredentialType.IdCard.ordinal())
        && StringUtils.hasLength(credentialNumber)) {
      String sexText = "";
      // For a 15-character number the last character is used. For 18 characters the 17th character
      // (index 16) is used. Any other length throws.
      if (credentialNumber.length() == 15) {
        sexText = credentialNumber.substring(14);
      } else if (credentialNumber.length() == 18) {
        sexText = credentialNumber.substring(16, 17);
      } else {
        throw new ArgumentTenantException("身份证号码格式错误");
      }
      // An even digit maps to Female and an odd digit to Male. For example, a 7 gives Male and a 0
      // gives Female. A non-digit character makes parseInt throw NumberFormatException.
      sex = (isEvenNumber(Integer.parseInt(sexText))) ? Sex.Female : Sex.Male;
    }
    return sex;
  }

  /**
   * 根据证件获取出生日期
   *
   * @param credentialType 证件类型
   * @param credentialNumber 证件号码
   * @return 出生日期
   */
  private static Date getBirthdateByCredential(CredentialType credentialType,
      String credentialNumber) {
    Date birthdate = null;
    // Follows the same credential and length rules as getSexByCredential.
    if ((credentialType.ordinal() == CredentialType.IdCard.ordinal()) && StringUtils.hasLength(
        credentialNumber)) {
      // 根据身份证号获取生日
      String birthdateText = "";
      if (credentialNumber.length() == 15) {
        // A 15-character number holds a two-digit year, so "19" is prefixed. For example,
        // characters 7 to 12 reading 850312 become 19850312.
        birthdateText = "19" + credentialNumber.substring(6, 12);
      } else if (credentialNumber.length() == 18) {
        // An 18-character number already holds the full yyyyMMdd date in characters 7 to 14.
        birthdateText = credentialNumber.substring(6, 14);
      } else {
        throw new ArgumentTenantException("身份证号码格式错误");
      }
      try {
        // A text that does not parse as yyyyMMdd is printed and swallowed, so the method returns
        // null instead of throwing.
        birthdate = DateUtils.parseDate(birthdateText, "yyyyMMdd");
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }
    return birthdate;
  }

  /**
   * 从域服务验证员工信息
   *
   * @param eventDispatcher 事件调度器
   * @param isBack 是否是复职
   */
  private void doValidateBeforeBackOrCreateEvent(EventDispatcher eventDispatcher,
      boolean isBack) {
    // Requires an assigned tenant user. A missing selected credential sends null credential type
    // and number.
    TenantUserEntity tenantUser = this.getTenantUser();
    TenantUserCredentialsEntity userCredential = tenantUser.getSelectedCredential();
    CredentialType credentialType = null;
    String credentialNumber = null;
    if (userCredential != null) {
      credentialType = userCredential.getCredentialType();
      credentialNumber = userCredential.getNumber();
    }
    String tenantUserId = tenantUser.getId();
    // Sends the organization's supervise region code and id with a single-entry set describing
    // this tenant user. isBack tells a rejoin apart from a new hire.
    EmployeeBeforeEntryValidationEvent employeeBeforeEntryValidationEvent = EmployeeBeforeEntryValidationEvent.create(
        this.getOrganization().getSuperviseRegionCode(), this.getOrganization().getId(), Collections.singleton(
            EmployeeBeforeEntryValidationEvent.TenantUserOccupationTypeInfo.create(tenantUserId,
                tenantUser.getName(), this.occupationType, credentialType,
                credentialNumber,
                tenantUser.getTelephone(), isBack)));

    // Unlike the other events in this class, this one goes through eventDispatcher.dispatch
    // instead of recordEvent.
    eventDispatcher.dispatch(employeeBeforeEntryValidationEvent);
  }

  /**
   * 分配租户用户
   *
   * @param user 租户用户
   * @param organization 组织
   * */
  public void assignTenantUser(TenantUserEntity user, OrganizationEntity organization) {
    // The id is derived from the organization id and the user id, so reassigning a user also
    // replaces the employee id.
    this.setId(BusinessUtil.generateEmpMemberId(organization.getId(), user.getId()));
    this.setTenantUser(user);
  }
  /**
   *
   * @return 编号
   */
  public String getId() {
    // Null until assignTenantUser runs.
    return id;
  }

  /**
   *
   * @return 工号
   */
  public String getJobNumber() {
    return jobNumber;
  }

  /**
   *
   * @return 职业类型
   */
  public OccupationType getOccupationType() {
    return occupationType;
  }

  /**
   *
   * @return 雇用状态
   */
  public EmploymentStatus getStatus() {
    return status;
  }

  /**
   *
   * @return 创建操作者
   */
  public OperatorValueType getHiredOperator() {
    return hiredOperator;
  }

  /**
   *
   * @return 离职时间
   */
  public Timestamp getLeaveTime() {
    return leaveTime;
  }

  /**
   *
   * @return 离职备注
   */
  public String getLeaveNote() {
    return leaveNote;
  }

  /**
   *
   * @return 离职操作人
   */
  public OperatorValueType getLeaveOperator() {
    return leaveOperator;
  }

  /**
   *
   * @return 入职时间
   */
  public Date getHiredDate() {
    return hiredDate;
  }

  /**
   *
   * @return 转正时间
   */
  public Date getPositiveDate() {
    return positiveDate;
  }

  /**
   *
   * @return 创建时间
   */
  public Timestamp getCreatedTime() {
    return createdTime;
  }

  /**
   *
   * @return 最后一次更新时间
   */
  public Timestamp getLastUpdatedTime() {
    return lastUpdatedTime;
  }

  /**
   *
   * @return 上次同步时间
   */
  public Timestamp getLastSyncTime() {
    return lastSyncTime;
  }

  /**
   *
   * @return 工资
   */
  public String getSalary() {
    return salary;
  }

  /**
   *
   * @return 职位
   */
  public String getPosition() {
    return position;
  }

  /**
   *
   * @return 工作地
   */
  public String getWorkPlace() {
    return workPlace;
  }

  /**
   *
   * @return 工资卡号
   */
  public String getSalaryBankNumber() {
    return salaryBankNumber;
  }

  /**
   *
   * @return 上级
   */
  public EmployeeEntity getSuperior() {
    return superior;
  }

  /**
   *
   * @return 电子邮箱
   */
  public String getEmail() {
    return email;
  }

  /**
   *
   * @return 偏移量
   */
  public String getUniqueOffset() {
    // Holds the "Lv"-prefixed value written by leave, and otherwise whatever was loaded.
    return uniqueOffset;
  }

  /**
   *
   * @return 是否保险
   */
  public TrueFalseStatus getInsure() {
    return insure;
  }

  /**
   *
   * @return 部门员工关系列表
   */
  public Collection<DepartmentEmployeeRelationEntity> getDepartmentEmployeeRelations() {
    // Returns the live collection, so changes made to it by callers change the aggregate directly.
    return departmentEmployeeRelations;
  }

  /**
   *
   * @return 组织
   */
  public OrganizationEntity getOrganization() {
    return organization;
  }

  /**
   *
   * @return 主次岗类型
   */
  public MasterSlaveType getMasterSlaveType() {
    return masterSlaveType;
  }

  /**
   *
   * @return 租户用户
   */
  public TenantUserEntity getTenantUser() {
    return tenantUser;
  }

  /**
   *
   * @return 员工事件列表
   */
  public Collection<EmployeeEventEntity> getEvents() {
    // Mapped by the employee side with cascade ALL, so events added here are persisted with the
    // employee.
    return events;
  }

  /**
   *
   * @return 是否是组织管理员
   */
  public TrueFalseStatus getDomainAdmin() {
    return domainAdmin;
  }

  /**
   *
   * @return 默认部门
   */
  public DepartmentEntity getDefaultDepartment() {
    return defaultDepartment;
  }

  /**
   *
   * @return 面试信息
   */
  public String getInterview() {
    return interview;
  }

  /**
   *
   * @return 人员状态
   */
  public PersonStatus getPersonStatus() {
    return personStatus;
  }

  /**
   *
   * @return 试用期信息
   */
  public String getProbation() {
    return probation;
  }

  /**
   *
   * @return 计划转正时间
   */
  public Date getPlanPositiveDate() {
    return planPositiveDate;
  }

  /**
   * 设置ID
   *
   * @param id id
   */
  protected void setId(final String id) {
    // In the shown code the id is set only through assignTenantUser.
    this.id = id;
  }

  /**
   * 设置工号
   *
   * @param jobNumber 工号
   */
  protected void setJobNumber(final String jobNumber) {
    this.jobNumber = jobNumber;
  }

  /**
   * 设置职业类型
   *
   * @param occupationType 职业类型
   */
  protected void setOccupationType(final OccupationType occupationType) {
    this.occupationType = occupationType;
  }

  /**
   * 设置雇用状态
   *
   * @param status 雇用状态
   */
  protected void setStatus(final EmploymentStatus status) {
    this.status = status;
  }

  /**
   * 设置录入人值对象
   *
   * @param hiredOperator 录入人
   */
  protected void setHiredOperator(final OperatorValueType hiredOperator) {
    this.hiredOperator = hiredOperator;
  }

  /**
   * 设置离职时间
   *
   * @param leaveTime 离职时间
   */
  protected void setLeaveTime(final Timestamp leaveTime) {
    this.leaveTime = leaveTime;
  }

  /**
   * 设置离职备注
   *
   * @param leaveNote 离职备注
   */
  protected void setLeaveNote(final String leaveNote) {
    this.leaveNote = leaveNote;
  }

  /**
   *
   * @param leaveOperator 离职人员值对象
   */
  protected void setLeaveOperator(final OperatorValueType leaveOperator) {
    this.leaveOperator = leaveOperator;
  }

  /**
   * 设置入职时间
   *
   * @param hiredDate 入职时间
   */
  protected void setHiredDate(final Date hiredDate) {
    this.hiredDate = hiredDate;
  }

  /**
   * 设置转正时间
   *
   * @param positiveDate 转正时间
   */
  protected void setPositiveDate(final Date positiveDate) {
    this.positiveDate = positiveDate;
  }

  /**
   * 设置创建时间
   *
   * @param createdTime 创建时间
   */
  protected void setCreatedTime(final Timestamp createdTime) {
    this.createdTime = createdTime;
  }

  /**
   * 设置更新时间
   *
   * @param lastUpdatedTime 更新时间
   */
  protected void setLastUpdatedTime(final Timestamp lastUpdatedTime) {
    // Every mutating domain method calls this together with setLastSyncTime, so both timestamps
    // move in step.
    this.lastUpdatedTime = lastUpdatedTime;
  }

  /**
   * 设置同步时间
   *
   * @param lastSyncTime 同步时间
   */
  protected void setLastSyncTime(final Timestamp lastSyncTime) {
    this.lastSyncTime = lastSyncTime;
  }

  /**
   * 设置工资
   *
   * @param salary 工资
   */
  protected void setSalary(final String salary) {
    this.salary = salary;
  }

  /**
   * 设置职位
   *
   * @param position 职位
   */
  protected void setPosition(final String position) {
    this.position = position;
  }

  /**
   * 设置工作地
   *
   * @param workPlace 工作地
   */
  protected void setWorkPlace(final String workPlace) {
    this.workPlace = workPlace;
  }

  /**
   * 设置薪资帐号
   *
   * @param salaryBankNumber 薪资帐号
   */
  protected void setSalaryBankNumber(final String salaryBankNumber) {
    this.salaryBankNumber = salaryBankNumber;
  }

  /**
   * 设置上级
   *
   * @param superior 上级
   */
  protected void setSuperior(final EmployeeEntity superior) {
    this.superior = superior;
  }

  /**
   * 设置邮箱
   *
   * @param email 邮箱
   */
  protected void setEmail(final String email) {
    this.email = email;
  }

  /**
   * 设置偏移量
   *
   * @param uniqueOffset 偏移量
   */
  protected void setUniqueOffset(final String uniqueOffset) {
    this.uniqueOffset = uniqueOffset;
  }

  /**
   * 设置是否保险
   *
   * @param insure 是否保险
   */
  protected void setInsure(final TrueFalseStatus insure) {
    this.insure = insure;
  }

  /**
   * 设置部门员工关系
   *
   * @param departmentEmployeeRelations 部门员工关系
   */
  protected void setDepartmentEmployeeRelations(
      final Collection<DepartmentEmployeeRelationEntity> departmentEmployeeRelations) {
    // Replaces the collection reference instead of copying its contents.
    this.departmentEmployeeRelations = departmentEmployeeRelations;
  }

  /**
   * 设置组织
   *
   * @param organization    组织
   */
  protected void setOrganization(final OrganizationEntity organization) {
    this.organization = organization;
  }

  /**
   * 设置主次岗类型
   *
   * @param masterSlaveType 主次岗类型
   */
  protected void setMasterSlaveType(final MasterSlaveType masterSlaveType) {
    this.masterSlaveType = masterSlaveType;
  }

  /**
   * 设置租户用户
   *
   * @param tenantUser 租户用户
   */
  protected void setTenantUser(final TenantUserEntity tenantUser) {
    this.tenantUser = tenantUser;
  }

  /**
   * 设置员工事件
   * @param events 员工事件
   */
  protected void setEvents(final Collection<EmployeeEventEntity> events) {
    this.events = events;
  }

  /**
   * 设置域管理员
   * @param domainAdmin 域管理员
   */
  protected void setDomainAdmin(final TrueFalseStatus domainAdmin) {
    this.domainAdmin = domainAdmin;
  }

  /**
   * 设默认部门
   * @param defaultDepartment 默认部门
   */
  protected void setDefaultDepartment(final DepartmentEntity defaultDepartment) {
    // Stores the reference without checking that the employee has a relation to that department.
    this.defaultDepartment = defaultDepartment;
  }

  /**
   * 设置面试信息
   * @param interview 面试信息
   */
  protected void setInterview(final String interview) {
    this.interview = interview;
  }

  /**
   * 设置人员状态
   * @param personStatus 人员状态
   */
  protected void setPersonStatus(final PersonStatus personStatus) {
    this.personStatus = personStatus;
  }

  /**
   * 设置试用期信息
   * @param probation 试用期信息
   */
  protected void setProbation(final String probation) {
    this.probation = probation;
  }

  /**
   * 设置计划转正时间
   * @param planPositiveDate 计划转正时间
   */
  protected void setPlanPositiveDate(final Date planPositiveDate) {
    this.planPositiveDate = planPositiveDate;
  }
}
