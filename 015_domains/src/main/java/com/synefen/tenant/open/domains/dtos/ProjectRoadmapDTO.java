/*
 * A mutable holder for a key-protection project map, read back together with its project and
 * organization names. The map and its image are kept as JSON strings and are not parsed here.
 */
package com.synefen.tenant.open.domains.dtos;

import lombok.Data;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 重点保护项目地图(含项目名称)
 */
@Data
public class ProjectRoadmapDTO implements Serializable {
    private Long id;
    private String name;
    private String roadmapImageJson;
    private String projectId;
    private String projectName;
    private String roadmapJson;
    private String organizationId;
    private String organizationName;
    private Timestamp lastUpdatedTime;
    private Timestamp createdTime;
}
