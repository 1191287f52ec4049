/*
 * Maps a row of bill_status_checkpoints recording, per organization, the date up to which bills
 * have been generated. The integer type separates daily (0) from monthly (1) progress, and
 * billType is stored as the enum's ordinal in a TINYINT column, so reordering BillType's constants
 * would change how stored rows read back. create sets every field including the id, so it can
 * build either a new checkpoint with a null id or a replacement object for an existing row.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.BillType;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * 账单生成的进度: 每个组织已生成到的日期
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "bill_status_checkpoints", autoResultMap = true)
public class BillStatusCheckpointEntity extends EntityAbstract implements Aggregate {

    /**
     * Auto-increment key; create accepts it directly, so a caller can pass an existing id or null
     * for a new row.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 组织id
     */
    @TableField("organization_id")
    private String organizationId;

    /**
     * 进度类型: 0=日账单; 1=月账单
     */
    @TableField("type")
    private Integer type;

    /**
     * 账单类型(月账单按类型记录, 日账单为空)
     */
    @TableField(value = "bill_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private BillType billType;

    /**
     * 已生成到的日期
     */
    @TableField("last_update")
    private Date lastUpdate;

    /**
     * Plain field copy with no validation; per the field comments, a daily checkpoint (type 0) is
     * expected to pass a null billType.
     */
    public static BillStatusCheckpointEntity create(Long id, String organizationId, Integer type, BillType billType, Date lastUpdate) {
        BillStatusCheckpointEntity entity = new BillStatusCheckpointEntity();
        entity.setId(id);
        entity.setOrganizationId(organizationId);
        entity.setType(type);
        entity.setBillType(billType);
        entity.setLastUpdate(lastUpdate);
        return entity;
    }
}
