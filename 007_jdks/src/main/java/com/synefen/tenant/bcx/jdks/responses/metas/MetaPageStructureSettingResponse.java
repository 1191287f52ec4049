/*
 * Describes a page's structure: its project, module, name, logo and field settings, all fixed once
 * through the constructor or create. Only extraMsg can change afterwards, through assignExtraMsg,
 * so a caller can attach a message after building the response. Getters return the stored
 * references directly.
 */
package com.synefen.tenant.bcx.jdks.responses.metas;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.bcx.infrastructures.snapshots.metas.MetaPageStructureSettingSnapshot;

import java.util.Collection;

public class MetaPageStructureSettingResponse extends ResponseAbstract {
    private final String projectId;
    private final String moduleId;
    private final String pageName;
    private final String logo;
    private final Collection<MetaPageStructureSettingSnapshot.MetaPageFieldSettingSnapshot> fields;
    /**
     * Neither final nor a constructor argument, so it stays null until assignExtraMsg is called.
     */
    private String extraMsg;

    public MetaPageStructureSettingResponse(String projectId,
                                            String moduleId, String pageName, String logo,
                                            Collection<MetaPageStructureSettingSnapshot.MetaPageFieldSettingSnapshot> fields) {
        this.pageName = pageName;
        this.logo = logo;
        this.fields = fields;
        this.projectId = projectId;
        this.moduleId = moduleId;
    }

    /**
     * Forwards its arguments in the same order to the constructor.
     */
    public static MetaPageStructureSettingResponse create(String projectId,
                                                          String moduleId, String pageName, String logo,
                                                          Collection<MetaPageStructureSettingSnapshot.MetaPageFieldSettingSnapshot> fields) {
        return new MetaPageStructureSettingResponse(projectId, moduleId, pageName, logo, fields);
    }

    public void assignExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getPageName() {
        return pageName;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Returns the same collection that was passed in, so later changes made by the caller show up
     * here.
     */
    public Collection<MetaPageStructureSettingSnapshot.MetaPageFieldSettingSnapshot> getFields() {
        return fields;
    }

    public String getExtraMsg() {
        return extraMsg;
    }
}
