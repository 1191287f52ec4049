/*
 * Calls the validation methods of command objects directly, with no service or repository behind
 * them. The cases cover contract-period overlap, batch replacement of superiors, hire dates on
 * return to work under tenant config, and company registration fields. Existing contracts are
 * Mockito mocks that expose only id and dates, which shows validateExist needs nothing else from
 * them.
 */
package com.synefen.tenant.domain.services.commands;

import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.domain.configs.TenantUserConfig;
import com.synefen.tenant.domain.entities.ContractEntity;
import com.synefen.tenant.domain.services.commands.contracts.UpdateContractCommand;
import com.synefen.tenant.domain.services.commands.organizations.ItemValueCommandItem;
import com.synefen.tenant.domain.services.commands.organizations.LocationCommandItem;
import com.synefen.tenant.domain.services.commands.organizations.RegisterCompanyCommand;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatCode;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/**
 * Rules the commands check before the services touch any aggregate.
 */
class CommandValidationTest {

    /**
     * Builds a Date at local midnight in the JVM's default zone, so period comparisons only ever
     * see whole days.
     */
    private static Date day(int year, int month, int dayOfMonth) {
        return Date.from(LocalDate.of(year, month, dayOfMonth).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    @Nested
    class ContractPeriodOverlap {
        /**
         * Only getId, getBeginDate and getEndDate are stubbed; every other getter on the mock
         * returns Mockito's default.
         */
        private ContractEntity contract(String id, Date begin, Date end) {
            ContractEntity contract = mock(ContractEntity.class);
            when(contract.getId()).thenReturn(id);
            when(contract.getBeginDate()).thenReturn(begin);
            when(contract.getEndDate()).thenReturn(end);
            return contract;
        }

        /**
         * The arguments after the id are fixed. Across cases only the id, begin, end and the
         * limitless flag vary.
         */
        private UpdateContractCommand update(String id, Date begin, Date end, boolean limitless) {
            return UpdateContractCommand.create(id, "o1", "劳动合同", "甲", "乙", begin, end, limitless, "f.pdf", null);
        }

        /**
         * Two back-to-back one-year contracts: c1 covers all of the first year and c2 all of the
         * next, with no gap between them.
         */
        private final List<ContractEntity> existing = Arrays.asList(
                contract("c1", day(2023, 1, 1), day(2023, 12, 31)),
                contract("c2", day(2024, 1, 1), day(2024, 12, 31)));

        @Test
        void changingOwnPeriodIsAllowed() {
            // Shrinking c1 inside its own year overlaps only c1 itself. The check must skip c1
            // because it is the contract being updated.
            assertThatCode(() -> update("c1", day(2023, 2, 1), day(2023, 11, 30), false).validateExist("c1", existing))
                    .doesNotThrowAnyException();
        }

        @Test
        void periodOverlappingAnotherContractIsRejected() {
            // Moving c1's end a month into the second year overlaps c2, so it is rejected even
            // though c1 itself is excluded.
            assertThatThrownBy(() -> update("c1", day(2023, 6, 1), day(2024, 2, 1), false).validateExist("c1", existing))
                    .isInstanceOf(ArgumentTenantException.class);
        }

        @Test
        void limitlessContractOverlapsEveryLaterContract() {
            // A null end with limitless set counts as open-ended, so the period reaches into c2's
            // year and collides with it.
            assertThatThrownBy(() -> update("c1", day(2023, 1, 1), null, true).validateExist("c1", existing))
                    .isInstanceOf(ArgumentTenantException.class);
        }

        @Test
        void endBeforeBeginIsRejected() {
            // The end-before-begin check lives in validate(), which needs no existing contracts,
            // unlike the overlap check in validateExist.
            assertThatThrownBy(() -> update("c1", day(2023, 6, 1), day(2023, 5, 1), false).validate())
                    .hasMessageContaining("结束时间不能早于开始时间");
        }
    }

    @Nested
    class SuperiorReplacement {
        @Test
        void computedIdsAreDistinctNonBlankSuperiors() {
            // Each item pairs an original superior with a replacement. Blank and null replacements
            // are dropped, and s2, which appears twice, is kept once.
            BatchAssignEmployeeSuperiorCommand command = BatchAssignEmployeeSuperiorCommand.create("o1", Arrays.asList(
                    BatchAssignEmployeeSuperiorCommand.Item.create("s1", "s2"),
                    BatchAssignEmployeeSuperiorCommand.Item.create("s3", ""),
                    BatchAssignEmployeeSuperiorCommand.Item.create("s2", null)));
            command.validate();
            // Order follows first appearance: s1 and s2 come from the first item, s3 from the
            // second, and the third item's s2 is ignored as a repeat.
            assertThat(command.getComputedIds()).containsExactly("s1", "s2", "s3");
        }

        @Test
        void sameOriginalAndNewSuperiorIsRejected() {
            // Replacing a superior with the same person is refused outright, not treated as a
            // no-op.
            BatchAssignEmployeeSuperiorCommand command = BatchAssignEmployeeSuperiorCommand.create("o1",
                    Collections.singleton(BatchAssignEmployeeSuperiorCommand.Item.create("s1", "s1")));
            assertThatThrownBy(command::validate).isInstanceOf(ArgumentTenantException.class);
        }
    }

    @Nested
    class BackToJob {
        private BackEmployeeCommand back(Date hiredDate) {
            // Only the hire date varies here; the trailing argument is null in every case.
            return BackEmployeeCommand.create("o1", "e1", "d1", OccupationType.Normal, hiredDate, null);
        }

        @Test
        void hiredDateMustBeTodayWhenConfigured() {
            TenantUserConfig config = new TenantUserConfig();
            config.setHiredDateMustBeToday(true);
            // Going 24 hours back puts the date on the previous day, which the "must be today"
            // setting rejects, while the current instant passes.
            Date yesterday = new Date(System.currentTimeMillis() - 24L * 3600 * 1000);
            assertThatThrownBy(() -> back(yesterday).validate(config)).hasMessageContaining("当天");
            assertThatCode(() -> back(new Date()).validate(config)).doesNotThrowAnyException();
        }

        @Test
        void earlierHiredDateIsAllowedByDefault() {
            // With a default config a hire date years in the past is accepted, but a missing hire
            // date is still rejected as an argument error.
            assertThatCode(() -> back(day(2020, 1, 1)).validate(new TenantUserConfig())).doesNotThrowAnyException();
            assertThatThrownBy(() -> back(null).validate(new TenantUserConfig())).isInstanceOf(ArgumentTenantException.class);
        }
    }

    @Nested
    class CompanyRegistration {
        /**
         * Builds an otherwise complete registration so that each case breaks exactly one field:
         * the supervise district code or the administrator's telephone.
         */
        private RegisterCompanyCommand register(String districtCode, String adminTelephone) {
            RegisterCompanyCommand command = new RegisterCompanyCommand();
            command.setName("示例保安公司");
            command.setIndustryCode("01");
            // The district code sits in the third slot of the location item. The other slots stay
            // null and the valid case still passes, so they are optional.
            command.setPlaceOfSupervise(LocationCommandItem.create(null, null, ItemValueCommandItem.create(districtCode, null), null));
            RegisterCompanyCommand.ContactCommandItem admin = new RegisterCompanyCommand.ContactCommandItem();
            admin.setName("张三");
            admin.setTelephone(adminTelephone);
            admin.setCredentialType(CredentialType.IdCard);
            admin.setCredentialNumber("110101199001010000");
            command.setAdministrator(admin);
            return command;
        }

        @Test
        void validRegistrationPasses() {
            assertThatCode(() -> register("110101", "13800000000").validate()).doesNotThrowAnyException();
        }

        @Test
        void superviseDistrictIsRequired() {
            assertThatThrownBy(() -> register(null, "13800000000").validate()).hasMessageContaining("监管地区");
        }

        @Test
        void administratorTelephoneMustBeValid() {
            // A seven-digit number is too short for a mobile number, and the error message names
            // the phone field.
            assertThatThrownBy(() -> register("110101", "1380000").validate()).hasMessageContaining("手机号码");
        }
    }
}
