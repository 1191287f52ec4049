/*
 * Exception that carries the table name, record id and raw data of an event whose data was
 * missing, along with the usual message and cause.
 */
package com.synefen.tenant.data.etc.tasks.exceptions;

import com.synefen.event.core.exceptions.EventExceptionCoreAbstract;

public class MissingEventDataException extends EventExceptionCoreAbstract {

  private final String tableName;
  private final String data;
  private final String id;

  /**
   * Argument order is id before data, which differs from the order in which the fields are
   * declared.
   */
  public MissingEventDataException(String message, Exception ex, String tableName, String id, String data) {
    super(message, ex);
    this.tableName = tableName;
    this.id = id;
    this.data = data;
  }

  public String getTableName() {
    return tableName;
  }

  public String getData() {
    return data;
  }

  public String getId() {
    return id;
  }
}
