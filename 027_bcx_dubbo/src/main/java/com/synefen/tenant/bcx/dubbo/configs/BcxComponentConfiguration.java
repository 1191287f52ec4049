/*
 * Spring beans the domain layer depends on: JSON, id generation, retry, and a unit of work over
 * Spring transactions. It also sets up MyBatis-Plus pagination and a MyBatis plugin that shares
 * the same retry provider. A prototype-scoped traffic tag is read from the current caller each
 * time it is requested.
 */
package com.synefen.tenant.bcx.dubbo.configs;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.synefen.tenant.bcx.domains.plugins.MybatisExecuteBatisPlugin;
import com.synefen.tenant.bcx.infrastructures.TenantContext;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.DefaultIdWorkerImpl;
import com.synefen.tenant.bcx.infrastructures.components.DefaultRetryProviderImpl;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.components.RetryProvider;
import com.synefen.tenant.bcx.infrastructures.valueTypes.TrafficTagValueType;
import com.synefen.tenant.open.infrastructure.tx.components.UnitWorkTxImpl;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;
import org.springframework.transaction.PlatformTransactionManager;

/**
 * 领域层所需的组件
 */
@Configuration
public class BcxComponentConfiguration {

    /**
     * Singleton beans like this one are created once per context and shared by every injection
     * point.
     */
    @Bean
    public JsonProvider jsonProvider() {
        return new JsonProvider.DefaultJsonProvider();
    }

    @Bean
    public IdWorker idWorker() {
        return new DefaultIdWorkerImpl();
    }

    @Bean
    public RetryProvider retryProvider() {
        return new DefaultRetryProviderImpl();
    }

    /**
     * Wraps Spring's transaction manager, so work done through UnitWork runs inside Spring-managed
     * transactions.
     */
    @Bean
    public UnitWork unitWork(PlatformTransactionManager transactionManager) {
        return new UnitWorkTxImpl(transactionManager);
    }

    /**
     * 分页(selectPage)
     */
    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // The pagination SQL is generated for the MariaDB dialect, so selectPage queries use that
        // database's limit syntax.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }

    /**
     * 写操作的异常归类及网络异常重试
     */
    @Bean
    public MybatisExecuteBatisPlugin mybatisExecuteBatisPlugin(RetryProvider retryProvider) {
        // Receives the same RetryProvider singleton that the retryProvider method defines.
        return new MybatisExecuteBatisPlugin(retryProvider);
    }

    /**
     * 当前调用者的流量标签(取自当前用户), 每次解析时重新计算
     */
    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public TrafficTagValueType trafficTagValueType() {
        // Reads the current user's context when the bean is created. When no user is present, the
        // tag is null.
        var user = TenantContext.getInstance().getUserContext().get();
        return new TrafficTagValueType(user == null ? null : user.getTrafficTag());
    }
}
