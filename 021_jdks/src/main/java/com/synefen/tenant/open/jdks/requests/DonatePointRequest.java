/*
 * Grants points to a set of tenant users, tagged with a business reference number and a note.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Collection;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "DonatePointRequest", title = "赠送积分")
public class DonatePointRequest extends RequestAbstract {
    @Schema(name = "tenantUserIds", title = "获赠的用户Id")
    private Collection<String> tenantUserIds;

    /**
     * By its title this is a per-recipient amount, so three ids at 50 come to 150 overall; nothing
     * here rejects zero or negative values.
     */
    @Schema(name = "points", title = "每人赠送的积分")
    private long points;

    @Schema(name = "referenceNumber", title = "关联的业务编号")
    private String referenceNumber;

    @Schema(name = "note", title = "备注")
    private String note;
}
