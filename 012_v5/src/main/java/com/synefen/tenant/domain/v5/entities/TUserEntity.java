/*
 * Persistent v5 user record, changed through its public methods while its setters stay protected.
 * create fills identity, login, domain and telephone, and starts the user as normal at level 0.
 * The change overloads, changeNumber and changeCredential update name, phone, default department,
 * admin flag and credential. markDeleted and markUnDeleted switch the status flag without removing
 * the row.
 */
package com.synefen.tenant.domain.v5.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * v5平台的用户(编号与员工编号相同)
 */
@Table(name = "t_user")
@Entity
public class TUserEntity extends EntityAbstract implements IAggregate {
    /**
     * 状态: 正常
     */
    private static final int STATUS_NORMAL = 1;
    /**
     * 状态: 已删除(离职)
     */
    private static final int STATUS_DELETED = 0;

    // - - - - - 属性 - - - - -
    @Id
    @Column(name = "ID")
    private String id;

    @Column(name = "name")
    private String name;

    // 登录名
    @Column(name = "loginno")
    private String loginNo;

    // 所属域(组织)
    @Column(name = "domainid")
    private String domainId;

    /**
     * When loginNo equals this value, change(String, String) moves the login along with a new
     * number.
     */
    @Column(name = "TELEPHONE")
    private String telephone;

    // 默认部门
    @Column(name = "DEFAULTDEPARTMENT")
    private String defaultDepartId;

    // 是否域管理员
    @Column(name = "ISDOMAINUSER")
    private int isDomainUser;

    /**
     * Holds STATUS_NORMAL (1) or STATUS_DELETED (0), written only by create, markDeleted and
     * markUnDeleted.
     */
    @Column(name = "STATUS")
    private int status;

    /**
     * create sets 0, and no business method of this class changes it afterwards.
     */
    @Column(name = "LEVELS")
    private int level;

    // 证件类型
    @Column(name = "field11")
    private String idType;

    // 证件号码
    @Column(name = "field12")
    private String idNumber;

    // - - - - - 构造 - - - - -
    protected TUserEntity() {
    }

    /**
     * The id is supplied by the caller, not generated. defaultDepartId, idType and idNumber stay
     * null and isDomainUser stays 0 until the change methods run.
     */
    public static TUserEntity create(final String id, final String name, final String loginNo, final String domainId, final String telephone) {
        TUserEntity user = new TUserEntity();
        user.setId(id);
        user.setName(name);
        user.setLoginNo(loginNo);
        user.setDomainId(domainId);
        user.setTelephone(telephone);
        user.setStatus(STATUS_NORMAL);
        user.setLevel(0);
        return user;
    }

    // - - - - - 业務 - - - - -
    /**
     * 变更姓名及手机号; 以原手机号登录的, 登录名随手机号变更
     */
    public void change(final String name, final String telephone) {
        // The check runs before the telephone is replaced, because it compares against the old
        // number. A login "A" equal to old phone "A" becomes the new phone "B"; a login that
        // differs, or is null, stays as it is.
        if (this.getLoginNo() != null && Objects.equals(this.getLoginNo(), this.getTelephone())) {
            this.setLoginNo(telephone);
        }
        this.setName(name);
        this.setTelephone(telephone);
    }

    /**
     * 变更默认部门及是否域管理员
     */
    public void change(final String defaultDepartId, final boolean domainAdmin) {
        // The boolean overload is selected by the type of the second argument. true is stored as 1
        // and false as 0, the values isDomainUser holds.
        this.setDefaultDepartId(defaultDepartId);
        this.setIsDomainUser(domainAdmin ? 1 : 0);
    }

    /**
     * 变更证件
     */
    public void changeNumber(final String idType, final String idNumber) {
        this.setIdType(idType);
        this.setIdNumber(idNumber);
    }

    /**
     * 变更姓名及证件
     */
    public void changeCredential(final String name, final String idType, final String idNumber) {
        this.setName(name);
        // Delegates to changeNumber, so the credential is written exactly as a direct changeNumber
        // call would write it.
        this.changeNumber(idType, idNumber);
    }

    public void markDeleted() {
        // Soft delete: only the status flag changes, and the row and all other fields remain.
        this.setStatus(STATUS_DELETED);
    }

    public void markUnDeleted() {
        // Undoes markDeleted by setting the status back to 1; no other field is touched.
        this.setStatus(STATUS_NORMAL);
    }

    // - - - - - Getter - - - - -
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLoginNo() {
        return loginNo;
    }

    public String getDomainId() {
        return domainId;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getDefaultDepartId() {
        return defaultDepartId;
    }

    public int getIsDomainUser() {
        return isDomainUser;
    }

    public int getStatus() {
        return status;
    }

    public int getLevel() {
        return level;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    // - - - - - Setter - - - - -
    protected void setId(final String id) {
        this.id = id;
    }

    protected void setName(final String name) {
        this.name = name;
    }

    protected void setLoginNo(final String loginNo) {
        this.loginNo = loginNo;
    }

    protected void setDomainId(final String domainId) {
        this.domainId = domainId;
    }

    protected void setTelephone(final String telephone) {
        this.telephone = telephone;
    }

    protected void setDefaultDepartId(final String defaultDepartId) {
        this.defaultDepartId = defaultDepartId;
    }

    protected void setIsDomainUser(final int isDomainUser) {
        this.isDomainUser = isDomainUser;
    }

    protected void setStatus(final int status) {
        this.status = status;
    }

    protected void setLevel(final int level) {
        this.level = level;
    }

    protected void setIdType(final String idType) {
        this.idType = idType;
    }

    protected void setIdNumber(final String idNumber) {
        this.idNumber = idNumber;
    }
}
