/*
 * Answers identity lookups for employees through RdCompositedReader and serves desk permissions,
 * using RdDeviceDeskPermissionDocumentRepository as a cache keyed by desk id. getByEmployeeId maps
 * one user into a UserDetailResponse. getDeviceDeskPermission reads the cache, falls back to the
 * employee's own desks and saves what it finds. getMergedDeviceDeskPermission either delegates to
 * getDeviceDeskPermission or maps the employee's superior desk without saving it. The shared find
 * helper turns an empty desk stream into NoFoundTenantException.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.document.domains.repositories.RdDeviceDeskPermissionDocumentRepository;
import com.synefen.tenant.open.domains.readers.RdCompositedReader;
import com.synefen.tenant.open.domains.views.RdDeviceDeskServiceScopeView;
import com.synefen.tenant.open.infrastructures.UserDetailResponse;
import com.synefen.tenant.open.infrastructures.enums.DispatchAccountType;
import com.synefen.tenant.open.jdks.IdentityRpcProvider;
import com.synefen.tenant.open.jdks.responses.RdDeviceDeskPermissionResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Stream;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.util.StringUtils;

@DubboService
public class IdentityRpcProviderImpl implements IdentityRpcProvider {
    private final RdCompositedReader compositedReader;
    private final RdDeviceDeskPermissionDocumentRepository deskPermissionDocumentRepository;

    public IdentityRpcProviderImpl(RdCompositedReader compositedReader, RdDeviceDeskPermissionDocumentRepository deskPermissionDocumentRepository) {
        this.compositedReader = compositedReader;
        this.deskPermissionDocumentRepository = deskPermissionDocumentRepository;
    }

    /**
     * 职员的账号信息(所属单位、驻勤点及负责的驻勤点)
     */
    @Override
    public UserDetailResponse getByEmployeeId(String employeeId, DispatchAccountType accountType) {
        var user = compositedReader.getUserById(employeeId);
        if (user == null) {
            throw new NoFoundTenantException(String.format("找不到职员(%s)", employeeId));
        }

        // Each of these collections holds at most one id, taken from the user's own fields; a null
        // or empty value leaves it empty rather than adding a blank entry.
        Set<String> responsibleOfStationIds = new HashSet<>();
        if (StringUtils.hasLength(user.getResponsibleOfStationId())) {
            responsibleOfStationIds.add(user.getResponsibleOfStationId());
        }
        List<String> selectedStationIds = new ArrayList<>();
        if (StringUtils.hasLength(user.getSecurityStationId())) {
            selectedStationIds.add(user.getSecurityStationId());
        }
        // The last two arguments are always passed as null.
        return UserDetailResponse.create(user.getTenantUserId(), user.getId(), user.getName(), user.getOrganizationId(), user.getOccupationType(),
                user.getImIdentity(), accountType, user.getInstitutional(), user.getSuperviseRegionCode(), user.getCompanyName(), user.isDomainAdmin(),
                responsibleOfStationIds, selectedStationIds, user.getCompanyLevel(), null, null);
    }

    /**
     * 设备桌面的授权: 先取缓存(Redis, 仅当其绑定的为该职员), 否则取该职员绑定的桌面并缓存
     */
    @Override
    public RdDeviceDeskPermissionResponse getDeviceDeskPermission(String deviceId, String deskId, DispatchAccountType accountType, String companyId, String userId) {
        // A cached document counts only when its bound employee equals userId; a desk cached for
        // another employee falls through to a fresh read from the reader.
        var cached = deskPermissionDocumentRepository.findById(deskId).filter(document -> Objects.equals(document.getBoundEmployeeId(), userId));
        if (cached.isPresent()) {
            return ProviderMappings.toResponse(cached.get());
        }
        // The employee's desks are narrowed to the requested desk id; if none matches, find throws
        // before anything is saved.
        var desk = find(compositedReader.getByEmployeeIds(Collections.singletonList(userId)).stream()
                .filter(view -> view.getId().equals(deskId)), deskId);
        // The value returned by save is what gets mapped, so the response reflects the stored
        // document.
        return ProviderMappings.toResponse(deskPermissionDocumentRepository.save(ProviderMappings.toDocument(desk)));
    }

    /**
     * 融合时为该职员的设备(智能安全帽等)所绑定的上级数字岗的授权(不缓存: 缓存的为桌面自身绑定的职员), 否则同 getDeviceDeskPermission
     */
    @Override
    public RdDeviceDeskPermissionResponse getMergedDeviceDeskPermission(String deviceId, String deskId, boolean merged, DispatchAccountType accountType, String companyId, String userId) {
        if (!merged) {
            return getDeviceDeskPermission(deviceId, deskId, accountType, companyId, userId);
        }
        Collection<RdDeviceDeskServiceScopeView> superiorDesks = compositedReader.getSuperiorDeskByBoundEmployeeIds(Collections.singletonList(userId));
        // The superior desk is mapped through a document but never saved, so the cached entry for
        // the desk's own employee is left as it was.
        return ProviderMappings.toResponse(ProviderMappings.toDocument(find(superiorDesks.stream(), deskId)));
    }

    /**
     * Returns the first desk in the stream; an empty stream throws NoFoundTenantException with
     * deskId in the message.
     */
    private static RdDeviceDeskServiceScopeView find(Stream<RdDeviceDeskServiceScopeView> desks, String deskId) {
        return desks.findFirst()
                .orElseThrow(() -> new NoFoundTenantException(String.format("找不到设备桌面(%s)的授权", deskId)));
    }
}
