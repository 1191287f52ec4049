/*
 * Syncs community users from the relational repository into a Redis document repository and reads
 * them back as JSON. flush2Redis loads users by id, removes documents for deleted users and saves
 * documents for the rest. getJsonResult serializes the stored documents found for the given ids.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.open.document.domains.documents.RdCommunityUserDocument;
import com.synefen.tenant.open.document.domains.repositories.RdCommunityUserDocumentRepository;
import com.synefen.tenant.open.domains.entities.RdCommunityUserEntity;
import com.synefen.tenant.open.domains.repositories.RdCommunityUserRepository;
import com.synefen.tenant.open.jdks.CommunityUserWriterRpcProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.util.CollectionUtils;

@DubboService
public class CommunityUserWriterRpcProviderImpl implements CommunityUserWriterRpcProvider {
    private final RdCommunityUserRepository communityUserRepository;
    private final RdCommunityUserDocumentRepository communityUserDocumentRepository;
    private final JsonProvider jsonProvider;

    public CommunityUserWriterRpcProviderImpl(RdCommunityUserRepository communityUserRepository,
                                              RdCommunityUserDocumentRepository communityUserDocumentRepository, JsonProvider jsonProvider) {
        this.communityUserRepository = communityUserRepository;
        this.communityUserDocumentRepository = communityUserDocumentRepository;
        this.jsonProvider = jsonProvider;
    }

    /**
     * 社区用户写入Redis; 已删除的从Redis移除
     *
     * @return 写入的数目
     */
    @Override
    public int flush2Redis(Collection<String> ids) {
        // The ids returned by MasterDataMappings.requireIds, not the raw argument, drive the query
        // below.
        Collection<String> userIds = MasterDataMappings.requireIds(ids);
        // Page 1 with a page size equal to the id count fetches every requested user in one page.
        Collection<RdCommunityUserEntity> users = communityUserRepository.getByPage(userIds, 1, userIds.size());
        List<String> deletedIds = users.stream().filter(RdCommunityUserEntity::isDeleted).map(RdCommunityUserEntity::getId).collect(Collectors.toList());
        // The delete call is skipped when no loaded user is deleted.
        if (!deletedIds.isEmpty()) {
            communityUserDocumentRepository.deleteAllById(deletedIds);
        }
        List<RdCommunityUserDocument> documents = users.stream().filter(user -> !user.isDeleted())
                .map(user -> RdCommunityUserDocument.create(user.getId(), user.getTenantUserId(), user.getSuperviseDepartId(), user.getSuperviseDepartName()))
                .collect(Collectors.toList());
        communityUserDocumentRepository.saveAll(documents);
        // Only saved documents are counted. With 5 ids, of which 1 user is deleted and 1 is not
        // found, the result is 3.
        return documents.size();
    }

    @Override
    public Collection<String> getJsonResult(Collection<String> ids) {
        // Null or empty ids return an empty list without querying.
        if (CollectionUtils.isEmpty(ids)) {
            return new ArrayList<>();
        }
        List<String> results = new ArrayList<>();
        // Ids without a document add nothing, so the result can be shorter than ids.
        communityUserDocumentRepository.findAllById(ids).forEach(document -> results.add(jsonProvider.getJson(document)));
        return results;
    }
}
