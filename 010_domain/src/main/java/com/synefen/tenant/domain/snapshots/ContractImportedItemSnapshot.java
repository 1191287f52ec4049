/*
 * Holds one imported contract row as raw text (contract name, the two party names, an ID number
 * and the begin and end dates) together with the row's index number. The create factory fills
 * every field through Lombok-generated setters.
 */
package com.synefen.tenant.domain.snapshots;

import lombok.Data;

import java.io.Serializable;

@Data
public class ContractImportedItemSnapshot implements Serializable {
    private int paramIndex;

    /**
     * 合同名称
     */
    private String name;

    /**
     * 甲方
     */
    private String aName;

    /**
     * 乙方
     */
    private String bName;

    /**
     * 证件号码
     */
    private String idNum;

    /**
     * 开始时间
     */
    private String beginDateText;

    /**
     * 结束时间
     */
    private String endDateText;

    /**
     * Copies each argument into its field as given, with no checks, so nulls are stored as is.
     */
    public static ContractImportedItemSnapshot create(
            final int paramIndex,
            final String name,
            final String aName,
            final String bName,
            final String idNum,
            final String beginDateText,
            final String endDateText) {
        ContractImportedItemSnapshot snapshot = new ContractImportedItemSnapshot();
        snapshot.setParamIndex(paramIndex);
        snapshot.setName(name);
        // Lombok names the accessors for field aName setAName and getAName, and likewise setBName
        // for bName.
        snapshot.setAName(aName);
        snapshot.setBName(bName);
        snapshot.setIdNum(idNum);
        snapshot.setBeginDateText(beginDateText);
        snapshot.setEndDateText(endDateText);
        return snapshot;
    }
}
