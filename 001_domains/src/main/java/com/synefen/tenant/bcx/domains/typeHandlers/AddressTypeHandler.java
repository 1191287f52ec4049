/*
 * Acts as the MyBatis type handler for AddressValueType and is marked deprecated. BaseTypeHandler
 * sends non-null parameters to setNonNullParameter and column reads to the three getNullableResult
 * overloads.
 */
package com.synefen.tenant.bcx.domains.typeHandlers;

import com.synefen.tenant.bcx.domains.entities.valueTypes.AddressValueType;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

@Deprecated
public class AddressTypeHandler extends BaseTypeHandler<AddressValueType> {

    /**
     * BaseTypeHandler calls this only for non-null parameters, and this body binds nothing at
     * index i.
     */
    @Override
    public void setNonNullParameter(PreparedStatement ps, int i, AddressValueType parameter, JdbcType jdbcType) throws SQLException {

    }

    @Override
    public AddressValueType getNullableResult(ResultSet rs, String columnName) throws SQLException {
        // Each of the three read paths returns null whatever the column holds.
        return null;
    }

    @Override
    public AddressValueType getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
        return null;
    }

    @Override
    public AddressValueType getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
        return null;
    }
}
