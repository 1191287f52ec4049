package com.synefen.tenant.open.domains.pojo;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 单位某一天某类业务的用量(由业务记录统计得出)
 */
@Data
public class DailyBillPojo implements Serializable {
    /**
     * 组织id
     */
    private String orgId;

    /**
     * 日期
     */
    private Date date;

    /**
     * 操作数
     */
    private Integer opeCount;

    /**
     * 操作人数
     */
    private Integer headCount;
}
