/*
 * Carries a batch of user activity records to be created in one command. Each AnalyticsLogItem
 * identifies the related data by number and name, and adds a log type and a map of string
 * parameters. creatorId is not a constructor argument and has no setter, so the class's own code
 * leaves it null.
 */
package com.synefen.tenant.bcx.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.enums.AnalyticsLogType;

import java.util.Collection;
import java.util.Map;

/**
 * 批量创建用户操作记录
 */
public class CreateAnalyticsLogCommand extends CommandAbstract {

    /**
     * 记录集合
     */
    private final Collection<AnalyticsLogItem> analyticsLogs;

    /**
     * 创建人Id(由上下文填充)
     */
    private String creatorId;

    /**
     * The given collection is kept by reference, and no check is made for null or empty input.
     */
    public CreateAnalyticsLogCommand(final Collection<AnalyticsLogItem> analyticsLogs) {
        this.analyticsLogs = analyticsLogs;
    }

    public static CreateAnalyticsLogCommand create(final Collection<AnalyticsLogItem> analyticsLogs) {
        return new CreateAnalyticsLogCommand(analyticsLogs);
    }

    public Collection<AnalyticsLogItem> getAnalyticsLogs() {
        return analyticsLogs;
    }

    /**
     * Stays null unless it is assigned outside the constructor, because nothing in this class sets
     * it.
     */
    public String getCreatorId() {
        return creatorId;
    }

    /**
     * 单条操作记录
     */
    public static class AnalyticsLogItem {
        /** 相关联数据的Id */
        private final String referenceNumber;
        /** 相关联数据的名称 */
        private final String referenceName;
        /** 记录类型 */
        private final AnalyticsLogType type;
        /** 相关的参数信息 */
        private final Map<String, String> params;

        /**
         * Every field is final, but the params map is stored and returned as given, so the caller
         * can still change its contents.
         */
        public AnalyticsLogItem(final String referenceNumber, final String referenceName,
                                final AnalyticsLogType type, final Map<String, String> params) {
            this.referenceNumber = referenceNumber;
            this.referenceName = referenceName;
            this.type = type;
            this.params = params;
        }

        public static AnalyticsLogItem create(final String referenceNumber, final String referenceName,
                                              final AnalyticsLogType type, final Map<String, String> params) {
            return new AnalyticsLogItem(referenceNumber, referenceName, type, params);
        }

        public String getReferenceNumber() {
            return referenceNumber;
        }

        public String getReferenceName() {
            return referenceName;
        }

        public AnalyticsLogType getType() {
            return type;
        }

        public Map<String, String> getParams() {
            return params;
        }
    }
}
