/*
 * Serializable value holding agent, device, empId, comId and actionCode strings plus an Object
 * tag; create fills every field except the tag, assignTag sets the tag, and toString packs all six
 * fields into one pipe-delimited line.
 */
package com.synefen.tenant.bcx.infrastructures.models;

import lombok.Data;

import java.io.Serializable;

/**
 * AgentHeaderOptionValue
 * 功能描述: Agent header option value
 */
@Data
public class AgentHeaderOptionValue implements Serializable {
    private String agent;

    private String device;

    private String empId;

    private String comId;

    private Object tag;

    private String actionCode;

    public static AgentHeaderOptionValue create(final String agent,
                                                final String device,
                                                final String empId,
                                                final String comId,
                                                final String actionCode) {

        AgentHeaderOptionValue optionValue = new AgentHeaderOptionValue();
        optionValue.setAgent(agent);
        optionValue.setDevice(device);
        optionValue.setComId(comId);
        optionValue.setEmpId(empId);
        optionValue.setActionCode(actionCode);
        return optionValue;
    }

    /**
     * This method only accepts a String, although the field is typed Object; the Lombok setTag
     * setter accepts any object.
     */
    public void assignTag(final String tag) {
        this.setTag(tag);
    }

    /**
     * the string represent the optionValue
     */
    @Override
    public String toString() {
        // Each field is labelled by one letter and a null prints as the text null, e.g.
        // a=web|d=null|e=7|c=3|t=null|i=login.
        return String.format("a=%s|d=%s|e=%s|c=%s|t=%s|i=%s",
                this.agent,
                this.device,
                this.empId,
                this.comId,
                this.tag,
                this.actionCode);
    }
}
