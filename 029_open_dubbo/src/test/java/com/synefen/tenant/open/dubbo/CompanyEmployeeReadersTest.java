/*
 * Checks the company and employee reader providers against search documents saved through the
 * document repositories and summary rows inserted with jdbcTemplate. Each test builds its own
 * companies or employees under fresh ids. It then calls the providers either inside as(user, ...),
 * which applies a company user's scope, or directly, where the results shown here are not limited
 * to that scope. The company test covers scoped search, filters, paging, the detail, the
 * database-backed overview and the near-by search. The employee test covers keyword, id-card, geo,
 * duty and paging searches plus the lookups by organization, station and ids.
 */
package com.synefen.tenant.open.dubbo;

import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.valueTypes.LonLatValueType;
import com.synefen.tenant.open.document.domains.documents.RdCompanyDocument;
import com.synefen.tenant.open.document.domains.repositories.RdCompanyDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdEmployeeDocumentRepository;
import com.synefen.tenant.open.infrastructures.enums.DutySignInType;
import com.synefen.tenant.open.jdks.CompanyReaderRpcProvider;
import com.synefen.tenant.open.jdks.EmployeeReaderRpcProvider;
import com.synefen.tenant.open.jdks.requests.CompanyOverviewRequest;
import com.synefen.tenant.open.jdks.requests.CompanySearchRequest;
import com.synefen.tenant.open.jdks.requests.EmployeeAdvanceRequest;
import com.synefen.tenant.open.jdks.requests.EmployeeDutyStatusRequest;
import com.synefen.tenant.open.jdks.requests.EmployeeSearchRequest;
import com.synefen.tenant.open.jdks.requests.SearchNearByCompanyRequest;
import com.synefen.tenant.open.jdks.responses.CompanyAdvanceResponse;
import com.synefen.tenant.open.jdks.responses.CompanySearchResponse;
import com.synefen.tenant.open.jdks.responses.EmployeeOverviewResponse;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.geo.Point;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class CompanyEmployeeReadersTest extends ReaderTestSupport {
    /**
     * Seeds the company search documents directly, without going through any writer provider.
     */
    @Autowired
    RdCompanyDocumentRepository companyDocuments;
    @Autowired
    RdEmployeeDocumentRepository employeeDocuments;

    /**
     * alpha and beta both list parent as a scope, while other lists an unrelated one, so a user
     * scoped to parent, alpha and beta finds only alpha and beta. alpha differs from beta in
     * institutional code, location and points, so each filter below singles one out.
     */
    @Test
    void companyReader() {
        var companies = reference(CompanyReaderRpcProvider.class);
        var parent = unique("org");
        var alpha = unique("org");
        var beta = unique("org");
        var other = unique("org");
        var nearBy = unique("inst");
        var security = unique("inst");
        companyDocuments.saveAll(List.of(
                company(alpha, "Alpha Guard Service", security, NEAR, 5L, parent),
                company(beta, "Beta Guard", nearBy, FAR, null, parent),
                company(other, "Gamma Guard", nearBy, CENTER, null, unique("org"))));
        // One signed-in and one signed-out employee of alpha; only the signed-in one makes up the
        // online count of 1 in alpha's detail.
        employeeDocuments.saveAll(List.of(
                employee(unique("employee"), "On Duty", alpha, null, DutySignInType.SignIn.name(), NEAR),
                employee(unique("employee"), "Off Duty", alpha, null, DutySignInType.SignOut.name(), NEAR)));

        var user = companyUser(parent, alpha, beta);
        assertEquals(setOf(alpha, beta), idsOf(as(user, () -> companies.search(companySearch(null, null, 1, 10))), CompanySearchResponse::getId),
                "the sub-organizations in the user's scope");
        assertEquals(setOf(alpha), idsOf(as(user, () -> companies.search(companySearch(security, null, 1, 10))), CompanySearchResponse::getId));
        // Lower-case service still matches the name that updateWord indexed for alpha.
        assertEquals(setOf(alpha), idsOf(as(user, () -> companies.search(companySearch(null, "service", 1, 10))), CompanySearchResponse::getId),
                "full-text keyword");
        // Both visible companies contain guard, so page 2 with a size of 1 holds exactly one of
        // them.
        assertEquals(1, as(user, () -> companies.search(companySearch(null, "guard", 2, 1))).size(), "second page of one");

        // Called without a user; the point's y is the latitude and its x the longitude.
        var detail = companies.get(alpha, true);
        assertEquals(List.of("Alpha Guard Service", NEAR.getY(), NEAR.getX(), 1L),
                List.of(detail.getName(), detail.getLatitude(), detail.getLongitude(), detail.getCountOfOnlineEmployee()));

        // the overview pages on the database; the stations and projects are counted per company
        for (String organizationId : List.of(alpha, beta, other)) {
            // beta gets 0 points and only alpha a lon_lat value, so the hasPoints filter keeps
            // alpha alone and only alpha reports coordinates.
            jdbcTemplate.update("INSERT INTO rd_company_summary (pk_id, id, name, organization_id, points, count_of_desk, lon_lat) VALUES (?, ?, ?, ?, ?, ?, ?)",
                    newId(), organizationId, "Company " + organizationId, organizationId, organizationId.equals(beta) ? 0 : 7, 1,
                    organizationId.equals(alpha) ? "{\"lat\":37.87,\"lon\":112.55}" : null);
        }
        jdbcTemplate.update("INSERT INTO rd_security_station_summary (pk_id, id, name, organization_id) VALUES (?, ?, 'Gate', ?)", newId(), unique("station"), alpha);
        jdbcTemplate.update("INSERT INTO rd_project_summary (pk_id, id, name, organization_id) VALUES (?, ?, 'Concert', ?)", newId(), unique("project"), alpha);
        var overview = new CompanyOverviewRequest();
        overview.setPageSize(10);
        // other's summary row also has 7 points but lies outside the user's scope, so only alpha
        // and beta come back.
        var all = as(user, () -> companies.search(overview));
        assertEquals(setOf(alpha, beta), idsOf(all.getData(), CompanyAdvanceResponse::getId));
        overview.setHasPoints(true);
        var withPoints = as(user, () -> companies.search(overview)).getData();
        assertEquals(1, withPoints.size());
        var company = withPoints.iterator().next();
        // The coordinates come back as the strings stored in the JSON, and the single station and
        // project rows inserted above give the counts of 1.
        assertEquals(List.of(alpha, 7L, 1L, 1L, "37.87", "112.55", true),
                List.of(company.getId(), company.getPoints(), company.getCountOfStation(), company.getCountOfProject(), company.getLatitude(),
                        company.getLongitude(), company.isHasLonLat()));

        var location = new LonLatValueType();
        location.setLat(CENTER.getY());
        location.setLon(CENTER.getX());
        var nearByRequest = new SearchNearByCompanyRequest();
        nearByRequest.setLocations(listOf(location));
        nearByRequest.setDistance(1000);
        nearByRequest.setInstitutional(listOf(nearBy, security));
        // Made without a user, so other, which the scoped searches left out, is found. It sits at
        // the centre, which is why the first distance is 0 within a tolerance of 1.
        var found = companies.search(nearByRequest);
        assertEquals(List.of(other, alpha), found.stream().map(nearByCompany -> nearByCompany.getId()).toList(),
                "nearest first; the far one is left out");
        assertEquals(0.0, found.iterator().next().getDistance(), 1.0);

        assertThrows(NoFoundTenantException.class, () -> companies.get(unique("org"), false));
    }

    /**
     * Two employees of organizationId share a station with an employee of another organization.
     * The scoped searches must leave that employee out, while the station lookups, made without a
     * user, count all three.
     */
    @Test
    void employeeReader() {
        var employees = reference(EmployeeReaderRpcProvider.class);
        var organizationId = unique("org");
        var station = unique("station");
        var zhangSan = unique("employee");
        var zhangWei = unique("employee");
        employeeDocuments.saveAll(List.of(
                employee(zhangSan, "Zhang San", organizationId, station, DutySignInType.SignIn.name(), NEAR, organizationId),
                employee(zhangWei, "Zhang Wei", organizationId, station, DutySignInType.SignOut.name(), FAR, organizationId),
                employee(unique("employee"), "Zhang Other", unique("org"), station, DutySignInType.SignIn.name(), NEAR, unique("org"))));
        var user = companyUser(organizationId);

        assertEquals(setOf(zhangSan, zhangWei), idsOf(as(user, () -> employees.search(employeeSearch("Zhang", null))), EmployeeOverviewResponse::getId),
                "the other organization's employee is out of scope");
        // Read back from the saved document, because the test never sets the id card number
        // itself.
        var idCardNo = employeeDocuments.findById(zhangWei).orElseThrow().getIdCardNo();
        assertEquals(setOf(zhangWei), idsOf(as(user, () -> employees.search(employeeSearch(idCardNo, null))), EmployeeOverviewResponse::getId),
                "digits only: the id card number");
        var nearBy = employeeSearch(null, EmployeeSearchRequest.SearchModel.Geo);
        nearBy.setLatitude(CENTER.getY());
        nearBy.setLongitude(CENTER.getX());
        nearBy.setDistance(1000);
        assertEquals(setOf(zhangSan), idsOf(as(user, () -> employees.search(nearBy)), EmployeeOverviewResponse::getId), "the far one is left out");
        // zhangSan is the only signed-in employee in scope, so the first on-duty result is
        // zhangSan.
        var onDuty = employeeSearch(null, null);
        onDuty.setOnDuty(true);
        var found = as(user, () -> employees.search(onDuty));
        assertEquals(List.of(zhangSan, DutySignInType.SignIn), List.of(found.iterator().next().getId(), found.iterator().next().getDutyStatus()));
        var secondPage = employeeSearch("Zhang", null);
        secondPage.setPageIndex(2);
        secondPage.setPageSize(1);
        assertEquals(1, as(user, () -> employees.search(secondPage)).size());

        assertEquals(setOf(zhangSan, zhangWei), setOf(employees.getEmployeeIdsByOrganizationIds(listOf(organizationId)).toArray(String[]::new)));
        // 3 rather than 2, because the station lookup includes the other organization's employee.
        assertEquals(3, employees.getEmployeeIdsByStationIds(listOf(station)).size());
        assertEquals(List.of("Zhang Wei"), employees.getEmployeeOverviewByIds(listOf(zhangWei)).stream().map(EmployeeOverviewResponse::getName).toList());

        var advance = new EmployeeAdvanceRequest();
        // Among the names in scope only zhangWei's contains Zhang W, which gives a total count of
        // 1.
        advance.setName("Zhang W");
        var advanced = as(user, () -> employees.search(advance));
        assertEquals(List.of(1L, zhangWei), List.of(advanced.getTotalCount(), advanced.getData().iterator().next().getId()));

        var count = employees.getEmployeeNumberByStationId(station);
        // The totals cover all three employees at the station: two signed in (zhangSan and the
        // other organization's employee) and one signed out.
        assertEquals(List.of(3, 2, 1), List.of(count.getTotalNumber(), count.getOnDutyNumber(), count.getOffDutyNumber()));
        var offDuty = new EmployeeDutyStatusRequest();
        offDuty.setStationId(station);
        offDuty.setPageIndex(1);
        offDuty.setPageSize(10);
        // The request sets no duty status, yet only the signed-out zhangWei comes back.
        assertEquals(List.of(zhangWei), employees.getEmployeesByStationIdAndDutyStatus(offDuty).stream().map(e -> e.getTenantEmployeeId()).toList());

        var detail = employees.get(zhangSan, null);
        assertEquals(List.of("Zhang San", organizationId, DutySignInType.SignIn, NEAR.getY()),
                List.of(detail.getName(), detail.getOrganizationId(), detail.getDutyStatus(), detail.getLatitude()));
        assertThrows(NoFoundTenantException.class, () -> employees.get(unique("employee"), null));
    }

    /**
     * The id equals the organization id, and updateWord feeds the keyword search. The company's
     * own id is added as a scope before any extra scopes, such as the shared parent.
     */
    static RdCompanyDocument company(String organizationId, String name, String institutional, Point lonLat, Long points, String... scopes) {
        var company = new RdCompanyDocument();
        company.setOrganizationId(organizationId);
        company.setId(organizationId);
        company.setName(name);
        company.updateWord(name);
        company.setInstitutional(institutional);
        company.setLonLat(lonLat);
        company.setPoints(points);
        company.addScopePermissions(organizationId);
        company.addScopePermissions(scopes);
        return company;
    }

    /**
     * A null institutional leaves the filter list null rather than a list holding null, and the
     * first search shows that no institutional filter then applies.
     */
    static CompanySearchRequest companySearch(String institutional, String keyword, int pageIndex, int pageSize) {
        var request = new CompanySearchRequest();
        request.setInstitutionals(institutional == null ? null : listOf(institutional));
        request.setKeyword(keyword);
        request.setPageIndex(pageIndex);
        request.setPageSize(pageSize);
        return request;
    }

    /**
     * Both arguments may be null; the geo search sets its coordinates and distance after this
     * returns.
     */
    static EmployeeSearchRequest employeeSearch(String keyword, EmployeeSearchRequest.SearchModel searchModel) {
        var request = new EmployeeSearchRequest();
        request.setKeyword(keyword);
        request.setSearchModel(searchModel);
        return request;
    }
}
