/*
 * Carries one exam room's summary for a room search result, and hides the room's own name, exam
 * site and company when the search runs in SecurityResource mode. The constructor chooses the
 * values once, and the getters only read them back. With NON_NULL inclusion, any field left null
 * is left out of the JSON, including those three.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.open.jdks.requests.ExamSiteRoomSearchRequest;
import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name = "ExamSiteRoomOverviewResponse", title = "考场信息")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ExamSiteRoomOverviewResponse extends ResponseAbstract {
    @Schema(name = "id", title = "考场Id")
    private final String id;
    @Schema(name = "name", title = "考场名称")
    private final String name;
    @Schema(name = "examSiteName", title = "考试点")
    private final String examSiteName;
    @Schema(name = "companyName", title = "所在公司")
    private final String companyName;
    @Schema(name = "latitude", title = "考场所在y轴坐标")
    private final Double latitude;
    @Schema(name = "longitude", title = "考场所在x轴坐标")
    private final Double longitude;
    /**
     * Primitive boolean, so NON_NULL never drops it, unlike latitude and longitude, which
     * disappear from the output when null.
     */
    @Schema(name = "status", title = "考场状态: true=启用; false=禁用")
    private final boolean status;
    @Schema(name = "hasVideo", title = "是否含有视频监控; 有的话, 跳转到视频监控的页面")
    private final boolean hasVideo;

    /**
     * The searchModel argument is read only here, to decide which text fields to keep, and is not
     * stored. Coordinates, id and status pass through unchanged in every mode.
     */
    public ExamSiteRoomOverviewResponse(ExamSiteRoomSearchRequest.SearchModel searchModel,
                                        String id, String name, String examSiteName,
                                        String companyName, Double latitude,
                                        Double longitude, boolean status) {
        this.id = id;
        this.longitude = longitude;
        this.latitude = latitude;
        this.status = status;

        // SecurityResource callers get null for name, examSiteName and companyName, so those keys
        // vanish from the output. Any other mode keeps the supplied values, and so does a null
        // searchModel, because the == test is then false.
        if (searchModel == ExamSiteRoomSearchRequest.SearchModel.SecurityResource) {
            this.name = null;
            this.examSiteName = null;
            this.companyName = null;
        } else {
            this.name = name;
            this.examSiteName = examSiteName;
            this.companyName = companyName;
        }

        // hasVideo does not depend on any argument: every instance reports true.
        this.hasVideo = true;
    }

    /**
     * Same as the constructor, argument for argument, including the SecurityResource masking.
     */
    public static ExamSiteRoomOverviewResponse create(
            ExamSiteRoomSearchRequest.SearchModel searchModel,
            String id,
            String name,
            String examSiteName,
            String companyName,
            Double latitude,
            Double longitude,
            boolean status
    ) {
        return new ExamSiteRoomOverviewResponse(
                searchModel,
                id,
                name,
                examSiteName,
                companyName,
                latitude,
                longitude,
                status
        );
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getExamSiteName() {
        return examSiteName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public boolean isStatus() {
        return status;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }
}
