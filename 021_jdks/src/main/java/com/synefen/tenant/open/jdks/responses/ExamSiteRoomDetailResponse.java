/*
 * Detail of one exam room: its exam site, capacity, scope text, enabled flag, organization,
 * supervising department, video flag and map position. It is a Lombok data class whose equality
 * uses only its own fields.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "ExamSiteRoomDetailResponse", title = "考场详情")
public class ExamSiteRoomDetailResponse extends ResponseAbstract {
    @Schema(name = "id", title = "考场Id")
    private String id;

    @Schema(name = "name", title = "考场名称")
    private String name;

    @Schema(name = "examSiteId", title = "考点Id")
    private String examSiteId;

    @Schema(name = "examSiteName", title = "考点名称")
    private String examSiteName;

    /**
     * A primitive int, so an unset capacity reads as 0, never null.
     */
    @Schema(name = "capacityOfPerson", title = "容纳人数")
    private int capacityOfPerson;

    @Schema(name = "scopeRange", title = "范围")
    private String scopeRange;

    /**
     * A primitive boolean, so Lombok generates isStatus() and Jackson still exposes it as status.
     * Unset means false.
     */
    @Schema(name = "status", title = "状态")
    private boolean status;

    @Schema(name = "organizationId", title = "组织Id")
    private String organizationId;

    @Schema(name = "companyName", title = "组织名称")
    private String companyName;

    @Schema(name = "superviseDepartId", title = "监管部门Id")
    private String superviseDepartId;

    @Schema(name = "superviseDepartName", title = "监管部门名称")
    private String superviseDepartName;

    /**
     * Boxed Boolean, unlike status, so it can stay null when no value was filled in.
     */
    @Schema(name = "hasVideo", title = "是否有视频")
    private Boolean hasVideo;

    @Schema(name = "latitude", title = "纬度 y")
    private Double latitude;

    @Schema(name = "longitude", title = "经度 x")
    private Double longitude;
}
