/*
 * Lists the resource kinds a person or duty station can have. Each constant returns its own
 * display label by overriding the abstract getTypeName. Each also carries a Schema annotation, so
 * API docs show the constant name and title.
 */
package com.synefen.tenant.bcx.jdks.requests.enums;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name = "ResourceType", title = "人员/驻勤点的资源类型")
public enum EmployeeResourceType {
    /**
     * 保安员
     */
    @Schema(name = "Security", title = "保安员")
    Security {
        @Override
        public String getTypeName() {
            return "保安员";
        }
    },

    /**
     * 社会力量
     */
    @Schema(name = "Population", title = "社会力量")
    Population {
        @Override
        public String getTypeName() {
            return "社会力量";
        }
    },
    /**
     * 全职社会力量
     */
    @Schema(name = "ProfessionalPopulation", title = "全职社会力量")
    ProfessionalPopulation {
        @Override
        public String getTypeName() {
            return "全职社会力量";
        }
    },
    /**
     * 内保单位 - 甲方管理员
     */
    @Schema(name = "Proprietor", title = "内保单位-甲方管理员")
    Proprietor {
        @Override
        public String getTypeName() {
            // This label drops the unit prefix that the schema title above keeps, so getTypeName
            // returns only the admin part.
            return "甲方管理员";
        }
    },
    /**
     * 内保单位 - 保安员
     */
    @Schema(name = "ProprietorManaged", title = "内保单位管理的保安员")
    ProprietorManaged {
        @Override
        public String getTypeName() {
            return "内保单位管理的保安员";
        }
    },
    /**
     * 临保业务
     */
    @Schema(name = "TemporarySecurity", title = "临保业务")
    TemporarySecurity {
        @Override
        public String getTypeName() {
            return "临保业务";
        }
    }
    /**
     * This lone semicolon ends the constant list, so that members can be declared after it.
     */
    ;

    /**
     * Abstract, so every constant must supply its label in its own body; a new constant without a
     * body fails to compile.
     */
    public abstract String getTypeName();
}
