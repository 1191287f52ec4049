/*
 * Buffers extracted records in memory and writes them to a relational database in a transaction,
 * sending rows that cannot be bound to a Kafka error topic and recording failed batches in an
 * error-log table. Records enter through addToBatch. flush is reached from the fixed-delay
 * scheduler created in open, from close, and from the JVM shutdown hook registered in the
 * constructor, and it leads to attemptFlush. attemptFlush drains the batch under its lock and
 * splits rows by the configured condition expressions. Matching rows go through executeSql, which
 * binds every row onto one prepared statement and runs them as a large batch; if no row is
 * affected, the captured plain SQL is re-run with a rewritten step marker. open must run before
 * any non-empty flush, because it creates the data source, the Kafka writer and the cache provider
 * that the flush path uses.
 */
package com.synefen.tenant.data.etc.tasks.components;

import com.synefen.event.core.JsonProvider;
import com.synefen.event.core.JsonProviderImpl;
import com.synefen.event.core.KafkaConstants;
import com.synefen.event.core.exceptions.AffectedEventException;
import com.synefen.event.core.exceptions.BadEventException;
import com.synefen.event.core.exceptions.RetryEventException;
import com.synefen.event.core.exceptions.SkipRetryEventException;
import com.synefen.event.core.utils.RetryUtil;
import com.synefen.event.job.core.domain.CacheProvider;
import com.synefen.event.job.core.domain.dtos.RedisConfig;
import com.synefen.event.job.core.domain.impls.CacheProviderImpl;
import com.synefen.tenant.data.etc.tasks.dtos.DtqRecordDto;

import java.io.IOException;
import java.io.Serializable;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.sql.DataSource;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.connector.jdbc.JdbcConnectionOptions;
import org.apache.flink.connector.jdbc.JdbcExecutionOptions;
import org.apache.flink.connector.jdbc.internal.JdbcOutputFormat;
import org.apache.flink.connector.jdbc.internal.connection.SimpleJdbcConnectionProvider;
import org.apache.flink.util.concurrent.ExecutorThreadFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StopWatch;
import scala.collection.mutable.StringBuilder;

/**
 * 自定义事件处理
 */
public class CustomJdbcOutputFormat extends JdbcOutputFormat implements Serializable, Runnable {
    private final static Logger logger = LoggerFactory.getLogger(CustomJdbcOutputFormat.class);
    private final JdbcConnectionOptions jdbcConnectionOptions;
    /**
     * Volatile because open sets it while the scheduler thread and the shutdown-hook thread read
     * it. Batch writes, the step2 retry and the error log all take their connections from here,
     * not from the base class's connection provider.
     */
    private volatile DataSource dataSource;
    /**
     * Shared buffer whose adds and drains happen under synchronized(batch). attemptFlush casts
     * every element to BinlogRawValue, so only such objects may be added here.
     */
    private final List<Object> batch;
    private final CustomJdbcAcceptPreparedStatementParameter acceptPreparedStatementParameter;
    private final String sql;
    private final JdbcExecutionOptions executionOptions;
    private transient ScheduledExecutorService scheduler;
    private final String bootstrapServer;
    private final RedisConfig redisConfig;
    /**
     * Passed to isMatchCondition for each row and echoed into the trace; a null or empty
     * collection is printed as NULL.
     */
    private final Collection<String> batchOrConditionExpress;
    private transient ScheduledFuture<?> scheduledFuture;
    private transient KafkaOutputFormat kafkaOutputFormat;
    private final CustomJdbcOutputFormatParameterWrapper parameterWrapper;
    private transient CacheProvider cacheProvider;

