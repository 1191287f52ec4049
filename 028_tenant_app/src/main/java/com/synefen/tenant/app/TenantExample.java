/*
 * Runs the tenant container, acts as a fixed user, registers a company with a generated
 * administrator, and prints what an exact name search returns. The context is opened in
 * try-with-resources, so it shuts down after the printout. The user context is set before the
 * service is called.
 */
package com.synefen.tenant.app;

import com.synefen.Infrastructures.TenantContext;
import com.synefen.Infrastructures.TenantUserContext;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.tenant.domain.readers.TenantDbReader;
import com.synefen.tenant.domain.readers.dtos.CompanyDto;
import com.synefen.tenant.domain.services.OrganizationService;
import com.synefen.tenant.domain.services.commands.organizations.ItemValueCommandItem;
import com.synefen.tenant.domain.services.commands.organizations.LocationCommandItem;
import com.synefen.tenant.domain.services.commands.organizations.RegisterCompanyCommand;

import java.util.concurrent.ThreadLocalRandom;

import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 调用方示例: 启动程序的容器, 以一个用户的身份注册企业(及其管理员)并读回; 企业名可作为第一个参数, 管理员的手机和身份证号每次新生成
 */
public class TenantExample {

    public static void main(String[] args) {
        try (ConfigurableApplicationContext context = SpringApplication.run(TenantApplication.class, args)) {
            TenantContext.getInstance().getUserContext().init(
                    TenantUserContext.UserModel.create("example-user", null, "示例用户", false, false, null));

            RegisterCompanyCommand command = new RegisterCompanyCommand();
            // Without an argument, the current epoch milliseconds are appended to the name, so
            // repeated runs use different names.
            command.setName(args.length > 0 ? args[0] : "示例企业" + System.currentTimeMillis());
            command.setIndustryCode("security");
            command.setPlaceOfSupervise(LocationCommandItem.create(null, null, ItemValueCommandItem.create("110101", "东城区"), null));
            RegisterCompanyCommand.ContactCommandItem admin = new RegisterCompanyCommand.ContactCommandItem();
            admin.setName("示例管理员");
            // nextInt(100_000_000) gives 0 to 99,999,999, padded to eight digits, so the number
            // always has eleven digits; for example, 7 becomes 13900000007.
            admin.setTelephone("139" + String.format("%08d", ThreadLocalRandom.current().nextInt(100_000_000)));
            admin.setCredentialType(CredentialType.IdCard);
            admin.setCredentialNumber(idCardNumber());
            command.setAdministrator(admin);

            String id = context.getBean(OrganizationService.class).register(command);
            // The search uses the name stored in the command, so every company with exactly that
            // name is printed next to the id returned by register.
            for (CompanyDto company : context.getBean(TenantDbReader.class).exactSearch(command.getName(), null)) {
                System.out.printf("registered %s: id=%s (asked %s), admin %s %s%n", company.getName(), company.getId(), id,
                        admin.getTelephone(), admin.getCredentialNumber());
            }
        }
    }

    /**
     * 一个校验位正确的18位身份证号(北京东城区, 1970-1999年出生)
     */
    static String idCardNumber() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        // The body is 17 digits: the six-digit prefix, a four-digit year, a month from 1 to 12, a
        // day from 1 to 28 so that every month is valid, and a three-digit sequence.
        String body = String.format("110101%04d%02d%02d%03d", 1970 + random.nextInt(30), 1 + random.nextInt(12),
                1 + random.nextInt(28), random.nextInt(1000));
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * weights[i];
        }
        // The weighted sum modulo 11 selects the check character. A sum of 179 gives 179 % 11 = 3,
        // which selects '9'; a remainder of 2 selects 'X'.
        return body + "10X98765432".charAt(sum % 11);
    }
}
