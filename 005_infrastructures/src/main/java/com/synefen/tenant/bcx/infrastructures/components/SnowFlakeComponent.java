/*
 * Builds 64-bit ids from the milliseconds since a fixed epoch, a datacenter id, a worker id and a
 * per-millisecond sequence. getNextId is synchronized because sequence and lastTimestamp are
 * mutable state shared by all callers.
 */
package com.synefen.tenant.bcx.infrastructures.components;

/**
 * 雪花算法编号生成: 41位时间戳 + 5位数据中心 + 5位机器 + 12位序列
 */
public class SnowFlakeComponent {
    private static final long EPOCH = 1577836800000L; // 2020-01-01
    private static final long WORKER_ID_BITS = 5L;
    private static final long DATACENTER_ID_BITS = 5L;
    private static final long SEQUENCE_BITS = 12L;
    /**
     * ~(-1L << 5) is 31, the largest value five bits hold. It bounds both the worker and the
     * datacenter id, since both fields are five bits wide.
     */
    private static final long MAX_ID = ~(-1L << WORKER_ID_BITS);
    /**
     * The mask is 4095, so up to 4096 ids can be made in one millisecond.
     */
    private static final long SEQUENCE_MASK = ~(-1L << SEQUENCE_BITS);

    private final long workerId;
    private final long datacenterId;
    private long sequence = 0L;
    private long lastTimestamp = -1L;

    public SnowFlakeComponent(long workerId, long datacenterId) {
        if (workerId > MAX_ID || workerId < 0 || datacenterId > MAX_ID || datacenterId < 0) {
            throw new IllegalArgumentException(String.format("workerId/datacenterId须在0~%d之间", MAX_ID));
        }
        this.workerId = workerId;
        this.datacenterId = datacenterId;
    }

    public synchronized long getNextId() {
        long timestamp = System.currentTimeMillis();
        // If the clock moves backwards, the last timestamp is reused, so ids do not go down.
        if (timestamp < lastTimestamp) {
            timestamp = lastTimestamp;
        }
        if (timestamp == lastTimestamp) {
            sequence = (sequence + 1) & SEQUENCE_MASK;
            // The sequence wrapped to 0, meaning all 4096 values of this millisecond are used. The
            // loop spins until the clock passes lastTimestamp so that no id repeats.
            if (sequence == 0) {
                while ((timestamp = System.currentTimeMillis()) <= lastTimestamp) {
                    Thread.onSpinWait();
                }
            }
        } else {
            sequence = 0L;
        }
        lastTimestamp = timestamp;
        // The timestamp is shifted by 22, the datacenter by 17 and the worker by 12. For example,
        // datacenter 1, worker 2 and sequence 3 give low bits (1<<17)|(2<<12)|3 = 131072+8192+3 =
        // 139267.
        return ((timestamp - EPOCH) << (SEQUENCE_BITS + WORKER_ID_BITS + DATACENTER_ID_BITS))
                | (datacenterId << (SEQUENCE_BITS + WORKER_ID_BITS))
                | (workerId << SEQUENCE_BITS)
                | sequence;
    }
}
