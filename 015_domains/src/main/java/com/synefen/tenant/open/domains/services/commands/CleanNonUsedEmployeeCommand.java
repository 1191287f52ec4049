/*
 * Carries a collection of string ids as a command; the constructor and create factory store the
 * collection reference as passed, and getIds returns that same reference.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

import java.util.Collection;

public class CleanNonUsedEmployeeCommand extends CommandAbstract {

    private final Collection<String> ids;

    public CleanNonUsedEmployeeCommand(Collection<String> ids) {
        this.ids = ids;
    }


    public static CleanNonUsedEmployeeCommand create(Collection<String> ids) {
        return new CleanNonUsedEmployeeCommand(ids);
    }

    public Collection<String> getIds() {
        return ids;
    }
}
