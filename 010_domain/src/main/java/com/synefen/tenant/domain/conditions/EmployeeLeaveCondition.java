/*
 * Declares three queries over a collection of sub-source ids: a yes/no match, and two that return
 * the matching employee condition records.
 */
package com.synefen.tenant.domain.conditions;

import com.synefen.tenant.domain.readers.dtos.EmployeeConditionDto;

import java.util.Collection;
import java.util.List;

public interface EmployeeLeaveCondition {
    boolean match(Collection<String> subSourceIds);

    List<EmployeeConditionDto> matchLeaveCondition(Collection<String> subSourceIds);

    List<EmployeeConditionDto> matchForAttendSite(Collection<String> subSourceIds);
}
