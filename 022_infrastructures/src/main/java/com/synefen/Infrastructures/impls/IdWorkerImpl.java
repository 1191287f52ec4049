/*
 * Spring component that supplies numeric ids from a single snowflake generator.
 */
package com.synefen.Infrastructures.impls;

import com.synefen.Infrastructures.IdWorker;
import com.synefen.tenant.bcx.infrastructures.components.SnowFlakeComponent;

import org.springframework.stereotype.Component;

/**
 * 雪花算法的数字编号
 */
@Component
public class IdWorkerImpl implements IdWorker {
    /**
     * Built with the fixed arguments 10 and 20, not read from configuration.
     */
    private final SnowFlakeComponent component = new SnowFlakeComponent(10L, 20L);

    @Override
    public long nextId() {
        return component.getNextId();
    }
}
