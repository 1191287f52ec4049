/*
 * Generic base that maps the repository contract onto a MyBatis-Plus BaseMapper supplied by each
 * subclass; a subclass may override any of these methods, for instance to soft-delete instead.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.repositories.RepositoryBase;

import java.io.Serializable;
import java.util.Collection;

public abstract class RepositoryAbstract<T extends Aggregate> implements RepositoryBase<T> {

    protected final BaseMapper<T> mapper;

    protected RepositoryAbstract(BaseMapper<T> mapper) {
        this.mapper = mapper;
    }

    @Override
    public T getById(Object id) {
        // The id is cast to Serializable, so an id that is not serializable fails with
        // ClassCastException before any query runs.
        return mapper.selectById((Serializable) id);
    }

    @Override
    public void insert(T data) {
        mapper.insert(data);
    }

    @Override
    public void update(T data) {
        mapper.updateById(data);
    }

    @Override
    public void delete(Object id) {
        // Removes the row physically by primary key.
        mapper.deleteById((Serializable) id);
    }


    @Override
    public EntityCollection<T> search(int pageIndex, int pageSize) {
        Page<T> page = new Page<>(pageIndex, pageSize);
        // A null wrapper adds no filter or ordering, unlike the searches in the subclasses.
        Page<T> result = mapper.selectPage(page, null);
        return EntityCollection.create(result.getRecords(), pageSize, result.getTotal());
    }

    @Override
    public Collection<T> getAll() {
        return mapper.selectList(null);
    }

}
