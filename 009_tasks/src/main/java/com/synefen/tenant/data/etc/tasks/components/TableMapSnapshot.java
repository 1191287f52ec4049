/*
 * A serializable holder for one table's mapping: its name, an ordered list of columns, the SQL
 * built for it and a flag for automatic mapping. Lombok @Data generates its accessors, equals,
 * hashCode and toString. Both add methods create the column collection as an ArrayList on first
 * use, so columns keep insertion order and duplicates are allowed.
 */
package com.synefen.tenant.data.etc.tasks.components;

import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

@Data
public class TableMapSnapshot implements Serializable {

    private String tableName;

    /**
     * 字段列表
     */
    private Collection<Column> columns;

    /**
     * 实施语句
     */
    private String sqlMapping;

    /**
     * 是否是自动映射
     */
    private boolean autoMap;


    /**
     * 添加字段，
     *
     * @param defaultValue 默认值
     */
    public void addColumn(String fieldName, Object defaultValue) {
        Collection<Column> tmpColumns = this.getColumns();
        if (tmpColumns == null) {
            tmpColumns = new ArrayList<>();
            this.setColumns(tmpColumns);
        }

        tmpColumns.add(Column.add(fieldName, defaultValue));
    }

    /**
     * Unlike addColumn, this stores the given value as both the default value and the fixed value.
     */
    public void addColumnWithFixedValue(String fieldName, Object fixedValue) {
        Collection<Column> tmpColumns = this.getColumns();
        if (tmpColumns == null) {
            tmpColumns = new ArrayList<>();
            this.setColumns(tmpColumns);
        }

        Column column = Column.add(fieldName, fixedValue);
        column.setFixedValue(fixedValue);
        tmpColumns.add(column);
    }

    @Data
    public static class Column implements Serializable {
        private String fieldName;

        /**
         * 默认值
         */
        private Object defaultValue;


        /**
         * 固定值
         */
        private Object fixedValue;

        /**
         * No method here sets this flag, so it stays false unless a caller sets it.
         */
        private boolean onlyForNew;

        public static Column add(String fieldName, Object defaultValue) {
            Column column = new Column();
            column.setFieldName(fieldName);
            column.setDefaultValue(defaultValue);
            return column;
        }
    }
}
