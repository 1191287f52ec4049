/*
 * Maps one row of rd_security_station_person_summary, which pairs an employee id with a security
 * station id; Lombok's @Data generates the accessors.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import lombok.Data;

@Data
@TableName(value = "rd_security_station_person_summary",autoResultMap = true)
public class RdSecurityStationPersonEntity extends EntityAbstract implements Aggregate {
    /**
     * pkId is the primary key column pk_id, separate from the string id field.
     */
    @TableId(value = "pk_id")
    private Long pkId;
    @TableField(value = "id")
    private String id;
    @TableField(value = "employee_id")
    private String employeeId;
    @TableField(value = "security_station_id")
    private String securityStationId;
}
