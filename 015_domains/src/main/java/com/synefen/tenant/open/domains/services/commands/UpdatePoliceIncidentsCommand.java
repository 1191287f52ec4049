/*
 * Records how a police incident was handled: the incident id, the new status, the action taken, a
 * tendency, a suggestion, on-site guidance and a points value. validate requires only the status,
 * so every text field and the id may be null.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventStatus;

/**
 * 处理警情
 */
public class UpdatePoliceIncidentsCommand extends CommandAbstract {
    private final Long id;
    private final PoliceEventStatus policeEventStatus;
    private final String actionTaken;
    private final String actionTendency;
    private final String processedSuggestion;
    private final String processedLocaleGuidance;
    /**
     * Primitive int, so unlike the other fields it can never be null. No range is enforced, so
     * zero or negative points pass through.
     */
    private final int points;

    /**
     * Takes seven positional arguments, five of them Strings in a row. A caller that swaps
     * actionTaken and actionTendency, for example, still compiles.
     */
    public UpdatePoliceIncidentsCommand(Long id, PoliceEventStatus policeEventStatus, String actionTaken, String actionTendency, String processedSuggestion, String processedLocaleGuidance, int points) {
        this.id = id;
        this.policeEventStatus = policeEventStatus;
        this.actionTaken = actionTaken;
        this.actionTendency = actionTendency;
        this.processedSuggestion = processedSuggestion;
        this.processedLocaleGuidance = processedLocaleGuidance;
        this.points = points;
    }

    public static UpdatePoliceIncidentsCommand create(Long id, PoliceEventStatus policeEventStatus, String actionTaken, String actionTendency, String processedSuggestion, String processedLocaleGuidance, int points) {
        return new UpdatePoliceIncidentsCommand(id, policeEventStatus, actionTaken, actionTendency, processedSuggestion, processedLocaleGuidance, points);
    }

    @Override
    public void validate() {
        // The status is the only required value. A null id is not caught here, so a handler
        // looking up the incident must cope with it.
        if (this.policeEventStatus == null) {
            throw new ArgumentTenantException("处理状态不能为空");
        }
    }

    public Long getId() {
        return id;
    }

    public PoliceEventStatus getPoliceEventStatus() {
        return policeEventStatus;
    }

    public String getActionTaken() {
        return actionTaken;
    }

    public String getActionTendency() {
        return actionTendency;
    }

    public String getProcessedSuggestion() {
        return processedSuggestion;
    }

    public String getProcessedLocaleGuidance() {
        return processedLocaleGuidance;
    }

    public int getPoints() {
        return points;
    }
}
