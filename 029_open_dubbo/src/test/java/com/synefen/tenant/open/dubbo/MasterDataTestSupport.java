/*
 * Test base for the master-data sync. Before each test it makes sure the tenant tables exist. Its
 * helpers insert source rows straight into the tenant, station and station-person tables with
 * fixed column values, which the tests then compare against. sync(...) wraps a data type and ids
 * into one request for the sync provider. The seeding helpers must run before it, because the sync
 * reads whatever is in the tables at that moment.
 */
package com.synefen.tenant.open.dubbo;

import com.synefen.tenant.open.infrastructures.enums.DispatchDataType;
import com.synefen.tenant.open.jdks.RdSyncRpcWriterProvider;
import com.synefen.tenant.open.jdks.requests.SyncParameterWrapperRequest;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.FileSystemResource;
import org.springframework.jdbc.datasource.init.ScriptUtils;

/**
 * Source rows of the master-data sync. Employees, users, companies and community users come from the tenant program's
 * tables in the same database: when the tenant program has not created them yet, its own schema script does.
 */
abstract class MasterDataTestSupport extends ProviderTestSupport {
    /**
     * Static, so the table check runs once for all tests of all subclasses in the JVM. It is set
     * only after the check and any script finish without an exception, so after a failure the next
     * test tries again.
     */
    private static boolean tenantTables;

    @Autowired
    private DataSource dataSource;

    @BeforeEach
    void tenantTables() throws SQLException {
        // Locking on the class guards the static flag when test classes run in parallel.
        synchronized (MasterDataTestSupport.class) {
            if (!tenantTables) {
                try (Connection connection = dataSource.getConnection()) {
                    // Only tenant_employees is probed: next() is false when the metadata query
                    // finds no such table, and then the whole schema script runs.
                    if (!connection.getMetaData().getTables(connection.getCatalog(), null, "tenant_employees", null).next()) {
                        // The relative path is resolved against the working directory, so it finds
                        // the sibling module's script only when the tests run from this module's
                        // directory.
                        ScriptUtils.executeSqlScript(connection, new FileSystemResource("../028_tenant_app/src/main/resources/db/schema.sql"));
                    }
                }
                // Set even when the table already existed, so later tests skip the metadata query.
                tenantTables = true;
            }
        }
    }

    /**
     * reloads the summaries of a data type from its source rows, as the sync side does
     */
    void sync(DispatchDataType dataType, String... ids) {
        var request = new SyncParameterWrapperRequest();
        request.setDataType(dataType);
        request.setIds(listOf(ids));
        reference(RdSyncRpcWriterProvider.class).sync(request);
    }

    void tenantOrganization(String id, String superviseDepartId) {
        // Code equals the id, the name is "Company " plus the id, and the depart name is "Depart "
        // plus the depart id; last_updated_time is a fixed past value.
        jdbcTemplate.update("INSERT INTO tenant_organizations (id, code, created_time, is_deleted, name, organization_level, institutional_code, industry_code,"
                        + " register_address, lon_lat_json, status, supervise_depart_id, supervise_depart_name, supervise_region_code, last_updated_time)"
                        + " VALUES (?, ?, NOW(6), 0, ?, 2, 'INST', 'IND', 'Taiyuan', '{\"lat\":37.87,\"lon\":112.55}', 0, ?, ?, '140501', '2024-01-01')",
                id, id, "Company " + id, superviseDepartId, "Depart " + superviseDepartId);
    }

    void tenantUser(String id, String name) {
        jdbcTemplate.update("INSERT INTO tenant_users (id, authenticated_status, checked_status, created_time, name, telephone, sex, im_identity, last_updated_time)"
                + " VALUES (?, 1, 0, NOW(6), ?, '13800000000', 1, ?, '2024-01-01')", id, name, "im-" + id);
    }

    void tenantEmployee(String id, String organizationId, String tenantUserId) {
        jdbcTemplate.update("INSERT INTO tenant_employees (id, created_time, is_domain_admin, insure, master_slave_type, occupation_type, status, organization_id,"
                + " tenant_user_id, position, last_updated_time) VALUES (?, NOW(6), 0, 1, 0, 0, 0, ?, ?, 'Guard', '2024-01-01')", id, organizationId, tenantUserId);
    }

    /**
     * a tenant user employed by an organization, as the summary employee of that organization
     */
    void tenantPerson(String employeeId, String organizationId, String name) {
        // The user id is "user-" plus the employee id, which links the employee row to its user
        // row.
        tenantUser("user-" + employeeId, name);
        tenantEmployee(employeeId, organizationId, "user-" + employeeId);
    }

    void securityStation(String id, String organizationId, String endDate) {
        // The name is "Station " plus the id, and the supervise depart is always 'depart-1'. A
        // null endDate leaves the end date empty, while a past one makes the station expired in
        // the count test.
        jdbcTemplate.update("INSERT INTO security_stations (id, name, station_types, organization_id, address, lon_lat, site_state, begin_date, end_date,"
                        + " supervise_depart_id, last_updated_time) VALUES (?, ?, 'Fixed', ?, 'Yingze Street 1', '{\"lat\":37.86,\"lon\":112.56}', '生效',"
                        + " '2024-01-01', ?, 'depart-1', '2024-01-01')",
                id, "Station " + id, organizationId, endDate);
    }

    void stationPerson(String id, String stationId, String employeeId) {
        // Writes the person summary row directly, without any sync; pk_id comes from newId and id
        // is the given person id.
        jdbcTemplate.update("INSERT INTO rd_security_station_person_summary (pk_id, id, employee_id, security_station_id) VALUES (?, ?, ?, ?)",
                newId(), id, employeeId, stationId);
    }
}
