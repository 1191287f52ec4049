/*
 * Data permission roles, each returning its Chinese display name through getTypeName. The
 * constants form two three-level chains of city bureau, branch bureau and station, one general and
 * one for population work, then add enterprise and internal-security unit roles.
 */
package com.synefen.tenant.bcx.infrastructures.enums;

/**
 * 数据权限类型定义
 */
@SuppressWarnings("AlibabaEnumConstantsMustHaveComment")
public enum RoleType {
    Urban {
        @Override
        public String getTypeName() {
            return "市局";
        }
    },
    SubUrb {
        @Override
        public String getTypeName() {
            return "分局";
        }
    },
    PoliceStation {
        @Override
        public String getTypeName() {
            return "派出所";
        }
    },
    /**
     * The population roles repeat the three levels above under their own names.
     */
    PopulationUrban {
        @Override
        public String getTypeName() {
            return "人口市局";
        }
    },
    PopulationSubUrb {
        @Override
        public String getTypeName() {
            return "人口分局";
        }
    },
    PopulationPoliceStation {
        @Override
        public String getTypeName() {
            return "人口派出所";
        }
    },
    /**
     * Enterprise role, which stands outside the bureau levels, like the internal-security unit
     * role after it.
     */
    Company {
        @Override
        public String getTypeName() {
            return "企业";
        }
    },
    Proprietor {
        @Override
        public String getTypeName() {
            return "内保单位";
        }
    };

    /**
     * Each constant overrides this, so any new constant must supply a display name.
     */
    public abstract String getTypeName();

}
