/*
 * Carries one employee row read from an import as plain text fields plus its paramIndex, with
 * Lombok's @Data supplying getters, setters, equals, hashCode and toString. An instance is either
 * built empty and filled through setters, or built in one step through the all-arguments
 * constructor, which the static create factory calls.
 */
package com.synefen.tenant.domain.snapshots;

import lombok.Data;

import java.io.Serializable;

/**
 * 项目人员导入项快照信息
 */
@Data
public class EmployeeImportedItemSnapshot implements Serializable {
    /**
     * A primitive int, so an instance made with the no-argument constructor holds 0 here until it
     * is set.
     */
    private int paramIndex;
    private String name;
    private String telephone;
    private String departTreeName;
    private String occupationTypeText;
    private String positionText;
    /**
     * Kept as the raw text of the hire date; nothing in this class parses or checks it.
     */
    private String hiredDateText;


    private String credentialTypeText;
    private String credentialNumber;

    private String nation;
    private String education;
    private String politicsStatus;
    private String militaryStatus;
    private String maritalStatus;
    private String emergencyContact;
    private String emergencyPhone;
    private String address;
    private String householdType;

    public EmployeeImportedItemSnapshot() {
    }

    /**
     * Nearly every parameter is a String, so two arguments passed in swapped order still compile
     * and silently land in the wrong fields; callers must follow this exact order.
     */
    public EmployeeImportedItemSnapshot(int paramIndex, String name, String telephone, String departTreeName, String occupationTypeText,
                                        String positionText, String hiredDateText, String credentialTypeText, String credentialNumber, String nation, String education
            , String politicsStatus, String militaryStatus, String maritalStatus, String emergencyContact, String emergencyPhone, String address, String householdType) {
        this.paramIndex = paramIndex;
        this.name = name;
        this.telephone = telephone;
        this.departTreeName = departTreeName;
        this.occupationTypeText = occupationTypeText;
        this.positionText = positionText;
        this.hiredDateText = hiredDateText;


        this.credentialTypeText = credentialTypeText;
        this.credentialNumber = credentialNumber;

        this.nation = nation;
        this.education = education;
        this.politicsStatus = politicsStatus;
        this.militaryStatus = militaryStatus;
        this.maritalStatus = maritalStatus;
        this.emergencyContact = emergencyContact;
        this.emergencyPhone = emergencyPhone;
        this.address = address;
        this.householdType = householdType;
    }

    /**
     * Passes its arguments straight through in the same order, so the ordering rule of the
     * constructor applies here too.
     */
    public static EmployeeImportedItemSnapshot create(int paramIndex, String name, String telephone,
                                                      String departTreeName, String occupationTypeText, String positionText,
                                                      String hiredDateText, String credentialTypeText, String credentialNumber,
                                                      String nation, String education, String politicsStatus,
                                                      String militaryStatus, String maritalStatus, String emergencyContact,
                                                      String emergencyPhone, String address, String householdType) {

        return new EmployeeImportedItemSnapshot(paramIndex, name, telephone, departTreeName, occupationTypeText, positionText,
                hiredDateText, credentialTypeText, credentialNumber, nation, education, politicsStatus, militaryStatus, maritalStatus, emergencyContact,
                emergencyPhone, address, householdType);
    }


}
