/*
 * Keeps bill status checkpoints, with a fetch of every checkpoint for one integer bill status and
 * batch insert and update calls for writing many checkpoints at once.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.BillStatusCheckpointEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface BillStatusCheckpointRepository extends RepositoryBase<BillStatusCheckpointEntity> {
    Collection<BillStatusCheckpointEntity> selectAll(int billStatus);

    void insertBatch(Collection<BillStatusCheckpointEntity> entities);

    void updateBatch(Collection<BillStatusCheckpointEntity> entities);
}
