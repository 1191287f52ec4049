/*
 * JPA aggregate for an employee's contract, stored in tenant_contracts. A contract belongs to one
 * employee and to that employee's organization. Setters are protected, so outside code changes it
 * through create, change, changeAttachment, changeNote and the creator and modifier assignments.
 * Most of these stamp lastUpdatedTime. An open-ended contract still stores a concrete end date:
 * changePeriod replaces it with the fixed far-future constant, so end_date can stay non-null.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.entities.OperatorValueType;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.Infrastructures.enums.ValidStatus;
import com.synefen.Infrastructures.utils.UUIDUtil;

import java.sql.Timestamp;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * 员工合同
 */
@Table(name = "tenant_contracts")
@Entity
public class ContractEntity extends EntityAbstract implements IAggregate {
    /**
     * 无固定期限合同的结束日期
     */
    private static final Date LIMITLESS_END_DATE = Date.from(LocalDate.of(9999, 12, 31)
            .atStartOfDay(ZoneId.systemDefault()).toInstant());

    /**
     * Gets a short UUID in create. JPA-loaded instances take it from the row.
     */
    @Id
    @Column(length = 100)
    private String id;

    @Column(name = "name", length = 200, nullable = false)
    private String name;

    /**
     * 甲方
     */
    @Column(name = "a_name", length = 200, nullable = false)
    private String aName;

    /**
     * 乙方
     */
    @Column(name = "b_name", length = 200, nullable = false)
    private String bName;

    /**
     * Loaded lazily, and only the detach operation cascades. Saving or deleting a contract never
     * saves or deletes the employee.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.DETACH)
    @JoinColumn(name = "employee_id", referencedColumnName = "id", nullable = false)
    private EmployeeEntity employee;

    /**
     * Copied from the employee when the contract is created. Nothing here updates it if the
     * employee later moves to another organization.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.DETACH)
    @JoinColumn(name = "organization_id", referencedColumnName = "id", nullable = false)
    private OrganizationEntity organization;

    @Temporal(TemporalType.DATE)
    @Column(name = "begin_date", nullable = false)
    private Date beginDate;

    /**
     * Never null after changePeriod. For an open-ended contract it holds the far-future constant,
     * not the caller's date.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "end_date", nullable = false)
    private Date endDate;

    /**
     * 是否无固定期限
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "date_limitless", nullable = false)
    private TrueFalseStatus dateLimitless;

    /**
     * 电子合同文件
     */
    @Column(name = "attachment", length = 2000)
    private String attachment;

    @Column(name = "note", length = 2000)
    private String note;

    /**
     * Set to Valid by the constructor. No method in this class changes it afterwards.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "status", nullable = false)
    private ValidStatus status;

    /**
     * The embedded operator's id, name and createdTime are renamed to creator_* columns. This lets
     * creator and lastModifier share one value type without their columns clashing.
     */
    @Embedded
    @AttributeOverrides({
            @AttributeOverride(name = "id", column = @Column(name = "creator_id", length = 150)),
            @AttributeOverride(name = "name", column = @Column(name = "creator_name", length = 200)),
            @AttributeOverride(name = "createdTime", column = @Column(name = "creator_created_time"))
    })
    private OperatorValueType creator;

    @Embedded
    @AttributeOverrides({
            @AttributeOverride(name = "id", column = @Column(name = "last_modifier_id", length = 150)),
            @AttributeOverride(name = "name", column = @Column(name = "last_modifier_name", length = 200)),
            @AttributeOverride(name = "createdTime", column = @Column(name = "last_modifier_created_time"))
    })
    private OperatorValueType lastModifier;

    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;

    @Column(name = "last_updated_time")
    private Timestamp lastUpdatedTime;

    /**
     * Runs for both new and JPA-loaded instances. For loaded rows the stored values overwrite
     * these defaults.
     */
    protected ContractEntity() {
        this.setCreatedTime(Timestamp.from(Instant.now()));
        this.setStatus(ValidStatus.Valid);
    }

