/*
 * Flattens one contract row, with its employee, parties, dates, statuses and operator records,
 * into spreadsheet-ready strings for an EasyExcel export. The constructor stores most raw values
 * in fields marked @ExcelIgnore and derives the display columns from them: the credential and
 * open-ended labels, the formatted begin and end dates, a status label built from status,
 * employment status, end date, attachment and begin date, and the last-modifier and creation
 * stamps. The department column is the one exported value the constructor leaves empty; it is
 * filled later through its setter. The derived strings are fixed at construction, so setters on
 * raw fields do not refresh them.
 */
package com.synefen.tenant.domain.repositories.dtos;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.synefen.Infrastructures.entities.OperatorValueType;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.EmploymentStatus;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.Infrastructures.enums.ValidStatus;
import com.synefen.Infrastructures.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.springframework.util.StringUtils;

public class ContractExportDto {
    /**
     * Kept on the object but excluded from the sheet; equals and hashCode still compare it.
     */
    @ExcelIgnore
    private String employeeId;

    /**
     * 合同名称
     */
    @ExcelProperty("合同名称")
    private String name;

    /**
     * 关联员工姓名
     */
    @ExcelProperty("关联员工姓名")
    private String employeeName;
    /**
     * Exported column that the constructor never sets. It stays null, and the cell stays empty,
     * unless setEmployeeDepartName is called before writing.
     */
    @ExcelProperty("关联员工所在部门")
    private String employeeDepartName;
    /**
     * 关联员工手机号
     */
    @ExcelProperty("关联员工手机号")
    private String employeeTelephone;
    /**
     * 关联员工证件类型
     */
    @ExcelIgnore
    private CredentialType credentialType;
    /**
     * Display text for the credential column, taken from credentialType.getTypeName() in the
     * constructor and left null when no credential type is given.
     */
    @ExcelProperty("关联员工证件类型")
    private String employeeIdType;
    /**
     * 关联员工证件号
     */
    @ExcelProperty("关联员工证件号")
    private String employeeIdNum;

    /**
     * 甲方名称
     */
    @ExcelProperty("甲方名称")
    private String aName;
    /**
     * 乙方名称
     */
    @ExcelProperty("乙方名称")
    private String bName;

    /**
     * 合同开始时间
     */
    @ExcelProperty("合同开始时间")
    private String beginTime;
    /**
     * Raw begin date behind beginTime; it also decides between pending and in effect in the status
     * label.
     */
    @Temporal(TemporalType.DATE)
    @ExcelIgnore
    private Date beginDate;

    /**
     * 合同结束时间
     */
    @ExcelProperty("合同结束时间")
    private String endTime;
    /**
     * Raw end date behind endTime. A null value counts as no end and never by itself terminates
     * the contract in the status label.
     */
    @ExcelIgnore
    @Temporal(TemporalType.DATE)
    private Date endDate;
    /**
     * 是否为无期限合同
     */
    @ExcelProperty("是否为无期限合同")
    private String dateLimitlessName;
    /**
     * Raw open-ended flag; only its getTypeName() text reaches the sheet, through
     * dateLimitlessName. It takes no part in the status label, which looks only at endDate.
     */
    @ExcelIgnore
    private TrueFalseStatus dateLimitless;

    /**
     * 状态
     */
    @ExcelProperty("合同状态")
    private String statusName;
    /**
     * Raw validity status. ValidStatus.InValid forces the status label to terminated; any other
     * value, null included, lets the date and attachment checks run.
     */
    @ExcelIgnore
    @Enumerated(EnumType.ORDINAL)
    private ValidStatus status;

    /**
     * 合同备注
     */
    @ExcelProperty("备注")
    private String note;

    /**
     * 合同附件
     */
    @ExcelIgnore
    private String attachment;

