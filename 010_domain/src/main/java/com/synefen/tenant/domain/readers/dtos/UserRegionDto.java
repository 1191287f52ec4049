/*
 * Immutable user row with a name, a number and a photo value, set by the constructor and read
 * through getters.
 */
package com.synefen.tenant.domain.readers.dtos;

/**
 * 按地区查询的用户
 */
public class UserRegionDto {
    private final String name;
    private final String number;
    /**
     * 一寸白底照
     */
    private final String oneInchColorWhitePhoto;

    /**
     * The three String arguments bind by position: name, number, then photo.
     */
    public UserRegionDto(String name, String number, String oneInchColorWhitePhoto) {
        this.name = name;
        this.number = number;
        this.oneInchColorWhitePhoto = oneInchColorWhitePhoto;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getOneInchColorWhitePhoto() {
        return oneInchColorWhitePhoto;
    }
}
