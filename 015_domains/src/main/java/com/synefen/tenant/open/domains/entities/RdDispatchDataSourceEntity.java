/*
 * Maps a row of rd_dispatch_data_source_summary, a named source of dispatch data identified by a
 * string id, with a separate numeric pkId key and a last sync time. It has no behaviour beyond the
 * Lombok accessors.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;

import java.sql.Timestamp;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 调度数据来源
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "rd_dispatch_data_source_summary", autoResultMap = true)
public class RdDispatchDataSourceEntity extends EntityAbstract implements Aggregate {

    @TableId("pk_id")
    private Long pkId;

    /**
     * String business id, separate from the numeric pkId.
     */
    @TableField("id")
    private String id;

    @TableField("name")
    private String name;

    /**
     * Time this row was last synchronized.
     */
    @TableField("last_sync_time")
    private Timestamp lastSyncTime;
}
