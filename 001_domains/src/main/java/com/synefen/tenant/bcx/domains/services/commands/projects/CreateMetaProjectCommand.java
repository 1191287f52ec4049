/*
 * Immutable request to create a project, carrying an id, name, note, enabled flag, logo and slug,
 * all fixed at construction and exposed through getters only. The id is supplied by the caller
 * rather than generated here, and this class validates no field.
 */
package com.synefen.tenant.bcx.domains.services.commands.projects;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

public class CreateMetaProjectCommand extends CommandAbstract {
    private final String id;
    private final String name;
    private final String note;
    private final boolean enabled;
    private final String logo;
    private final String slug;

    public CreateMetaProjectCommand(String id, String name, String note, boolean enabled, String logo, String slug) {
        this.id = id;
        this.name = name;
        this.note = note;
        this.enabled = enabled;
        this.logo = logo;
        this.slug = slug;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getLogo() {
        return logo;
    }

    public String getSlug() {
        return slug;
    }
}
