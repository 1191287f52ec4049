/*
 * Immutable summary of an import run: an id with total, success and failure counts, stored without
 * any consistency check.
 */
package com.synefen.tenant.domain.services.commands.results;

public class ProcessImportDataCommandResult {

    private final String id;
    private final int totalSuccess;
    private final int totalFailed;
    private final int totalCount;

    /**
     * The arguments are id, totalCount, totalSuccess, totalFailed, so the total comes first,
     * unlike BatchImportContractCommandResult. All three counts are ints, so a wrong order
     * compiles.
     */
    public ProcessImportDataCommandResult(String id, int totalCount, int totalSuccess, int totalFailed) {
        this.id = id;
        this.totalFailed = totalFailed;
        this.totalSuccess = totalSuccess;
        this.totalCount = totalCount;
    }

    public static ProcessImportDataCommandResult create(String id,int totalCount, int totalSuccess,int totalFailed) {
        return new ProcessImportDataCommandResult(id, totalCount, totalSuccess, totalFailed);
    }

    public String getId() {
        return id;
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
