/*
 * MyBatis type handler that maps a GeoPointValueType to and from a string column. It writes the
 * value with fastjson serialization and reads it back by fastjson parsing; all three read paths
 * share one conversion.
 */
package com.synefen.tenant.open.domains.typeHandlers;

import com.alibaba.fastjson.JSON;
import com.synefen.tenant.open.domains.entities.valueTypes.GeoPointValueType;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * lon_lat 列 &lt;-&gt; {@link GeoPointValueType}; 列中保存json: {"lat":..,"lon":..} (与其他表的 lon_lat 格式一致)
 */
public class GeoPointTypeHandler extends BaseTypeHandler<GeoPointValueType> {

    /**
     * BaseTypeHandler calls this only for non-null values, and the base class writes nulls itself.
     */
    @Override
    public void setNonNullParameter(PreparedStatement preparedStatement, int i, GeoPointValueType parameter, JdbcType jdbcType) throws SQLException {
        preparedStatement.setString(i, JSON.toJSONString(parameter));
    }

    @Override
    public GeoPointValueType getNullableResult(ResultSet resultSet, String columnName) throws SQLException {
        return translate(resultSet.getString(columnName));
    }

    @Override
    public GeoPointValueType getNullableResult(ResultSet resultSet, int columnIndex) throws SQLException {
        return translate(resultSet.getString(columnIndex));
    }

    @Override
    public GeoPointValueType getNullableResult(CallableStatement callableStatement, int columnIndex) throws SQLException {
        return translate(callableStatement.getString(columnIndex));
    }

    /**
     * Null, empty or whitespace-only column text maps to null instead of being parsed. Any other
     * text must be JSON that fastjson can bind to GeoPointValueType.
     */
    private static GeoPointValueType translate(String value) {
        if (value == null || value.isBlank()) {
            return null;
        }
        return JSON.parseObject(value, GeoPointValueType.class);
    }
}
