/*
 * Checks whether an organisation's purse allows dispatch. The purse comes from the document cache,
 * or, on a miss, from OrgPurseService refreshing that one organisation. The per-minute rate is
 * read from the bill configuration and chosen by communication type. The result is wrapped as a
 * one-item response.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;
import com.synefen.tenant.open.document.domains.repositories.OrgPurseDocumentRepository;
import com.synefen.tenant.open.domains.entities.ConfigOfBillEntity;
import com.synefen.tenant.open.domains.repositories.ConfigOfBillRepository;
import com.synefen.tenant.open.domains.services.OrgPurseService;
import com.synefen.tenant.open.domains.services.commands.RefreshOrgPurseCacheCommand;
import com.synefen.tenant.open.infrastructures.enums.CommunicatedType;
import com.synefen.tenant.open.jdks.OrgPurseRpcProvider;
import com.synefen.tenant.open.jdks.requests.OrgPursePointRequest;
import com.synefen.tenant.open.jdks.responses.OrgPurseValidateResponse;

import java.util.ArrayList;
import java.util.Collections;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class OrgPurseRpcProviderImpl implements OrgPurseRpcProvider {
    private final OrgPurseDocumentRepository orgPurseDocumentRepository;
    private final OrgPurseService orgPurseService;
    private final ConfigOfBillRepository configOfBillRepository;

    public OrgPurseRpcProviderImpl(OrgPurseDocumentRepository orgPurseDocumentRepository, OrgPurseService orgPurseService,
                                   ConfigOfBillRepository configOfBillRepository) {
        this.orgPurseDocumentRepository = orgPurseDocumentRepository;
        this.orgPurseService = orgPurseService;
        this.configOfBillRepository = configOfBillRepository;
    }

    /**
     * 调度前核对组织的联动值: 钱包(缓存, 否则按数据库重新缓存)可用, 且余额不少于该沟通方式一分钟的消耗时可调度
     */
    @Override
    public OrgPurseValidateResponse validate(OrgPursePointRequest request) {
        // The organisation id is required because it keys both the cache read and the refresh.
        if (StringUtil.isEmpty(request.getOrganizationId())) {
            throw new ArgumentTenantException("组织Id不能为空");
        }
        // The refresh runs only on a cache miss; if it also yields nothing, NoFoundTenantException
        // is thrown.
        var purse = orgPurseDocumentRepository.findById(request.getOrganizationId())
                .or(() -> orgPurseService.dispatch(RefreshOrgPurseCacheCommand.create(Collections.singletonList(request.getOrganizationId())))
                        .stream().findFirst())
                .orElseThrow(() -> new NoFoundTenantException(String.format("找不到组织(%s)的钱包", request.getOrganizationId())));

        ConfigOfBillEntity config = configOfBillRepository.get();
        // Every type other than Video, null included, is charged at the audio rate.
        Integer pointsPerMinute = request.getCommunicatedType() == CommunicatedType.Video ? config.getVideoMinutePerson() : config.getAudioMinutePerson();
        long points = purse.getPoints() == null ? 0 : purse.getPoints();
        // Null points and a null rate both count as 0, so with no rate set, any purse marked
        // dispatchable passes. Example: 30 points against a video rate of 50 gives false, and
        // against an audio rate of 20 gives true. A purse not marked dispatchable gives false
        // whatever its balance.
        boolean dispatchable = purse.isDispatchable() && points >= (pointsPerMinute == null ? 0 : pointsPerMinute);

        var items = new ArrayList<OrgPurseValidateResponse.OrgPurseItemResponse>();
        items.add(OrgPurseValidateResponse.OrgPurseItemResponse.create(request.getOrganizationId(), dispatchable));
        return OrgPurseValidateResponse.create(items);
    }
}
