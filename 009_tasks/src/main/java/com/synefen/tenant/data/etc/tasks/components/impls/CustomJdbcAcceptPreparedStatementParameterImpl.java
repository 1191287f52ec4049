/*
 * Binds the parameters of a prepared SQL statement from one binlog change event. accept asks the
 * raw value for a flat parameter map, lending it a loader that reads related documents through the
 * statement's own connection. It then expires the cached document for the changed row and sets
 * each named parameter in order. getFieldValueFromMap resolves a name to a value and converts
 * date-time fields, and getDocMapFromDb runs a document type's fetch query, retrying on fresh
 * connections. Any failure is logged with the SQL, parameter names and a step trace, then rethrown
 * as BadEventException.
 */
package com.synefen.tenant.data.etc.tasks.components.impls;

import com.synefen.event.core.FlinkConstants;
import com.synefen.event.core.JsonProvider;
import com.synefen.event.core.JsonProviderImpl;
import com.synefen.event.core.exceptions.BadEventException;
import com.synefen.event.job.core.domain.CacheProvider;
import com.synefen.event.job.core.domain.documents.enums.DocumentType;
import com.synefen.event.job.core.domain.utils.DocumentTypeUtil;
import com.synefen.tenant.data.etc.tasks.components.BinlogRawValue;
import com.synefen.tenant.data.etc.tasks.components.CustomJdbcAcceptPreparedStatementParameter;
import com.synefen.tenant.data.etc.tasks.components.CustomJdbcOutputFormatParameterWrapper;
import com.synefen.tenant.data.etc.tasks.components.DataSourceUtil;
import com.synefen.tenant.data.etc.tasks.components.builder.DataBuilderAbstract;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.flink.connector.jdbc.JdbcConnectionOptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * 自定义数据填充类
 */
public class CustomJdbcAcceptPreparedStatementParameterImpl implements CustomJdbcAcceptPreparedStatementParameter {

    private static final Logger logger = LoggerFactory.getLogger(CustomJdbcAcceptPreparedStatementParameterImpl.class);

    /**
     * 接受
     *
     * @param statement
     * @param rawValue
     * @param cacheProvider
     * @param paramWrapper
     */
    @Override
    public void accept(final PreparedStatement statement, final BinlogRawValue rawValue, final CacheProvider cacheProvider, final CustomJdbcOutputFormatParameterWrapper paramWrapper) {
        final JsonProvider jsonProvider = new JsonProviderImpl();

        Map<String, Object> sourceParams = null;

        final StringBuilder trace = new StringBuilder();

        final List<int[]> pIndexes = paramWrapper.getParameterIndexes();
        final List<String> pNames = paramWrapper.getParameterNames();
        // True when any parameter name lacks a before. or after. prefix, for example dep.name; the
        // flag is passed to getParameters along with the loader.
        final Boolean hasDependencyTable = paramWrapper.getParameterNames().stream().anyMatch(ix -> !ix.toLowerCase().startsWith("before.") && !ix.toLowerCase().startsWith("after."));

        trace.append(String.format("hasDependencyTable=%s;", hasDependencyTable));
        try {
            // The loader runs getDocMapFromDb on the statement's connection for each requested
            // document type and id, wrapping any failure in BadEventException with both values in
            // the message.
            sourceParams = rawValue.getParameters(jsonProvider, cacheProvider, (dt, id) -> {
                try {
                    return getDocMapFromDb(paramWrapper.getJdbcConnectionOptions(), dt, statement.getConnection(), id);
                } catch (Exception e) {
                    throw new BadEventException(String.format("获取数据(dt=%s;id=%s)发生异常", dt, id), e);
                }
            }, hasDependencyTable);

            final Object sourceTable = sourceParams.get("source.table");
            // When the source table maps to a cacheable document type, the cached copy keyed by
            // the row's primary key is expired, so later cache lookups reload it.
            final DocumentType documentType = DocumentTypeUtil.translate2CacheableDocumentType(String.valueOf(sourceTable));
            if (documentType != null) {
                cacheProvider.expireCache(documentType, String.valueOf(rawValue.getReadyPkId()));
            }

            trace.append(sourceParams == null ? "sourceParams is null " : "sourceParams 大小=" + String.valueOf(sourceParams.size()));
            // Index and name lists are walked in parallel and must have the same length; JDBC
            // parameters are 1-based, hence index + 1 when binding.
            for (int index = 0; index < pIndexes.size(); index++) {
                final String fieldName = pNames.get(index);
                //取值
                trace.append(String.format("fieldName=%s;", fieldName));

                final Object fieldValue = getFieldValueFromMap(sourceParams, fieldName, null);
                trace.append(String.format("fieldValue=%s;", fieldValue));
                //判断是否过期了-特殊表不做判断
                if (sourceTable != null && !String.valueOf(sourceTable).equalsIgnoreCase("tenant_user_credentials") && !String.valueOf(sourceTable).equalsIgnoreCase("tenant_user_credential_details")) {
                    if (fieldValue != null && fieldValue instanceof Date) {
                        final Date date = (Date)fieldValue;
                        final Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        if (calendar.get(Calendar.YEAR) < 1001 || calendar.get(Calendar.YEAR) >= 9990) {
                            try {
                                logger.error("错误数据={}的日期信息:{}", jsonProvider.getJson(sourceParams), date);
                            } catch (Exception ex) {
                                logger.error("时间解析处理异常:{}={}", fieldName, fieldValue, ex);
                            }
                        }
                    }
                }
                statement.setObject(index + 1, fieldValue);
            }
        } catch (final Exception ex) {
            // The trace lists every field name and value reached before the failure, showing which
            // parameter broke.
            logger.error("v3: 执行归集的时候sql={};参数列表:{};跟踪={}", paramWrapper.getSql(), jsonProvider.getJson(pNames), trace, ex);
            throw new BadEventException(ex);
        }
    }

