/*
 * Immutable dead-letter record holding the database, table and row id of a message together with
 * its raw text, created only through create.
 */
package com.synefen.tenant.data.etc.tasks.dtos;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

import java.io.Serializable;

/**
 * 死信队列的记录
 */
@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class DtqRecordDto implements Serializable {
    private final String dbName;
    private final String tableName;
    private final String id;
    /**
     * 原始消息
     */
    private final String value;

    public static DtqRecordDto create(String dbName, String tableName, String id, String value) {
        return new DtqRecordDto(dbName, tableName, id, value);
    }
}
