package com.synefen.tenant.domain.v5.constants;

/**
 * IdCartConstant
 *
 *
 */
public class IdCartConstant {
    /**
     * 身份类型
     */
    public static class IdCardType {
        /**
         * 身份证类型
         */
        public static final String IdCard = "IdCard";
        /**
         * 香港通行证
         */
        public static final String IdCardOfXiangGang = "IdCardOfXiangGang";
        /**
         * 澳门通行证
         */
        public static final String IdCardOfAoMen = "IdCardOfAoMen";
        /**
         * 台湾通行证
         * 一般称为台胞证
         */
        public static final String IdCardOfTaiwan = "IdCardOfTaiwan";
        /**
         * 护照类型
         */
        public static final String Passport = "Passport";
        /**
         * 军官证类型
         */
        public static final String Arms = "Arms";
        /**
         * 警官证类型
         */
        public static final String PoliceNo = "PoliceNo";
    }
}
