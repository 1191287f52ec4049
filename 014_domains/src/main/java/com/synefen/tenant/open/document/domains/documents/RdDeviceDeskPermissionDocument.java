/*
 * Redis OM document with no expiry that describes a desk authorization: a time window, the bound
 * employee, the assigned supervising department and the owning organization. Only the fields
 * marked @Indexed (id, number, bound employee, supervising department, organization) can be used
 * as search filters; the rest are stored without an index.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.redis.om.spring.annotations.Document;
import com.redis.om.spring.annotations.Indexed;
import com.redis.om.spring.repository.query.SearchLanguage;
import lombok.Data;

import java.sql.Timestamp;

import org.springframework.data.annotation.Id;

/**
 * 调度设备桌面的授权
 */
@Document(language = SearchLanguage.CHINESE)
@Data
public class RdDeviceDeskPermissionDocument extends EntityAbstract implements Aggregate {
    @Id
    @Indexed
    private String id;
    /**
     * 桌面名称
     */
    private String name;
    /**
     * 调度台编号
     */
    @Indexed
    private String number;
    private Timestamp beginDate;
    private Timestamp endDate;
    @Indexed
    private String boundEmployeeId;
    @Indexed
    private String assignedSuperviseDepartId;
    private String ipAddress;
    @Indexed
    private String organizationId;
    private byte ir;
}
