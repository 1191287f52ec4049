/*
 * Carries one external group as an immutable value: its id and name, a total count, a display
 * position, and references to a parent group and a principal.
 */
package com.synefen.tenant.domain.repositories.dtos;

import com.synefen.Infrastructures.entities.ValueType;

public class ExternalGroupDTO extends ValueType {

    private final String id;

    private final String name;

    private final int totalCount;

    private final int displayOrder;

    private final String parentId;

    private final String principalId;

    /**
     * totalCount and displayOrder are adjacent ints, and the four Strings share a type, so swapped
     * arguments compile unnoticed and fill the wrong field.
     */
    public ExternalGroupDTO(final String id, final String name, final int totalCount, final int displayOrder, final String parentId, final String principalId) {
        this.id = id;
        this.name = name;
        this.totalCount = totalCount;
        this.displayOrder = displayOrder;
        this.parentId = parentId;
        this.principalId = principalId;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public int getDisplayOrder() {
        return this.displayOrder;
    }

    public String getParentId() {
        return this.parentId;
    }

    public String getPrincipalId() {
        return this.principalId;
    }

}
