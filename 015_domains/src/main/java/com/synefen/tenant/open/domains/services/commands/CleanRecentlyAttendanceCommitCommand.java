/*
 * A command with no fields; create uses the implicit no-argument constructor, so its type is all
 * it carries.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

public class CleanRecentlyAttendanceCommitCommand extends CommandAbstract {

    public static CleanRecentlyAttendanceCommitCommand create() {
        return new CleanRecentlyAttendanceCommitCommand();
    }

}
