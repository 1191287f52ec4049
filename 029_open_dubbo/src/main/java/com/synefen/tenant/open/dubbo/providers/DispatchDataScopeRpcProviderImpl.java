/*
 * Maintains and reads data scope documents in Redis, keyed by reference number. flush2Redis reads
 * scope rows for one scope type from RdDispatchDataScopeRepository and writes one document per
 * reference. getJsonResult serialises stored documents with JsonProvider. getDataScopeById and
 * getCompanyDataScopeById read straight from the relational repository, not from Redis.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.open.document.domains.documents.RdDispatchDataScopeDocument;
import com.synefen.tenant.open.document.domains.repositories.RdDispatchDataScopeDocumentRepository;
import com.synefen.tenant.open.domains.entities.RdDispatchDataScopeEntity;
import com.synefen.tenant.open.domains.repositories.RdDispatchDataScopeRepository;
import com.synefen.tenant.open.infrastructures.enums.DispatchDataScopeType;
import com.synefen.tenant.open.jdks.DispatchDataScopeRpcProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@DubboService
public class DispatchDataScopeRpcProviderImpl implements DispatchDataScopeRpcProvider {
    private final RdDispatchDataScopeRepository dataScopeRepository;
    private final RdDispatchDataScopeDocumentRepository dataScopeDocumentRepository;
    private final JsonProvider jsonProvider;

    public DispatchDataScopeRpcProviderImpl(RdDispatchDataScopeRepository dataScopeRepository,
                                            RdDispatchDataScopeDocumentRepository dataScopeDocumentRepository, JsonProvider jsonProvider) {
        this.dataScopeRepository = dataScopeRepository;
        this.dataScopeDocumentRepository = dataScopeDocumentRepository;
        this.jsonProvider = jsonProvider;
    }

    /**
     * 每个引用(企业、驻勤点、项目、团队)一个文档, 含其全部范围; 没有范围的引用写入空范围
     */
    @Override
    public void flush2Redis(Collection<String> ids, DispatchDataScopeType scopeType) {
        Collection<String> referenceNumbers = MasterDataMappings.requireIds(ids);
        if (scopeType == null) {
            throw new ArgumentTenantException("数据范围类型不能为空");
        }
        // All rows are fetched in one unpaged query and grouped by reference number. For example,
        // the rows (R1,s1), (R1,s2) and (R2,s3) give {R1:[s1,s2], R2:[s3]}.
        Map<String, List<String>> scopes = dataScopeRepository.getByPage(scopeType, referenceNumbers, 1, CriteriaAbstract.IGNORE_PAGE_FOR_SIZE).stream()
                .collect(Collectors.groupingBy(RdDispatchDataScopeEntity::getReferenceNumber,
                        Collectors.mapping(RdDispatchDataScopeEntity::getScopeId, Collectors.toList())));
        // Documents are built from the requested references, deduplicated with distinct, rather
        // than from the rows found. A reference with no rows therefore still gets a document,
        // written with an empty scope set.
        List<RdDispatchDataScopeDocument> documents = referenceNumbers.stream().distinct().map(referenceNumber -> {
            var document = new RdDispatchDataScopeDocument();
            document.setId(referenceNumber);
            // LinkedHashSet drops repeated scope ids while keeping their query order.
            document.setScopes(new LinkedHashSet<>(scopes.getOrDefault(referenceNumber, Collections.emptyList())));
            return document;
        }).collect(Collectors.toList());
        dataScopeDocumentRepository.saveAll(documents);
    }

    @Override
    public Collection<String> getJsonResult(Collection<String> cluscter) {
        if (CollectionUtils.isEmpty(cluscter)) {
            return new ArrayList<>();
        }
        List<String> results = new ArrayList<>();
        // Ids without a stored document yield no entry, so the result can be shorter than the
        // input and is not aligned with it by position.
        dataScopeDocumentRepository.findAllById(cluscter).forEach(document -> results.add(jsonProvider.getJson(document)));
        return results;
    }

    /**
     * 企业及其下属组织
     */
    @Override
    public Collection<String> getCompanyDataScopeById(String companyId) {
        return getDataScopeById(companyId, DispatchDataScopeType.Company);
    }

    @Override
    public Collection<String> getDataScopeById(String id, DispatchDataScopeType scopeType) {
        // An empty id or a null type is rejected. The scope ids read for that single reference are
        // then deduplicated with distinct, keeping the order in which they were first seen.
        if (!StringUtils.hasLength(id) || scopeType == null) {
            throw new ArgumentTenantException("数据范围的Id及类型不能为空");
        }
        return dataScopeRepository.getByPage(scopeType, Collections.singletonList(id), 1, CriteriaAbstract.IGNORE_PAGE_FOR_SIZE).stream()
                .map(RdDispatchDataScopeEntity::getScopeId).distinct().collect(Collectors.toList());
    }
}
