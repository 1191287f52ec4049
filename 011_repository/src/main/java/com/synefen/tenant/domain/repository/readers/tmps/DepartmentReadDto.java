/*
 * Immutable read model for one department: id, name, display order and parent id, fixed once by
 * the constructor.
 */
package com.synefen.tenant.domain.repository.readers.tmps;

public class DepartmentReadDto {
    private final String id;
    private final String name;
    /**
     * Held as a primitive int, so it cannot be absent; a null boxed Integer passed to the
     * constructor fails on unboxing.
     */
    private final int displayOrder;
    private final String parentId;

    public DepartmentReadDto(String id, String name, int displayOrder, String parentId) {
        this.id = id;
        this.name = name;
        this.displayOrder = displayOrder;
        this.parentId = parentId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getParentId() {
        return parentId;
    }
}
