/*
 * Immutable department entry for the contact list, holding id, name, an integer display position
 * and the parent's id. It is read through Lombok getters and has the same shape as MyImDepartDto.
 */
package com.synefen.tenant.domain.readers.dtos;

import lombok.Getter;

/**
 * 通讯录中的部门联系项
 */
@Getter
public class MyDepartImContactDto {
    private final String id;
    private final String name;
    private final int displayOrder;
    private final String parentId;

    /**
     * The two String ids and the name bind by position, so keep id before name and parentId last.
     */
    public MyDepartImContactDto(String id, String name, int displayOrder, String parentId) {
        this.id = id;
        this.name = name;
        this.displayOrder = displayOrder;
        this.parentId = parentId;
    }
}
