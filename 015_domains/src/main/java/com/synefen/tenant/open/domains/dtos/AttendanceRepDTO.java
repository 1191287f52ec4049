/*
 * Holds one attendance report row: a date, employee id and name, company, station and its address,
 * supervising department, and sign-in and sign-out counts. It uses no Lombok and declares only
 * getters, so no method of the class assigns a field. Each field holds null or 0 unless it is set
 * by means outside these methods.
 */
package com.synefen.tenant.open.domains.dtos;

import java.io.Serializable;
import java.util.Date;

public class AttendanceRepDTO implements Serializable {

    private Date createdDate;

    private String tenantEmployeeId;

    private String comName;

    private String securityStationName;

    private String securityStationAddress;

    private String superviseDepartName;

    private String empName;

    /**
     * Both counts are int, so a row whose counts are never set reads 0 for each rather than null.
     */
    private int signInCount;

    private int signOutCount;


    public Date getCreatedDate() {
        return createdDate;
    }

    public String getTenantEmployeeId() {
        return tenantEmployeeId;
    }

    public String getComName() {
        return comName;
    }

    public String getSecurityStationName() {
        return securityStationName;
    }

    public String getSecurityStationAddress() {
        return securityStationAddress;
    }

    public String getSuperviseDepartName() {
        return superviseDepartName;
    }

    public String getEmpName() {
        return empName;
    }

    public int getSignInCount() {
        return signInCount;
    }

    public int getSignOutCount() {
        return signOutCount;
    }
}
