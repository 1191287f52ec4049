/*
 * Maps one row of the tenant_accounts table to an entity, with Lombok generating its accessors,
 * equality and text form. The constructor stamps the creation time and the SOS switch time. The
 * static factory builds on that constructor and fills in identity, device and SOS settings. Two
 * small mutators then record when alarm-bell instructions were last read and which bell is set.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.DispatchAccountType;

import java.sql.Timestamp;
import java.time.Instant;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import org.apache.ibatis.type.EnumOrdinalTypeHandler;

@Setter
@Getter
@ToString
@EqualsAndHashCode(callSuper = false)
@TableName(value = "tenant_accounts",autoResultMap = true)
public class TenantAccountEntity extends EntityAbstract implements Aggregate {


    @TableField(value = "id")
    private Long id;

    @TableField(value = "device_no")
    private String deviceNo;

    /**
     * The enum is stored by its ordinal position, so reordering or inserting DispatchAccountType
     * constants would change what existing stored numbers mean.
     */
    @TableField(value = "device_type", typeHandler = EnumOrdinalTypeHandler.class)
    private DispatchAccountType deviceType;

    @TableField(value = "logo")
    private String logo;

    @TableField(value = "title")
    private String title;

    /**
     * 消息键_SOS 是否启用
     */
    @TableField(value = "sos_enabled")
    private Boolean sosEnabled;

    @TableField(value = "sos_key")
    private String sosKey;

    @TableField(value = "sos_switch_time")
    private Timestamp sosSwitchTime;

    @TableField(value = "last_modifier_id")
    private String lastModifierId;

    @TableField(value = "last_modifier_name")
    private String lastModifierName;

    @TableField(value = "last_modified_time")
    private Timestamp lastModifiedTime;

    @TableField(value = "creator_id")
    private String creatorId;

    @TableField(value = "creator_name")
    private String creatorName;

    /**
     * 仅仅设置第一次创建时间
     */
    @TableField(value = "created_time")
    private Timestamp createdTime;

    /**
     *最后查看告警铃声指令时间
     */
    @TableField(value = "read_instruction_time")
    private Timestamp readInstructionTime;

    @TableField(value = "alarm_bell")
    private String alarmBell;

    /**
     * Both stamps come from a single Instant, so a fresh entity has createdTime equal to
     * sosSwitchTime, and neither is null.
     */
    public TenantAccountEntity() {

        var timestamp = Timestamp.from(Instant.now());
        this.setCreatedTime(timestamp);
        this.setSosSwitchTime(timestamp);
    }

    /**
     * Fields not taken here stay null: the last-modifier fields, readInstructionTime and
     * alarmBell. sosSwitchTime keeps the construction time whether sosEnabled is true, false or
     * null.
     */
    public static TenantAccountEntity create(Long id, String deviceNo,
                                             DispatchAccountType deviceType, String logo,
                                             String title, Boolean sosEnabled, String sosKey,
                                             String creatorId, String creatorName){
        TenantAccountEntity tenantAccountEntity = new TenantAccountEntity();
        tenantAccountEntity.setId(id);
        tenantAccountEntity.setDeviceNo(deviceNo);
        tenantAccountEntity.setDeviceType(deviceType);
        tenantAccountEntity.setLogo(logo);
        tenantAccountEntity.setTitle(title);
        tenantAccountEntity.setSosEnabled(sosEnabled);
        tenantAccountEntity.setSosKey(sosKey);
        tenantAccountEntity.setCreatorId(creatorId);
        tenantAccountEntity.setCreatorName(creatorName);
        return tenantAccountEntity;
    }

    /**
     * Takes the current clock time on each call and overwrites any earlier value, so only the
     * latest read is kept.
     */
    public void updateReadInstructionTime() {
        this.setReadInstructionTime(Timestamp.from(Instant.now()));
    }

    /**
     * The value is stored as given with no check, so passing null clears the bell.
     */
    public void updateSosAlarmBell(String alarmBell) {
        this.setAlarmBell(alarmBell);
    }
}
