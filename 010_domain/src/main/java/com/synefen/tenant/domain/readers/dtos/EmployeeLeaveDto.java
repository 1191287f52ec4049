/*
 * Holds one departed-employee row. The constructor receives most values as Object and casts them
 * to their declared types, and assignDepart then builds up a list of department names one call at
 * a time. Every field except departName is final, and the getters are written out by hand.
 */
package com.synefen.tenant.domain.readers.dtos;

import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.TrueFalseStatus;

import java.sql.Timestamp;
import java.util.Date;

import org.springframework.util.StringUtils;

/**
 * 离职员工
 */
public class EmployeeLeaveDto {
    private final String id;
    private final String name;
    private final String telephone;
    /**
     * Not final, because assignDepart keeps extending it after construction.
     */
    private String departName;
    private final CredentialType credentialType;
    private final String credentialNumber;
    private final Date hiredDate;
    private final Timestamp leaveTime;
    private final String leaveNote;
    private final String operatorName;
    private final Timestamp leaveRequestTime;
    private final TrueFalseStatus insure;

    /**
     * 参数来自按别名取值的查询结果(map), 故以 Object 接收
     */
    public EmployeeLeaveDto(Object id, Object name, Object telephone, String departName, Object credentialType,
                            Object credentialNumber, Date hiredDate, Timestamp leaveTime, Object leaveNote,
                            Object operatorName, Timestamp leaveRequestTime, Object insure) {
        // Each cast checks the runtime type. A null passes through as null, but a value of another
        // type, such as a String where CredentialType is expected, throws ClassCastException here.
        this.id = (String) id;
        this.name = (String) name;
        this.telephone = (String) telephone;
        this.departName = departName;
        this.credentialType = (CredentialType) credentialType;
        this.credentialNumber = (String) credentialNumber;
        this.hiredDate = hiredDate;
        this.leaveTime = leaveTime;
        this.leaveNote = (String) leaveNote;
        this.operatorName = (String) operatorName;
        this.leaveRequestTime = leaveRequestTime;
        this.insure = (TrueFalseStatus) insure;
    }

    /**
     * 追加部门名称
     */
    public void assignDepart(String name) {
        // Appends with the '、' separator when a name is already present: departName "A" followed
        // by assignDepart("B") gives "A、B". A null or empty departName is replaced by name.
        // Duplicates are not filtered, so a second assignDepart("B") gives "A、B、B".
        this.departName = StringUtils.hasLength(this.departName) ? this.departName + "、" + name : name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getDepartName() {
        return departName;
    }

    public CredentialType getCredentialType() {
        return credentialType;
    }

    public String getCredentialNumber() {
        return credentialNumber;
    }

    public Date getHiredDate() {
        return hiredDate;
    }

    public Timestamp getLeaveTime() {
        return leaveTime;
    }

    public String getLeaveNote() {
        return leaveNote;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public Timestamp getLeaveRequestTime() {
        return leaveRequestTime;
    }

    public TrueFalseStatus getInsure() {
        return insure;
    }
}
