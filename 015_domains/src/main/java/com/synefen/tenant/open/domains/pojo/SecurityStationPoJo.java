/*
 * Serializable holder for the security station a called employee belongs to, whether the employee
 * is its responsible person, and the station types chosen for the call.
 */
package com.synefen.tenant.open.domains.pojo;

import lombok.Data;

import java.io.Serializable;
import java.util.Collection;

/**
 * 点名时人员所在的驻勤点
 */
@Data
public class SecurityStationPoJo implements Serializable {
    private String id;

    private String name;

    /**
     * 是否为该驻勤点的负责人
     */
    private boolean responsible;

    /**
     * 点名选择的岗位类型
     */
    private Collection<String> stationTypes;

    public static SecurityStationPoJo create(String id, String name, boolean responsible, Collection<String> stationTypes) {
        var poJo = new SecurityStationPoJo();

        poJo.setId(id);
        poJo.setName(name);
        poJo.setResponsible(responsible);
        // Keeps the caller's collection, not a copy.
        poJo.setStationTypes(stationTypes);

        return poJo;
    }
}
