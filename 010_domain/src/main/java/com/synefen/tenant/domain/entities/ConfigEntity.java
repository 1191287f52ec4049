/*
 * JPA entity for sys_config rows, each a named key whose value can hold up to 500 characters, plus
 * an active flag and a remark; any code can read the values, but only the protected setters change
 * them.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name="sys_config")
@Entity
public class ConfigEntity extends EntityAbstract implements IAggregate {
    public Integer getConfigId() {
        return configId;
    }

    public String getActive() {
        return active;
    }

    public String getConfigName() {
        return configName;
    }

    public String getConfigKey() {
        return configKey;
    }

    public String getConfigValue() {
        return configValue;
    }

    public String getRemark() {
        return remark;
    }

    @Id
    @Column(name = "config_id")
    private Integer configId;

    /**
     * A newly constructed instance starts with active = "1"; a row loaded by JPA takes whatever
     * the column holds, which replaces this default.
     */
    @Column(name = "active")
    private String active = "1";

    @Column(name = "config_name", nullable = false,length = 100)
    private String configName;

    @Column(name = "config_key", length = 100)
    private String configKey;

    @Column(name = "config_value", length = 500)
    private String configValue;

    @Column(name = "remark", length = 500)
    private String remark;

    protected void setActive(final String active) {
        this.active = active;
    }

    protected void setConfigId(final Integer configId) {
        this.configId = configId;
    }

    protected void setRemark(final String remark) {
        this.remark = remark;
    }

    protected void setConfigValue(final String configValue) {
        this.configValue = configValue;
    }

    protected void setConfigKey(final String configKey) {
        this.configKey = configKey;
    }

    protected void setConfigName(final String configName) {
        this.configName = configName;
    }
}
