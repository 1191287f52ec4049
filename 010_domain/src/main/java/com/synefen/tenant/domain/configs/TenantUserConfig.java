package com.synefen.tenant.domain.configs;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 租户用户相关配置
 */
@ConfigurationProperties(prefix = "tenant-user-config")
@Component
@Data
public class TenantUserConfig {
    /**
     * 入职日期是否必须为当天
     */
    private boolean hiredDateMustBeToday = false;
    /**
     * 是否内网部署(内网时为新用户分配第三方登录编号)
     */
    private boolean intranet = false;
    /**
     * 第三方登录编号的前缀
     */
    private String code;
}
