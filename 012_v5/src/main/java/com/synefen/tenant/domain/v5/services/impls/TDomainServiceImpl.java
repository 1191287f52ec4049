/*
 * Writes organization changes into the domain table through TDomainRepository, wrapping each save
 * in a UnitWork transaction. create builds a new domain from the command's id and name. update
 * loads the domain by that id and falls back to create when it is absent; otherwise it renames the
 * domain. In both cases the dynamic payload is serialized to JSON only when present, so a null
 * payload leaves an existing value as it was.
 */
package com.synefen.tenant.domain.v5.services.impls;

import com.synefen.Infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.exceptions.NotSupportTenantException;
import com.synefen.tenant.domain.v5.entities.TDomainEntity;
import com.synefen.tenant.domain.v5.repositories.TDomainRepository;
import com.synefen.tenant.domain.v5.services.TDomainService;
import com.synefen.tenant.domain.v5.services.commands.ApprovedDomainCommand;
import com.synefen.tenant.domain.v5.services.commands.SyncDomainCommand;

import java.util.Optional;

import org.springframework.stereotype.Service;

/**
 * 组织同步为v5的域(t_domain): 编号与组织相同; 更新时域尚不存在则创建
 */
@Service
public class TDomainServiceImpl implements TDomainService {
    private final TDomainRepository domainRepository;
    private final JsonProvider jsonProvider;
    private final UnitWork unitWork;

    public TDomainServiceImpl(TDomainRepository domainRepository, JsonProvider jsonProvider, UnitWork unitWork) {
        this.domainRepository = domainRepository;
        this.jsonProvider = jsonProvider;
        this.unitWork = unitWork;
    }

    @Override
    public void create(SyncDomainCommand command) {
        TDomainEntity domain = TDomainEntity.create(command.getId(), command.getName());
        if (command.getDynamic() != null) {
            domain.assignDynamic(jsonProvider.getJson(command.getDynamic()));
        }
        unitWork.executeTran(() -> domainRepository.save(domain));
    }

    @Override
    public void update(SyncDomainCommand command) {
        // The lookup uses the command id, the same key create stores under, so a later update
        // finds a domain that an earlier create saved.
        Optional<TDomainEntity> domainOptional = domainRepository.findById(command.getId());
        if (!domainOptional.isPresent()) {
            // The return stops the rename and the second save below from running after create has
            // already persisted the domain.
            this.create(command);
            return;
        }
        TDomainEntity domain = domainOptional.get();
        domain.change(command.getName());
        if (command.getDynamic() != null) {
            domain.assignDynamic(jsonProvider.getJson(command.getDynamic()));
        }
        unitWork.executeTran(() -> domainRepository.save(domain));
    }

    /**
     * 命令未带任何数据(哪个域), 无从审批
     */
    @Override
    public void dispatch(ApprovedDomainCommand command) {
        throw new NotSupportTenantException("域审批的命令未指定域");
    }
}
