/*
 * Carries one data item to be written to the replica database: the item kind and its content as a
 * raw JSON string, which this class does not parse.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.jdks.requests.enums.SyncSlaveDataType;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "SyncSlaveWriterRequest", title = "同步从库数据")
public class SyncSlaveWriterRequest extends RequestAbstract {
    @Schema(name = "dataType", title = "同步数据项的类型")
    private SyncSlaveDataType dataType;

    @Schema(name = "content", title = "数据内容(JSON)")
    private String content;
}
