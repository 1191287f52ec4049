/*
 * JPA entity for rows of the tenant_user_resumes table, holding a generated string key, a required
 * first worked date and a note column with default mapping.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Table(name = "tenant_user_resumes")
@Entity
public class TenantUserResumeEntity extends EntityAbstract {
    /**
     * Hibernate's uuid2 strategy assigns a UUID string as the key when the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "uuid2")
    @GenericGenerator(name = "uuid2", strategy = "uuid2")
    private String id;
    /**
     * Declared non-nullable, so a generated schema makes this column NOT NULL.
     */
    @Column(nullable = false, name = "first_worked_date")
    private Date firstWorkedDate;

    private String note;
}
