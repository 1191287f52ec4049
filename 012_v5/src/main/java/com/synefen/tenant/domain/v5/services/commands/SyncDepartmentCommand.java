/*
 * Immutable carrier of a department's id, name, superior, domain id and level, handed to
 * TDepartmentService.create or update. The static create factory only forwards its arguments to
 * the constructor.
 */
package com.synefen.tenant.domain.v5.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;

public class SyncDepartmentCommand extends CommandAbstract {

    private final String id;

    private final String name;

    /**
     * Stored as given; nothing here checks that it names an existing department or differs from
     * id.
     */
    private final String superior;

    private final String domainId;

    /**
     * A primitive int, so it can never be null.
     */
    private final int level;

    public SyncDepartmentCommand(String id, String name, String superior, String domainId, int level) {
        this.id = id;
        this.name = name;
        this.superior = superior;
        this.domainId = domainId;
        this.level = level;
    }

    public static SyncDepartmentCommand create(String id, String name, String superior, String domainId, int level) {
        return new SyncDepartmentCommand(id, name, superior, domainId, level);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSuperior() {
        return superior;
    }

    public String getDomainId() {
        return domainId;
    }

    public int getLevel() {
        return level;
    }
}
