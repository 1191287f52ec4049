/*
 * Serves an employee's workstations over Dubbo, mapping each RdWorkstationRepository entity to a
 * WorkstationResponse in the order the repository returns them.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.open.domains.repositories.RdWorkstationRepository;
import com.synefen.tenant.open.jdks.WorkstationRpcProvider;
import com.synefen.tenant.open.jdks.responses.WorkstationResponse;

import java.util.Collection;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.util.StringUtils;

@DubboService
public class WorkstationRpcProviderImpl implements WorkstationRpcProvider {
    private final RdWorkstationRepository workstationRepository;

    public WorkstationRpcProviderImpl(RdWorkstationRepository workstationRepository) {
        this.workstationRepository = workstationRepository;
    }

    /**
     * 职员所在的岗点, 按显示顺序
     */
    @Override
    public Collection<WorkstationResponse> getWorkstationsByEmployeeId(String employeeId) {
        // Null, empty and whitespace-only ids are rejected before the repository is queried.
        if (!StringUtils.hasText(employeeId)) {
            throw new ArgumentTenantException("职员Id不能为空");
        }
        return workstationRepository.getByEmployeeId(employeeId).stream().map(workstation -> {
            var lonLat = SearchSupport.lonLat(workstation.getLonLat());
            // The numeric id becomes a string, and the stored lon/lat is read through
            // SearchSupport.lonLat. A blank perform range maps to null, while non-numeric text
            // makes Double.valueOf throw NumberFormatException and fails the whole call.
            return WorkstationResponse.create(String.valueOf(workstation.getId()), lonLat.getLat(), lonLat.getLon(), workstation.getDisplayOrder(),
                    workstation.getDisplayName(), workstation.getAddress(),
                    StringUtils.hasText(workstation.getPerformRange()) ? Double.valueOf(workstation.getPerformRange()) : null,
                    workstation.getReferenceType());
        }).collect(Collectors.toList());
    }
}
