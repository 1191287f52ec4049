/*
 * Immutable result of a batch contract import: a resource id plus success, failure and total
 * counts. Values are stored as given, and nothing checks that success plus failed equals the
 * total.
 */
package com.synefen.tenant.domain.services.commands.contracts.results;

public class BatchImportContractCommandResult {

    private final String resourceId;
    private final int totalSuccess;
    private final int totalFailed;
    private final int totalCount;

    public BatchImportContractCommandResult(String id, int totalSuccess, int totalFailed, int totalCount) {
        this.resourceId = id;

        this.totalSuccess = totalSuccess;
        this.totalFailed = totalFailed;
        this.totalCount = totalCount;
    }

    /**
     * Takes its arguments in the same order as the constructor: success, then failed, then total.
     * ProcessImportDataCommandResult takes the total first instead.
     */
    public static BatchImportContractCommandResult create(String id, int totalSuccess, int totalFailed, int totalCount) {
        return new BatchImportContractCommandResult(id, totalSuccess, totalFailed, totalCount);
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getTotalSuccess() {
        return totalSuccess;
    }

    public int getTotalFailed() {
        return totalFailed;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
