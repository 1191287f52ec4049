/*
 * Copies system exam info from the database into its Redis document store. flush2Redis loads the
 * records for the given ids, converts each one to a document through MasterDataMappings, and saves
 * all of them in one saveAll call.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.open.document.domains.documents.RdSystemExamInfoDocument;
import com.synefen.tenant.open.document.domains.repositories.RdSystemExamInfoDocumentRepository;
import com.synefen.tenant.open.domains.repositories.RdSystemExamInfoRepository;
import com.synefen.tenant.open.jdks.SystemExamInfoRpcProvider;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class SystemExamInfoRpcProviderImpl implements SystemExamInfoRpcProvider {
    private final RdSystemExamInfoRepository examInfoRepository;
    private final RdSystemExamInfoDocumentRepository examInfoDocumentRepository;

    public SystemExamInfoRpcProviderImpl(RdSystemExamInfoRepository examInfoRepository, RdSystemExamInfoDocumentRepository examInfoDocumentRepository) {
        this.examInfoRepository = examInfoRepository;
        this.examInfoDocumentRepository = examInfoDocumentRepository;
    }

    @Override
    public int flush2Redis(Collection<String> ids) {
        Collection<String> examIds = MasterDataMappings.requireIds(ids);
        // Page 1 with a page size equal to the id count loads all requested ids in a single page.
        List<RdSystemExamInfoDocument> documents = examInfoRepository.getByPage(examIds, 1, examIds.size()).stream()
                .map(MasterDataMappings::toDocument).collect(Collectors.toList());
        examInfoDocumentRepository.saveAll(documents);
        // The count is of loaded records, not of requested ids.
        return documents.size();
    }
}
