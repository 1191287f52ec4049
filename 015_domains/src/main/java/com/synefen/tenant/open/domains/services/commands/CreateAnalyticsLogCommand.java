/*
 * Wraps a batch of analytics log entries so they can be passed as one command. Each
 * AnalyticsLogItem names the referenced record by number and name, the owning organization, an
 * AnalyticsLogType and a free-form string map of parameters. All fields are final and set only
 * through the constructor or its create factory. No validate override is declared here.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.enums.AnalyticsLogType;

import java.util.Collection;
import java.util.Map;

/**
 * 记录分析日志(轨迹查询/电子围栏查询)
 */
public class CreateAnalyticsLogCommand extends CommandAbstract {
    /**
     * Stored without copying. An empty or null collection is accepted, because nothing here checks
     * its size or its elements.
     */
    private final Collection<AnalyticsLogItem> analyticsLogs;

    public CreateAnalyticsLogCommand(Collection<AnalyticsLogItem> analyticsLogs) {
        this.analyticsLogs = analyticsLogs;
    }

    public static CreateAnalyticsLogCommand create(Collection<AnalyticsLogItem> analyticsLogs) {
        return new CreateAnalyticsLogCommand(analyticsLogs);
    }

    public Collection<AnalyticsLogItem> getAnalyticsLogs() {
        return analyticsLogs;
    }

    public static class AnalyticsLogItem {
        private final String referenceNumber;
        private final String referenceName;
        private final String organizationId;
        private final AnalyticsLogType type;
        /**
         * Parameters travel as an open string-to-string map, so this class does not fix which keys
         * a given log type expects. The map reference is kept as passed.
         */
        private final Map<String, String> params;

        public AnalyticsLogItem(String referenceNumber, String referenceName, String organizationId,
                                AnalyticsLogType type, Map<String, String> params) {
            this.referenceNumber = referenceNumber;
            this.referenceName = referenceName;
            this.organizationId = organizationId;
            this.type = type;
            this.params = params;
        }

        public static AnalyticsLogItem create(String referenceNumber, String referenceName, String organizationId,
                                              AnalyticsLogType type, Map<String, String> params) {
            return new AnalyticsLogItem(referenceNumber, referenceName, organizationId, type, params);
        }

        public String getReferenceNumber() {
            return referenceNumber;
        }

        public String getReferenceName() {
            return referenceName;
        }

        public String getOrganizationId() {
            return organizationId;
        }

        public AnalyticsLogType getType() {
            return type;
        }

        public Map<String, String> getParams() {
            return params;
        }
    }
}
