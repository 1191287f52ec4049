/*
 * Request to push monthly bills for one billing month and a set of bill types. Instances come only
 * from create, because the only constructor is private.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.infrastructures.enums.BillType;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Collection;
import java.util.Date;

/**
 * MonthlyBillWriteRequest<br>
 * 推送月度账单
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class MonthlyBillWriteRequest extends RequestAbstract {

    /**
     * 账单月度
     */
    private Date date;

    /**
     * 账单类型
     */
    private Collection<BillType> billTypes;

    /**
     * create<br>
     * 推送月度账单
     *
     * @param date      账单月度
     * @param billTypes 账单类型
     * @return 请求参数
     */
    public static MonthlyBillWriteRequest create(Date date, Collection<BillType> billTypes) {
        return new MonthlyBillWriteRequest(date, billTypes);
    }

    private MonthlyBillWriteRequest(Date date, Collection<BillType> billTypes) {
        // Both values are stored by reference, not copied; the @Data setters can still replace
        // them afterwards.
        this.date = date;
        this.billTypes = billTypes;
    }
}
