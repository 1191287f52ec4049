/*
 * Wraps one roll-call status for automatic employee cancellation, with a factory that rejects any
 * status other than the two initial ones.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.infrastructures.enums.RollCallStatus;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoAllowedTenantException;
import lombok.Data;

@Data
public class RollCallAutoCancelEmployeeRequest extends RequestAbstract {

    /**
     * Because the field is final, Lombok generates a getter but no setter, so the status is fixed
     * at construction.
     */
    private final RollCallStatus callStatus;

    public RollCallAutoCancelEmployeeRequest(RollCallStatus callStatuses) {
        this.callStatus = callStatuses;
    }

    /**
     * 只允许取消处于点名初始或调度初始状态的请求
     */
    public static RollCallAutoCancelEmployeeRequest create(RollCallStatus callStatuses) {
        // DispatchInit, for example, passes, while any other constant, or null, throws
        // NoAllowedTenantException.
        if (callStatuses != RollCallStatus.RollCallInit && callStatuses != RollCallStatus.DispatchInit) {
            throw new NoAllowedTenantException(String.format("%s is not allowed to be cancelled", callStatuses));
        }

        return new RollCallAutoCancelEmployeeRequest(callStatuses);
    }

}
