package com.synefen.tenant.domain.repository;

import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

/**
 * 配置
 */
@Configuration
// 配置jpa扫描路径
@EnableJpaRepositories(basePackages = {"com.synefen.tenant.domain.repository.impls","com.synefen.tenant.domain.v5.repositories"})
// 配置bean路径
@EntityScan(basePackages = {"com.synefen.tenant.domain.entities","com.synefen.tenant.domain.v5.entities"})
public class TenantConfig {
}
