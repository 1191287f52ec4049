/*
 * Write side for companies over Dubbo, pushing database data into Redis documents. The full flush
 * serializes each company entity to JSON and dispatches it through RdCompanyService as a
 * CreateSyncCompanyCommand. Partial refreshes recompute only the security-man or station count on
 * documents that already exist. The class also pages company ids and runs an overview search
 * without user scope. Its static toResponse is shared with the reader provider.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.valueTypes.LonLatValueType;
import com.synefen.tenant.open.document.domains.documents.RdCompanyDocument;
import com.synefen.tenant.open.document.domains.dtos.RdCompanyCountOfSecurityManDTO;
import com.synefen.tenant.open.document.domains.dtos.RdCompanyCountOfStationDTO;
import com.synefen.tenant.open.document.domains.repositories.RdCompanyDocumentRepository;
import com.synefen.tenant.open.domains.criterias.CompanyAdvanceCriteria;
import com.synefen.tenant.open.domains.dtos.CompanyAdvanceDTO;
import com.synefen.tenant.open.domains.dtos.SyncDataWrapperDTO;
import com.synefen.tenant.open.domains.entities.RdCompanyEntity;
import com.synefen.tenant.open.domains.readers.RdCompositedReader;
import com.synefen.tenant.open.domains.repositories.RdCompanyRepository;
import com.synefen.tenant.open.domains.repositories.RdSyncDataRepository;
import com.synefen.tenant.open.domains.services.RdCompanyService;
import com.synefen.tenant.open.domains.services.commands.CreateSyncCompanyCommand;
import com.synefen.tenant.open.infrastructures.enums.DispatchDataType;
import com.synefen.tenant.open.infrastructures.utils.LonLatValueTypeUtils;
import com.synefen.tenant.open.infrastructures.valueTypes.GeoLocationValueType;
import com.synefen.tenant.open.jdks.CompanyWriterRpcProvider;
import com.synefen.tenant.open.jdks.requests.CompanyOverviewRequest;
import com.synefen.tenant.open.jdks.responses.CompanyAdvanceResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class CompanyWriterRpcProviderImpl implements CompanyWriterRpcProvider {
    private final RdCompanyService companyService;
    private final RdCompanyRepository companyRepository;
    private final RdSyncDataRepository syncDataRepository;
    private final RdCompanyDocumentRepository companyDocumentRepository;
    private final RdCompositedReader compositedReader;
    private final JsonProvider jsonProvider;

    public CompanyWriterRpcProviderImpl(RdCompanyService companyService, RdCompanyRepository companyRepository, RdSyncDataRepository syncDataRepository,
                                        RdCompanyDocumentRepository companyDocumentRepository, RdCompositedReader compositedReader, JsonProvider jsonProvider) {
        this.companyService = companyService;
        this.companyRepository = companyRepository;
        this.syncDataRepository = syncDataRepository;
        this.companyDocumentRepository = companyDocumentRepository;
        this.compositedReader = compositedReader;
        this.jsonProvider = jsonProvider;
    }

    /**
     * 给出业务数据类型时先由业务数据重新加载该类型(如联动值、调度台数), 再把这些企业写入Redis
     */
    @Override
    public int flush2Redis(Collection<String> ids, DispatchDataType dataType) {
        Collection<String> companyIds = MasterDataMappings.requireIds(ids);
        // The reload runs before the companies are read, so data reloaded for the given type is in
        // place when they are loaded. A null type skips it.
        if (dataType != null) {
            syncDataRepository.reloadSyncData(SyncDataWrapperDTO.create(companyIds, dataType, null));
        }
        // Page 1 with a page size equal to the id count loads all requested companies at once.
        Collection<RdCompanyEntity> companies = companyRepository.getByPage(companyIds, 1, companyIds.size());
        // One command is dispatched per company, and the result counts companies found, not ids
        // requested.
        companies.forEach(company -> companyService.dispatch(CreateSyncCompanyCommand.create(jsonProvider.getJson(company))));
        return companies.size();
    }

    @Override
    public int flushSecurityMenCount2Redis(Collection<String> ids) {
        // Counts are keyed by organization id; a duplicate organization id in the returned list
        // makes toMap throw IllegalStateException.
        Map<String, Long> counts = compositedReader.getCountOfSecurityManByOrganizationIds(MasterDataMappings.requireIds(ids)).stream()
                .collect(Collectors.toMap(RdCompanyCountOfSecurityManDTO::getOrganizationId, RdCompanyCountOfSecurityManDTO::getCountOfSecurityMan));
        // Documents are looked up with the ids as passed in. Ids without a document are neither
        // updated nor counted.
        List<RdCompanyDocument> documents = companyDocumentRepository.findAllById(ids);
        // A document whose organization has no count row is set to 0 rather than left unchanged.
        documents.forEach(document -> document.setCountOfSecurityMan(counts.getOrDefault(document.getOrganizationId(), 0L)));
        companyDocumentRepository.saveAll(documents);
        return documents.size();
    }

    @Override
    public int flushStationCount2Redis(Collection<String> ids) {
        Map<String, Long> counts = compositedReader.getCountOfStationByOrganizationIds(MasterDataMappings.requireIds(ids)).stream()
                .collect(Collectors.toMap(RdCompanyCountOfStationDTO::getOrganizationId, RdCompanyCountOfStationDTO::getCountOfStation));
        List<RdCompanyDocument> documents = companyDocumentRepository.findAllById(ids);
        // Same pattern as the security-man refresh, writing the activity station count, with 0
        // when no row exists.
        documents.forEach(document -> document.setCountOfActivityStation(counts.getOrDefault(document.getOrganizationId(), 0L)));
        companyDocumentRepository.saveAll(documents);
        return documents.size();
    }

    /**
     * @param tenantId 企业数据(JSON)
     */
    @Override
    public void flush2DbRedis(String tenantId) {
        // Goes through the same command as flush2Redis, so company JSON passed here takes the same
        // sync path.
        companyService.dispatch(CreateSyncCompanyCommand.create(tenantId));
    }

    @Override
    public Collection<String> getCompanyIds(int pageIndex, int pageSize) {
        return new ArrayList<>(companyRepository.getCompanyIds(pageIndex, pageSize));
    }

    @Override
    public EntityCollection<CompanyAdvanceResponse> search(CompanyOverviewRequest request) {
        // Unlike the reader's overview search, no user scope applies. Organization ids are null,
        // departments come straight from the request, and desk types are converted through
        // EmployeeReaderRpcProviderImpl.resourceTypesOf.
        var criteria = CompanyAdvanceCriteria.create(request.getPageIndex(), request.getPageSize(), request.getName(), request.getHasPoints(),
                request.getHasDesk(), request.getHasLocation(), null, request.getSuperviseDepartIds(),
                EmployeeReaderRpcProviderImpl.resourceTypesOf(request.getDeskTypes()));
        return CollectionMappings.map(companyRepository.findByStations(criteria), CompanyWriterRpcProviderImpl::toResponse);
    }

    /**
     * 业务管理中的单位, 含有效驻勤点数与保安人数(单位搜索的SQL计算)
     */
    static CompanyAdvanceResponse toResponse(CompanyAdvanceDTO company) {
        // When translation gives null, latitude and longitude both stay null. The validity flag is
        // then computed on those nulls.
        LonLatValueType lonLat = LonLatValueTypeUtils.translate(company.getLonLat());
        Double lat = lonLat == null ? null : lonLat.getLat();
        Double lon = lonLat == null ? null : lonLat.getLon();
        // hasLonLat is copied from the DTO, while the last flag is computed from the translated
        // latitude and longitude, so the two can differ.
        var response = CompanyAdvanceResponse.create(company.getId(), company.getName(), company.getLegal(), company.getLegalContact(), company.getPoints(),
                company.getCountOfDesk(), company.getCountOfProject(), lat, lon, company.isHasLonLat(), GeoLocationValueType.isValidLocation(lat, lon));
        // Station and security-man counts are attached after creation, not passed to create.
        response.assignStationInfo(company.getCountOfStation(), company.getCountOfSecurityMan());
        return response;
    }
}