    public CustomJdbcOutputFormat(Collection<String> batchOrConditionExpress,
                                  @Nonnull final JdbcConnectionOptions jdbcConnectionOptions,
                                  @Nonnull final JdbcExecutionOptions executionOptions,
                                  @Nonnull final StatementExecutorFactory statementExecutorFactory, @Nonnull String sql,
                                  @Nonnull String bootstrapServer,
                                  RedisConfig redisConfig,
                                  CustomJdbcOutputFormatParameterWrapper parameterWrapper,
                                  CustomJdbcAcceptPreparedStatementParameter acceptPreparedStatementParameter, @Nonnull final RecordExtractor recordExtractor) {
        // The base class receives its own connection provider and execution options, while the
        // actual writes in this class go through dataSource.
        super(new SimpleJdbcConnectionProvider(jdbcConnectionOptions),
                executionOptions,
                statementExecutorFactory,
                recordExtractor);
        this.batchOrConditionExpress = batchOrConditionExpress;
        this.jdbcConnectionOptions = jdbcConnectionOptions;
        this.batch = new ArrayList<>();
        this.sql = sql;
        this.acceptPreparedStatementParameter = acceptPreparedStatementParameter;
        this.parameterWrapper = parameterWrapper;

        this.executionOptions = executionOptions;
        this.bootstrapServer = bootstrapServer;
        this.redisConfig = redisConfig;

        // Registers run() as a JVM shutdown hook once per constructed instance, so whatever is
        // still buffered at exit is flushed on the hook thread.
        Runtime.getRuntime().addShutdownHook(new Thread(this));
    }

    @Override
    public void configure(Configuration parameters) {
        super.configure(parameters);
    }

    /**
     * The username and password are taken from Optionals with get(), so connection options without
     * credentials fail here with NoSuchElementException before anything else is created.
     */
    @Override
    public void open(int taskNumber, int numTasks) throws IOException {
        // 初始化data_source数据源
        this.dataSource = DataSourceUtil.getDataSource(this.jdbcConnectionOptions.getDriverName(),
                this.jdbcConnectionOptions.getDbURL(), this.jdbcConnectionOptions.getUsername().get(), this.jdbcConnectionOptions.getPassword().get());
        // 初始化kafkaOutputFormat
        kafkaOutputFormat = new KafkaOutputFormat(this.bootstrapServer, KafkaConstants.getDtqTopic("jdbc_consumer_error"), 100, 5000);
        // The Kafka writer shares the task numbers and later receives the rows whose parameters
        // could not be bound in executeSql.
        kafkaOutputFormat.open(taskNumber, numTasks);
        // A timer is only started when both batching settings allow it. For example, interval 1000
        // and size 500 flush every 1000 ms after a first 1000 ms delay, while interval 0 or size 1
        // leave flushing to close and the shutdown hook.
        if (executionOptions.getBatchIntervalMs() != 0 && executionOptions.getBatchSize() != 1) {
            this.scheduler =
                    Executors.newScheduledThreadPool(
                            1, new ExecutorThreadFactory("jdbc-upsert-output-format"));
            this.scheduledFuture =
                    this.scheduler.scheduleWithFixedDelay(
                            () -> {
                                // Timer ticks lock on the class object while flush locks on the
                                // instance, so ticks from every instance in the JVM are serialized
                                // against each other.
                                synchronized (CustomJdbcOutputFormat.class) {
                                    try {
                                        // Exceptions are logged and swallowed because a task that
                                        // throws from scheduleWithFixedDelay would have all its
                                        // later runs cancelled.
                                        flush();
                                    } catch (Exception e) {
                                        logger.error("scheduleWithFixedDelay.flush发生异常", e);
                                    }
                                }
                            },
                            executionOptions.getBatchIntervalMs(),
                            executionOptions.getBatchIntervalMs(),
                            TimeUnit.MILLISECONDS);
        }
        // Created last; each row's parameter binding in executeSql receives this provider.
        this.cacheProvider = new CacheProviderImpl(this.redisConfig);
    }


    @Override
    public synchronized void flush() throws IOException {
        super.flush();
    }

    /**
     * The order matters: the timer is stopped first so no tick races the final flush, and the
     * flush runs before the Kafka writer and cache are closed because binding and dead-lettering
     * still use them.
     */
    @Override
    public synchronized void close() {
        if (scheduledFuture != null) {
            // cancel(true) also interrupts a tick that is already running.
            scheduledFuture.cancel(true);

        }
        if (scheduler != null) {
            scheduler.shutdown();
        }
        try {
            flush();
        } catch (IOException e) {
            logger.error("close.flush发生异常", e);
        }
        if (kafkaOutputFormat != null) {
            try {
                kafkaOutputFormat.close();
            } catch (Exception e) {
                logger.error("kafkaOutputFormat.close发生异常", e);
            }
        }
        if (cacheProvider != null) {
            this.cacheProvider.close();
        }
        super.close();
    }

