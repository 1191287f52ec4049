/*
 * Turns SQL with named parameters into a ParseSqlParameter using Spring's NamedParameterUtils. The
 * result holds a JDBC statement in which each name becomes a ?, the parameter names in order, and
 * each name's position in the original text. Quoted text and comments are not treated as
 * parameters.
 */
package com.synefen.event.core.jdbc;

import com.synefen.event.core.exceptions.BadEventException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.PreparedStatementCreatorFactory;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterUtils;
import org.springframework.jdbc.core.namedparam.ParsedSql;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

/**
 * 基于spring的NamedParameterUtils解析命名参数:
 * 参数名可包含点(如 :after.id), 引号内的文本与注释不作为参数
 */
public class JdbcNameParameterSqlParserImpl implements JdbcNameParameterSqlParser {

    @Override
    public ParseSqlParameter parse(String sqlWithNamedParams) {
        ParsedSql parsedSql = NamedParameterUtils.parseSqlStatement(sqlWithNamedParams);
        // The source is empty, so no value is ever a collection. Each named occurrence therefore
        // becomes exactly one ? and no types are registered.
        SqlParameterSource emptySource = new MapSqlParameterSource();
        String sql = NamedParameterUtils.substituteNamedParameters(parsedSql, emptySource);
        // Holds one entry per occurrence, in textual order. A name used twice produces two
        // entries, matching the two ? marks.
        List<SqlParameter> declaredParameters = NamedParameterUtils.buildSqlParameterList(parsedSql, emptySource);

        List<String> parameterNames = new ArrayList<>(declaredParameters.size());
        List<int[]> parameterIndexes = new ArrayList<>(declaredParameters.size());
        // Example: "SELECT * FROM t WHERE id = :after.id" becomes "SELECT * FROM t WHERE id = ?",
        // with the names list ["after.id"] and one index pair marking ":after.id" in the original
        // text.
        for (int index = 0; index < declaredParameters.size(); index++) {
            parameterNames.add(declaredParameters.get(index).getName());
            // The loop index is also the occurrence index inside ParsedSql, which keeps the names
            // list and the positions list aligned.
            parameterIndexes.add(getParameterIndexes(parsedSql, index));
        }

        return new ParseSqlParameter(parameterIndexes, parameterNames,
                new PreparedStatementCreatorFactory(sql, declaredParameters));
    }

    /**
     * ParsedSql.getParameterIndexes(int)不是公开方法
     */
    private static int[] getParameterIndexes(ParsedSql parsedSql, int position) {
        try {
            // The method is looked up through reflection on each call and made accessible because
            // it is not public. Any reflection failure surfaces as an unchecked BadEventException.
            Method method = ParsedSql.class.getDeclaredMethod("getParameterIndexes", int.class);
            method.setAccessible(true);
            return (int[]) method.invoke(parsedSql, position);
        } catch (ReflectiveOperationException ex) {
            throw new BadEventException("无法获取命名参数的位置", ex);
        }
    }
}
