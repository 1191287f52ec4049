/*
 * Holds a collection of employee id strings to refresh; create forwards to the constructor, and
 * the collection is stored by reference, so empty, null or duplicate ids pass through unchanged.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

import java.util.Collection;

public class RefreshEmployeeStationCommand extends CommandAbstract {
  private final Collection<String> employeeIds;

  public RefreshEmployeeStationCommand(Collection<String> employeeIds) {
    this.employeeIds = employeeIds;
  }


  public static RefreshEmployeeStationCommand create(Collection<String> employeeIds) {
    return new RefreshEmployeeStationCommand(employeeIds);
  }

  public Collection<String> getEmployeeIds() {
    return employeeIds;
  }
}
