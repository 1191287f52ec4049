/*
 * Maps one row of the sys_region table as a JPA entity, with public getters and protected setters.
 * parentId is a plain string column, not a mapped relation, so no join is loaded with a region.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "sys_region")
@Entity
public class RegionEntity extends EntityAbstract  implements IAggregate {
    @Id
    private String id;

    @Column(name = "region_name",nullable = false, length = 50)
    private String regionName;

    @Column(name = "region_full_name", length = 100)
    private String regionFullName;

    @Column(name = "region_level",length = 6)
    private String regionLevel;

    @Column(name = "first_letter", length = 1)
    private String firstLetter;

    @Column(length = 200)
    private String remark;

    /**
     * A primitive int, so a new entity holds 0 until set and the column can never be written as
     * null.
     */
    @Column(nullable = false)
    private int seq;

    @Column(name = "parent_id")
    private String parentId;

}
