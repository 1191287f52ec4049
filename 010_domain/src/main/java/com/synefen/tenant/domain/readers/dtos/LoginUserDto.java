/*
 * Immutable holder for a user's id, name and telephone, set once by the constructor and read
 * through getters.
 */
package com.synefen.tenant.domain.readers.dtos;

public class LoginUserDto {
    private final String id;
    private final String name;
    private final String telephone;

    /**
     * All three arguments are Strings and bind by position: id, name, then telephone.
     */
    public LoginUserDto(String id, String name, String telephone) {
        this.id = id;
        this.name = name;
        this.telephone = telephone;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }
}
