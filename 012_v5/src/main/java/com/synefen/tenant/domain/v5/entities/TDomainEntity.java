/*
 * JPA aggregate for a row of t_domain, holding an id, name, bound-application string, status and a
 * free-form dynamic string stored in the FIELD18 column. The static create factory wraps the
 * protected constructor, which sets the id and name and starts the status at 1. Afterwards, three
 * public methods change the name, the bound applications and the dynamic data. Each of them
 * delegates to a protected setter and stores its argument exactly as given.
 */
package com.synefen.tenant.domain.v5.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "t_domain")
@Entity
public class TDomainEntity extends EntityAbstract implements IAggregate {


    // - - - - - 属性 - - - - -
    // 主键
    @Id
    private String id;
    // 域名称
    @Column(name = "name")
    private String name;
    // 绑定应用组件
    @Column(name = "BIND_APPLICATIONS")
    private String bindApplication;
    // 状态
    @Column(name = "STATUS")
    private int status;
    // 动态数据
    @Column(name = "FIELD18")
    private String dynamic;

    // - - - - - 业務 - - - - -
    public void change(final String name) {
        this.setName(name);
    }

    //变更 绑定应用
    public void changeBindApplication(final String apps) {
        // The applications value is stored as one string, exactly as passed; nothing here splits,
        // validates or merges it with the previous value.
        this.setBindApplication(apps);
    }

    // 指定扩展
    public void assignDynamic(final String dynamic) {
        // This replaces the whole dynamic string rather than merging into it, so a caller must
        // pass the complete value it wants kept.
        this.setDynamic(dynamic);
    }


    // - - - - - 构造 - - - - -
    protected TDomainEntity() {
    }

    protected TDomainEntity(final String id, final String name) {
        this.setId(id);
        this.setName(name);
        // A domain made through create starts with status 1. No public method in this class
        // changes the status afterwards, because setStatus is protected and only this constructor
        // calls it.
        this.setStatus(1);
    }

    public static TDomainEntity create(final String id, final String name) {
        return new TDomainEntity(id, name);
    }


    // - - - - - Getter - - - - -
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBindApplication() {
        return bindApplication;
    }

    public int getStatus() {
        return status;
    }

    public String getDynamic() {
        return dynamic;
    }


    // - - - - - Setter - - - - -
    protected void setId(final String id) {
        this.id = id;
    }

    protected void setName(final String name) {
        this.name = name;
    }

    protected void setBindApplication(final String bindApplication) {
        this.bindApplication = bindApplication;
    }

    protected void setStatus(final int status) {
        this.status = status;
    }

    protected void setDynamic(final String dynamic) {
        this.dynamic = dynamic;
    }
}
