/*
 * A serializable holder that pairs a plan id with a roll-call time string; the factory sets both
 * fields as given, without parsing or checking them.
 */
package com.synefen.tenant.open.domains.pojo;

import lombok.Data;

import java.io.Serializable;

@Data
public class RollCallRulePoJo implements Serializable {
    /**
     * 编号
     */
    private Long planId;

    /**
     * 点名时间。
     */
    private String timeValue;

    public static RollCallRulePoJo create(Long planId, String timeValue) {
        var rulePoJo = new RollCallRulePoJo();

        rulePoJo.setPlanId(planId);
        rulePoJo.setTimeValue(timeValue);

        return rulePoJo;
    }
}
