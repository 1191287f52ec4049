/*
 * Pairs an employee id with the organization levels tied to that employee; the static create
 * method only forwards to the constructor.
 */
package com.synefen.tenant.domain.readers.dtos;

import java.util.Collection;

public class OrganizationLevelDto {
    private final String employeeId;
    private final Collection<Integer> organizationLevels;

    public OrganizationLevelDto(final String employeeId,
                                final Collection<Integer> organizationLevels) {
        this.employeeId = employeeId;
        // The collection is kept by reference, not copied, so later changes the caller makes to it
        // show through getOrganizationLevels.
        this.organizationLevels = organizationLevels;
    }

    public static OrganizationLevelDto create(final String employeeId,
                                              final Collection<Integer> organizationLevels) {
        return new OrganizationLevelDto(employeeId, organizationLevels);
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public Collection<Integer> getOrganizationLevels() {
        return organizationLevels;
    }
}
