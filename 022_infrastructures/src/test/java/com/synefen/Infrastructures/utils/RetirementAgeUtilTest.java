package com.synefen.Infrastructures.utils;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.junit.jupiter.api.Assertions.assertEquals;

class RetirementAgeUtilTest {

    /**
     * Expected date is the birthday plus the original age plus the delay in months. For example,
     * 1966-12-01 plus 60 years is 2026-12-01, and 6 more months gives 2027-06-01.
     */
    @ParameterizedTest
    @CsvSource({
            "1964-06-10, 60, 2024-06-10", // before 2025: no delay
            "1965-01-15, 60, 2025-02-15", // first group: 1 month
            "1966-12-01, 60, 2027-06-01", // 6th group of four months
            "1980-01-01, 60, 2043-01-01", // capped at 63
            "1971-01-01, 55, 2026-05-01", // 55 -> one month per four months
            "1975-03-10, 50, 2025-05-10", // 50 -> one month per two
            "1990-01-01, 50, 2045-01-01"  // capped at 55
    })
    void delaysByTheBirthMonthGroup(LocalDate birthday, int originalAge, LocalDate expected) {
        // Midnight in the system default zone, so converting back with that same zone gives the
        // birthday's calendar date again.
        Date birthDate = Date.from(birthday.atStartOfDay(ZoneId.systemDefault()).toInstant());

        assertEquals(expected, RetirementAgeUtil.retirementDate(birthDate, originalAge));
    }
}
