/*
 * Checks how RequestUtil maps the employee resource types in a request to stored ResourceType
 * values, and which stored types a request excludes.
 */
package com.synefen.tenant.open.jdks.utils;

import com.synefen.tenant.open.infrastructures.enums.ResourceType;
import com.synefen.tenant.open.jdks.requests.enums.EmployeeResourceType;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RequestUtilTest {

    @Test
    void employeeResourceTypesMapToStoredResourceTypes() {
        // Security and ProprietorManaged map to themselves; Population and ProfessionalPopulation
        // both become Population, and the duplicate is kept. TemporarySecurity has no stored type
        // and is dropped, so five inputs give four results.
        assertEquals(List.of(ResourceType.Security, ResourceType.Population, ResourceType.Population, ResourceType.ProprietorManaged),
                List.copyOf(RequestUtil.getResourceTypes(List.of(EmployeeResourceType.Security, EmployeeResourceType.Population,
                        EmployeeResourceType.ProfessionalPopulation, EmployeeResourceType.TemporarySecurity,
                        EmployeeResourceType.ProprietorManaged))));
        // A null list gives an empty result.
        assertTrue(RequestUtil.getResourceTypes(null).isEmpty());
    }

    @Test
    void onlyProfessionalPopulationExcludesSecurity() {
        // A request that includes ProfessionalPopulation excludes Security.
        assertEquals(List.of(ResourceType.Security),
                List.copyOf(RequestUtil.getExcludedResourceTypes(List.of(EmployeeResourceType.Population, EmployeeResourceType.ProfessionalPopulation))));
        // Security alone excludes nothing.
        assertTrue(RequestUtil.getExcludedResourceTypes(List.of(EmployeeResourceType.Security)).isEmpty());
    }
}
