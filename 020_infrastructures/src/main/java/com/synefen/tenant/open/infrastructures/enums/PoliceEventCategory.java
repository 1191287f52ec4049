/*
 * Event categories for police incidents and leads. Each constant overrides the abstract
 * getTypeName to return its Chinese display label.
 */
package com.synefen.tenant.open.infrastructures.enums;

/**
 * 警情/线索的事件类别
 */
public enum PoliceEventCategory {
    Sos {
        @Override
        public String getTypeName() {
            return "一键报警";
        }
    },
    WWQBXX {
        @Override
        public String getTypeName() {
            return "维稳情报信息";
        }
    },
    ZAZXWT {
        @Override
        public String getTypeName() {
            return "治安秩序问题";
        }
    },
    WFFZXS {
        @Override
        public String getTypeName() {
            return "违法犯罪线索";
        }
    },
    QT {
        @Override
        public String getTypeName() {
            return "其他";
        }
    };

    /**
     * Every constant must implement this, so a new category without a label does not compile.
     */
    public abstract String getTypeName();
}
