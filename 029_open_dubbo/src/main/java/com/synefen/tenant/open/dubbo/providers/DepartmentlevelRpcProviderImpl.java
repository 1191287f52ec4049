/*
 * Serves the current user's assigned supervise departments as a tree. search loads the assigned
 * departments once and picks as roots those whose superior is not among them. hierarchy then
 * recursively attaches children taken from that same loaded collection, so a department outside
 * the user's assignment never appears anywhere in the tree.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.open.domains.entities.DepartmentlevelEntity;
import com.synefen.tenant.open.domains.repositories.DepartmentlevelRepository;
import com.synefen.tenant.open.jdks.DepartmentlevelRpcProvider;
import com.synefen.tenant.open.jdks.requests.DepartmentSearchRequest;
import com.synefen.tenant.open.jdks.responses.DepartmentlevelHierarchyResponse;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class DepartmentlevelRpcProviderImpl implements DepartmentlevelRpcProvider {
    private final DepartmentlevelRepository departmentlevelRepository;

    public DepartmentlevelRpcProviderImpl(DepartmentlevelRepository departmentlevelRepository) {
        this.departmentlevelRepository = departmentlevelRepository;
    }

    /**
     * 当前用户授权的(在线的)监管部门, 按上级部门组成层级; 上级不在其中的为顶层
     */
    @Override
    public Collection<DepartmentlevelHierarchyResponse> search(DepartmentSearchRequest request) {
        var user = SearchSupport.currentUser();
        Collection<DepartmentlevelEntity> departs = departmentlevelRepository.getAllByIds(Arrays.asList(user.getAssignedSuperviseDepartIds()));
        var ids = departs.stream().map(DepartmentlevelEntity::getId).collect(Collectors.toSet());
        // A department whose superior was not loaded becomes a root. For example, with A (superior
        // X), B (superior A) and C (superior B), only A is a root because X is absent, and B and C
        // nest below it. Roots are sorted by id.
        return departs.stream().filter(depart -> !ids.contains(depart.getSuperior()))
                .sorted(Comparator.comparing(DepartmentlevelEntity::getId))
                .map(depart -> hierarchy(depart, departs, true))
                .collect(Collectors.toList());
    }

    /**
     * Scans every loaded department for each node, so building the tree takes time quadratic in
     * the number of departments. Children are also sorted by id, and top is true only for the
     * roots passed in by search.
     */
    private static DepartmentlevelHierarchyResponse hierarchy(DepartmentlevelEntity depart, Collection<DepartmentlevelEntity> departs, boolean top) {
        var children = departs.stream().filter(child -> depart.getId().equals(child.getSuperior()))
                .sorted(Comparator.comparing(DepartmentlevelEntity::getId))
                .map(child -> hierarchy(child, departs, false))
                .collect(Collectors.toList());
        return DepartmentlevelHierarchyResponse.create(depart.getId(), depart.getName(), depart.getSuperior(), depart.getIndexCode(), children, top);
    }
}
