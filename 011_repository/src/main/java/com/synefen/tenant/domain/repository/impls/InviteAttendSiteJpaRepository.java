/*
 * Spring Data JPA repository for InviteAttendSiteEntity with String ids.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.InviteAttendSiteEntity;
import com.synefen.tenant.domain.repositories.InviteAttendSiteRepository;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Declares nothing beyond what it inherits.
 */
public interface InviteAttendSiteJpaRepository extends InviteAttendSiteRepository, JpaRepository<InviteAttendSiteEntity, String> {
}
