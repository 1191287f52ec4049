/*
 * Stand-in for the remote services that the tenant program (028_tenant_app) calls over Dubbo and that cannot be had
 * here: the message bus (MessageRpcProvider, SMS), the platform operation log (PlatformOperateLogRpcProvider) and the
 * identity service (IdentityRpcProvider.resetPassword). One Dubbo provider without registry, called on 127.0.0.1:<port>
 * (argument, default 20890). It records each message, log and password reset it is given and prints it as one line
 * ("SMS ...", "LOG ...", "RESET_PASSWORD ...") on standard output; it sends no SMS and keeps no real accounts.
 */
package com.synefen.stubs.tenantrpc;

import com.synefen.api.interfaces.buses.MessageRpcProvider;
import com.synefen.api.interfaces.buses.requests.MessageRequest;
import com.synefen.api.interfaces.commons.PlatformOperateLogRpcProvider;
import com.synefen.api.interfaces.identities.IdentityRpcProvider;
import com.synefen.api.interfaces.tenants.requests.employees.ResetPassWordRequest;
import com.synefen.api.interfaces.tenants.requests.operatelog.PlatformOperateLogRequest;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.dubbo.config.ApplicationConfig;
import org.apache.dubbo.config.ProtocolConfig;
import org.apache.dubbo.config.RegistryConfig;
import org.apache.dubbo.config.ServiceConfig;
import org.apache.dubbo.config.bootstrap.DubboBootstrap;

public class TenantRpcStub implements MessageRpcProvider, PlatformOperateLogRpcProvider, IdentityRpcProvider {
    private final List<MessageRequest> messages = new CopyOnWriteArrayList<>();
    private final List<PlatformOperateLogRequest> logs = new CopyOnWriteArrayList<>();
    /**
     * login name -> the password last set by a reset
     */
    private final Map<String, String> passwords = new ConcurrentHashMap<>();

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 20890;
        TenantRpcStub stub = new TenantRpcStub();
        ApplicationConfig application = new ApplicationConfig("tenant-rpc-stub");
        application.setQosEnable(false);
        ProtocolConfig protocol = new ProtocolConfig("dubbo", port);
        DubboBootstrap.getInstance()
                .application(application)
                .registry(new RegistryConfig(RegistryConfig.NO_AVAILABLE))
                .protocol(protocol)
                .service(service(MessageRpcProvider.class, stub))
                .service(service(PlatformOperateLogRpcProvider.class, stub))
                .service(service(IdentityRpcProvider.class, stub))
                .start();
        System.out.println("STARTED tenant-rpc stub on 127.0.0.1:" + port);
        System.out.flush();
        DubboBootstrap.getInstance().await();
    }

    private static <T> ServiceConfig<T> service(Class<T> type, T implementation) {
        ServiceConfig<T> service = new ServiceConfig<>();
        service.setInterface(type);
        service.setRef(implementation);
        return service;
    }

    @Override
    public void dispatch(MessageRequest request) {
        messages.add(request);
        print(String.format("%s %s (message %d)", request.getType(), request.getContent(), messages.size()));
    }

    @Override
    public void logOperate(PlatformOperateLogRequest request) {
        logs.add(request);
        print(String.format("LOG %s (log %d)", request, logs.size()));
    }

    @Override
    public void resetPassword(ResetPassWordRequest request) {
        passwords.put(request.getLoginName(), request.getNewPassword() == null ? "" : request.getNewPassword());
        print(String.format("RESET_PASSWORD %s (accounts reset %d)", request, passwords.size()));
    }

    private static synchronized void print(String line) {
        System.out.println(line);
        System.out.flush();
    }
}
