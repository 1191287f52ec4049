/*
 * Compact read model of an employee: id, telephone, idNum, a child flag, employment status and
 * MasterSlaveType value. All are final and set once by the constructor.
 */
package com.synefen.tenant.domain.readers.dtos;

import com.synefen.Infrastructures.enums.EmploymentStatus;
import com.synefen.Infrastructures.enums.MasterSlaveType;

public class EmployeeBasicDto {
    private final String id;
    private final String telephone;
    private final String idNum;
    /**
     * A primitive boolean, so it is never null and must be supplied; under JavaBeans naming,
     * isHasChild exposes it as the property hasChild.
     */
    private final boolean hasChild;
    private final EmploymentStatus status;
    private final MasterSlaveType masterSlaveType;

    public EmployeeBasicDto(String id, String telephone, String idNum, boolean hasChild, EmploymentStatus status, MasterSlaveType masterSlaveType) {
        this.id = id;
        this.telephone = telephone;
        this.idNum = idNum;
        this.hasChild = hasChild;
        this.status = status;
        this.masterSlaveType = masterSlaveType;
    }

    public String getId() {
        return id;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getIdNum() {
        return idNum;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public EmploymentStatus getStatus() {
        return status;
    }

    public MasterSlaveType getMasterSlaveType() {
        return masterSlaveType;
    }
}
