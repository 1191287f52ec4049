/*
 * Boots the open service: Spring scans the open package, MyBatis registers the mapper interfaces
 * under domains.mappers, and Dubbo exports the @DubboService classes found in the providers
 * package.
 */
package com.synefen.tenant.open.dubbo;

import org.apache.dubbo.config.spring.context.annotation.EnableDubbo;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 安保调度(open)服务: Dubbo服务提供者(无注册中心, dubbo://127.0.0.1:20881)
 */
@SpringBootApplication(scanBasePackages = "com.synefen.tenant.open")
@MapperScan("com.synefen.tenant.open.domains.mappers")
@EnableDubbo(scanBasePackages = "com.synefen.tenant.open.dubbo.providers")
public class OpenDubboApplication {

    public static void main(String[] args) {
        SpringApplication.run(OpenDubboApplication.class, args);
    }
}
