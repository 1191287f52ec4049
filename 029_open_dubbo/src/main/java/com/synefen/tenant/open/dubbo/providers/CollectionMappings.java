/*
 * Helper the providers share to turn repository pages into response pages.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;

import java.util.ArrayList;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 分页结果的转换: 数据逐条转换, 页大小与总数不变
 */
final class CollectionMappings {

    private CollectionMappings() {
    }

    static <T, R> EntityCollection<R> map(EntityCollection<T> source, Function<T, R> mapping) {
        // Null data becomes an empty list, so the result never carries null data.
        var data = source.getData() == null ? new ArrayList<R>() : source.getData().stream().map(mapping).collect(Collectors.toCollection(ArrayList::new));
        // A null total count stays absent through createForNoTotalCount instead of being reported
        // as zero.
        return source.getTotalCount() == null ? EntityCollection.createForNoTotalCount(data, source.getPageSize())
                : EntityCollection.create(data, source.getPageSize(), source.getTotalCount());
    }
}
