/*
 * Serializable id-and-name pair for an organization, built through create.
 */
package com.synefen.tenant.open.domains.pojo;

import lombok.Data;

import java.io.Serializable;

/**
 * 单位
 */
@Data
public class OrganizationPoJo implements Serializable {
    private String id;

    private String name;

    /**
     * Both values are stored as given, null included.
     */
    public static OrganizationPoJo create(String id, String name) {
        var poJo = new OrganizationPoJo();

        poJo.setId(id);
        poJo.setName(name);

        return poJo;
    }
}
