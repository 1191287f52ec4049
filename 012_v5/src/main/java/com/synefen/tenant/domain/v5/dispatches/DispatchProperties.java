/*
 * Binds settings under the patch.dispatch prefix: one api string and a map from string keys to
 * collections of certificate entries, each holding a method, client id, secret and route key.
 */
package com.synefen.tenant.domain.v5.dispatches;

import java.util.Collection;
import java.util.Map;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * DispatchProperties
 *
 *
 */
@ConfigurationProperties("patch.dispatch")
@Data
public class DispatchProperties {

    private String api;

    private Map<String, Collection<Certificate>> certificates;

    @Data
    public static class Certificate {

        private String method;
        private String clientId;
        private String secret;
        private String routeKey;

    }
}
