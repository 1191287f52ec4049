/*
 * Response object built on ResponseAbstract. It carries an employee id with its checked status,
 * occupation type, real-name authentication status and a contract count, all set by the
 * constructor and read through getters.
 */
package com.synefen.tenant.domain.readers.dtos;

import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.Infrastructures.enums.RealNameAuthenticatedStatus;
import com.synefen.Infrastructures.enums.UserCheckedStatus;
import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

public class EmployeeConDto extends ResponseAbstract {
    private final String id;
    private final UserCheckedStatus checkedStatus;
    private final OccupationType occupationType;
    private final RealNameAuthenticatedStatus authenticateStatus;
    /**
     * A boxed Long, so the count can be null as well as zero; unboxing the result of
     * getContractCount when it is null throws a NullPointerException.
     */
    private Long contractCount;

    public EmployeeConDto(String id, UserCheckedStatus checkedStatus, OccupationType occupationType, RealNameAuthenticatedStatus authenticateStatus, Long contractCount) {
        this.id = id;
        this.checkedStatus = checkedStatus;
        this.occupationType = occupationType;
        this.authenticateStatus = authenticateStatus;
        this.contractCount = contractCount;
    }

    public String getId() {
        return id;
    }

    public UserCheckedStatus getCheckedStatus() {
        return checkedStatus;
    }

    public OccupationType getOccupationType() {
        return occupationType;
    }

    public RealNameAuthenticatedStatus getAuthenticateStatus() {
        return authenticateStatus;
    }

    public Long getContractCount() {
        return contractCount;
    }
}
