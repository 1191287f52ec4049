/*
 * Buffers Flink output strings in a list that is emptied in three ways: by writeRecord once the
 * batch size is reached, by a timer thread that open starts, and by close. open must run before
 * any write, since it starts the timer. writeRecord and the timer hold the instance lock while
 * they touch the buffer. An exception from a timed flush is kept and rethrown on the next
 * writeRecord. flush itself only clears the list.
 */
package com.synefen.tenant.data.etc.table.tasks.components.httpsink;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.flink.annotation.Internal;
import org.apache.flink.api.common.io.RichOutputFormat;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.util.Preconditions;
import org.apache.flink.util.concurrent.ExecutorThreadFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

@Internal
public class HttpOutputStringFormat extends RichOutputFormat<String> {
    private static final Logger logger = LoggerFactory.getLogger(HttpOutputStringFormat.class);
    private final HttpExecutionOptions executionOptions;

    private transient ScheduledExecutorService scheduler;
    private transient ScheduledFuture<?> scheduledFuture;
    /**
     * Volatile so the timer thread sees a close done on the task thread and stops flushing.
     */
    private transient volatile boolean closed = false;

    /**
     * Written by the timer thread and read by writeRecord, hence volatile; nothing resets it, so
     * once it is set every later write fails.
     */
    private transient volatile Exception flushException;
    private final Collection<String> records;

    public HttpOutputStringFormat(HttpExecutionOptions executionOptions) {
        this.records = new ArrayList<>();
        this.executionOptions = Preconditions.checkNotNull(executionOptions);
    }

    @Override
    public void open(InitializationContext context) throws IOException {
        super.open(context);
        // One thread, so timed flushes never overlap.
        this.scheduler =
                Executors.newScheduledThreadPool(
                        1, new ExecutorThreadFactory("jdbc-upsert-output-format"));
        // Fixed delay: each run starts one interval after the previous run ends, and the first run
        // starts one interval after open.
        this.scheduledFuture =
                this.scheduler.scheduleWithFixedDelay(
                        () -> {
                            synchronized (this) {
                                if (!this.closed) {
                                    try {
                                        this.flush();
                                    } catch (Exception e) {
                                        this.flushException = e;
                                    }
                                }
                            }
                        },
                        this.executionOptions.getBatchIntervalMs(),
                        this.executionOptions.getBatchIntervalMs(),
                        TimeUnit.MILLISECONDS);

    }

    @Override
    public void configure(Configuration parameters) {

    }

    @Override
    public synchronized void writeRecord(String record) throws IOException {
        this.checkFlushException();

        records.add(record);
        // Because the check is >=, a batch size of 3 flushes on the third record, and a size of 0
        // or less flushes on every record.
        if (records.size() >= this.executionOptions.getBatchSize()) {
            this.flush();
        }
    }

    @Override
    public void close() throws IOException {
        if (!closed) {
            this.closed = true;
        }
        // Null only when open never ran; cancel(false) lets a flush already running finish before
        // the scheduler shuts down.
        if (this.scheduledFuture != null) {
            this.scheduledFuture.cancel(false);
            this.scheduler.shutdown();
        }
        if (!CollectionUtils.isEmpty(records)) {
            try {
                this.flush();
            } catch (Exception e) {
                logger.warn("Writing records to JDBC failed.", e);
                throw new RuntimeException("Writing records to JDBC failed.", e);
            }
        }
    }

    private void checkFlushException() {
        if (this.flushException != null) {
            throw new RuntimeException("Writing records to JDBC failed.", this.flushException);
        }
    }

    private void flush() {
        records.clear();
    }
}
