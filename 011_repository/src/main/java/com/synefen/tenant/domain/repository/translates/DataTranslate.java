/*
 * Contract for turning the repository's temporary read DTOs into domain reader DTOs. Department
 * rows feed both the department-contact and department views, employee contact rows become IM
 * contacts, and department-admin rows yield either display DTOs or an export list. As an interface
 * it fixes only the signatures, and implementing classes do the mapping.
 */
package com.synefen.tenant.domain.repository.translates;

import com.synefen.tenant.domain.readers.dtos.DepartAdminDto;
import com.synefen.tenant.domain.readers.dtos.MyDepartImContactDto;
import com.synefen.tenant.domain.readers.dtos.MyImContactDto;
import com.synefen.tenant.domain.readers.dtos.MyImDepartDto;
import com.synefen.tenant.domain.repositories.dtos.DepartmentAdminExportDto;
import com.synefen.tenant.domain.repository.readers.tmps.DepartAdminReadDto;
import com.synefen.tenant.domain.repository.readers.tmps.DepartmentReadDto;
import com.synefen.tenant.domain.repository.readers.tmps.EmployeeContactReadDto;

import java.util.Collection;
import java.util.List;

public interface DataTranslate {
    Collection<MyDepartImContactDto> translate2MyDepartImContacts(Collection<DepartmentReadDto> tmpDtos);

    Collection<MyImDepartDto> translate2MyImDeparts(Collection<DepartmentReadDto> tmpDtos);

    Collection<MyImContactDto> translate2MyImContacts(Collection<EmployeeContactReadDto> imContactDtos);

    Collection<DepartAdminDto> translate2DepartAdmins(Collection<DepartAdminReadDto> readDtos);

    /**
     * Unlike the other methods this returns a List, giving export callers an ordered, indexable
     * result.
     */
    List<DepartmentAdminExportDto> translate2DepartExportAdmins(Collection<DepartAdminReadDto> departAdmins);
}
