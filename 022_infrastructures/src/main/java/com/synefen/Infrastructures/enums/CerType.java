/*
 * Maps certificate-detail types to a stored string code and a display name, with a lookup from a
 * code back to its constant.
 */
package com.synefen.Infrastructures.enums;

/**
 * 证书明细的证书类型(typeValue 即库中 certificatetype 的值)
 */
public enum CerType {
    Qualification("1", "资格证书"),
    Grade("2", "等级证书");

    private final String typeValue;
    private final String typeName;

    CerType(String typeValue, String typeName) {
        this.typeValue = typeValue;
        this.typeName = typeName;
    }

    /**
     * 按库中的值取证书类型; 不认识的值为null
     */
    public static CerType coventTypeValue(String typeValue) {
        // Linear scan of values(). A null argument matches nothing and returns null, because
        // equals is called on the constant's code.
        for (CerType type : values()) {
            if (type.typeValue.equals(typeValue)) {
                return type;
            }
        }
        return null;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public String getTypeName() {
        return typeName;
    }
}
