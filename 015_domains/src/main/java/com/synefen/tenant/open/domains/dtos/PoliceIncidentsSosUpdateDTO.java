/*
 * Immutable, serializable message naming the processor, by id and name, who handles the SOS
 * incident with the given id; all values are set once in the constructor.
 */
package com.synefen.tenant.open.domains.dtos;

import java.io.Serializable;

public class PoliceIncidentsSosUpdateDTO implements Serializable {
    private final long id;
    private final String processorId;
    private final String processorName;

    public PoliceIncidentsSosUpdateDTO(long id, String processorId, String processorName) {
        this.id = id;
        this.processorId = processorId;
        this.processorName = processorName;
    }

    /**
     * Does the same as the constructor; id is a primitive long, so it cannot be null, while both
     * processor fields can.
     */
    public static PoliceIncidentsSosUpdateDTO create(long id, String processorId, String processorName) {
        return new PoliceIncidentsSosUpdateDTO(id, processorId, processorName);
    }


    public long getId() {
        return id;
    }

    public String getProcessorId() {
        return processorId;
    }

    public String getProcessorName() {
        return processorName;
    }
}
