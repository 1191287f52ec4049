package com.synefen.Infrastructures;

import java.util.Optional;

/**
 * 聚合仓储; 签名与 Spring Data 的 CrudRepository 一致, 以便 JPA 仓储同时实现两者
 *
 * @param <T>  实体
 * @param <ID> 主键
 */
public interface EntityRepository<T, ID> {

    <S extends T> S save(S entity);

    Optional<T> findById(ID id);

    void delete(T entity);
}