    public Connection getConnection() {
        return null;
    }

    public void updateExecutor(boolean reconnect) throws SQLException, ClassNotFoundException {
    }

    /**
     * Only the extracted value is kept; the original record is ignored. The lock is the same one
     * attemptFlush holds while it drains.
     */
    protected void addToBatch(Object original, Object extracted) throws SQLException {
        synchronized (this.batch) {
            this.batch.add(extracted);
        }
    }

    /**
     * The isEmpty check and the size at 182 are read without the lock, so records added
     * concurrently can make actualSize at 191 differ from expectedSize; the log labels that case
     * differently.
     */
    @Override
    protected void attemptFlush() throws SQLException {
        if (!this.batch.isEmpty()) {
            StringBuilder cost = new StringBuilder();
            int expectedSize = this.batch.size();
            int actualSize = expectedSize;
            cost.append(String.format("v3-当前batch的数据量=%s;", expectedSize));
            StopWatch stopWatch = new StopWatch();
            Collection<BinlogRawValue> matchRawValues = new ArrayList<>();
            JsonProvider jsonProvider = new JsonProviderImpl();
            String lasExpression = null;
            Collection<BinlogRawValue> notMatchRawValues = new ArrayList<>();
            // Copying and clearing under one lock means records that arrive afterwards wait for
            // the next flush instead of being written twice or dropped by the clear.
            synchronized (this.batch) {
                actualSize = batch.size();
                for (Object r : batch) {
                    BinlogRawValue rawValue = (BinlogRawValue) r;
                    // A row whose condition does not match goes into notMatchRawValues and is
                    // never written. Only the last non-matching condition result is kept for the
                    // trace.
                    boolean isMatchExecuteExpress = rawValue.isMatchCondition(jsonProvider, this.batchOrConditionExpress);
                    if (isMatchExecuteExpress) {
                        matchRawValues.add(rawValue);
                    } else {
                        lasExpression = rawValue.getConditionExecuteResult();
                        notMatchRawValues.add(rawValue);
                    }
                }
                this.batch.clear();
            }
            // One id ties together the log lines of this flush, executeSql, the step2 retry and
            // the error-log row.
            String tranId = UUID.randomUUID().toString();
            stopWatch.start();
            try {
                logger.error("{}-开始JDBC操作[(matchRawValues.size={}, batchSize={}), ({}) actualSize={}, expectedSize={}], [nomatch={},ids=[{}]]",
                        tranId,
                        matchRawValues.size(),
                        this.batch.size(),
                        actualSize == expectedSize && this.batch.size() <= 0 ? "正常" : "预警数据节点",
                        actualSize, expectedSize,
                        notMatchRawValues.stream().map(ii -> ii.getFullTable()).distinct().collect(Collectors.joining(",")),
                        notMatchRawValues.stream().map(ii -> ii.getId()).distinct().collect(Collectors.joining(","))
                );
                if (!matchRawValues.isEmpty()) {
                    try {
                        // Each attempt opens its own connection with auto-commit off and commits
                        // only after executeSql returns. A BatchUpdateException is rolled back and
                        // rewrapped as BadEventException; any other exception is rolled back and
                        // rethrown unchanged. The lambda and the number 5 are handed to
                        // RetryUtil.execute.
                        RetryUtil.execute(() -> {
                            try (Connection connection = this.dataSource.getConnection()) {
                                connection.setAutoCommit(false);
                                try {
                                    String trace = executeSql(tranId, connection, matchRawValues);
                                    cost.append(trace);
                                    connection.commit();
                                } catch (BatchUpdateException ex1) {
                                    connection.rollback();
                                    throw new BadEventException(
                                            String.format("执行脚本发生异常:%s", ex1.getUpdateCounts()), ex1);
                                } catch (Exception ex1) {
                                    connection.rollback();
                                    throw ex1;
                                }
                            }
                            return true;
                        }, 5);
                    } catch (AffectedEventException ex) {
                        // 批量执行未影响任何行时，替换步骤标记后重新执行
                        RetryUtil.execute(() -> {
                            // getParseSql holds the semicolon-joined plain SQL captured in
                            // executeSql, so every quoted '[[@step1@]]' marker in it becomes
                            // '[[@step2@]]'. For example, a statement ending in '[[@step1@]]' is
                            // re-run ending in '[[@step2@]]'.
                            String retrySql = ex.getParseSql().replace("'[[@step1@]]'", "'[[@step2@]]'");
                            try (Connection connection = this.dataSource.getConnection()) {
                                // The count stays 0 if the statement throws, so the finally block
                                // then logs dbCheck rather than Success.
                                int affectedCount = 0;
                                connection.setAutoCommit(false);
                                try {
                                    try (PreparedStatement statement = connection.prepareStatement(retrySql)) {
                                        affectedCount = statement.executeUpdate();
                                    }
                                    connection.commit();
                                } catch (Exception ee1) {
                                    connection.rollback();
                                    throw ee1;
                                } finally {
                                    // Runs on both commit and rollback, so every retry attempt
                                    // leaves a log line with its tables, ids and SQL.
                                    logger.error("{}-[{}]v2.重试之后的逻辑:affectedCount={};dbTable={},ids={},sql={}", tranId, affectedCount > 0 ? "Success" : "dbCheck", affectedCount, ex.getDbTable(), ex.getIds(), retrySql);
                                }
                            }
                            return true;
                        }, 2);
                    }
                } else {
                    // No row matched, so no connection is opened and only the trace records the
                    // last condition result.
                    cost.append(String.format("总共有%s/%s条数据不符合condition条件[lasExpression=%s];", this.batch.size() - matchRawValues.size(), this.batch.size(), lasExpression));
                }
            } catch (Exception ex) {
                //当前批次存在异常
                logger.error("{}-v2.事务执行发生异常", tranId, ex);
                // Any failure from the retried transaction or from the step2 path ends here. The
                // batch has already been cleared, so these rows are not re-buffered and only the
                // error-table row records them. For example, ids 7 and 9 become '7','9', and the
                // table label is written as db.table#partition.
                try {
                    String businessIds = matchRawValues.stream().map(ii -> String.format("'%s'", ii.getId())).distinct().collect(Collectors.joining(","));
                    String dbTableName = matchRawValues.stream().map(ii -> String.format("%s#%s", ii.getFullTable(), ii.getPartition())).distinct().collect(Collectors.joining(","));
                    this.logError2Db(String.format("%s-事务执行发生异常(%s)", tranId, this.sql), matchRawValues.size(), ex, businessIds, dbTableName);
                } catch (Exception ee) {
                    logger.error("执行logError2Db发生异常", ee);
                }
            } finally {
                try {
                    // The stop watch was started before the try, so stopping it here cannot hit a
                    // non-running watch; the inner finally still logs the trace at info level if
                    // formatting fails.
                    stopWatch.stop();
                    cost.append(String.format("总共耗时=%s ms", stopWatch.getTotalTimeMillis()));
                } finally {
                    logger.info(cost.toString());
                }
            }
        }
    }

