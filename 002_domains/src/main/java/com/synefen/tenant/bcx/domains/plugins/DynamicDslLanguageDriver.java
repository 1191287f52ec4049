/*
 * Wraps the XML script driver's SQL source so that, after MyBatis expands a statement, each #{}
 * placeholder is bound from the DynamicDataWrapper's params map instead of from the wrapper's own
 * properties. Any other parameter object passes through with the BoundSql left unchanged.
 */
package com.synefen.tenant.bcx.domains.plugins;

import com.baomidou.mybatisplus.core.MybatisXMLLanguageDriver;
import com.synefen.tenant.bcx.domains.wrappers.DynamicDataWrapper;

import java.util.Map;

import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.mapping.SqlSource;
import org.apache.ibatis.parsing.XNode;
import org.apache.ibatis.reflection.property.PropertyTokenizer;
import org.apache.ibatis.session.Configuration;

/**
 * 映射表单DSL语句的脚本驱动(mapper XML 中 lang 指定):
 * 语句以 ${dsl.xxx} 把映射的DSL文本拼入SQL, 其中的 #{参数} 随后被解析为预编译参数;
 * 这些参数取自 DynamicDataWrapper 的执行参数(params), 缺少的参数按 null 处理.
 * 语句自身只能使用 ${} 引用包装对象的属性(分页等).
 */
public class DynamicDslLanguageDriver extends MybatisXMLLanguageDriver {

    @Override
    public SqlSource createSqlSource(Configuration configuration, XNode script, Class<?> parameterType) {
        // The parent handles the dynamic tags and the ${} text. The placeholder list only exists
        // in the BoundSql built on each call, so the binding has to happen inside the returned
        // lambda.
        SqlSource sqlSource = super.createSqlSource(configuration, script, parameterType);
        return parameterObject -> {
            BoundSql boundSql = sqlSource.getBoundSql(parameterObject);
            // When MyBatis fills placeholders, additional parameters are checked before the
            // parameter object. These bindings therefore win over any wrapper property with the
            // same name.
            if (parameterObject instanceof DynamicDataWrapper wrapper) {
                bindParams(boundSql, wrapper.getParams());
            }
            return boundSql;
        };
    }

    private static void bindParams(BoundSql boundSql, Map<String, Object> params) {
        for (ParameterMapping mapping : boundSql.getParameterMappings()) {
            // Only the root segment of a property path is bound. For example, #{user.name} binds
            // params.get("user") under the name user, and MyBatis then reads name from that value.
            // A key absent from params is bound as null.
            String name = new PropertyTokenizer(mapping.getProperty()).getName();
            boundSql.setAdditionalParameter(name, params.get(name));
        }
    }
}
