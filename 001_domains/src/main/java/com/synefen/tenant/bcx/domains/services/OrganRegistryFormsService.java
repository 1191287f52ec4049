/*
 * Organ registry form operations built around BusOrganRegistryFormsEntity: void create, update,
 * delete, and single and batch logical-delete dispatches. It also declares a criteria-based search
 * returning an EntityCollection, a lookup by id, and findByCondition, which returns one entity for
 * a department, form and person name.
 */
package com.synefen.tenant.bcx.domains.services;

import com.synefen.tenant.bcx.domains.entities.BusOrganRegistryFormsEntity;
import com.synefen.tenant.bcx.domains.repositories.criterias.OrganRegistryFormsSearchCriteria;
import com.synefen.tenant.bcx.domains.services.commands.DeleteDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.organregistry.BatchLogicalDeleteOrganRegistryFormsCommand;
import com.synefen.tenant.bcx.domains.services.commands.organregistry.CreateOrganRegistryFormsCommand;
import com.synefen.tenant.bcx.domains.services.commands.organregistry.LogicalDeleteOrganRegistryFormsCommand;
import com.synefen.tenant.bcx.domains.services.commands.organregistry.UpdateOrganRegistryFormsCommand;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;

public interface OrganRegistryFormsService {
    void dispatch(CreateOrganRegistryFormsCommand command);

    void dispatch(UpdateOrganRegistryFormsCommand command);

    void dispatch(DeleteDataCommand Datas);

    void dispatch(LogicalDeleteOrganRegistryFormsCommand command);

    void dispatch(BatchLogicalDeleteOrganRegistryFormsCommand command);

    /**
     * Returns a collection, whereas findByCondition below returns a single entity for its three
     * values.
     */
    EntityCollection<BusOrganRegistryFormsEntity> search(OrganRegistryFormsSearchCriteria criteria);

    /**
     * Looks up by id alone, while findByCondition instead takes three separate strings.
     */
    BusOrganRegistryFormsEntity getById(String id);

    /**
     * 根据条件查询
     *
     * @param deptId 组织id
     * @param formId 表单ID
     * @param name   人员姓名
     */
    BusOrganRegistryFormsEntity findByCondition(String deptId, String formId, String name);

}
