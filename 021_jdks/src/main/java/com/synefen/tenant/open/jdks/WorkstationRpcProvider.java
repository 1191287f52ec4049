/*
 * Declares one lookup that returns a collection of workstation responses for a String employee id.
 */
package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.responses.WorkstationResponse;

import java.util.Collection;

public interface WorkstationRpcProvider {
    Collection<WorkstationResponse> getWorkstationsByEmployeeId(String employeeId);
}
