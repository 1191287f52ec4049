/*
 * Command for bulk replacement of superiors. Each Item maps an original superior to a new one, or
 * to none to clear it. validate requires the organization and a non-empty item list, plus a
 * present original superior in each item that differs from the new one. getComputedIds then yields
 * the distinct employee ids that must all belong to the organization.
 */
package com.synefen.tenant.domain.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;

import java.util.Collection;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 批量替换上级: 把原上级下的员工改为新的上级(新上级为空时清除上级)
 */
public class BatchAssignEmployeeSuperiorCommand extends CommandAbstract {
    private final String organizationId;
    private final Collection<Item> items;

    public BatchAssignEmployeeSuperiorCommand(String organizationId, Collection<Item> items) {
        this.organizationId = organizationId;
        this.items = items;
    }

    public static BatchAssignEmployeeSuperiorCommand create(String organizationId, Collection<Item> items) {
        return new BatchAssignEmployeeSuperiorCommand(organizationId, items);
    }

    @Override
    public void validate() {
        super.validate();
        if (!StringUtils.hasLength(this.getOrganizationId())) {
            throw new ArgumentTenantException("所属企业无效");
        }
        if (CollectionUtils.isEmpty(this.getItems())) {
            throw new ArgumentTenantException("要指定上级的列表不能为空");
        }
        for (Item item : this.getItems()) {
            if (!StringUtils.hasLength(item.getOriginalSuperiorId())) {
                throw new ArgumentTenantException("原上级不能为空");
            }
            // A null or empty new superior passes (original "a", new null: equals is false), which
            // is how clearing is expressed. Repeated originals across items are not rejected here.
            if (item.getOriginalSuperiorId().equals(item.getNewSuperiorId())) {
                throw new ArgumentTenantException("新上级不能与原上级相同");
            }
        }
    }

    /**
     * 涉及的职员id(原上级及非空的新上级, 去重), 均须是该组织的职员
     */
    public Collection<String> getComputedIds() {
        // Flattens every item into its two ids, drops nulls and empty strings, and keeps the first
        // occurrence of each: items (a→b), (b→null), (a→c) give [a, b, c]. It dereferences items
        // directly, so it throws on a null list; run validate first.
        return this.getItems().stream()
                .flatMap(ii -> Stream.of(ii.getOriginalSuperiorId(), ii.getNewSuperiorId()))
                .filter(Objects::nonNull)
                .filter(StringUtils::hasLength)
                .distinct()
                .collect(Collectors.toList());
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public Collection<Item> getItems() {
        return items;
    }

    /**
     * Pair of ids with no checks of its own; either value may be null until the outer validate
     * inspects it.
     */
    public static class Item {
        private final String originalSuperiorId;
        private final String newSuperiorId;

        public Item(String originalSuperiorId, String newSuperiorId) {
            this.originalSuperiorId = originalSuperiorId;
            this.newSuperiorId = newSuperiorId;
        }

        public static Item create(String originalSuperiorId, String newSuperiorId) {
            return new Item(originalSuperiorId, newSuperiorId);
        }

        public String getOriginalSuperiorId() {
            return originalSuperiorId;
        }

        public String getNewSuperiorId() {
            return newSuperiorId;
        }
    }
}
