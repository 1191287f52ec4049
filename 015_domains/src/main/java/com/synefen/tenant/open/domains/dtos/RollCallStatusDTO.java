/*
 * Lombok data holder for roll call counts. Its member total is a stored field and is not derived
 * from the other two.
 */
package com.synefen.tenant.open.domains.dtos;

import lombok.Data;

@Data
public class RollCallStatusDTO {
    /**
     * 总人数
     */
    private int countOfMembers;
    /**
     * 已点名人数
     */
    private int countOfSuccess;
    /**
     * 未点名人数
     */
    private int countOfFailed;
}
