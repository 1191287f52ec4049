/*
 * Resource kinds for personnel and stations, each a single bit by ordinal: Security 1, Population
 * 2, Proprietor 4, ProprietorManaged 8. The helpers turn a set of kinds, or a set of desk types,
 * into the OR-ed mask, and turn stored names back into kinds.
 */
package com.synefen.tenant.open.infrastructures.enums;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/**
 * 人员/驻勤点的资源类型; 多个类型按位组合存储(calculated_resource_type)
 */
public enum ResourceType {
    /** 保安 */
    Security,
    /** 社会力量 */
    Population,
    /** 内保单位的甲方管理员 */
    Proprietor,
    /** 内保单位管理的保安人员 */
    ProprietorManaged;

    public int getValue() {
        return 1 << this.ordinal();
    }

    /**
     * 多个资源类型的位组合值
     */
    public static int getCalculatedResourceValue(Collection<ResourceType> resourceTypes) {
        int value = 0;
        if (resourceTypes != null) {
            for (ResourceType type : resourceTypes) {
                // Nulls are skipped, and duplicates do no harm because OR is idempotent. A null or
                // empty collection gives 0.
                if (type != null) value |= type.getValue();
            }
        }
        return value;
    }

    /**
     * 调度台可见的资源类型的位组合值: 指挥调度台-保安与社会力量; 内保调度台-甲方管理员与其管理的保安; 临保业务不对应资源类型
     */
    public static int getCalculatedResourceValueByDeskTypes(Collection<DeskType> deskTypes) {
        Collection<ResourceType> resourceTypes = new ArrayList<>();
        if (deskTypes != null) {
            for (DeskType deskType : deskTypes) {
                // For example, Normal and Proprietor together give 1|2|4|8 = 15. Other desk types
                // add nothing, so a list holding only those types gives 0.
                if (deskType == DeskType.Normal) {
                    resourceTypes.add(Security);
                    resourceTypes.add(Population);
                } else if (deskType == DeskType.Proprietor) {
                    resourceTypes.add(Proprietor);
                    resourceTypes.add(ProprietorManaged);
                }
            }
        }
        return getCalculatedResourceValue(resourceTypes);
    }

    /**
     * 文档中按名称保存的资源类型; 无法识别的值(如"#1")忽略
     */
    public static Collection<ResourceType> toResourceTypes(Set<String> resourceTypeNames) {
        Collection<ResourceType> resourceTypes = new ArrayList<>();
        if (resourceTypeNames == null) {
            return resourceTypes;
        }
        for (String name : resourceTypeNames) {
            for (ResourceType type : values()) {
                // Names match case-insensitively and each kind is added only once, so
                // {"security","SECURITY"} yields just Security.
                if (type.name().equalsIgnoreCase(name) && !resourceTypes.contains(type)) {
                    resourceTypes.add(type);
                }
            }
        }
        return resourceTypes;
    }
}
