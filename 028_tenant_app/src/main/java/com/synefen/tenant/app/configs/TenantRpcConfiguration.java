/*
 * Declares Dubbo client proxies for three remote interfaces. Each bean method returns an empty
 * ReferenceBean that Dubbo configures from the annotation, with the address resolved from the
 * tenant-rpc.address property.
 */
package com.synefen.tenant.app.configs;

import com.synefen.api.interfaces.buses.MessageRpcProvider;
import com.synefen.api.interfaces.commons.PlatformOperateLogRpcProvider;
import com.synefen.api.interfaces.identities.IdentityRpcProvider;

import org.apache.dubbo.config.annotation.DubboReference;
import org.apache.dubbo.config.spring.ReferenceBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 租户调用的远程服务(短信、平台操作日志、身份): Dubbo直连 tenant-rpc.address, 不经注册中心; 启动时不检查服务是否可用
 */
@Configuration
public class TenantRpcConfiguration {

    /**
     * Because check is off, an unreachable address only shows up when a method on the proxy is
     * first invoked.
     */
    @Bean
    @DubboReference(url = "dubbo://${tenant-rpc.address}", check = false)
    public ReferenceBean<MessageRpcProvider> messageRpcProvider() {
        return new ReferenceBean<>();
    }

    @Bean
    @DubboReference(url = "dubbo://${tenant-rpc.address}", check = false)
    public ReferenceBean<PlatformOperateLogRpcProvider> platformOperateLogRpcProvider() {
        return new ReferenceBean<>();
    }

    @Bean
    @DubboReference(url = "dubbo://${tenant-rpc.address}", check = false)
    public ReferenceBean<IdentityRpcProvider> identityRpcProvider() {
        return new ReferenceBean<>();
    }
}
