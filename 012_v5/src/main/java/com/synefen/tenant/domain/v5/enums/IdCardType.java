/*
 * Enumerates identity document kinds, each pairing a type code that matches its constant name with
 * a Chinese display label returned by getText.
 */
package com.synefen.tenant.domain.v5.enums;

public enum IdCardType {

    IdCard("IdCard", "居民身份证/户口簿"),
    IdCardOfXiangGang("IdCardOfXiangGang", "香港特区护照/身份证"),
    IdCardOfAoMen("IdCardOfAoMen", "澳门特区护照/身份证明"),
    IdCardOfTaiwan("IdCardOfTaiwan", "台湾居民来往大陆通行证"),
    Passport("Passport", "外国护照"),
    Arms("Arms", "退伍军人证"),
    PoliceNo("PoliceNo", "警号");


    private String type;
    private String text;

    IdCardType(String type, String text) {
        this.type = type;
        this.text = text;
    }


    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