    /**
     * 为员工创建合同(所属组织为员工的组织)
     */
    public static ContractEntity create(EmployeeEntity employee, String name, String aName, String bName,
                                        Date beginDate, Date endDate, boolean dateLimitless) {
        // employee must be non-null because its organization is read on the next lines. A null
        // employee fails with NullPointerException.
        ContractEntity contract = new ContractEntity();
        contract.setId(UUIDUtil.getShortUuid());
        contract.setEmployee(employee);
        contract.setOrganization(employee.getOrganization());
        // changePeriod also stamps lastUpdatedTime, so a new contract starts with both createdTime
        // and lastUpdatedTime set.
        contract.changePeriod(name, aName, bName, beginDate, endDate, dateLimitless);
        return contract;
    }

    /**
     * 变更合同信息
     */
    public void change(String name, String aName, String bName, String note, Date beginDate, Date endDate, boolean dateLimitless) {
        this.changePeriod(name, aName, bName, beginDate, endDate, dateLimitless);
        this.setNote(note);
    }

    public void changeAttachment(String attachment) {
        this.setAttachment(attachment);
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    public void changeNote(String note) {
        this.setNote(note);
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * Unlike assignModifier, this does not touch lastUpdatedTime.
     */
    public void assignCreator(OperatorValueType creator) {
        this.setCreator(creator);
    }

    public void assignModifier(OperatorValueType modifier) {
        this.setLastModifier(modifier);
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * 无固定期限的合同结束日期为 9999-12-31
     */
    private void changePeriod(String name, String aName, String bName, Date beginDate, Date endDate, boolean dateLimitless) {
        this.setName(name);
        this.setAName(aName);
        this.setBName(bName);
        this.setBeginDate(beginDate);
        this.setDateLimitless(dateLimitless ? TrueFalseStatus.True : TrueFalseStatus.False);
        // When dateLimitless is true, the endDate argument is ignored. Passing any endDate with
        // dateLimitless=true stores the far-future constant instead.
        this.setEndDate(dateLimitless ? LIMITLESS_END_DATE : endDate);
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAName() {
        return aName;
    }

    public String getBName() {
        return bName;
    }

    public EmployeeEntity getEmployee() {
        return employee;
    }

    public OrganizationEntity getOrganization() {
        return organization;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public TrueFalseStatus getDateLimitless() {
        return dateLimitless;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getNote() {
        return note;
    }

    public ValidStatus getStatus() {
        return status;
    }

    public OperatorValueType getCreator() {
        return creator;
    }

    public OperatorValueType getLastModifier() {
        return lastModifier;
    }

    public Timestamp getCreatedTime() {
        return createdTime;
    }

    public Timestamp getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    /**
     * Setters are protected, so outside code cannot bypass the rules that changePeriod applies.
     */
    protected void setId(final String id) {
        this.id = id;
    }

    protected void setName(final String name) {
        this.name = name;
    }

    protected void setAName(final String aName) {
        this.aName = aName;
    }

    protected void setBName(final String bName) {
        this.bName = bName;
    }

    protected void setEmployee(final EmployeeEntity employee) {
        this.employee = employee;
    }

    protected void setOrganization(final OrganizationEntity organization) {
        this.organization = organization;
    }

    protected void setBeginDate(final Date beginDate) {
        this.beginDate = beginDate;
    }

    protected void setEndDate(final Date endDate) {
        this.endDate = endDate;
    }

    protected void setDateLimitless(final TrueFalseStatus dateLimitless) {
        this.dateLimitless = dateLimitless;
    }

    protected void setAttachment(final String attachment) {
        this.attachment = attachment;
    }

    protected void setNote(final String note) {
        this.note = note;
    }

    protected void setStatus(final ValidStatus status) {
        this.status = status;
    }

    protected void setCreator(final OperatorValueType creator) {
        this.creator = creator;
    }

    protected void setLastModifier(final OperatorValueType lastModifier) {
        this.lastModifier = lastModifier;
    }

    protected void setCreatedTime(final Timestamp createdTime) {
        this.createdTime = createdTime;
    }

    protected void setLastUpdatedTime(final Timestamp lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }
}