    /**
     * Employment status of the linked employee; EmploymentStatus.OffJob forces the terminated
     * label even for a valid contract whose end date lies ahead.
     */
    @ExcelIgnore
    private EmploymentStatus employeeStatus;
    /**
     * The exported operator columns are read from the lastModifier and creator constructor
     * arguments. The constructor does not assign these two fields, so they stay null until their
     * setters are used.
     */
    @ExcelIgnore
    private OperatorValueType lastModifier;
    @ExcelIgnore
    private OperatorValueType creator;

    /**
     * Filled from the last modifier's name and operator time; both stay null when no last modifier
     * is passed.
     */
    @ExcelProperty("更新人")
    private String operatorName;
    @ExcelProperty("更新时间")
    private String operatorTime;
    /**
     * Creation day of the creator record as yyyy-MM-dd, or null when there is no creator or no
     * creation time.
     */
    @ExcelProperty("创建日期")
    private String createdTime;

    /**
     * Parameters are positional, and several neighbouring ones share a type (the String names, the
     * two Dates, the two OperatorValueType values), so swapped arguments compile and silently fill
     * the wrong columns. Raw values are stored first because the status step below reads them back
     * through the getters.
     */
    public ContractExportDto(String employeeId, String name, String employeeName, String employeeTelephone, CredentialType credentialType, String employeeIdNum, String aName, String bName, Date beginDate, Date endDate, TrueFalseStatus dateLimitless, ValidStatus status, String note, String attachment, EmploymentStatus employeeStatus, OperatorValueType lastModifier, OperatorValueType creator) {
        this.employeeId = employeeId;
        this.name = name;
        this.employeeName = employeeName;
        this.employeeTelephone = employeeTelephone;
        this.credentialType = credentialType;
        this.employeeIdNum = employeeIdNum;
        this.aName = aName;
        this.bName = bName;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.dateLimitless = dateLimitless;
        this.status = status;
        this.note = note;
        this.attachment = attachment;
        this.employeeStatus = employeeStatus;

        // Each label is derived only from a non-null source, so a missing value leaves an empty
        // cell instead of throwing.
        if (credentialType != null) {
            this.employeeIdType = credentialType.getTypeName();
        }
        if (beginDate != null) {
            this.beginTime = DateUtil.format2ShortDate(beginDate);
        }
        if (endDate != null) {
            this.endTime = DateUtil.format2ShortDate(endDate);
        }
        if (dateLimitless != null) {
            this.dateLimitlessName = dateLimitless.getTypeName();
        }
        // One instant is taken so that the end-date and begin-date checks compare against the same
        // moment. It includes the time of day, so an endDate at midnight of the current day,
        // checked at 09:00, is already before today and the contract shows as terminated.
        Date today = new Date();
        // Any one of three conditions ends the contract: status InValid, employee OffJob, or an
        // end date before now. A null status, employment status or end date passes each check, so
        // a row with only a name falls through to the attachment check.
        if (this.getStatus() != ValidStatus.InValid && this.getEmployeeStatus() != EmploymentStatus.OffJob &&
                (this.getEndDate() == null || !this.getEndDate().before(today))) {
            // A missing or empty attachment string marks the contract as to be completed (待完善)
            // before any begin-date check. A contract with no attachment that starts next month
            // therefore shows 待完善 rather than 待生效.
            if (!StringUtils.hasLength(attachment)) {
                this.statusName = "待完善";
            } else {
                // With an attachment, a begin date after now gives pending (待生效). A begin date now
                // or earlier, or no begin date at all, gives in effect (生效中).
                if (this.getBeginDate() != null && this.getBeginDate().after(today)) {
                    this.statusName = "待生效";
                } else {
                    this.statusName = "生效中";
                }
            }
        } else {
            // Terminated (终止) covers an invalid status, an employee who left and an expired end
            // date alike; the label does not say which.
            this.statusName = "终止";
        }
        // Operator name and time are copied as given, with no formatting, unlike the creation time
        // below.
        if (lastModifier != null) {
            this.operatorName = lastModifier.getName();
            this.operatorTime = lastModifier.getOperatorTime();
        }
        if (creator != null) {
            // A new formatter on each call keeps SimpleDateFormat's mutable state local to this
            // object. The pattern gives a four-digit year, two-digit month and two-digit day
            // separated by hyphens, with no time part.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // A creator without a creation time leaves the cell empty instead of passing null to
            // format, which rejects it.
            if (creator.getCreatedTime() == null) {
                this.createdTime = null;
            } else {
                this.createdTime = dateFormat.format(creator.getCreatedTime());
            }
        }
    }