    /**
     * 根据sourceparams中获取字段值
     *
     * @param sourceParams
     * @param fieldName
     * @param prefix
     * @return
     */
    private Object getFieldValueFromMap(final Map<String, Object> sourceParams, String fieldName, final String prefix) {
        // 获取字段值
        if (StringUtils.hasLength(prefix)) {
            fieldName = String.format("%s.%s", prefix, fieldName);
        }
        String finalFieldName = fieldName;
        // Exact key first, then a case-insensitive match on the trimmed name.
        Object fieldValue = sourceParams.get(fieldName);
        if (fieldValue == null) {
            final Optional<String> fieldNameOptional = sourceParams.keySet().stream().filter(ix -> ix.equalsIgnoreCase(finalFieldName.trim())).findFirst();
            if (fieldNameOptional.isPresent()) {
                fieldValue = sourceParams.get(fieldNameOptional.get());
            }
        }

        // Double and Long values are read as epoch milliseconds and become Timestamps, Strings go
        // through DataBuilderAbstract.getTimeValue and become Dates, and a failed string
        // conversion is logged with the text left unchanged.
        if (FlinkConstants.isDateTimeField(finalFieldName)) {
            if (fieldValue instanceof Double) {
                fieldValue = Timestamp.from(Instant.ofEpochMilli(((Double) fieldValue).longValue()));
            } else if (fieldValue instanceof Long) {
                fieldValue = Timestamp.from(Instant.ofEpochMilli((Long)fieldValue));
            } else if (fieldValue instanceof String) {
                try {
                    fieldValue = new Date(DataBuilderAbstract.getTimeValue(fieldName, fieldValue));
                } catch (final Exception ex) {
                    logger.error("获取字段发生异常:{}={}", fieldName, fieldValue, ex);
                }
            }
        }

        // A missing value for a name containing .after. is retried with every after. removed, so
        // dep.after.name falls back to dep.name.
        if (fieldValue == null && fieldName.contains(".after.")) {
            final String replacedFieldName = fieldName.replace("after.", "");
            return getFieldValueFromMap(sourceParams, replacedFieldName, prefix);
        }

        return fieldValue;
    }

    /**
     * 获取documents数据
     *
     * @param documentType
     * @param id
     * @return
     * @throws SQLException
     */
    private Map<String, String> getDocMapFromDb(final JdbcConnectionOptions connectionOptions, final DocumentType documentType, Connection connection, final String id) throws SQLException {
        final Map<String, String> map = new HashMap<>();
        final Connection originalConnection = connection;
        try {
        // Each pass runs the fetch SQL with the id as its only parameter and breaks once a query
        // completes; because the index > 5 check follows opening a new connection, at most seven
        // attempts run before a BadEventException, although the bound is ten.
        for (int index = 0; index < 10; index++) {
            try (final PreparedStatement statement = connection.prepareStatement(documentType.getFetchSql())) {
                statement.setString(1, id);
                try (final ResultSet resultSet = statement.executeQuery()) {
                    while (resultSet.next()) {
                        // dt, id and the current time are added once on the first row, so a query
                        // with no rows returns an empty map.
                        if (map.isEmpty()) {
                            map.put("dt", documentType.name());
                            map.put("id", id);
                            map.put("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                        }

                        // Column labels become keys and non-null values are stored as text; with
                        // several rows, later rows overwrite earlier values of the same column.
                        final int columnCount = resultSet.getMetaData().getColumnCount();
                        for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
                            final String columnName = resultSet.getMetaData().getColumnLabel(columnIndex + 1);
                            final Object value = resultSet.getObject(columnName);
                            if (value != null) {
                                map.put(columnName, String.valueOf(value));
                            }
                        }
                    }
                    break;
                }
            } catch (final Exception ex) {
                // Without connection options no new connection can be opened, so the first failure
                // is final.
                if (connectionOptions == null) {
                    throw new BadEventException(String.format("找不到连接（数据sql=%s）对象信息:%s;异常:%s", documentType.getFetchSql(), ExceptionUtils.getMessage(ex), ExceptionUtils.getStackTrace(ex)));
                }
                // Only connections opened here are closed, both when replacing and in the finally
                // block; the caller's original connection stays open.
                if (connection != originalConnection) {
                    connection.close();
                }
                connection = DataSourceUtil.getDataSource(connectionOptions.getDriverName(), connectionOptions.getDbURL(), connectionOptions.getUsername().get(), connectionOptions.getPassword().get()).getConnection();
                if (index > 5) {
                    throw new BadEventException(String.format("无法获取(sql=%s,dt=%s,id=%s)数据信息:%s", documentType.getFetchSql(), documentType, id, ex));
                }
            }

        }
        } finally {
            if (connection != originalConnection) {
                connection.close();
            }
        }
        return map;
    }
}
