/*
 * Creation command for a meta project, extended with the id of the project to update.
 */
package com.synefen.tenant.bcx.domains.services.commands.projects;

public class UpdateMetaProjectCommand extends CreateMetaProjectCommand {
    private final String id;

    public UpdateMetaProjectCommand(String id, String name, String note, boolean enabled, String logo, String slug) {
        // The id goes to the parent constructor and is also kept here; the overriding getter
        // returns this copy.
        super(id, name, note, enabled, logo, slug);
        this.id = id;
    }

    public static UpdateMetaProjectCommand create(String id, String name, String note, boolean enabled, String logo, String slug) {
        return new UpdateMetaProjectCommand(id, name, note, enabled, logo, slug);
    }

    @Override
    public String getId() {
        return this.id;
    }
}
