/*
 * Copies exam sites from the database into their Redis documents for the given ids, and returns
 * how many documents were saved.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.open.document.domains.documents.RdExamSiteDocument;
import com.synefen.tenant.open.document.domains.repositories.RdExamSiteDocumentRepository;
import com.synefen.tenant.open.domains.repositories.RdExamSiteRepository;
import com.synefen.tenant.open.jdks.ExamSiteWriterRpcProvider;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class ExamSiteWriterRpcProviderImpl implements ExamSiteWriterRpcProvider {
    private final RdExamSiteRepository examSiteRepository;
    private final RdExamSiteDocumentRepository examSiteDocumentRepository;

    public ExamSiteWriterRpcProviderImpl(RdExamSiteRepository examSiteRepository, RdExamSiteDocumentRepository examSiteDocumentRepository) {
        this.examSiteRepository = examSiteRepository;
        this.examSiteDocumentRepository = examSiteDocumentRepository;
    }

    @Override
    public int flush2Redis(Collection<String> ids) {
        Collection<String> siteIds = MasterDataMappings.requireIds(ids);
        // Page 1 with a page size equal to the id count reads every requested site in one call.
        // Each site then fills its stored document, or a new one if none exists.
        List<RdExamSiteDocument> documents = examSiteRepository.getByPage(siteIds, 1, siteIds.size()).stream()
                .map(site -> MasterDataMappings.toDocument(site, examSiteDocumentRepository.findById(site.getId()).orElseGet(RdExamSiteDocument::new)))
                .collect(Collectors.toList());
        // One saveAll writes every document. The count is the number of sites found, not the
        // number of ids passed in.
        examSiteDocumentRepository.saveAll(documents);
        return documents.size();
    }
}
