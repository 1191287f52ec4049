/*
 * Grade-certificate levels one to five, each with a stored string code and a display name, plus a
 * lookup from a code to its constant.
 */
package com.synefen.Infrastructures.enums;

/**
 * 等级证书的等级(typeValue 即库中 appraisalgrade 的值)
 */
public enum GradeLevel {
    Level1("1", "一级"),
    Level2("2", "二级"),
    Level3("3", "三级"),
    Level4("4", "四级"),
    Level5("5", "五级");

    private final String typeValue;
    private final String typeName;

    GradeLevel(String typeValue, String typeName) {
        this.typeValue = typeValue;
        this.typeName = typeName;
    }

    /**
     * 按库中的值取等级; 不认识的值为null
     */
    public static GradeLevel coventTypeValue(String typeValue) {
        // Scans values() in order. Codes must match exactly, so "01", " 1" or null all return
        // null.
        for (GradeLevel level : values()) {
            if (level.typeValue.equals(typeValue)) {
                return level;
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
