/*
 * Wraps a collection of strings in a command; the static create factory delegates to the
 * constructor, and getData returns the same reference, uncopied.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

import java.util.Collection;

public class BatchRollCallEmployeeCommand extends CommandAbstract {
    private final Collection<String> data;

    public BatchRollCallEmployeeCommand(Collection<String> data) {
        this.data = data;
    }


    public static BatchRollCallEmployeeCommand create(Collection<String> data) {
        return new BatchRollCallEmployeeCommand(data);
    }

    public Collection<String> getData() {
        return data;
    }
}
