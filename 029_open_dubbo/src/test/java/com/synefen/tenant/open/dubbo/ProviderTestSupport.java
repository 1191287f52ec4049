package com.synefen.tenant.open.dubbo;

import com.synefen.flink.streaming.cores.testing.LocalKafkaBroker;
import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.apache.dubbo.config.ReferenceConfig;
import org.apache.dubbo.rpc.RpcContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * Starts the program's own Spring context (Dubbo provider on port 20881, MariaDB and the Redis stand-in from the
 * environment, an in-process Kafka broker) and calls its providers over the dubbo protocol as a remote consumer would.
 * One provider thread makes "the previous caller on the same thread" observable.
 */
@SpringBootTest(classes = OpenDubboApplication.class, properties = {"dubbo.protocol.threads=1", "dubbo.protocol.queues=100"})
abstract class ProviderTestSupport {
    static final TenantEmployeeContext.TenantUserModel USER = TenantEmployeeContext.TenantUserModel.create(
            "user-test-1", "employee-test-1", "tester", "110101199001010011", "org-test-1", 1, "im-test", false, null);

    // One proxy per interface, built once and shared by every test in the JVM.
    private static final Map<Class<?>, Object> REFERENCES = new ConcurrentHashMap<>();
    static LocalKafkaBroker broker;

    @Autowired
    protected JdbcTemplate jdbcTemplate;

    @DynamicPropertySource
    static synchronized void kafka(DynamicPropertyRegistry registry) throws Exception {
        if (broker == null) {
            broker = LocalKafkaBroker.start(0);
            Runtime.getRuntime().addShutdownHook(new Thread(broker::close));
        }
        registry.add("spring.kafka.bootstrap-servers", broker::getBootstrapServers);
    }

    @SuppressWarnings("unchecked")
    static <T> T reference(Class<T> type) {
        return (T) REFERENCES.computeIfAbsent(type, key -> {
            ReferenceConfig<T> config = new ReferenceConfig<>();
            config.setInterface(type);
            // The direct URL skips any registry, so the provider must listen on port 20881.
            config.setUrl("dubbo://127.0.0.1:20881");
            config.setTimeout(30000);
            // No retries, so a failing write is not sent a second time. The 30 s timeout leaves
            // room for slow first calls.
            config.setRetries(0);
            return config.get();
        });
    }

    /**
     * the next call carries USER as attachment API.CURRENT_TENANT_USER_INFO
     */
    static <T> T asUser(Supplier<T> call) {
        return as(USER, call);
    }

    static void asUser(Runnable call) {
        as(USER, call);
    }

    /**
     * the next call carries the user as attachment API.CURRENT_TENANT_USER_INFO
     */
    static <T> T as(TenantEmployeeContext.TenantUserModel user, Supplier<T> call) {
        // The attachment goes with the next call from this thread, so the call must run inside the
        // supplier on the same thread.
        RpcContext.getClientAttachment().setObjectAttachment(TenantEmployeeContext.CURRENT_TENANT_USER_INFO, user);
        return call.get();
    }

    static void as(TenantEmployeeContext.TenantUserModel user, Runnable call) {
        as(user, () -> {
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
        // Eight hex characters of a random UUID keep the keys of separate tests and runs apart.
        return prefix + "-" + UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * the only bill setting (tlk_config_of_bill is read once and kept for 10 minutes): attendance 3 points per 2 sign-ins,
     * billed on the 5th; roll calls 2 points each, billed when the month is complete; audio 2 and video 8 points a minute
     */
    void billSetting() {
        // The old settings are deleted first, so exactly one bill setting row exists.
        jdbcTemplate.update("DELETE FROM tlk_config_of_bill");
        jdbcTemplate.update("INSERT INTO tlk_config_of_bill (id, ITEM_SIGN_DO, ITEM_SIGN_MINUTE_PERSON, ITEM_SIGN_GENERATE_BILL_MOUTH,"
                + " ITEM_CALL_DO, ITEM_CALL_MINUTE_PERSON, ITEM_AUDIO_MINUTE_PERSON, ITEM_VIDEO_MINUTE_PERSON) VALUES ('bill-setting', 2, 3, 5, 1, 2, 2, 8)");
    }

    /**
     * removes an organization's rows from the tables the bill and purse jobs write
     */
    void deleteOrganization(String organizationId) {
        jdbcTemplate.update("DELETE FROM rd_company_summary WHERE organization_id = ?", organizationId);
        for (String table : new String[]{"bill_daily", "bill_monthly", "bill_status_checkpoints", "bill_payment_records"}) {
            jdbcTemplate.update("DELETE FROM " + table + " WHERE organization_id = ?", organizationId);
        }
        for (String table : new String[]{"tenant_employee_attendance_records", "employee_location_querys", "security_station_rail_querys"}) {
            jdbcTemplate.update("DELETE FROM " + table + " WHERE organization_id = ?", organizationId);
        }
        // Roll call rows are matched by prefix: every payer id that starts with the organization
        // id is removed.
        jdbcTemplate.update("DELETE FROM vga_roll_call_employees WHERE payer_organization_id LIKE CONCAT(?, '%')", organizationId);
        jdbcTemplate.update("DELETE FROM tlk_org_purse WHERE ITEM_ORGANIZATION_ID = ?", organizationId);
        jdbcTemplate.update("DELETE FROM tlk_org_purse_transaction WHERE ITEM_ORGANIZATION_ID = ?", organizationId);
    }

    void insertCompany(String organizationId) {
        jdbcTemplate.update("INSERT INTO rd_company_summary (pk_id, id, name, organization_id) VALUES (?, ?, ?, ?)",
                newId(), organizationId, "Company " + organizationId, organizationId);
    }

    static long newId() {
        // A random non-negative long used for the numeric primary keys.
        return Math.abs(UUID.randomUUID().getMostSignificantBits());
    }

    /**
     * the rows of a query, numbers as int
     */
    List<List<Object>> rows(String sql, Object... args) {
        // Numbers are narrowed to int so assertions can use int literals whatever the column type:
        // a 30 read as Long or BigDecimal becomes 30. Non-numbers such as booleans are kept as
        // read.
        return jdbcTemplate.queryForList(sql, args).stream()
                .map(row -> row.values().stream().map(value -> value instanceof Number number ? (Object) number.intValue() : value).collect(Collectors.toList()))
                .collect(Collectors.toList());
    }
}
