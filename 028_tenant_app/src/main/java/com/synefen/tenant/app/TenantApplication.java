/*
 * Starts the tenant Spring Boot container. Component scanning covers the app package, the tenant
 * domain package and com.synefen.Infrastructures, whose capital letter must match the package name
 * exactly.
 */
package com.synefen.tenant.app;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 租户程序: 租户领域(010-012)的Spring容器, 无自身接口; 调用方经领域服务及 TenantDbReader 使用, 当前用户放在 TenantContext 中
 */
@SpringBootApplication(scanBasePackages = {"com.synefen.tenant.app", "com.synefen.tenant.domain", "com.synefen.Infrastructures"})
public class TenantApplication {

    public static void main(String[] args) {
        SpringApplication.run(TenantApplication.class, args);
    }
}
