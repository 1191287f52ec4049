/*
 * Credential kinds, each with a display name. The ordinal is the stored value, so the declared
 * order must not change.
 */
package com.synefen.Infrastructures.enums;

/**
 * 证件类型. 序号即库中 credential_type 的值: 0-6 为身份证件; 7 起为证书,
 * 由证书明细的 certificatetype 换算而来('1'->7, '2'->8, '3'->9, '11'->11, '12'->12, '13'->13)
 */
public enum CredentialType {
    IdCard("身份证"),
    IdCardOfXiangGang("香港身份证"),
    IdCardOfAoMen("澳门身份证"),
    IdCardOfTaiwan("台湾身份证"),
    Passport("护照"),
    Arms("军官证"),
    PoliceNo("警号"),
    QualificationCer("资格证书"),
    GradeCer("等级证书"),
    CertificateType3("证书"),
    /**
     * Other has ordinal 10, so it sits between CertificateType3 at 9 and CertificateType11 at 11.
     */
    Other("其他"),
    CertificateType11("证书"),
    CertificateType12("证书"),
    CertificateType13("证书");

    private final String typeName;

    CredentialType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
