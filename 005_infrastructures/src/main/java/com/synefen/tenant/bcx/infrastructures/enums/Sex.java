/*
 * Sex values, unknown, male, female and other, each returning its Chinese label through
 * getTypeName.
 */
package com.synefen.tenant.bcx.infrastructures.enums;

/**
 * 功能描述(Description.) <br> Sex是 性别枚举类实体
 */

public enum Sex {
    Unknown {
        @Override
        public String getTypeName() {
            return "未知";
        }
    },
    Male {
        @Override
        public String getTypeName() {
            return "男";
        }
    },
    Female {
        @Override
        public String getTypeName() {
            return "女";
        }
    },
    Other {
        @Override
        public String getTypeName() {
            return "其他";
        }
    };

    Sex() {

    }

    /**
     * Abstract, so every new constant must give its own label; unlike the status enums, no integer
     * code is kept.
     */
    public abstract String getTypeName();

}
