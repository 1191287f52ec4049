/*
 * Binds the register prefix's legal config list into static state, so code can read it without the
 * bean. Spring calls the setter on binding, which stores the list and rebuilds a lookup map keyed
 * by area code.
 */
package com.synefen.tenant.domain.configs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "register")
public class RegisterConfig {

    private static List<LegalConfig> legalConfigs;

    /**
     * Public, mutable and static; it stays empty until binding runs, so a lookup made earlier
     * finds nothing.
     */
    public static Map<String, LegalConfig> legalConfigMap = new HashMap<>();

    @Data
    public static class LegalConfig {
        /**
         * 地区编码
         */
        private String areaCode;

        /**
         * 业务域
         */
        private String domainId;

        /**
         * 部门
         */
        private String departId;

        /**
         * 角色
         */
        private String roleId;
    }

    public static List<LegalConfig> getLegalConfigs() {
        return legalConfigs;
    }

    public void setLegalConfigs(List<LegalConfig> legalConfigs) {
        RegisterConfig.legalConfigs = legalConfigs;
        // A null list leaves the previous map unchanged, while the static list itself is still set
        // to null.
        if (legalConfigs != null) {
            // Collectors.toMap throws IllegalStateException when two entries share an area code,
            // so every area code must be unique.
            legalConfigMap = legalConfigs.stream().collect(Collectors.toMap(LegalConfig::getAreaCode, Function.identity()));
        }
    }

}
