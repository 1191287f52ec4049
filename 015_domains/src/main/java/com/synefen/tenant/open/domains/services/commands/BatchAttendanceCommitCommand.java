/*
 * Carries a collection of strings as a command; the constructor and the create factory store the
 * reference as passed, and getData returns that same uncopied collection.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

import java.util.Collection;

public class BatchAttendanceCommitCommand extends CommandAbstract {
    private final Collection<String> data;

    public BatchAttendanceCommitCommand(Collection<String> data) {
        this.data = data;
    }

    public static BatchAttendanceCommitCommand create(Collection<String> data) {
        return new BatchAttendanceCommitCommand(data);
    }

    public Collection<String> getData() {
        return data;
    }
}
