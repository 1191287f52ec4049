/*
 * Spring Data JPA repository for TMcNoticeEntity with String ids, exposing only the inherited CRUD
 * methods.
 */
package com.synefen.tenant.domain.v5.repositories;

import com.synefen.tenant.domain.v5.entities.TMcNoticeEntity;

import org.springframework.data.jpa.repository.JpaRepository;

public interface TMcNoticeRepository extends JpaRepository<TMcNoticeEntity, String> {
}
