/*
 * Spring Data JPA repository for abnormal-personnel records keyed by Long, looking them up by ID
 * card number within one restricted region code.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.TenantAbnormalPersonnelEntity;
import com.synefen.tenant.domain.repositories.TenantAbnormalPersonnelRepository;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface TenantAbnormalPersonnelJpaRepository
        extends TenantAbnormalPersonnelRepository, JpaRepository<TenantAbnormalPersonnelEntity, Long> {

        List<TenantAbnormalPersonnelEntity> findByIdCardNumAndRestrictedRegionCode(String IdCardNum, String restrictedRegionCode);

        /**
         * The In keyword builds an IN clause over the list, so one query checks many card numbers,
         * with no guaranteed result order.
         */
        List<TenantAbnormalPersonnelEntity> findByIdCardNumInAndRestrictedRegionCode(List<String> idCardNums, String restrictedRegionCode);
}
