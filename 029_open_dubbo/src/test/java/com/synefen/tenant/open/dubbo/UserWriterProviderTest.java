package com.synefen.tenant.open.dubbo;

import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NotSupportTenantException;
import com.synefen.tenant.open.document.domains.repositories.RdEmployeeDocumentRepository;
import com.synefen.tenant.open.infrastructures.enums.DutySignInType;
import com.synefen.tenant.open.jdks.UserWriterRpcProvider;
import com.synefen.tenant.open.jdks.requests.DonatePointRequest;
import com.synefen.tenant.open.jdks.requests.SyncUpdateGeoRequest;
import com.synefen.tenant.open.jdks.requests.UpdateGeoRequest;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class UserWriterProviderTest extends ReaderTestSupport {
    @Autowired
    RdEmployeeDocumentRepository employeeDocuments;

    @Test
    void locations() {
        var users = reference(UserWriterRpcProvider.class);
        var guard = unique("employee");
        // starts at CENTER so that moving to FAR is visible
        employeeDocuments.save(employee(guard, "Zhao Liu", unique("org"), null, DutySignInType.SignIn.name(), CENTER));
        var update = new UpdateGeoRequest();
        update.setEmployeeId(guard);
        update.setLatitude(FAR.getY());
        update.setLongitude(FAR.getX());
        users.updateLonLat(update);
        assertEquals(FAR, employeeDocuments.findById(guard).orElseThrow().getLonLat());

        var first = unique("employee");
        var second = unique("employee");
        var untouched = unique("employee");
        for (String id : List.of(first, second, untouched)) {
            // rows start without a location; pk_id is separate from the employee id
            jdbcTemplate.update("INSERT INTO rd_employee_summary (pk_id, id, name, duty_status, lon_lat) VALUES (?, ?, 'Guard', 1, NULL)", newId(), id);
        }
        // one request gives one location to all its employees; the third employee is in none
        users.batchUpdateLonLat(listOf(geo(37.8, 112.5, first), geo(37.9, 112.6, second)));
        // the location is stored as JSON with lat and lon keys
        assertEquals(List.of(List.of(first, "{\"lat\":37.8,\"lon\":112.5}", 1), List.of(second, "{\"lat\":37.9,\"lon\":112.6}", 1), List.of(untouched, "-", 1)),
                rows("SELECT id, IFNULL(lon_lat, '-'), duty_status FROM rd_employee_summary WHERE id IN (?, ?, ?) ORDER BY FIELD(id, ?, ?, ?)",
                        first, second, untouched, first, second, untouched), "the duty status stays; the other employee keeps no location");

        update.setEmployeeId(unique("employee"));
        assertThrows(NoFoundTenantException.class, () -> users.updateLonLat(update));
        assertThrows(NotSupportTenantException.class, () -> users.switchMarkSwitch(DutySignInType.SignIn));
    }

    @Test
    void purses() {
        var users = reference(UserWriterRpcProvider.class);
        var li = unique("user");
        var wang = unique("user");
        // li gets 5 and then 3, 8 in all; wang only 5
        users.donatePoints(donation(5, li, wang));
        users.donatePoints(donation(3, li));

        // a user with no donations reads 0 points rather than failing
        assertEquals(List.of(8L, 5L, 0L), List.of(users.getById(li).getPoint(), users.getById(wang).getPoint(), users.getById(unique("user")).getPoint()));
        // each donation leaves its own transaction for each user
        assertEquals(List.of(List.of(0, 3, "award-1"), List.of(0, 5, "award-1")),
                rows("SELECT reference_type, points, reference_number FROM user_purse_transactions WHERE user_purse_id = ? ORDER BY points", li));
        // zero points are rejected
        assertThrows(ArgumentTenantException.class, () -> users.donatePoints(donation(0, li)));
    }

    static SyncUpdateGeoRequest geo(double latitude, double longitude, String employeeId) {
        var request = new SyncUpdateGeoRequest();
        request.setEmployeeIds(listOf(employeeId));
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        return request;
    }

    static DonatePointRequest donation(long points, String... tenantUserIds) {
        var request = new DonatePointRequest();
        request.setTenantUserIds(listOf(tenantUserIds));
        request.setPoints(points);
        request.setReferenceNumber("award-1");
        request.setNote("thanks");
        return request;
    }
}
