/*
 * Base for paged desk searches, adding a multi-select desk-type filter to the shared paging
 * fields.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.infrastructures.enums.DeskType;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.util.Collection;

/**
 *
 * 调度台查询
 *
 */
@Data
public abstract class SearchDeskRequestAbstract extends SearchRequestAbstract {

    @Schema(name = "deskTypes",
            title = "调度台类型(多选): Proprietor=内保调度台; Normal=正常的指挥调度台;TemporarySecurity=临保业务")
    private Collection<DeskType> deskTypes;
}
