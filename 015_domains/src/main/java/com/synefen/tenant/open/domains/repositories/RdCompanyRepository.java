/*
 * Stores company entities, with a criteria find, a paged fetch by v5Ids, getByNoPkId and a
 * station-based advanced search. Bare company ids can be read page by page through getCompanyIds
 * or all at once through selectAllCompanyIds.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.criterias.CompanyAdvanceCriteria;
import com.synefen.tenant.open.domains.criterias.RdCompanyCriteria;
import com.synefen.tenant.open.domains.dtos.CompanyAdvanceDTO;
import com.synefen.tenant.open.domains.entities.RdCompanyEntity;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;
import java.util.List;

public interface RdCompanyRepository extends RepositoryBase<RdCompanyEntity> {
    Collection<RdCompanyEntity> find(RdCompanyCriteria criteria);
    Collection<RdCompanyEntity> getByPage(Collection<String> v5Ids, int pageIndex, int pageSize);

    RdCompanyEntity getByNoPkId(String noPkId);


    Collection<String> getCompanyIds(int pageIndex, int pageSize);

    /**
     * The only method here returning an EntityCollection, and it wraps CompanyAdvanceDTO rows
     * rather than entities.
     */
    EntityCollection<CompanyAdvanceDTO> findByStations(CompanyAdvanceCriteria criteria);

    List<String> selectAllCompanyIds();
}
