/*
 * Spring configuration that scans the com.synefen.tenant.domain.v5 package for components and
 * binds DispatchProperties from configuration so it can be injected.
 */
package com.synefen.tenant.domain.v5;

import com.synefen.tenant.domain.v5.dispatches.DispatchProperties;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan("com.synefen.tenant.domain.v5")
@EnableConfigurationProperties(DispatchProperties.class)
public class V5SetupConfig {
}
