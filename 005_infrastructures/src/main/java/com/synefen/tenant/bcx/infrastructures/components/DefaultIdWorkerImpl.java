/*
 * Supplies snowflake-generated ids and a shorter id derived from each one.
 */
package com.synefen.tenant.bcx.infrastructures.components;

public class DefaultIdWorkerImpl implements IdWorker {
    private final SnowFlakeComponent component = new SnowFlakeComponent(10L, 20L);

    @Override
    public long getNextId() {

        return component.getNextId();
    }

    @Override
    public long shortNextId() {
        Long id = this.getNextId();
        StringBuilder sb = new StringBuilder("" + id);
        sb = sb.reverse();
        id = Long.valueOf(sb.toString());
        // After the digits are reversed, drops eight digits, then divides by ten until the value
        // is at most 19999999, e.g. 1234567890123456789 → 12345678.
        id = id / 100000000;
        while (id > 19999999L) {
            id = id / 10;
        }
        return id;
    }

}
