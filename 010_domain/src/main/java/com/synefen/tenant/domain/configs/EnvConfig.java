/*
 * Binds properties under the env prefix into a Spring component, with Lombok generating the
 * accessors. Defaults apply when a property is absent: phone-as-login is off and two months are
 * allowed for GIS changes.
 */
package com.synefen.tenant.domain.configs;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@ConfigurationProperties(prefix = "env")
@Component
@Data
public class EnvConfig {

    /**
     * 是否要求手机号作为登录名
     */
    private boolean requiredPhoneAsLoginName = false;

    /**
     * 允许的GIS变更月数
     */
    private int allowedmonthGisChanges = 2;

    /**
     * 密码前缀
     */
    private String passPrefix;

    /**
     * 注册短信模板
     */
    private String registerSmsTemplateCode;

    /**
     * 机构终审通过模板
     */
    private String orgApprovedTemplateCode;


}
