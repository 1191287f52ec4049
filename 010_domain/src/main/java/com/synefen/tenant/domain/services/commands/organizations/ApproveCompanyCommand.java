/*
 * Records the outcome of reviewing a company registration: the company id, whether it was
 * approved, and a note. It is immutable and adds no validation, so the note may be null whichever
 * way the decision goes.
 */
package com.synefen.tenant.domain.services.commands.organizations;

import com.synefen.Infrastructures.commands.CommandAbstract;

/**
 * 审批企业注册
 */
public class ApproveCompanyCommand extends CommandAbstract {
    private final String id;
    private final boolean approved;
    private final String note;

    public ApproveCompanyCommand(String id, boolean approved, String note) {
        this.id = id;
        this.approved = approved;
        this.note = note;
    }

    public static ApproveCompanyCommand create(String id, boolean approved, String note) {
        return new ApproveCompanyCommand(id, approved, note);
    }

    public String getId() {
        return id;
    }

    public boolean isApproved() {
        return approved;
    }

    public String getNote() {
        return note;
    }
}
