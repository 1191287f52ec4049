/*
 * Plain MyBatis mapper, not a BaseMapper, that reads a user and a tenant-scoped employee as DTOs.
 */
package com.synefen.tenant.bcx.domains.mappers;

import com.synefen.tenant.bcx.domains.dtos.PaasEmployeeDTO;
import com.synefen.tenant.bcx.domains.dtos.PaasUserDTO;

public interface UserMapper {

    PaasUserDTO getById(String id);

    PaasEmployeeDTO getEmployeeById(String id,String tenantId);
}
