/*
 * Command recording one pending tenant event: which action occurred, the id of the object it
 * concerns and a free-text payload. It has no validation of its own, so a null action or reference
 * id is passed on unchanged.
 */
package com.synefen.tenant.domain.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.tenant.domain.enums.EventAction;

/**
 * 记录一条待处理的租户事件
 */
public class CreateTenantEventCommand extends CommandAbstract {
    private final EventAction eventAction;
    /**
     * 事件对象的id(用户、组织等)
     */
    private final String referenceId;
    /**
     * 事件内容(手机号、名称等)
     */
    private final String data;

    public CreateTenantEventCommand(EventAction eventAction, String referenceId, String data) {
        this.eventAction = eventAction;
        this.referenceId = referenceId;
        this.data = data;
    }

    public static CreateTenantEventCommand create(EventAction eventAction, String referenceId, String data) {
        return new CreateTenantEventCommand(eventAction, referenceId, data);
    }

    public EventAction getEventAction() {
        return eventAction;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getData() {
        return data;
    }
}
