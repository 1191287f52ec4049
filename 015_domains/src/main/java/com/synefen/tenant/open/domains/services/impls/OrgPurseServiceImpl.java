/*
 * Rebuilds cached purse documents for a set of organizations from the purse rows in the database
 * and saves them through the document repository. The single dispatch method reads the purses,
 * maps each one to a document and returns what the save call returned.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.synefen.tenant.open.document.domains.documents.OrgPurseDocument;
import com.synefen.tenant.open.document.domains.repositories.OrgPurseDocumentRepository;
import com.synefen.tenant.open.domains.repositories.OrgPurseRepository;
import com.synefen.tenant.open.domains.services.OrgPurseService;
import com.synefen.tenant.open.domains.services.commands.RefreshOrgPurseCacheCommand;

import java.util.Collection;
import java.util.Collections;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class OrgPurseServiceImpl implements OrgPurseService {
    private final OrgPurseRepository orgPurseRepository;
    private final OrgPurseDocumentRepository orgPurseDocumentRepository;

    public OrgPurseServiceImpl(OrgPurseRepository orgPurseRepository, OrgPurseDocumentRepository orgPurseDocumentRepository) {
        this.orgPurseRepository = orgPurseRepository;
        this.orgPurseDocumentRepository = orgPurseDocumentRepository;
    }

    /**
     * 按数据库中的钱包重新缓存组织的钱包(文档以组织Id为键, 10分钟后过期); 没有钱包的组织不缓存;
     * 是否全额分配(fADT)在钱包数据中没有来源, 记为否
     */
    @Override
    public Collection<OrgPurseDocument> dispatch(RefreshOrgPurseCacheCommand command) {
        // A null or empty id list returns an empty list without querying the database.
        if (CollectionUtils.isEmpty(command.getOrganizationIds())) {
            return Collections.emptyList();
        }
        // Each purse row gives one document. A null point balance becomes 0, and the fourth
        // argument is always false.
        var documents = this.orgPurseRepository.getByOrganizationIds(command.getOrganizationIds()).stream()
                .map(purse -> OrgPurseDocument.create(purse.getOrganizationId(), purse.getPoints() == null ? 0 : purse.getPoints(),
                        purse.IsDispatchable(), false))
                .collect(Collectors.toList());
        // When no organization has a purse, saveAll is not called and the empty list is returned.
        if (documents.isEmpty()) {
            return documents;
        }
        return this.orgPurseDocumentRepository.saveAll(documents);
    }
}
