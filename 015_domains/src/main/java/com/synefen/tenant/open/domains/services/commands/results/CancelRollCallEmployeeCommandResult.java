/*
 * Lists roll call records that were cancelled, with each item pairing a record id with an int
 * status. The outer class only wraps the caller's collection.
 */
package com.synefen.tenant.open.domains.services.commands.results;

import java.util.Collection;

/**
 * 自动取消(超时失败)的点名记录
 */
public class CancelRollCallEmployeeCommandResult {
    /**
     * Stored by reference and may be null or empty.
     */
    private final Collection<CancelRollCallEmployeeCommandItem> items;

    public CancelRollCallEmployeeCommandResult(Collection<CancelRollCallEmployeeCommandItem> items) {
        this.items = items;
    }

    public static CancelRollCallEmployeeCommandResult create(Collection<CancelRollCallEmployeeCommandItem> items) {
        return new CancelRollCallEmployeeCommandResult(items);
    }

    public Collection<CancelRollCallEmployeeCommandItem> getItems() {
        return items;
    }

    public static class CancelRollCallEmployeeCommandItem {
        /**
         * 点名记录Id
         */
        private final String id;
        /**
         * 点名状态(位标识)
         */
        private final int status;

        /**
         * Keeps status as a plain int rather than an enum, so no value is rejected and several
         * flags combined pass through as one number.
         */
        public CancelRollCallEmployeeCommandItem(String id, int status) {
            this.id = id;
            this.status = status;
        }

        public static CancelRollCallEmployeeCommandItem create(String id, int status) {
            return new CancelRollCallEmployeeCommandItem(id, status);
        }

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }
    }
}
