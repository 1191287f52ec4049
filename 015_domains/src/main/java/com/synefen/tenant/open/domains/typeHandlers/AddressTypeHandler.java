/*
 * Declares a MyBatis type handler for AddressValueType and marks it deprecated. It binds no value
 * into statements, and it returns null for every column or callable result, so no address data
 * passes through it in either direction.
 */
package com.synefen.tenant.open.domains.typeHandlers;

import com.synefen.tenant.open.domains.entities.valueTypes.AddressValueType;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

@Deprecated
public class AddressTypeHandler extends BaseTypeHandler<AddressValueType> {

    /**
     * Leaves parameter index i unset. BaseTypeHandler sends only non-null parameters here and
     * handles nulls itself.
     */
    @Override
    public void setNonNullParameter(PreparedStatement preparedStatement, int i, AddressValueType parameter, JdbcType jdbcType) throws SQLException {

    }

    @Override
    public AddressValueType getNullableResult(ResultSet resultSet, String s) throws SQLException {
        return null;
    }

    @Override
    public AddressValueType getNullableResult(ResultSet resultSet, int i) throws SQLException {
        return null;
    }

    @Override
    public AddressValueType getNullableResult(CallableStatement callableStatement, int i) throws SQLException {
        return null;
    }
}
