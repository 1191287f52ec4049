/*
 * Carries an employee id and a new latitude and longitude pair; values are stored as given and
 * returned by plain getters.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

public class UpdateLatLonCommand extends CommandAbstract {
  private final String employeeId;
  /**
   * Primitive doubles with no range check, so NaN or out-of-range coordinates are stored as is.
   */
  private final double latitude;
  private final double longitude;

  /**
   * Latitude comes before longitude; both are double, so swapping them at a call site still
   * compiles silently.
   */
  public UpdateLatLonCommand(String employeeId, double latitude, double longitude) {
    this.employeeId = employeeId;
    this.latitude = latitude;
    this.longitude = longitude;
  }


  public static UpdateLatLonCommand create(String employeeId, double latitude, double longitude) {
    return new UpdateLatLonCommand(employeeId, latitude, longitude);
  }

  public String getEmployeeId() {
    return employeeId;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }
}
