package com.synefen.tenant.open.domains.pojo;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 单位某月某类业务的用量(由日账单汇总得出)
 */
@Data
public class MonthBillPojo implements Serializable {
    /**
     * 组织id
     */
    private String orgId;

    /**
     * 账单月份(该月任意一天)
     */
    private Date billMonth;

    /**
     * 操作数合计
     */
    private Integer opeCount;

    /**
     * 操作人数合计
     */
    private Integer headCount;
}
