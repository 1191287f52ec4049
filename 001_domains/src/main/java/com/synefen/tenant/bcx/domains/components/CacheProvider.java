package com.synefen.tenant.bcx.domains.components;

import java.util.function.Supplier;

/**
 * 缓存提供者接口
 * <p>
 * <b>目的：</b>
 * 作为统一的缓存操作入口。
 * 支持获取缓存（命中返回，未命中调用 Supplier 计算后存储）和直接获取缓存（不计算）。
 * </p>
 *
 * <p>
 * <b>使用场景：</b><br>
 * - 1. 缓存未命中时，自动调用 Supplier 执行计算并写入缓存。<br>
 * - 2. 缓存命中时，直接返回缓存数据。
 * </p>
 *
 */

public interface CacheProvider {

  /**
   * 获取缓存值，若未命中则调用 Supplier 计算并缓存
   *
   * @param cacheKey      缓存键，唯一标识缓存数据
   * @param supplier      缓存未命中时的数据计算逻辑
   * @param expectedClass 返回数据的类类型
   * @param <T>           泛型，实际返回类型
   * @return 缓存或计算得到的数据
   */
  <T> T get(final String cacheKey, final Supplier<T> supplier, final Class<T> expectedClass);

  /**
   * 删除指定缓存键的数据
   *
   * @param cacheKey 缓存键
   */
  void delete(final String cacheKey);

  /**
   * 直接获取缓存值（不调用 Supplier）
   *
   * @param cacheKey       缓存键
   * @param expectedClass  返回数据的类类型
   * @param <T>            泛型，实际返回类型
   * @return 缓存数据
   */
  <T> T get(final String cacheKey, final Class<T> expectedClass);

  /**
   * 获取缓存值，若未命中则调用 Supplier 计算并缓存，支持设置过期时间
   *
   * @param cacheKey      缓存键，唯一标识缓存数据
   * @param supplier      缓存未命中时的数据计算逻辑
   * @param expectedClass 返回数据的类类型
   * @param expireTime    缓存过期时间
   * @param <T>           泛型，实际返回类型
   * @return 缓存或计算得到的数据
   */
  <T> T get(final String cacheKey, final Supplier<T> supplier, final Class<T> expectedClass, final int expireTime);
}
