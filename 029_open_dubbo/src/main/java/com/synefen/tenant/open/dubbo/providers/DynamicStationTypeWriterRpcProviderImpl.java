/*
 * Returns the station types visible to the current user's organization as StationCodeValueType
 * values. Each one is built through JsonProvider from the type's code, name and icon JSON fields,
 * and the onlyForStation flag is copied across.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.open.domains.repositories.RdDynamicStationTypeRepository;
import com.synefen.tenant.open.infrastructures.valueTypes.StationCodeValueType;
import com.synefen.tenant.open.jdks.DynamicStationTypeWriterRpcProvider;

import java.util.Collection;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class DynamicStationTypeWriterRpcProviderImpl implements DynamicStationTypeWriterRpcProvider {
    private final RdDynamicStationTypeRepository dynamicStationTypeRepository;
    private final JsonProvider jsonProvider;

    public DynamicStationTypeWriterRpcProviderImpl(RdDynamicStationTypeRepository dynamicStationTypeRepository, JsonProvider jsonProvider) {
        this.dynamicStationTypeRepository = dynamicStationTypeRepository;
        this.jsonProvider = jsonProvider;
    }

    /**
     * 当前用户所在组织的及共用的岗位类型
     */
    @Override
    public Collection<StationCodeValueType> getAll() {
        var user = SearchSupport.currentUser();
        // The repository is queried by the current user's organization id only, and the selection
        // of types happens inside that repository call.
        return dynamicStationTypeRepository.getAll(user.getOrganizationId()).stream().map(type -> {
            StationCodeValueType valueType = StationCodeValueType.create(jsonProvider, type.getCode(), type.getName(), type.getPlaceIconJson(),
                    type.getPlaceDetailIconJson(), type.getPersonOfflineIconJson(), type.getPersonIconJson());
            // onlyForStation is not an argument of create, so it is set on each value afterwards.
            valueType.setOnlyForStation(type.isOnlyForStation());
            return valueType;
        }).collect(Collectors.toList());
    }
}
