/*
 * Domain event raised with a newly created organization as data. It also carries the
 * organization's name and a string map of extra registration values.
 */
package com.synefen.tenant.domain.events;

import com.synefen.Infrastructures.events.DomainEventAbstract;
import com.synefen.tenant.domain.entities.OrganizationEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 组织已创建
 */
public class OrganizationCreatedEvent extends DomainEventAbstract<OrganizationEntity> {
    private final String name;
    /**
     * 注册时提交的扩展信息
     */
    private final Map<String, String> dynamic;

    public OrganizationCreatedEvent(OrganizationEntity data, String name, Map<String, String> dynamic) {
        super(data);
        this.name = name;
        // A null map becomes an empty HashMap, so getDynamic never returns null. A non-null map is
        // kept by reference, not copied, so the caller's later changes are visible.
        this.dynamic = dynamic == null ? new HashMap<>() : dynamic;
    }

    public static OrganizationCreatedEvent create(OrganizationEntity organization, String name, Map<String, String> dynamic) {
        return new OrganizationCreatedEvent(organization, name, dynamic);
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getDynamic() {
        return dynamic;
    }
}
