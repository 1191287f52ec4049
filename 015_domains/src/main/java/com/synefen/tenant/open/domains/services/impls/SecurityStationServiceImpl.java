/*
 * Keeps security stations in step between the relational repository and their searchable
 * documents, using one unit-of-work transaction per command. One command recounts the security men
 * for a set of stations. The other parses a station from JSON and gathers its data-scope document,
 * the companies named in that scope and the station's devices. It builds the station document from
 * these, saves it, and then inserts or updates the station entity. Any exception rolls back the
 * transaction and is rethrown.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.synefen.tenant.open.document.domains.documents.RdCompanyDocument;
import com.synefen.tenant.open.document.domains.documents.RdDispatchDataScopeDocument;
import com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument;
import com.synefen.tenant.open.document.domains.repositories.RdCompanyDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdDispatchDataScopeDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdSecurityStationDocumentRepository;
import com.synefen.tenant.open.domains.entities.RdSecurityStationEntity;
import com.synefen.tenant.open.domains.entities.StationDeviceEntity;
import com.synefen.tenant.open.domains.readers.RdCompositedReader;
import com.synefen.tenant.open.domains.repositories.RdSecurityStationRepository;
import com.synefen.tenant.open.domains.repositories.StationDeviceRepository;
import com.synefen.tenant.open.domains.services.SecurityStationService;
import com.synefen.tenant.open.domains.services.commands.CreateSyncStationCommand;
import com.synefen.tenant.open.domains.services.commands.RefreshStationCountOfSecurityManCommand;
import com.synefen.tenant.open.domains.utils.RdSecurityStationEntityUtil;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.redis.om.spring.search.stream.EntityStream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.stereotype.Service;

@Service
public class SecurityStationServiceImpl implements SecurityStationService {
    private final RdSecurityStationRepository stationRepository;
    private final UnitWork unitWork;
    private final JsonProvider jsonProvider;
    private final RdCompositedReader compositedReader;
    private final RdSecurityStationDocumentRepository securityStationDocumentRepository;
    private final RdDispatchDataScopeDocumentRepository dispatchDataScopeDocumentRepository;
    private final RdCompanyDocumentRepository companyDocumentRepository;
    private final EntityStream entityStream;
    private final StationDeviceRepository stationDeviceRepository;

    public SecurityStationServiceImpl(RdSecurityStationRepository stationRepository, UnitWork unitWork,
                                      JsonProvider jsonProvider,
                                      RdCompositedReader compositedReader,
                                      RdSecurityStationDocumentRepository securityStationDocumentRepository,
                                      RdDispatchDataScopeDocumentRepository dispatchDataScopeDocumentRepository, RdCompanyDocumentRepository companyDocumentRepository,
                                      EntityStream entityStream,
                                      StationDeviceRepository stationDeviceRepository) {
        this.stationRepository = stationRepository;
        this.unitWork = unitWork;
        this.jsonProvider = jsonProvider;
        this.compositedReader = compositedReader;
        this.securityStationDocumentRepository = securityStationDocumentRepository;
        this.dispatchDataScopeDocumentRepository = dispatchDataScopeDocumentRepository;
        this.companyDocumentRepository = companyDocumentRepository;
        this.entityStream = entityStream;
        this.stationDeviceRepository = stationDeviceRepository;
    }

    @Override
    public void dispatch(RefreshStationCountOfSecurityManCommand command) {
        final String tranId = unitWork.beginTransaction();
        try {
            // Every listed station is updated through one call in one transaction, so the counts
            // either commit together or, if the call throws, none commit.
            this.stationRepository.updateCountOfSecurityMen(command.getStationIds());
            unitWork.commit(tranId);
        } catch (Exception ex) {
            this.unitWork.rollback(tranId);
            throw ex;
        }
    }

    /**
     * 创建和更新驻勤点
     *
     * @param command
     */
    @Override
    public void dispatch(CreateSyncStationCommand command) {
        final String tranId = unitWork.beginTransaction();
        try {

            final RdSecurityStationEntity stationEntity = this.jsonProvider.toObject(RdSecurityStationEntity.class, command.getContent());
            // A payload that deserializes to null fails here, before any lookup. The exception is
            // caught below and rolls back the transaction that was just opened.
            if (stationEntity == null) throw new BadTenantException(String.format("无效数据格式:%s", command.getContent()));

            Collection<RdDispatchDataScopeDocument> dataScopeDocuments = new ArrayList<>();
            Collection<RdCompanyDocument> proprietorCompanyDocuments = new ArrayList<>();


            // The data-scope document is looked up with the station's own id, so a station and its
            // scope share one key.
            final RdDispatchDataScopeDocument dataScopeDocument = this.dispatchDataScopeDocumentRepository.findById(stationEntity.getId()).orElse(null);
            if (dataScopeDocument != null) {
                dataScopeDocuments.add(dataScopeDocument);
                // The ids held in the scope are used as company ids, and the companies loaded for
                // them replace the empty list.
                proprietorCompanyDocuments = this.companyDocumentRepository.findAllById(dataScopeDocument.getScopes());
            }

            // getByStationIds takes a list, so the single id is wrapped; a station with id 42 is
            // queried as the one-element list [42].
            Collection<StationDeviceEntity> stationDevices = this.stationDeviceRepository.getByStationIds(Stream.of(stationEntity.getId()).collect(Collectors.toList()));

            // The builder receives the parsed entity, the true flag, the document repository, the
            // entity stream and the scope, company and device collections gathered above. A null
            // result is treated as a failure on the next line.
            final RdSecurityStationDocument document = RdSecurityStationEntityUtil.toDocument(stationEntity, true, this.securityStationDocumentRepository, this.entityStream, dataScopeDocuments, proprietorCompanyDocuments, stationDevices);
            if (document == null) throw new BadTenantException(String.format("驻勤点-数据库解析异常:id=%s;name=%s;", stationEntity.getId(), stationEntity.getName()));
            // The document is saved before the station entity is written below.
            this.securityStationDocumentRepository.save(document);

            // getByNoPkId decides between update and insert, so resending the same station updates
            // its existing row.
            if (this.stationRepository.getByNoPkId(stationEntity.getId()) != null)
                this.stationRepository.update(stationEntity);
            else this.stationRepository.insert(stationEntity);

            unitWork.commit(tranId);
        } catch (Exception ex) {
            this.unitWork.rollback(tranId);
            throw ex;
        }
    }
}
