/*
 * Read-only contact entry carrying id, name, headPhoto, telephone, idNum, imIdentity, sex and
 * oneInchColorWhitePhoto. All are final and set once by the constructor with no checks, so any of
 * them may be null.
 */
package com.synefen.tenant.domain.readers.dtos;

import com.synefen.tenant.bcx.infrastructures.enums.Sex;

public class ImContactDto {
    private final String id;
    private final String name;
    private final String headPhoto;
    private final String telephone;
    private final String idNum;
    private final String imIdentity;
    private final Sex sex;
    /**
     * 职业照（白底照）一寸照
     */
    private final String oneInchColorWhitePhoto;

    /**
     * telephone, idNum and imIdentity are adjacent Strings, and headPhoto and
     * oneInchColorWhitePhoto are Strings at opposite ends of the list, so argument order must
     * match this signature exactly.
     */
    public ImContactDto(String id, String name, String headPhoto, String telephone, String idNum, String imIdentity, Sex sex, String oneInchColorWhitePhoto) {
        this.id = id;
        this.name = name;
        this.headPhoto = headPhoto;
        this.telephone = telephone;
        this.idNum = idNum;
        this.imIdentity = imIdentity;
        this.sex = sex;
        this.oneInchColorWhitePhoto = oneInchColorWhitePhoto;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getImIdentity() {
        return imIdentity;
    }

    public Sex getSex() {
        return sex;
    }

    public String getOneInchColorWhitePhoto() {
        return oneInchColorWhitePhoto;
    }
}
