/*
 * Serializable, mutable Lombok holder pairing a supervising department's id with its name.
 */
package com.synefen.tenant.open.domains.dtos;

import lombok.Data;

import java.io.Serializable;

@Data
public class PoliceIncidentSuperviseDepartDTO implements Serializable {

    private String superviseDepartId;
    private String superviseDepartName;

    public static PoliceIncidentSuperviseDepartDTO create(String superviseDepartId, String superviseDepartName) {
        PoliceIncidentSuperviseDepartDTO departDTO = new PoliceIncidentSuperviseDepartDTO();
        departDTO.setSuperviseDepartId(superviseDepartId);
        departDTO.setSuperviseDepartName(superviseDepartName);
        return departDTO;
    }
}
