/*
 * Immutable read model for one employee contact: ids, name, telephone, head photo, sex as the Sex
 * enum and an IM identity. Values are fixed by the constructor, exposed through plain getters, and
 * consumed by DataTranslate.translate2MyImContacts.
 */
package com.synefen.tenant.domain.repository.readers.tmps;

import com.synefen.tenant.bcx.infrastructures.enums.Sex;

public class EmployeeContactReadDto {
    private final String id;
    private final String empId;
    private final String name;
    private final String telephone;
    private final String headPhoto;
    private final Sex sex;
    private final String imIdentity;

    /**
     * Six of the seven parameters are Strings, so callers must keep this exact order; swapping id
     * and empId would compile silently.
     */
    public EmployeeContactReadDto(String id, String empId, String name, String telephone, String headPhoto, Sex sex, String imIdentity) {
        this.id = id;
        this.empId = empId;
        this.name = name;
        this.telephone = telephone;
        this.headPhoto = headPhoto;
        this.sex = sex;
        this.imIdentity = imIdentity;
    }

    public String getId() {
        return id;
    }

    public String getEmpId() {
        return empId;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public Sex getSex() {
        return sex;
    }

    public String getImIdentity() {
        return imIdentity;
    }
}
