/*
 * Upserts a security-station person from a command's JSON content inside one unit-of-work
 * transaction. The content is deserialized into an entity, and its id is looked up to choose
 * insert or update. The transaction is then committed, or rolled back on any exception, which is
 * rethrown unchanged.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.synefen.tenant.open.domains.entities.RdSecurityStationPersonEntity;
import com.synefen.tenant.open.domains.repositories.RdSecurityStationPersonRepository;
import com.synefen.tenant.open.domains.services.SecurityStationPersonService;
import com.synefen.tenant.open.domains.services.commands.CreateSecurityStationPersonCommand;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;

import org.springframework.stereotype.Service;

@Service
public class SecurityStationPersonServiceImpl implements SecurityStationPersonService {
    private final UnitWork unitWork;
    private final JsonProvider jsonProvider;
    private final RdSecurityStationPersonRepository securityStationPersonRepository;

    public SecurityStationPersonServiceImpl(UnitWork unitWork, JsonProvider jsonProvider, RdSecurityStationPersonRepository securityStationPersonRepository) {
        this.unitWork = unitWork;
        this.jsonProvider = jsonProvider;
        this.securityStationPersonRepository = securityStationPersonRepository;
    }

    @Override
    public void dispatch(CreateSecurityStationPersonCommand command) {
        // The transaction id returned here is the handle that both commit and rollback need, so it
        // is captured before the try.
        final String tranId = unitWork.beginTransaction();
        try {
            final RdSecurityStationPersonEntity stationPersonEntity = jsonProvider.toObject(RdSecurityStationPersonEntity.class, command.getContent());

            // The existence check by id decides the write, so replaying a command for an id
            // already stored updates that row instead of inserting a second one.
            if (this.securityStationPersonRepository.getByNoPkId(stationPersonEntity.getId()) == null) {
                this.securityStationPersonRepository.insert(stationPersonEntity);
            } else this.securityStationPersonRepository.update(stationPersonEntity);

            this.unitWork.commit(tranId);
        } catch (Exception ex) {
            // Rollback runs before the rethrow so nothing from a failed write is committed. The
            // caught Exception can be rethrown because the try block throws only unchecked
            // exceptions.
            this.unitWork.rollback(tranId);
            throw ex;
        }
    }
}
