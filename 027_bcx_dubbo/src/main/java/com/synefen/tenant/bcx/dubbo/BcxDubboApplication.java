/*
 * Spring Boot entry point for the bcx metadata service. It scans Spring components under
 * com.synefen.tenant.bcx, MyBatis mappers in the domains.mappers package, and Dubbo service
 * providers in the dubbo.providers package.
 */
package com.synefen.tenant.bcx.dubbo;

import org.apache.dubbo.config.spring.context.annotation.EnableDubbo;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * bcx低代码元数据服务: Dubbo服务提供者(无注册中心, dubbo://127.0.0.1:20880)
 */
@SpringBootApplication(scanBasePackages = "com.synefen.tenant.bcx")
@MapperScan("com.synefen.tenant.bcx.domains.mappers")
@EnableDubbo(scanBasePackages = "com.synefen.tenant.bcx.dubbo.providers")
public class BcxDubboApplication {

    /**
     * Starts the Spring context. Dubbo exports the providers as part of that startup.
     */
    public static void main(String[] args) {
        SpringApplication.run(BcxDubboApplication.class, args);
    }
}
