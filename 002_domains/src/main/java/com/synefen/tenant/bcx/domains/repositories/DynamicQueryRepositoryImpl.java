/*
 * Runs a query described by a YAML configuration. It parses the text, merges the plain params with
 * the resolved advance params, and keeps only the configured conditions whose param has a value.
 * It then hands one statement map to the mapper for both the row select and the count. Advance
 * params are property paths evaluated against the current user's fields and the plain params.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.synefen.tenant.bcx.domains.criterias.DynamicQueryCriteria;
import com.synefen.tenant.bcx.domains.mappers.DynamicQueryMapper;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.TenantContext;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.reflection.SystemMetaObject;
import org.springframework.stereotype.Repository;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * 按查询配置(xyml)执行的通用数据查询. 配置为YAML:
 * <pre>
 * sql: SELECT id, name, age FROM people          # 基础查询, 作为子查询 t
 * conditions:                                    # 参数有值时才附加的条件(AND), 键为参数名
 *   name: "name LIKE CONCAT(#{params.name}, '%')"
 *   minAge: "age &gt;= #{params.minAge}"          # 含" #"的值须加引号(否则按YAML注释截断)
 * orderBy: age DESC
 * </pre>
 * 普通参数按原值使用; 高级参数的值为取值表达式(属性路径), 从 current(当前用户)/params(普通参数) 中取值.
 */
@Repository
public class DynamicQueryRepositoryImpl implements DynamicQueryRepository {
    private final DynamicQueryMapper mapper;

    public DynamicQueryRepositoryImpl(DynamicQueryMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public EntityCollection<Map<String, Object>> search(DynamicQueryCriteria criteria) {
        Map<String, Object> dsl = parse(criteria.getDsl());
        Object sql = dsl.get("sql");
        if (sql == null || StringUtil.isEmpty(sql.toString())) {
            throw new BadTenantException("查询配置缺少sql");
        }

        // Copies the params so advance params can be added without changing the criteria. putAll
        // runs second, so on a name clash the advance param's value wins.
        Map<String, Object> params = new HashMap<>(criteria.getParams());
        params.putAll(resolveAdvanceParams(criteria));

        List<String> conditions = new ArrayList<>();
        // A missing or non-map conditions entry adds no filters. Keys are compared through
        // String.valueOf, so a YAML number key such as 1 matches the param named "1".
        if (dsl.get("conditions") instanceof Map<?, ?> configured) {
            configured.forEach((name, condition) -> {
                // For example, params {name: "", minAge: 18} keep only the minAge condition,
                // because an empty string counts as no value.
                if (hasValue(params.get(String.valueOf(name)))) {
                    conditions.add(String.valueOf(condition));
                }
            });
        }

        // These keys are the names the mapper statement reads. skip and pageSize are passed even
        // when ignorePage is set.
        Map<String, Object> statement = new HashMap<>();
        statement.put("sql", sql.toString());
        statement.put("conditions", conditions);
        statement.put("orderBy", dsl.get("orderBy"));
        statement.put("params", params);
        statement.put("ignorePage", criteria.ignorePage());
        statement.put("skip", criteria.getSkip());
        statement.put("pageSize", criteria.getPageSize());

        Collection<Map<String, Object>> rows = mapper.select(statement);
        // An unpaged result is counted from the rows already returned, which avoids a second
        // query. A paged result needs the separate count over the same statement map.
        long totalCount = criteria.ignorePage() ? rows.size() : mapper.count(statement);
        return EntityCollection.create(rows, criteria.getPageSize(), totalCount);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> parse(String dsl) {
        if (StringUtil.isEmpty(dsl)) {
            throw new BadTenantException("查询配置为空");
        }
        try {
            // SafeConstructor limits loading to standard YAML types such as maps, lists and
            // scalars. A document therefore cannot build arbitrary Java objects.
            Object content = new Yaml(new SafeConstructor(new LoaderOptions())).load(dsl);
            // A top-level list or scalar is not an error from the parser. It falls through to the
            // generic format error below.
            if (content instanceof Map<?, ?> map) {
                return (Map<String, Object>) map;
            }
        } catch (YAMLException ex) {
            throw new BadTenantException(String.format("查询配置格式错误: %s", ex.getMessage()));
        }
        throw new BadTenantException("查询配置格式错误");
    }

    /**
     * 高级参数: 取值表达式(如 current.organizationId, params.name)的值
     */
    private static Map<String, Object> resolveAdvanceParams(DynamicQueryCriteria criteria) {
        // The user's fields go in first and params is put last, so a user field named params is
        // replaced by the plain params map.
        Map<String, Object> context = new HashMap<>();
        var user = TenantContext.getInstance().getUserContext().get();
        if (user != null) {
            user.fillAndReturnMap(context);
        }
        context.put("params", criteria.getParams());

        // MetaObject follows dotted paths through nested maps. For example, params.name reads the
        // name entry of the params map.
        var metaObject = SystemMetaObject.forObject(context);
        Map<String, Object> values = new HashMap<>();
        criteria.getAdvanceParams().forEach((name, expression) ->
                values.put(name, expression == null ? null : metaObject.getValue(expression.toString())));
        return values;
    }

    /**
     * Empty strings and empty collections count as absent, so their conditions are dropped. A
     * whitespace-only string, zero and false still count as values.
     */
    private static boolean hasValue(Object value) {
        if (value instanceof String text) {
            return !text.isEmpty();
        }
        if (value instanceof Collection<?> collection) {
            return !collection.isEmpty();
        }
        return value != null;
    }
}