    /**
     * Binds every row onto one statement built from this.sql and runs it as a batch. It returns
     * trace text that attemptFlush appends to its cost line; exceptions leave it for attemptFlush
     * to roll back.
     */
    private String executeSql(String tranId, Connection connection, Collection<BinlogRawValue> valueWrappers) throws SQLException {
        boolean isExecutable = false;
        StopWatch topWatch = new StopWatch();
        topWatch.start();
        StringBuilder sb = new StringBuilder();
        String affectedCountDesc = null;
        StringBuilder batchPlainSql = new StringBuilder();
        try (PreparedStatement statement = connection.prepareStatement(this.sql)) {
            StopWatch topStopWatch = new StopWatch();
            topStopWatch.start("准备参数信息");
            sb.append(String.format("执行的表达式:%s;", CollectionUtils.isEmpty(this.batchOrConditionExpress) ? "NULL" : this.batchOrConditionExpress.stream().collect(Collectors.joining(";"))));
            StringBuilder paramSb = new StringBuilder();
            for (BinlogRawValue o : valueWrappers) {
                try {
                    StopWatch stopWatch = new StopWatch();
                    stopWatch.start("截取对象的值信息");
                    // The binder sets this row's parameters, using the cache provider and the
                    // parameter wrapper.
                    this.acceptPreparedStatementParameter.accept(statement, o, this.cacheProvider, this.parameterWrapper);
                    stopWatch.stop();
                    // Captured after binding and before addBatch, so the text holds this row's
                    // values; these joined strings become the SQL that the step2 path rewrites.
                    batchPlainSql.append(String.format("%s;", extractPlainSql(statement)));
                    statement.addBatch();
                    // Becomes true once any row reaches the batch. If every row fails to bind,
                    // nothing is executed, and the caller then commits an empty transaction.
                    isExecutable = true;
                    paramSb.append(String.format("%s,", o.getReadyPkId()));
                } catch (Exception ex) {
                    try {
                        // The dead-letter record is built from the source db, the source table,
                        // the primary key and the raw bytes decoded with the default charset.
                        String dbName = (String) o.getReadyParameter("source.db");
                        String tableName = (String) o.getReadyParameter("source.table");
                        String id = String.valueOf(o.getReadyPkId());
                        logger.error("跟踪：数据id={}，表名={},添加失败", id, tableName);
                        this.kafkaOutputFormat.writeRecord(DtqRecordDto.create(dbName, tableName, id, new String(o.getValue())));
                        sb.append(String.format("可忽略: 跳过异常并加入死信队列: 无效的jdbc参数信息; 导致该数据无法正常更新到db:%s", ex.toString()));
                    } catch (Exception ee) {
                        // When the Kafka write also fails, this row is recorded only in the trace
                        // text, because it is neither in the batch nor on the error topic.
                        sb.append(String.format("消息(%s)推送到死信队列发生失败:%s", new String(o.getValue()), ee.toString()));
                    }
                }
            }
            topStopWatch.stop();
            sb.append(String.format("参数(%s)耗时:%s ms", paramSb, topStopWatch.getTotalTimeMillis()));
            if (isExecutable) {
                boolean isSuccess = true;
                try {
                    StopWatch execStopWatch = new StopWatch();
                    execStopWatch.start("开始执行存储过程");
                    // Returns one long count per batched row, in the order the rows were added.
                    long[] result = statement.executeLargeBatch();
                    isSuccess = true;
                    execStopWatch.stop();
                    sb.append(String.format("(执行完毕[数量=%s]:)", valueWrappers.size()));
                    sb.append(String.format("存储过程总共耗时=%s ms", execStopWatch.getTotalTimeMillis()));
                    if (result == null) {
                        affectedCountDesc = "affected=NULL;";
                        throw new BadEventException(String.format("不符合预期(%s)", affectedCountDesc));
                    }
                    String affectedCount = Arrays.stream(result).mapToObj(String::valueOf).collect(Collectors.joining(","));
                    sb.append(String.format("其中总共有%s条受影响;", affectedCount));
                    affectedCountDesc = String.format("affected=%s;", affectedCount);
                    // For example, counts [0, 0] match and trigger the step2 retry, while [0, 1]
                    // do not, because a single affected row is enough.
                    boolean notAffected = Arrays.stream(result).allMatch(ii -> ii < 1);
                    if (notAffected) {
                        String processSql = batchPlainSql.toString();
                        Boolean existsPlaceholder = false;
                        // Carries the plain SQL, the distinct tables and all ids. The catch at 345
                        // rethrows it unchanged so that attemptFlush can take the step2 path.
                        throw new AffectedEventException(processSql, valueWrappers.stream().map(ii -> ii.getFullTable()).distinct().collect(Collectors.joining(",")), valueWrappers.stream().map(ii -> ii.getId()).collect(Collectors.joining(",")));
                    }
                } catch (RetryEventException ex) {
                    isSuccess = false;
                    throw ex;
                } catch (AffectedEventException ex) {
                    isSuccess = false;
                    throw ex;
                } catch (Exception ex) {
                    isSuccess = false;
                    // The whole stack trace is searched, so an "Incorrect" text anywhere in a
                    // cause chain raises SkipRetryEventException instead of BadEventException.
                    if (ExceptionUtils.getStackTrace(ex).contains("Incorrect")) {
                        throw new SkipRetryEventException(String.format("%s-【不进行重试-v2】执行(%s)数据库发生异常(参数异常)", tranId, this.sql), ex);
                    }
                    // affectedCountDesc is still null here when executeLargeBatch itself threw, so
                    // the message then reads affected=null.
                    throw new BadEventException(String.format("%s-影响结果(%s); fullTable=%s;ids=%s;",
                            tranId, affectedCountDesc, valueWrappers.stream().map(ii -> ii.getFullTable()).distinct().collect(Collectors.joining(",")), valueWrappers.stream().map(ii -> ii.getId()).collect(Collectors.joining(","))), ex);
                } finally {
                    // topWatch runs from the start of the method, so this time covers binding as
                    // well as execution; a summary line is logged only on success.
                    topWatch.stop();
                    if (isSuccess) {
                        logger.error("{}[{}秒]-[{}] -{} - {} id=[{}]",
                                isSuccess ? "Success" : "Failed",
                                topWatch.getTotalTimeSeconds(),
                                tranId,
                                affectedCountDesc,
                                valueWrappers.stream().map(ii -> ii.getFullTable()).distinct().collect(Collectors.joining(",")),
                                valueWrappers.stream().map(ii -> ii.getId()).collect(Collectors.joining(",")));
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Shutdown-hook body. The batch text is captured before flushing and logged together with
     * flag, which tells whether flush returned normally; an IOException is rethrown as
     * RuntimeException after that log line.
     */
    @Override
    public void run() {
        boolean flag = false;
        StringBuilder sb = new StringBuilder();
        try {
            if (this.batch == null) {
                sb.append("暂无数据");
            } else {
                sb.append(String.format("批量数据=%s", this.batch.stream().filter(ii -> ii != null).map(ii -> String.valueOf(ii)).collect(Collectors.joining(";"))));
            }
            flush();
            flag = true;
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            logger.error("系统出现非预期的行为导致异常: 可能丢失的数据为:{}, 数据大小={}", flag, sb);
        }
    }

    /**
     * Uses its own connection and transaction at READ_COMMITTED, so the error row does not depend
     * on the failed batch transaction. The status is inserted as 0 and the timestamp comes from
     * the database.
     */
    private void logError2Db(String message, int count, Exception exception, String businessIds, String dbTables) {
        try (Connection connection = this.dataSource.getConnection()) {
            connection.setAutoCommit(false);
            try {
                connection.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
                try (PreparedStatement statement = connection.prepareStatement("INSERT INTO `companyinfocollect`.`collect_log_errors`(`business_id`,`count_of_error`, `status`,`business_table_name`, `message`, `exception`, `created_time`) VALUES (?,?,0, ?, ?, ?, CURRENT_TIMESTAMP)")) {
                    statement.setObject(1, businessIds);
                    statement.setObject(2, count);
                    statement.setObject(3, dbTables);
                    statement.setObject(4, message);
                    // Stores the exception message followed by the full stack trace in one column.
                    String error = String.format("%s-%s", exception.getMessage(), ExceptionUtils.getStackTrace(exception));
                    statement.setObject(5, error);
                    statement.execute();
                }
                connection.commit();
            } catch (Exception ex) {
                // A failed insert is rolled back here. Only failures outside this block, such as
                // getting a connection, reach the logger below.
                connection.rollback();
            }
        } catch (Exception ex) {
            logger.error("提交异常日志到数据库发生异常:{}", message, ex);
        }
    }

    /**
     * The MySQL driver's toString starts with the class name, which is cut off. For example,
     * "com.mysql.cj.jdbc.ClientPreparedStatement: UPDATE t SET a=1" becomes "UPDATE t SET a=1".
     * Text without that prefix is returned unchanged.
     */
    private String extractPlainSql(Statement statement) {
        String processSql = statement.toString();
        int index = processSql.indexOf("com.mysql.cj.jdbc.ClientPreparedStatement:");
        if (index >= 0) {
            processSql = processSql.substring(index + "com.mysql.cj.jdbc.ClientPreparedStatement:".length()).trim();
        }
        return processSql;
    }
}
