/*
 * A mutable Lombok @Data holder for one dispatch account's logo, keyed by device number and
 * account type, along with who last changed it and when.
 */
package com.synefen.tenant.open.domains.dtos;

import com.synefen.tenant.open.infrastructures.enums.DispatchAccountType;
import lombok.Data;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 调度账号的logo设置
 */
@Data
public class LogoSettingDTO implements Serializable {
    private String deviceNo;
    private DispatchAccountType deviceType;
    private String logo;
    private String lastModifierId;
    private String lastModifierName;
    private Timestamp lastModifiedTime;
}
