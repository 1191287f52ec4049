/*
 * JPA entity for tenant_user_third_check_status that stores one ThirdSystemValue and a
 * last-updated time per row. Lombok generates public getters and protected setters, and with only
 * the protected constructor, no shown code fills the fields.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.enums.ThirdSystemValue;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 租户用户在第三方系统的核验状态(编号为租户用户编号)
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "tenant_user_third_check_status")
@Entity
public class TenantUserThirdCheckStatusEntity extends EntityAbstract implements IAggregate {
    @Id
    @Column(length = 100)
    private String id;

    /**
     * Stored by ordinal, so reordering or inserting ThirdSystemValue constants changes how
     * existing rows read back.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "third_system_value")
    private ThirdSystemValue thirdSystemValue;

    @Column(name = "last_updated_time")
    private Timestamp lastUpdatedTime;

    protected TenantUserThirdCheckStatusEntity() {
    }
}
