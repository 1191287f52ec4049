/*
 * Turns collections of employee resource types into lists of infrastructure resource types: one
 * method gives the types to include, the other the types to exclude. Both return an empty list for
 * null or empty input and drop any value they do not map.
 */
package com.synefen.tenant.open.jdks.utils;

import com.synefen.tenant.open.infrastructures.enums.ResourceType;
import com.synefen.tenant.open.jdks.requests.enums.EmployeeResourceType;

import java.util.Collection;
import java.util.Collections;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;

public class RequestUtil {


    /**
     * 作用域转化
     *
     * @param employeeResourceTypes
     * @return
     */
    public static Collection<ResourceType> getResourceTypes(Collection<EmployeeResourceType> employeeResourceTypes) {
        if (CollectionUtils.isEmpty(employeeResourceTypes)) {
            return Collections.emptyList();
        }

        // Duplicates are kept, so [Population, ProfessionalPopulation] yields [Population,
        // Population].
        return employeeResourceTypes.stream().map(t -> {
            switch (t) {
                case Security:
                    return ResourceType.Security;
                case Population:
                    return ResourceType.Population;
                case Proprietor:
                    return ResourceType.Proprietor;
                case ProprietorManaged:
                    return ResourceType.ProprietorManaged;
                // ProfessionalPopulation is widened to Population here, and
                // getExcludedResourceTypes narrows it back.
                case ProfessionalPopulation:
                    return ResourceType.Population;
                default:
                    // Any other value maps to null, which the filter below removes.
                    return null;
            }
        }).filter(s -> s != null).collect(Collectors.toList());
    }


    /**
     * ProfessionalPopulation excludes Security resources; other types exclude nothing.
     */
    public static Collection<ResourceType> getExcludedResourceTypes(Collection<EmployeeResourceType> employeeResourceTypes) {

        if (CollectionUtils.isEmpty(employeeResourceTypes)) {
            return Collections.emptyList();
        }

        return employeeResourceTypes.stream().map(t -> {
            // Example: [Security, ProfessionalPopulation, ProfessionalPopulation] yields
            // [Security, Security], because each entry maps on its own.
            if (t == EmployeeResourceType.ProfessionalPopulation) {
                return ResourceType.Security;
            }
            return null;
        }).filter(s -> s != null).collect(Collectors.toList());
    }

}
