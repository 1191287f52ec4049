/*
 * Holds a person's certificate record, keeping certificate type and grade as raw strings and
 * turning them into CerType and GradeLevel on read. getCerType and getGradeLevel parse their
 * string on every call and return null when it is null or empty. getCerTypeName builds a display
 * name from both. The transient cerType and gradeLevel fields are never read here, because these
 * custom getters take the place of the Lombok ones.
 */
package com.synefen.tenant.domain.entities;

import cn.hutool.core.util.StrUtil;

import com.synefen.Infrastructures.enums.CerType;
import com.synefen.Infrastructures.enums.GradeLevel;
import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 人员证书信息
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "tenant_user_credential_details")
@Entity
public class TenantUserCredentialDetailsEntity {
    /**
     * The id has no generator, so it must be assigned before saving.
     */
    @Id
    private String id;

    /**
     * 是否有效
     */
    @Column(name = "active")
    private Boolean active;

    /**
     * 地区编码
     */
    @Column(name = "areacode")
    private String areaCode;

    /**
     * 人员名称
     */
    @Column(name = "xm",length = 50,nullable = false)
    private String name;
    /**
     * 证书类型 CerType
     */
    @Column(name = "certificatetype",nullable = false)
    private String certificateType;
    /**
     * 获证日期
     */
    @Column(name = "fzrq")
    private Date cerDate;
    /**
     * 证书
     */
    @Transient
    private CerType cerType;
    /**
     * 等级 GradeLevel
     */
    @Column(name = "appraisalgrade",nullable = false)
    private String appraisalGrade;

    @Transient
    private GradeLevel gradeLevel;

    /**
     * 证书编号
     */
    @Column(name = "zsbh")
    private String cerNo;
    /**
     * 发证机关
     */
    @Column(name = "fzjgmc")
    private String orgName;

    /**
     * 租户人员Id
     */
    @Column(name = "tenant_user_id")
    private String tenantUserId;
    @Column(name = "idnum")
    private String idnum;
    @Column(name = "state")
    private String state;

    public CerType  getCerType() {
        // StrUtil.isNotEmpty rejects both null and an empty string, so neither reaches
        // coventTypeValue.
        if(StrUtil.isNotEmpty(certificateType)){
            return CerType.coventTypeValue(certificateType);
        }else
            return null;
    }

    public GradeLevel getGradeLevel() {
        if(StrUtil.isNotEmpty(appraisalGrade)){
            return GradeLevel.coventTypeValue(appraisalGrade);
        }else
            return null;
    }

    /**
     * This produces typeName-levelName only for a Grade certificate whose grade parses to a
     * non-null level. A Grade certificate with an empty or unparsed grade falls back to the type
     * name alone, and an empty or unparsed type gives null.
     */
    public String getCerTypeName() {
        CerType cerType = getCerType();
        if(cerType!=null){
            if(cerType.equals(CerType.Grade)){
                GradeLevel gradeLevel = getGradeLevel();
                if(gradeLevel!=null) {
                    return cerType.getTypeName() + "-" + gradeLevel.getTypeName();
                }
            }
            return cerType.getTypeName();
        }else
            return null;
    }
}
