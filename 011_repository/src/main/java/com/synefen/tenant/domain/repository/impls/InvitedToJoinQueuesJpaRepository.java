/*
 * Spring Data JPA repository for InvitedToJoinQueuesEntity.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.InvitedToJoinQueuesEntity;
import com.synefen.tenant.domain.repositories.InvitedToJoinQueuesRepository;

import java.util.Collection;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface InvitedToJoinQueuesJpaRepository extends InvitedToJoinQueuesRepository, JpaRepository<InvitedToJoinQueuesEntity, String> {
    /**
     * Returns the entities whose id is in the given collection, with no ordering; ids that match
     * nothing are skipped.
     */
    @Query("select e from InvitedToJoinQueuesEntity e where e.id in (?1)")
    Collection<InvitedToJoinQueuesEntity> findByIds(Collection<Long> ids);
}
