/*
 * Defines the shared components that the open domain layer injects: JSON handling, id generation,
 * retries, and a unit of work built on Spring's transaction manager. It also registers
 * MyBatis-Plus pagination, configuration objects read from properties, a per-call traffic tag and
 * two Kafka topics. Every bean here is a singleton except the traffic tag, which is rebuilt from
 * the current user on each lookup.
 */
package com.synefen.tenant.open.dubbo.configs;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.synefen.tenant.bcx.infrastructures.TenantContext;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.DefaultIdWorkerImpl;
import com.synefen.tenant.bcx.infrastructures.components.DefaultRetryProviderImpl;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.components.RetryProvider;
import com.synefen.tenant.bcx.infrastructures.configs.TenantSystemConfig;
import com.synefen.tenant.bcx.infrastructures.constants.KafkaConstants;
import com.synefen.tenant.bcx.infrastructures.valueTypes.TrafficTagValueType;
import com.synefen.tenant.open.domains.BillPaymentRuleConfig;
import com.synefen.tenant.open.infrastructure.tx.components.UnitWorkTxImpl;

import java.util.List;

import org.apache.kafka.clients.admin.NewTopic;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;
import org.springframework.kafka.config.TopicBuilder;
import org.springframework.transaction.PlatformTransactionManager;

/**
 * 领域层所需的组件及配置
 */
@Configuration
public class OpenComponentConfiguration {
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
        // Without this inner interceptor, MyBatis-Plus selectPage would not limit the query. The
        // MYSQL type selects the MySQL dialect for the paging SQL.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MYSQL));
        return interceptor;
    }

    @Bean
    public TenantSystemConfig tenantSystemConfig(@Value("${open.region-code:}") String regionCode) {
        return new TenantSystemConfig(regionCode);
    }

    @Bean
    public BillPaymentRuleConfig billPaymentRuleConfig(@Value("${open.bill-payment.owner-institutionals:}") List<String> institutionals,
                                                       @Value("${open.bill-payment.owner-region-codes:}") List<String> regionCodes,
                                                       @Value("${open.bill-payment.owner-organization-ids:}") List<String> organizationIds) {
        return new BillPaymentRuleConfig(institutionals, regionCodes, organizationIds);
    }

    /**
     * 当前调用者的流量标签(取自当前用户), 每次解析时重新计算
     */
    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public TrafficTagValueType trafficTagValueType() {
        // Prototype scope runs this method on every injection or getBean call and reads the user
        // current at that moment. A singleton that injects it keeps the tag from its own creation
        // time. With no current user, the tag is null.
        var user = TenantContext.getInstance().getUserContext().get();
        return new TrafficTagValueType(user == null ? null : user.getTrafficTag());
    }

    @Bean
    public NewTopic rollCallRoomEmployeeTopic() {
        // Spring Kafka's admin creates these topics at startup when they do not exist, using the
        // shared partition count and a replication factor of 1.
        return TopicBuilder.name("dispatch.roll.call.room.employee.topic-v2").partitions(KafkaConstants.PARTITION_COUNT).replicas(1).build();
    }

    @Bean
    public NewTopic attendanceTopic() {
        return TopicBuilder.name("dispatch.binlog-cdc.topic.v2.attendance").partitions(KafkaConstants.PARTITION_COUNT).replicas(1).build();
    }
}
