/*
 * Holds a project's roadmap in rd_project_roadmaps, with its name, image JSON and roadmap JSON,
 * and tracks creation, last update and soft deletion on the same row. The constructor stamps the
 * creation time and clears the update and deletion fields. create then fills the content through
 * change and sets the project, organization and creator, while later edits go through change and
 * removal through delete. Lombok's equality ignores fields inherited from EntityAbstract.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.sql.Timestamp;
import java.time.Instant;

@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "rd_project_roadmaps", autoResultMap = true)
public class RdProjectRoadmapEntity extends EntityAbstract implements Aggregate {
    @TableId(value = "id")
    private Long id;

    @TableField(value = "name")
    private String name;

    @TableField(value = "roadmap_image_json")
    private String roadmapImageJson;

    @TableField(value = "project_id")
    private String projectId;

    @TableField(value = "roadmap_json")
    private String roadmapJson;

    @TableField(value = "organization_id")
    private String organizationId;

    @TableField(value = "organization_name")
    private String organizationName;

    @TableField(value = "last_updater_id")
    private String lastUpdaterId;

    @TableField(value = "last_updated_time")
    private Timestamp lastUpdatedTime;


    @TableField(value = "creator_id")
    private String creatorId;

    @TableField(value = "created_time")
    private Timestamp createdTime;

    @TableField(value = "deleted")
    private boolean deleted;

    @TableField(value = "delete_id")
    private String deleteId;

    /**
     * Each new instance starts undeleted, with its creation time set to the current instant and no
     * updater or deletion operator.
     */
    public RdProjectRoadmapEntity() {
        this.setCreatedTime(Timestamp.from(Instant.now()));
        this.setDeleted(false);
        this.setDeleted(false);
        this.setDeleteId(null);
        this.setLastUpdaterId(null);
        this.setLastUpdatedTime(null);
    }

    public void change(String name, String roadmapImageJson, String roadmapJson, String operatorId) {
        this.setName(name);
        this.setRoadmapImageJson(roadmapImageJson);

        this.setRoadmapJson(roadmapJson);

        // With a null operator the content is replaced but the update stamp is left alone, which
        // is how create fills a new roadmap without marking it as updated.
        if (operatorId != null) {
            this.setLastUpdaterId(operatorId);
            this.setLastUpdatedTime(Timestamp.from(Instant.now()));

        }
    }

    /**
     * Flags the row as deleted rather than removing it, records the operator in deleteId,
     * refreshes lastUpdatedTime and leaves lastUpdaterId unchanged.
     */
    public void delete(String operatorId) {
        this.setDeleted(true);
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
        this.setDeleteId(operatorId);
    }

    public static RdProjectRoadmapEntity create(String name, String roadmapImageJson, String roadmapJson, String projectId, String organizationId, String organizationName, String operatorId) {
        RdProjectRoadmapEntity projectRoadmap = new RdProjectRoadmapEntity();
        // The null operator keeps lastUpdaterId and lastUpdatedTime null, so the operator is
        // recorded only as creatorId.
        projectRoadmap.change(name, roadmapImageJson, roadmapJson, null);
        projectRoadmap.setProjectId(projectId);
        projectRoadmap.setOrganizationId(organizationId);
        projectRoadmap.setOrganizationName(organizationName);
        projectRoadmap.setCreatorId(operatorId);
        return projectRoadmap;
    }

}
