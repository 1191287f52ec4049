/*
 * Reads one exam site from its Redis document and maps it into an ExamSiteResponse.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.document.domains.repositories.RdExamSiteDocumentRepository;
import com.synefen.tenant.open.jdks.ExamSiteReaderRpcProvider;
import com.synefen.tenant.open.jdks.responses.ExamSiteResponse;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class ExamSiteReaderRpcProviderImpl implements ExamSiteReaderRpcProvider {
    private final RdExamSiteDocumentRepository examSiteDocumentRepository;

    public ExamSiteReaderRpcProviderImpl(RdExamSiteDocumentRepository examSiteDocumentRepository) {
        this.examSiteDocumentRepository = examSiteDocumentRepository;
    }

    @Override
    public ExamSiteResponse get(String id) {
        // A missing id raises NoFoundTenantException with the id in its message.
        var document = examSiteDocumentRepository.findById(id)
                .orElseThrow(() -> new NoFoundTenantException(String.format("找不到考点(%s)", id)));
        // The factory is positional. Latitude and longitude are both derived from the document's
        // single lonLat through SearchSupport.
        return ExamSiteResponse.create(document.getId(), document.getName(), document.getAddress(), document.getOrganizationId(),
                document.getCompanyName(), document.getCountOfRoom(), document.getCapacityOfPerson(), document.getRegion(),
                SearchSupport.latitude(document.getLonLat()), SearchSupport.longitude(document.getLonLat()));
    }
}
