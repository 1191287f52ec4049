package com.synefen.tenant.domain.repositories;

import com.synefen.tenant.domain.entities.UniqueDataConstraintEntity;

/**
 * 唯一数据约束器。
 *
 */
public interface UniqueDataConstraintRepository {
    /**
     * 创建约定（数据类型、值）
     * @param type 类型
     * @param value 值
     * @return 唯一数据约束实体
     */
    UniqueDataConstraintEntity create(String type, String value);
    /**
     * 删除约定
     * @param type 类型
     */
    void delete(String type);

}
