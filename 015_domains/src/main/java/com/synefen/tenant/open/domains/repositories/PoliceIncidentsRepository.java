/*
 * Stores police incidents and serves incident queries: two criteria searches overloaded on the
 * criteria type, pending totals for organizations, a regional report and an SOS status update
 * taken from a DTO. getById, insert and update are redeclared from the base, while delete is
 * declared here with the whole entity as its argument.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.criterias.PoliceIncidentRegionReportCriteria;
import com.synefen.tenant.open.domains.criterias.PoliceIncidentSearchCriteria;
import com.synefen.tenant.open.domains.criterias.PoliceIncidentsSearchCriteria;
import com.synefen.tenant.open.domains.dtos.PoliceIncidentPendingStatisticsDTO;
import com.synefen.tenant.open.domains.dtos.PoliceIncidentRegionReportDTO;
import com.synefen.tenant.open.domains.dtos.PoliceIncidentsSosUpdateDTO;
import com.synefen.tenant.open.domains.entities.PoliceIncidentsEntity;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface PoliceIncidentsRepository extends RepositoryBase<PoliceIncidentsEntity> {
    /**
     * Keeps the base Object key parameter, so the compiler accepts any key type here.
     */
    @Override
    PoliceIncidentsEntity getById(Object indetId);
    @Override
    void insert(PoliceIncidentsEntity m);
    @Override
    void update(PoliceIncidentsEntity m);
    EntityCollection<PoliceIncidentsEntity> search(PoliceIncidentsSearchCriteria criteria);
    void updateSsoStatus(PoliceIncidentsSosUpdateDTO dto);

    /**
     * Its criteria type differs from the other search's only by the s in Incident versus
     * Incidents, so the import decides which query runs.
     */
    EntityCollection<PoliceIncidentsEntity> search(PoliceIncidentSearchCriteria criteria);

    /**
     * Takes several organization ids at once even though the parameter name is singular, and
     * returns pending statistics DTOs for them.
     */
    Collection<PoliceIncidentPendingStatisticsDTO> getPendingTotal(Collection<String> organizationId);

    void delete(PoliceIncidentsEntity m);

    Collection<PoliceIncidentRegionReportDTO> getReport(PoliceIncidentRegionReportCriteria criteria);
}
