/*
 * Carries the reference type and id that narrow an attendance search, added to the fields
 * inherited from SearchRequestAbstract.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.infrastructures.enums.ReferenceType;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

@Data
public class AttendanceSearchByTypeRequest extends SearchRequestAbstract {
    /**
     * 签到类型
     * */
    @Schema(name = "referenceType", title = "类型:Station=驻勤点/岗点; JobStation=点位信息; Comm=其他")
    private ReferenceType referenceType;
    /**
     *  签到的Id号; 根据类型不同，传递驻勤点Id或者任务Id
     */
    @Schema(name = "referenceNumber", title = "驻勤点Id或者任务Id")
    private String referenceNumber;
}