    /**
     * Only way the department column is filled, since the constructor has no department parameter.
     */
    public void setEmployeeDepartName(String employeeDepartName) {
        this.employeeDepartName = employeeDepartName;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getName() {
        return name;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEmployeeDepartName() {
        return employeeDepartName;
    }

    public String getEmployeeTelephone() {
        return employeeTelephone;
    }

    public CredentialType getCredentialType() {
        return credentialType;
    }

    public String getEmployeeIdType() {
        return employeeIdType;
    }

    public String getEmployeeIdNum() {
        return employeeIdNum;
    }

    public String getAName() {
        return aName;
    }

    public String getBName() {
        return bName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getDateLimitlessName() {
        return dateLimitlessName;
    }

    public TrueFalseStatus getDateLimitless() {
        return dateLimitless;
    }

    public String getStatusName() {
        return statusName;
    }

    public ValidStatus getStatus() {
        return status;
    }

    public String getNote() {
        return note;
    }

    public String getAttachment() {
        return attachment;
    }

    public EmploymentStatus getEmployeeStatus() {
        return employeeStatus;
    }

    public OperatorValueType getLastModifier() {
        return lastModifier;
    }

    public OperatorValueType getCreator() {
        return creator;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperatorTime() {
        return operatorTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setEmployeeId(final String employeeId) {
        this.employeeId = employeeId;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setEmployeeName(final String employeeName) {
        this.employeeName = employeeName;
    }

    public void setEmployeeTelephone(final String employeeTelephone) {
        this.employeeTelephone = employeeTelephone;
    }

    public void setCredentialType(final CredentialType credentialType) {
        this.credentialType = credentialType;
    }

    public void setEmployeeIdType(final String employeeIdType) {
        this.employeeIdType = employeeIdType;
    }

    public void setEmployeeIdNum(final String employeeIdNum) {
        this.employeeIdNum = employeeIdNum;
    }

    public void setAName(final String aName) {
        this.aName = aName;
    }

    public void setBName(final String bName) {
        this.bName = bName;
    }

    public void setBeginTime(final String beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * beginTime keeps its earlier text; call setBeginTime as well so the exported column follows.
     */
    public void setBeginDate(final Date beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndTime(final String endTime) {
        this.endTime = endTime;
    }

    /**
     * endTime keeps its earlier text, and statusName is not recomputed from the new end date.
     */
    public void setEndDate(final Date endDate) {
        this.endDate = endDate;
    }

    public void setDateLimitlessName(final String dateLimitlessName) {
        this.dateLimitlessName = dateLimitlessName;
    }

    public void setDateLimitless(final TrueFalseStatus dateLimitless) {
        this.dateLimitless = dateLimitless;
    }

    /**
     * Overwrites the derived label directly; nothing checks it against status, attachment or
     * dates.
     */
    public void setStatusName(final String statusName) {
        this.statusName = statusName;
    }

    /**
     * Changes only the raw status. statusName keeps the label computed in the constructor, so set
     * both when a row's status changes.
     */
    public void setStatus(final ValidStatus status) {
        this.status = status;
    }

    public void setNote(final String note) {
        this.note = note;
    }

    public void setAttachment(final String attachment) {
        this.attachment = attachment;
    }

    public void setEmployeeStatus(final EmploymentStatus employeeStatus) {
        this.employeeStatus = employeeStatus;
    }

    /**
     * Does not update operatorName or operatorTime, which were copied from the constructor
     * argument.
     */
    public void setLastModifier(final OperatorValueType lastModifier) {
        this.lastModifier = lastModifier;
    }

    public void setCreator(final OperatorValueType creator) {
        this.creator = creator;
    }

    public void setOperatorName(final String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOperatorTime(final String operatorTime) {
        this.operatorTime = operatorTime;
    }

    public void setCreatedTime(final String createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Compares every field, raw and derived, with null equal only to null. Because statusName
     * depends on the clock at construction, two objects built from the same arguments on either
     * side of the end date compare unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ContractExportDto)) {
            return false;
        }
        final ContractExportDto other = (ContractExportDto) o;
        // Asking the other object's canEqual lets a subclass that overrides it refuse equality
        // with this class, keeping equals symmetric in both directions.
        if (!other.canEqual((Object) this)) {
            return false;
        }
        final Object this$employeeId = this.getEmployeeId();
        final Object other$employeeId = other.getEmployeeId();
        if (this$employeeId == null ? other$employeeId != null : !this$employeeId.equals(other$employeeId)) {
            return false;
        }
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) {
            return false;
        }
        final Object this$employeeName = this.getEmployeeName();
        final Object other$employeeName = other.getEmployeeName();
        if (this$employeeName == null ? other$employeeName != null : !this$employeeName.equals(other$employeeName)) {
            return false;
        }
        final Object this$employeeDepartName = this.getEmployeeDepartName();
        final Object other$employeeDepartName = other.getEmployeeDepartName();
        if (this$employeeDepartName == null ? other$employeeDepartName != null : !this$employeeDepartName.equals(other$employeeDepartName)) {
            return false;
        }
        final Object this$employeeTelephone = this.getEmployeeTelephone();
        final Object other$employeeTelephone = other.getEmployeeTelephone();
        if (this$employeeTelephone == null ? other$employeeTelephone != null : !this$employeeTelephone.equals(other$employeeTelephone)) {
            return false;
        }
        final Object this$credentialType = this.getCredentialType();
        final Object other$credentialType = other.getCredentialType();
        if (this$credentialType == null ? other$credentialType != null : !this$credentialType.equals(other$credentialType)) {
            return false;
        }
        final Object this$employeeIdType = this.getEmployeeIdType();
        final Object other$employeeIdType = other.getEmployeeIdType();
        if (this$employeeIdType == null ? other$employeeIdType != null : !this$employeeIdType.equals(other$employeeIdType)) {
            return false;
        }
        final Object this$employeeIdNum = this.getEmployeeIdNum();
        final Object other$employeeIdNum = other.getEmployeeIdNum();
        if (this$employeeIdNum == null ? other$employeeIdNum != null : !this$employeeIdNum.equals(other$employeeIdNum)) {
            return false;
        }
        final Object this$aName = this.getAName();
        final Object other$aName = other.getAName();
        if (this$aName == null ? other$aName != null : !this$aName.equals(other$aName)) {
            return false;
        }
        final Object this$bName = this.getBName();
        final Object other$bName = other.getBName();
        if (this$bName == null ? other$bName != null : !this$bName.equals(other$bName)) {
            return false;
        }
        final Object this$beginTime = this.getBeginTime();
        final Object other$beginTime = other.getBeginTime();
        if (this$beginTime == null ? other$beginTime != null : !this$beginTime.equals(other$beginTime)) {
            return false;
        }
        final Object this$beginDate = this.getBeginDate();
        final Object other$beginDate = other.getBeginDate();
        if (this$beginDate == null ? other$beginDate != null : !this$beginDate.equals(other$beginDate)) {
            return false;
        }
        final Object this$endTime = this.getEndTime();
        final Object other$endTime = other.getEndTime();
        if (this$endTime == null ? other$endTime != null : !this$endTime.equals(other$endTime)) {
            return false;
        }
        final Object this$endDate = this.getEndDate();
        final Object other$endDate = other.getEndDate();
        if (this$endDate == null ? other$endDate != null : !this$endDate.equals(other$endDate)) {
            return false;
        }
        final Object this$dateLimitlessName = this.getDateLimitlessName();
        final Object other$dateLimitlessName = other.getDateLimitlessName();
        if (this$dateLimitlessName == null ? other$dateLimitlessName != null : !this$dateLimitlessName.equals(other$dateLimitlessName)) {
            return false;
        }
        final Object this$dateLimitless = this.getDateLimitless();
        final Object other$dateLimitless = other.getDateLimitless();
        if (this$dateLimitless == null ? other$dateLimitless != null : !this$dateLimitless.equals(other$dateLimitless)) {
            return false;
        }
        final Object this$statusName = this.getStatusName();
        final Object other$statusName = other.getStatusName();
        if (this$statusName == null ? other$statusName != null : !this$statusName.equals(other$statusName)) {
            return false;
        }
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) {
            return false;
        }
        final Object this$note = this.getNote();
        final Object other$note = other.getNote();
        if (this$note == null ? other$note != null : !this$note.equals(other$note)) {
            return false;
        }
        final Object this$attachment = this.getAttachment();
        final Object other$attachment = other.getAttachment();
        if (this$attachment == null ? other$attachment != null : !this$attachment.equals(other$attachment)) {
            return false;
        }
        final Object this$employeeStatus = this.getEmployeeStatus();
        final Object other$employeeStatus = other.getEmployeeStatus();
        if (this$employeeStatus == null ? other$employeeStatus != null : !this$employeeStatus.equals(other$employeeStatus)) {
            return false;
        }
        final Object this$lastModifier = this.getLastModifier();
        final Object other$lastModifier = other.getLastModifier();
        if (this$lastModifier == null ? other$lastModifier != null : !this$lastModifier.equals(other$lastModifier)) {
            return false;
        }
        final Object this$creator = this.getCreator();
        final Object other$creator = other.getCreator();
        if (this$creator == null ? other$creator != null : !this$creator.equals(other$creator)) {
            return false;
        }
        final Object this$operatorName = this.getOperatorName();
        final Object other$operatorName = other.getOperatorName();
        if (this$operatorName == null ? other$operatorName != null : !this$operatorName.equals(other$operatorName)) {
            return false;
        }
        final Object this$operatorTime = this.getOperatorTime();
        final Object other$operatorTime = other.getOperatorTime();
        if (this$operatorTime == null ? other$operatorTime != null : !this$operatorTime.equals(other$operatorTime)) {
            return false;
        }
        final Object this$createdTime = this.getCreatedTime();
        final Object other$createdTime = other.getCreatedTime();
        if (this$createdTime == null ? other$createdTime != null : !this$createdTime.equals(other$createdTime)) {
            return false;
        }
        return true;
    }

    /**
     * A subclass that adds fields would override this to accept only its own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ContractExportDto;
    }

    /**
     * Mixes the same fields that equals compares, in the same order, so equal objects hash
     * equally. Each step multiplies by 59 and adds the field's hash, or 43 for null. With only
     * name set, to a value whose hash is h, the first step gives 1 × 59 + 43 = 102 and the second
     * 102 × 59 + h = 6018 + h. Because the object is mutable, changing a field after using it as a
     * HashSet element or HashMap key loses it there.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $employeeId = this.getEmployeeId();
        result = result * PRIME + ($employeeId == null ? 43 : $employeeId.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $employeeName = this.getEmployeeName();
        result = result * PRIME + ($employeeName == null ? 43 : $employeeName.hashCode());
        final Object $employeeDepartName = this.getEmployeeDepartName();
        result = result * PRIME + ($employeeDepartName == null ? 43 : $employeeDepartName.hashCode());
        final Object $employeeTelephone = this.getEmployeeTelephone();
        result = result * PRIME + ($employeeTelephone == null ? 43 : $employeeTelephone.hashCode());
        final Object $credentialType = this.getCredentialType();
        result = result * PRIME + ($credentialType == null ? 43 : $credentialType.hashCode());
        final Object $employeeIdType = this.getEmployeeIdType();
        result = result * PRIME + ($employeeIdType == null ? 43 : $employeeIdType.hashCode());
        final Object $employeeIdNum = this.getEmployeeIdNum();
        result = result * PRIME + ($employeeIdNum == null ? 43 : $employeeIdNum.hashCode());
        final Object $aName = this.getAName();
        result = result * PRIME + ($aName == null ? 43 : $aName.hashCode());
        final Object $bName = this.getBName();
        result = result * PRIME + ($bName == null ? 43 : $bName.hashCode());
        final Object $beginTime = this.getBeginTime();
        result = result * PRIME + ($beginTime == null ? 43 : $beginTime.hashCode());
        final Object $beginDate = this.getBeginDate();
        result = result * PRIME + ($beginDate == null ? 43 : $beginDate.hashCode());
        final Object $endTime = this.getEndTime();
        result = result * PRIME + ($endTime == null ? 43 : $endTime.hashCode());
        final Object $endDate = this.getEndDate();
        result = result * PRIME + ($endDate == null ? 43 : $endDate.hashCode());
        final Object $dateLimitlessName = this.getDateLimitlessName();
        result = result * PRIME + ($dateLimitlessName == null ? 43 : $dateLimitlessName.hashCode());
        final Object $dateLimitless = this.getDateLimitless();
        result = result * PRIME + ($dateLimitless == null ? 43 : $dateLimitless.hashCode());
        final Object $statusName = this.getStatusName();
        result = result * PRIME + ($statusName == null ? 43 : $statusName.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $note = this.getNote();
        result = result * PRIME + ($note == null ? 43 : $note.hashCode());
        final Object $attachment = this.getAttachment();
        result = result * PRIME + ($attachment == null ? 43 : $attachment.hashCode());
        final Object $employeeStatus = this.getEmployeeStatus();
        result = result * PRIME + ($employeeStatus == null ? 43 : $employeeStatus.hashCode());
        final Object $lastModifier = this.getLastModifier();
        result = result * PRIME + ($lastModifier == null ? 43 : $lastModifier.hashCode());
        final Object $creator = this.getCreator();
        result = result * PRIME + ($creator == null ? 43 : $creator.hashCode());
        final Object $operatorName = this.getOperatorName();
        result = result * PRIME + ($operatorName == null ? 43 : $operatorName.hashCode());
        final Object $operatorTime = this.getOperatorTime();
        result = result * PRIME + ($operatorTime == null ? 43 : $operatorTime.hashCode());
        final Object $createdTime = this.getCreatedTime();
        result = result * PRIME + ($createdTime == null ? 43 : $createdTime.hashCode());
        return result;
    }

    /**
     * Lists every field, with raw Date and enum values in their own toString form, and includes
     * the employee telephone and credential number in full.
     */
    @Override
    public String toString() {
        return "ContractExportDto(employeeId=" + this.getEmployeeId() + ", name=" + this.getName() + ", employeeName=" + this.getEmployeeName() + ", employeeDepartName=" + this.getEmployeeDepartName() + ", employeeTelephone=" + this.getEmployeeTelephone() + ", credentialType=" + this.getCredentialType() + ", employeeIdType=" + this.getEmployeeIdType() + ", employeeIdNum=" + this.getEmployeeIdNum() + ", aName=" + this.getAName() + ", bName=" + this.getBName() + ", beginTime=" + this.getBeginTime() + ", beginDate=" + this.getBeginDate() + ", endTime=" + this.getEndTime() + ", endDate=" + this.getEndDate() + ", dateLimitlessName=" + this.getDateLimitlessName() + ", dateLimitless=" + this.getDateLimitless() + ", statusName=" + this.getStatusName() + ", status=" + this.getStatus() + ", note=" + this.getNote() + ", attachment=" + this.getAttachment() + ", employeeStatus=" + this.getEmployeeStatus() + ", lastModifier=" + this.getLastModifier() + ", creator=" + this.getCreator() + ", operatorName=" + this.getOperatorName() + ", operatorTime=" + this.getOperatorTime() + ", createdTime=" + this.getCreatedTime() + ")";
    }
}
