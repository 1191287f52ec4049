/*
 * A mutable holder for one dispatch account's SOS alarm setting, keyed by device number and type.
 * sosEnabled is a boxed Boolean, so it can be null as well as true or false.
 */
package com.synefen.tenant.open.domains.dtos;

import com.synefen.tenant.open.infrastructures.enums.DispatchAccountType;
import lombok.Data;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 调度账号的一键报警(SOS)设置
 */
@Data
public class SosSettingDTO implements Serializable {
    private String deviceNo;
    private DispatchAccountType deviceType;
    private Boolean sosEnabled;
    private String sosKey;
    private Timestamp sosSwitchTime;
    private String lastModifierId;
    private String lastModifierName;
    private Timestamp lastModifiedTime;
}
