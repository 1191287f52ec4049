package com.synefen.tenant.bcx.dubbo;

import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import org.apache.dubbo.config.ReferenceConfig;
import org.apache.dubbo.rpc.RpcContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Starts the program's own Spring context (Dubbo provider on port 20880, MariaDB/Redis from the environment)
 * and calls its providers over the dubbo protocol as a remote consumer would.
 * One provider thread makes "the previous caller on the same thread" observable.
 */
@SpringBootTest(classes = BcxDubboApplication.class, properties = {"dubbo.protocol.threads=1", "dubbo.protocol.queues=100"})
abstract class ProviderTestSupport {
    // Every call made through asUser carries this one user, so tests can expect its id,
    // organization id and name on created records.
    static final TenantEmployeeContext.TenantUserModel USER = TenantEmployeeContext.TenantUserModel.create(
            "user-test-1", "employee-test-1", "tester", "110101199001010011", "org-test-1", 1, "im-test", false, null);

    // One Dubbo reference per interface for the whole JVM, shared by all test classes that use
    // this support class.
    private static final Map<Class<?>, Object> REFERENCES = new ConcurrentHashMap<>();

    @Autowired
    protected JdbcTemplate jdbcTemplate;

    @SuppressWarnings("unchecked")
    static <T> T reference(Class<T> type) {
        return (T) REFERENCES.computeIfAbsent(type, key -> {
            ReferenceConfig<T> config = new ReferenceConfig<>();
            config.setInterface(type);
            // A direct URL to the provider started by the test context, so no registry is needed.
            config.setUrl("dubbo://127.0.0.1:20880");
            config.setTimeout(10000);
            // No retries, so a failing call reaches the provider only once and counts and error
            // checks stay exact.
            config.setRetries(0);
            return config.get();
        });
    }

    /**
     * the next call carries USER as attachment API.CURRENT_TENANT_USER_INFO
     */
    static <T> T asUser(Supplier<T> call) {
        // Set again for every call, because the attachment reaches only the next call made on this
        // thread.
        RpcContext.getClientAttachment().setObjectAttachment(TenantEmployeeContext.CURRENT_TENANT_USER_INFO, USER);
        return call.get();
    }

    static void asUser(Runnable call) {
        asUser(() -> {
            call.run();
            return null;
        });
    }

    /**
     * a mutable list: hessian does not write the JDK's immutable collections (List.of) on Java 17
     */
    @SafeVarargs
    static <T> ArrayList<T> listOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    static String unique(String prefix) {
        // Eight characters of a random UUID keep ids from separate runs apart in the shared
        // database.
        return prefix + "-" + UUID.randomUUID().toString().substring(0, 8);
    }
}
