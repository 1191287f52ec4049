/*
 * Immutable command carrying a domain's id, name and a string-to-string map, passed to
 * TDomainService.create or update.
 */
package com.synefen.tenant.domain.v5.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;

import java.util.Map;

public class SyncDomainCommand extends CommandAbstract {

    private final String id;

    private final String name;

    /**
     * The reference is kept as given and returned by getDynamic, so later changes the caller makes
     * to the map show through this command.
     */
    private final Map<String, String> dynamic;

    public SyncDomainCommand(String id, String name, Map<String, String> dynamic) {
        this.id = id;
        this.name = name;
        this.dynamic = dynamic;
    }

    public static SyncDomainCommand create(String id, String name, Map<String, String> dynamic) {
        return new SyncDomainCommand(id, name, dynamic);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getDynamic() {
        return dynamic;
    }
}
