/*
 * Immutable command that names a new module and the project it belongs to; create just calls the
 * constructor, and no field is checked.
 */
package com.synefen.tenant.bcx.domains.services.commands.modules;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

public class CreateMetaModuleCommand extends CommandAbstract {

    /**
     * 项目Id
     */
    private final String projectId;

    /**
     * name
     */
    private final String name;

    /**
     * Project id comes first, then name; both are Strings, so a swap would not be caught at
     * compile time.
     */
    public CreateMetaModuleCommand(String projectId, String name) {
        this.projectId = projectId;
        this.name = name;
    }

    public static CreateMetaModuleCommand create(final String projectId, final String name) {
        return new CreateMetaModuleCommand(projectId, name);
    }

    public String getProjectId() {
        return projectId;
    }

    public String getName() {
        return name;
    }

}
