package com.synefen.tenant.app;

import com.synefen.Infrastructures.TenantContext;
import com.synefen.Infrastructures.TenantUserContext;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.tenant.domain.services.OrganizationService;
import com.synefen.tenant.domain.services.commands.organizations.ItemValueCommandItem;
import com.synefen.tenant.domain.services.commands.organizations.LocationCommandItem;
import com.synefen.tenant.domain.services.commands.organizations.RegisterCompanyCommand;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.AfterEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * Starts the program's own Spring context (MariaDB/Redis from the environment) with the remote services served by
 * the stand-in provider, started once for all tests. Data is made unique per run (names, telephones, id numbers).
 */
@SpringBootTest(classes = TenantApplication.class)
abstract class TenantTestSupport {
    static final RpcStandIn RPC = RpcStandIn.start();

    @DynamicPropertySource
    static void rpcAddress(DynamicPropertyRegistry registry) {
        registry.add("tenant-rpc.address", () -> "127.0.0.1:" + RPC.port);
    }

    @Autowired
    protected JdbcTemplate jdbc;
    @Autowired
    protected OrganizationService organizationService;

    @AfterEach
    void leave() {
        TenantContext.getInstance().getUserContext().init(null);
    }

    static void asUser(String tenantUserId, String employeeId) {
        TenantContext.getInstance().getUserContext().init(
                TenantUserContext.UserModel.create(tenantUserId, employeeId, "操作员", true, false, "110101"));
    }

    static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    static String telephone() {
        return "138" + String.format("%08d", ThreadLocalRandom.current().nextInt(100_000_000));
    }

    static String idCardNumber() {
        return TenantExample.idCardNumber();
    }

    /**
     * a company registered with its administrator; returns the organisation id
     */
    String register(String name, String adminName, String adminTelephone, String adminIdNumber) {
        RegisterCompanyCommand command = new RegisterCompanyCommand();
        command.setName(name);
        command.setIndustryCode("security");
        command.setTelephone(adminTelephone);
        command.setPlaceOfSupervise(LocationCommandItem.create(null, null, ItemValueCommandItem.create("110101", "东城区"), null));
        command.setPlaceOfRegister(LocationCommandItem.create(ItemValueCommandItem.create("110000", "北京市"), null, null, "注册地址1号"));
        RegisterCompanyCommand.ContactCommandItem admin = new RegisterCompanyCommand.ContactCommandItem();
        admin.setName(adminName);
        admin.setTelephone(adminTelephone);
        admin.setCredentialType(CredentialType.IdCard);
        admin.setCredentialNumber(adminIdNumber);
        command.setAdministrator(admin);
        return organizationService.register(command);
    }

    Map<String, Object> row(String sql, Object... args) {
        return jdbc.queryForMap(sql, args);
    }

    String userIdOf(String idNumber) {
        return jdbc.queryForObject("select tenant_user_id from tenant_user_credentials where number=?", String.class, idNumber);
    }
}
