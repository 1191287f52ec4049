package com.synefen.tenant.open.domains.dtos;

import com.synefen.tenant.open.infrastructures.enums.DispatchDataType;
import lombok.Data;

import java.io.Serializable;
import java.util.Collection;

/**
 * 同步数据的核对: 按数据类型查询与给定Id关联的数据Id
 */
@Data
public class SyncDbCheckQueryDTO implements Serializable {
    private DispatchDataType dataType;
    private Collection<String> ids;
}
