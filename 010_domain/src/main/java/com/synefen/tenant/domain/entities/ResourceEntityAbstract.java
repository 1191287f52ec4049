/*
 * Supplies shared creation and update timestamps and a reference type and number as a mapped
 * superclass. Each subclass entity maps these columns into its own table, and @Data gives them
 * public getters and setters.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.enums.ResourceReferenceType;
import lombok.Data;

import java.sql.Timestamp;
import java.time.Instant;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

@Data
@MappedSuperclass
public abstract class ResourceEntityAbstract extends EntityAbstract {
    @Column(nullable = false, name = "created_time")
    private Timestamp createdTime;

    @Column(nullable = true, name = "last_updated_time")
    private Timestamp lastUpdatedTime;

    @Column(nullable = false, name = "reference_type")
    private ResourceReferenceType referenceType;

    @Column(nullable = false, name = "reference_number", length = 200)
    private String referenceNumber;

    /**
     * Sets createdTime at construction, so the non-null column is already filled for any new
     * instance.
     */
    public ResourceEntityAbstract() {
        this.setCreatedTime( Timestamp.from( Instant.now() ) );
    }

}
