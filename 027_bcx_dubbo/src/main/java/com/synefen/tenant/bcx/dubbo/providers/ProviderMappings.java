/*
 * Converts one page of query results into a page of responses by applying the mapper to each item,
 * carrying page size and total count over unchanged; a page of 10 items out of 57 still reports a
 * total of 57.
 */
package com.synefen.tenant.bcx.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;

import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 查询结果到响应的转换
 */
final class ProviderMappings {

    private ProviderMappings() {
    }

    static <E, R> EntityCollection<R> map(EntityCollection<E> source, Function<E, R> mapper) {
        var data = source.getData().stream().map(mapper).collect(Collectors.toList());
        return EntityCollection.create(data, source.getPageSize(), source.getTotalCount());
    }
}
