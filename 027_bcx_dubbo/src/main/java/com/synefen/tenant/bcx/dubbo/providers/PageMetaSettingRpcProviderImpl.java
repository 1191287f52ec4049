/*
 * Serves page meta settings over Dubbo. Reads go straight to the repository, while writes become
 * create or update commands handed to the service's dispatch. getSetting groups the matched
 * settings by type and uses toSnapshots to parse each setting's jsonConfig into the snapshot class
 * for that type. Field snapshots are grouped a second time, by their group, before the response is
 * assembled. Calls share no state beyond the three injected components.
 */
package com.synefen.tenant.bcx.dubbo.providers;

import com.synefen.tenant.bcx.domains.entities.MetaPageSettingEntity;
import com.synefen.tenant.bcx.domains.repositories.MetaPageSettingRepository;
import com.synefen.tenant.bcx.domains.services.MetaPageSettingService;
import com.synefen.tenant.bcx.domains.services.commands.pageSettings.CreatePageSettingCommand;
import com.synefen.tenant.bcx.domains.services.commands.pageSettings.UpdatePageSettingCommand;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.enums.MetaPageSettingType;
import com.synefen.tenant.bcx.infrastructures.snapshots.metas.MetaPageFieldSnapshot;
import com.synefen.tenant.bcx.infrastructures.snapshots.metas.MetaPageGlobalClassSnapshot;
import com.synefen.tenant.bcx.infrastructures.snapshots.metas.MetaPageGlobalEventSnapshot;
import com.synefen.tenant.bcx.infrastructures.snapshots.metas.MetaPageGlobalSettingDataSnapshot;
import com.synefen.tenant.bcx.infrastructures.snapshots.metas.MetaPageVariableSnapshot;
import com.synefen.tenant.bcx.jdks.PageMetaSettingRpcProvider;
import com.synefen.tenant.bcx.jdks.requests.metas.PageMetaSettingRequest;
import com.synefen.tenant.bcx.jdks.responses.metas.PageSettingResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class PageMetaSettingRpcProviderImpl implements PageMetaSettingRpcProvider {
    private final MetaPageSettingService service;
    private final MetaPageSettingRepository repository;
    private final JsonProvider jsonProvider;

    public PageMetaSettingRpcProviderImpl(MetaPageSettingService service, MetaPageSettingRepository repository, JsonProvider jsonProvider) {
        this.service = service;
        this.repository = repository;
        this.jsonProvider = jsonProvider;
    }

    /**
     * 启用的配置按类型分组; 每项的jsonConfig即对应快照, 以identity为键; 系统字段再按所属分组(group)归类
     */
    @Override
    public PageSettingResponse getSetting() {
        // A type with no matching settings has no key in this map, so byType.get returns null for
        // it; toSnapshots turns that null into an empty map.
        Map<MetaPageSettingType, List<MetaPageSettingEntity>> byType = repository.getMatchSettings().stream()
                .collect(Collectors.groupingBy(MetaPageSettingEntity::getSettingType));

        // Groups appear in the order they are first met while walking the field map. That map is a
        // HashMap keyed by identity, so the order is not the repository's order. Each field joins
        // its group as a one-element list.
        Map<String, PageSettingResponse.MetaPageFieldGroupResponse> fieldGroups = new LinkedHashMap<>();
        toSnapshots(byType.get(MetaPageSettingType.Fields), MetaPageFieldSnapshot.class).values().forEach(field ->
                fieldGroups.computeIfAbsent(field.getGroup(), PageSettingResponse.MetaPageFieldGroupResponse::create).addChild(List.of(field)));

        return PageSettingResponse.create(
                toSnapshots(byType.get(MetaPageSettingType.Variables), MetaPageVariableSnapshot.class),
                new ArrayList<>(fieldGroups.values()),
                toSnapshots(byType.get(MetaPageSettingType.Classes), MetaPageGlobalClassSnapshot.class),
                toSnapshots(byType.get(MetaPageSettingType.Events), MetaPageGlobalEventSnapshot.class),
                toSnapshots(byType.get(MetaPageSettingType.Settings), MetaPageGlobalSettingDataSnapshot.class));
    }

    @Override
    public void batch(Collection<PageMetaSettingRequest> requests) {
        // Every request is turned into a create command before the single dispatch call, so the
        // service receives the whole batch as one list.
        service.dispatch(requests.stream().map(PageMetaSettingRpcProviderImpl::toCommand).collect(Collectors.toList()));
    }

    @Override
    public void update(String id, PageMetaSettingRequest request) {
        // The path id selects the setting; the remaining values, including the enabled flag, are
        // copied from the request as sent.
        service.dispatch(UpdatePageSettingCommand.create(id, request.getName(), request.getIdentity(), request.getJsonConfig(),
                request.getNote(), request.getSettingType(), request.getCondition(), request.isEnabled()));
    }

    /**
     * Parses each setting's jsonConfig into snapshotClass and keys the result by identity. A null
     * collection gives an empty map. When two settings share an identity, the one visited later
     * replaces the earlier.
     */
    private <T> Map<String, T> toSnapshots(Collection<MetaPageSettingEntity> settings, Class<T> snapshotClass) {
        Map<String, T> snapshots = new HashMap<>();
        if (settings != null) {
            settings.forEach(setting -> snapshots.put(setting.getIdentity(), jsonProvider.toObject(snapshotClass, setting.getJsonConfig())));
        }
        return snapshots;
    }

    /**
     * Maps a request field by field onto a new create command; unlike update, no id is passed.
     */
    private static CreatePageSettingCommand toCommand(PageMetaSettingRequest request) {
        return new CreatePageSettingCommand(request.getName(), request.getIdentity(), request.getJsonConfig(), request.getNote(),
                request.getSettingType(), request.getCondition(), request.isEnabled());
    }
}
