/*
 * Turns intermediate query rows into read-model DTOs. Department and contact rows map one-to-one,
 * in input order. Department admin rows, one per employee and managed department, are first
 * grouped by employee. Each group then becomes one DTO whose department names and managed
 * department names are comma-joined lists.
 */
package com.synefen.tenant.domain.repository.translates.impls;

import com.synefen.tenant.domain.readers.dtos.DepartAdminDto;
import com.synefen.tenant.domain.readers.dtos.MyDepartImContactDto;
import com.synefen.tenant.domain.readers.dtos.MyImContactDto;
import com.synefen.tenant.domain.readers.dtos.MyImDepartDto;
import com.synefen.tenant.domain.repositories.dtos.DepartmentAdminExportDto;
import com.synefen.tenant.domain.repository.readers.tmps.DepartAdminReadDto;
import com.synefen.tenant.domain.repository.readers.tmps.DepartmentReadDto;
import com.synefen.tenant.domain.repository.readers.tmps.EmployeeContactReadDto;
import com.synefen.tenant.domain.repository.translates.DataTranslate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * 查询中间结果到读模型DTO的转换; 部门管理员按职员合并(每行是职员与一个被管理部门)
 */
@Component
public class DataTranslateImpl implements DataTranslate {

    @Override
    public Collection<MyDepartImContactDto> translate2MyDepartImContacts(Collection<DepartmentReadDto> tmpDtos) {
        // Produces one DTO per row, copying id, name, displayOrder and parentId unchanged.
        return tmpDtos.stream().map(ii -> new MyDepartImContactDto(ii.getId(), ii.getName(), ii.getDisplayOrder(), ii.getParentId()))
                .collect(Collectors.toList());
    }

    @Override
    public Collection<MyImDepartDto> translate2MyImDeparts(Collection<DepartmentReadDto> tmpDtos) {
        return tmpDtos.stream().map(ii -> new MyImDepartDto(ii.getId(), ii.getName(), ii.getDisplayOrder(), ii.getParentId()))
                .collect(Collectors.toList());
    }

    @Override
    public Collection<MyImContactDto> translate2MyImContacts(Collection<EmployeeContactReadDto> imContactDtos) {
        return imContactDtos.stream().map(ii -> new MyImContactDto(ii.getId(), ii.getEmpId(), ii.getName(), ii.getTelephone(),
                ii.getHeadPhoto(), ii.getSex(), ii.getImIdentity())).collect(Collectors.toList());
    }

    @Override
    public Collection<DepartAdminDto> translate2DepartAdmins(Collection<DepartAdminReadDto> readDtos) {
        // Name and telephone come from the first row of each group. Rows (E1, own A, managed X)
        // and (E1, A, Y) yield one DTO with departments "A" and managed departments "X,Y".
        return groupByEmployee(readDtos).values().stream().map(rows -> DepartAdminDto.create(rows.get(0).getEmployeeId(),
                rows.get(0).getUserName(), rows.get(0).getUserTelephone(), joinDistinct(rows, true), joinDistinct(rows, false)))
                .collect(Collectors.toList());
    }

    @Override
    public List<DepartmentAdminExportDto> translate2DepartExportAdmins(Collection<DepartAdminReadDto> departAdmins) {
        // Uses the same grouping and joining as translate2DepartAdmins, but the export DTO carries
        // no employee id.
        return groupByEmployee(departAdmins).values().stream().map(rows -> new DepartmentAdminExportDto(rows.get(0).getUserName(),
                rows.get(0).getUserTelephone(), joinDistinct(rows, true), joinDistinct(rows, false)))
                .collect(Collectors.toList());
    }

    /**
     * LinkedHashMap keeps employees in the order they first appear, so output order follows row
     * order. Each list is created on its first add, so no list is ever empty and get(0) in the
     * callers always finds a row.
     */
    private static Map<String, List<DepartAdminReadDto>> groupByEmployee(Collection<DepartAdminReadDto> rows) {
        Map<String, List<DepartAdminReadDto>> grouped = new LinkedHashMap<>();
        rows.forEach(ii -> grouped.computeIfAbsent(ii.getEmployeeId(), key -> new ArrayList<>()).add(ii));
        return grouped;
    }

    /**
     * When ownDepart is true it reads getDepartName, otherwise getManagedDepartName. Nulls are
     * dropped and repeats removed, keeping first appearance: A, null, A, B gives "A,B", and a
     * group with only nulls gives an empty string.
     */
    private static String joinDistinct(List<DepartAdminReadDto> rows, boolean ownDepart) {
        return rows.stream().map(ii -> ownDepart ? ii.getDepartName() : ii.getManagedDepartName())
                .filter(Objects::nonNull).distinct().collect(Collectors.joining(","));
    }
}
