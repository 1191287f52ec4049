/*
 * Holds a route's name, owning project, and two drawing payloads (the route image and other
 * drawing parameters) as a Lombok data object; both payloads are typed Object, so any value fits
 * and readers must inspect or cast it.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

@Data
public class ProjectRoadmapRequest extends RequestAbstract{
    /**
     * 名称
     */
    @Schema(name = "name", title = "路线名称")
    private String name;
    /**
     * 所属项目
     */
    @Schema(name = "projectId", title = "所属项目")
    private String projectId;

    /**
     * 路线图片; 任意对象(包含多个值)
     */
    @Schema(name = "roadmapImage", title = "路线图片; 任意对象(包含多个值)")
    private Object roadmapImage;
    /**
     * 其他绘制对象参数
     */
    @Schema(name = "roadmap", title = "其他绘制对象参数")
    private Object roadmap;
}
