/*
 * Full detail of one duty station. It holds its types, owning organization, principal with
 * contact, service scope, address, staff counts, supervising department, project, perform range,
 * active dates, map position and video flag. It is a Lombok data class, and
 * SecurityStationOverviewReaderResponse carries a subset of these fields.
 */
package com.synefen.tenant.open.jdks.responses;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Collection;
import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "SecurityStationDetailResponse", title = "驻勤点详情")
public class SecurityStationDetailResponse extends ResponseAbstract {
    @Schema(name = "id", title = "驻勤点Id")
    private String id;

    @Schema(name = "name", title = "名称")
    private String name;

    /**
     * A station can have several types, so they come as a collection of strings.
     */
    @Schema(name = "stationTypes", title = "驻勤点类型")
    private Collection<String> stationTypes;

    @Schema(name = "organizationId", title = "组织Id")
    private String organizationId;

    @Schema(name = "companyName", title = "组织名称")
    private String companyName;

    /**
     * The principal is given by id, name and contact, so clients need no second lookup to display
     * or call them.
     */
    @Schema(name = "principalId", title = "负责人Id")
    private String principalId;

    @Schema(name = "principalName", title = "负责人")
    private String principalName;

    @Schema(name = "principalContact", title = "负责人联系方式")
    private String principalContact;

    @Schema(name = "serviceScope", title = "服务范围")
    private String serviceScope;

    @Schema(name = "address", title = "地址")
    private String address;

    /**
     * The counts are boxed Integer, so a missing count is null rather than 0.
     */
    @Schema(name = "countOfSecurityMan", title = "保安人数")
    private Integer countOfSecurityMan;

    @Schema(name = "countOfCommunityUser", title = "社会力量人数")
    private Integer countOfCommunityUser;

    @Schema(name = "superviseDepartId", title = "监管部门Id")
    private String superviseDepartId;

    @Schema(name = "superviseDepartName", title = "监管部门名称")
    private String superviseDepartName;

    @Schema(name = "projectId", title = "项目Id")
    private String projectId;

    @Schema(name = "projectName", title = "项目名称")
    private String projectName;

    /**
     * Distance in meters as a nullable Double; for example, 200.0 means a 200-meter range.
     */
    @Schema(name = "performRange", title = "执行范围(米)")
    private Double performRange;

    /**
     * Dates are written and parsed as pattern text with time of day.
     */
    @Schema(name = "beginDate", title = "开始日期")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date beginDate;

    @Schema(name = "endDate", title = "结束日期")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endDate;

    /**
     * Boxed coordinates that stay null when the station has no position.
     */
    @Schema(name = "latitude", title = "纬度 y")
    private Double latitude;

    @Schema(name = "longitude", title = "经度 x")
    private Double longitude;

    /**
     * Boxed Boolean that can stay null when not filled.
     */
    @Schema(name = "hasVideo", title = "是否有视频")
    private Boolean hasVideo;
}
