package com.synefen.tenant.bcx.dubbo;

import com.synefen.tenant.bcx.domains.repositories.DynamicPageDataRepositoryImpl;

import org.apache.dubbo.config.spring.context.annotation.EnableDubbo;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.AutoConfigurationExcludeFilter;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.TypeExcludeFilter;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.FilterType;

/**
 * bcx低代码元数据服务: Dubbo服务提供者(无注册中心, dubbo://127.0.0.1:20880)
 * <p>
 * 页面数据仓储(DynamicPageDataRepositoryImpl)依赖尚无实现的MetaPageTableMappingRepository, 暂不装配.
 */
@SpringBootApplication
@ComponentScan(basePackages = "com.synefen.tenant.bcx", excludeFilters = {
        @ComponentScan.Filter(type = FilterType.CUSTOM, classes = TypeExcludeFilter.class),
        @ComponentScan.Filter(type = FilterType.CUSTOM, classes = AutoConfigurationExcludeFilter.class),
        @ComponentScan.Filter(type = FilterType.ASSIGNABLE_TYPE, classes = DynamicPageDataRepositoryImpl.class)})
@MapperScan("com.synefen.tenant.bcx.domains.mappers")
@EnableDubbo(scanBasePackages = "com.synefen.tenant.bcx.dubbo.providers")
public class BcxDubboApplication {

    public static void main(String[] args) {
        SpringApplication.run(BcxDubboApplication.class, args);
    }
}
