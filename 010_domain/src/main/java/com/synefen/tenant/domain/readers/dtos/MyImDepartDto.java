/*
 * Immutable department entry with id, name, integer display position and parent id, identical in
 * shape to MyDepartImContactDto. Values are fixed at construction and read through Lombok getters.
 */
package com.synefen.tenant.domain.readers.dtos;

import lombok.Getter;

/**
 * 我可见的通讯录部门
 */
@Getter
public class MyImDepartDto {
    private final String id;
    private final String name;
    private final int displayOrder;
    private final String parentId;

    /**
     * id, name and parentId are Strings bound by position, so a swap between them still compiles.
     */
    public MyImDepartDto(String id, String name, int displayOrder, String parentId) {
        this.id = id;
        this.name = name;
        this.displayOrder = displayOrder;
        this.parentId = parentId;
    }
}
