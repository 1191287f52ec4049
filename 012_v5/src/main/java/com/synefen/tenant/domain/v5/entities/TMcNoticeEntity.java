/*
 * JPA aggregate for a row of mc_notice, holding a notice addressed to a user with a summary,
 * content, link parameters, module, domain id and subject type. The fields have no @Column
 * annotations, so their column names follow the persistence provider's default naming. The static
 * create factory builds a new notice: the constructor stamps the creation time and marks the
 * notice unread, and create then assigns a fresh short UUID as the id and copies in the caller's
 * values. All setters are protected, so once created a notice cannot be changed through public
 * methods.
 */
package com.synefen.tenant.domain.v5.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.utils.UUIDUtil;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "mc_notice")
@Entity
public class TMcNoticeEntity extends EntityAbstract implements IAggregate {
    @Id
    private String id;

    /**
     * The value 0 means unread for new notices. Nothing public here sets it to any other value.
     */
    private int isRead;

    private String summary;

    private String toUserId;

    private java.sql.Timestamp createTime;

    private String linkParams;

    private String module;

    private String domainId;

    private String subjectType;

    private String content;
    /**
     * This public constructor is also what JPA uses when it loads a row. For loaded rows, the
     * provider sets the fields afterwards, so the current time and the 0 set here are overwritten
     * by the stored values.
     */
    public TMcNoticeEntity(){
        this.createTime = java.sql.Timestamp.from(java.time.Instant.now());

        this.isRead = 0;
    }
    /**
     * The arguments are stored as given, with no null or blank checks. Content passed here is
     * expected to be fully formatted already, for example a template from SystemConstants after
     * its %s slot is filled.
     */
    public static TMcNoticeEntity create(final String toUserId, final String summary, final String linkParams, final String domainId, final String module, final String subjectType, final String content) {
        TMcNoticeEntity entity = new TMcNoticeEntity();
        // Each call generates a new id, so two calls with identical arguments produce two separate
        // notices rather than one.
        entity.setId(UUIDUtil.getShortUuid());
        entity.setToUserId(toUserId);
        entity.setSummary(summary);
        entity.setLinkParams(linkParams);
        entity.setDomainId(domainId);
        entity.setModule(module);
        entity.setSubjectType(subjectType);
        entity.setContent(content);
        return entity;
    }

    public String getId() {
        return this.id;
    }

    public int getIsRead() {
        return this.isRead;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getToUserId() {
        return this.toUserId;
    }

    public java.sql.Timestamp getCreateTime() {
        return this.createTime;
    }

    public String getLinkParams() {
        return this.linkParams;
    }

    public String getModule() {
        return this.module;
    }

    public String getDomainId() {
        return this.domainId;
    }

    public String getSubjectType() {
        return this.subjectType;
    }

    public String getContent() {
        return this.content;
    }

    protected void setId(final String id) {
        this.id = id;
    }

    protected void setIsRead(final int isRead) {
        this.isRead = isRead;
    }

    protected void setSummary(final String summary) {
        this.summary = summary;
    }

    protected void setToUserId(final String toUserId) {
        this.toUserId = toUserId;
    }

    protected void setCreateTime(final java.sql.Timestamp createTime) {
        this.createTime = createTime;
    }

    protected void setLinkParams(final String linkParams) {
        this.linkParams = linkParams;
    }

    protected void setModule(final String module) {
        this.module = module;
    }

    protected void setDomainId(final String domainId) {
        this.domainId = domainId;
    }

    protected void setSubjectType(final String subjectType) {
        this.subjectType = subjectType;
    }

    protected void setContent(final String content) {
        this.content = content;
    }
}
