/*
 * Syncs one company received as JSON into both a document store and the relational company table.
 * dispatch parses the content into an entity and fills a default status. It then builds a document
 * with help from the document repository, a composite reader and an entity stream, and saves it.
 * Last, it inserts or updates the relational row by id, all between beginTransaction and commit.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.synefen.tenant.open.document.domains.documents.RdCompanyDocument;
import com.synefen.tenant.open.document.domains.repositories.RdCompanyDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdProjectDocumentRepository;
import com.synefen.tenant.open.domains.entities.RdCompanyEntity;
import com.synefen.tenant.open.domains.readers.RdCompositedReader;
import com.synefen.tenant.open.domains.repositories.RdCompanyRepository;
import com.synefen.tenant.open.domains.services.RdCompanyService;
import com.synefen.tenant.open.domains.services.commands.CreateSyncCompanyCommand;
import com.synefen.tenant.open.domains.utils.RdCompanyEntityUtils;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.open.infrastructures.enums.CompanyStatus;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.redis.om.spring.search.stream.EntityStream;

import org.springframework.stereotype.Service;

@Service
public class RdCompanyServiceImpl implements RdCompanyService {
    private final JsonProvider jsonProvider;
    private final UnitWork unitWork;

    private final RdCompanyDocumentRepository companyDocumentRepository;
    private final RdCompanyRepository companyRepository;
    private final RdProjectDocumentRepository projectDocumentRepository;

    private final RdCompositedReader compositedReader;
    private final EntityStream entityStream;


    public RdCompanyServiceImpl(JsonProvider jsonProvider,
                                UnitWork unitWork,
                                RdCompanyDocumentRepository companyDocumentRepository, RdCompanyRepository companyRepository,
                                RdProjectDocumentRepository projectDocumentRepository,
                                RdCompositedReader compositedReader,
                                EntityStream entityStream) {
        this.jsonProvider = jsonProvider;
        this.unitWork = unitWork;

        this.companyDocumentRepository = companyDocumentRepository;
        this.companyRepository = companyRepository;

        this.projectDocumentRepository = projectDocumentRepository;
        this.compositedReader = compositedReader;
        this.entityStream = entityStream;
    }

    @Override
    public void dispatch(CreateSyncCompanyCommand command) {
        String tranId = unitWork.beginTransaction();
        try {
            // Content that parses to null is rejected with the raw content in the message, and
            // that exception goes through the catch below like any other failure.
            RdCompanyEntity companyEntity = this.jsonProvider.toObject(RdCompanyEntity.class, command.getContent());
            if (companyEntity == null) {
                throw new BadTenantException(String.format("无效数据格式:%s", command.getContent()));
            } else {
                // Incoming data without a status is stored as Normal, set before the document is
                // built so both copies carry the same status.
                if (companyEntity.getStatus() == null) {
                    companyEntity.setStatus(CompanyStatus.Normal);
                }
                RdCompanyDocument companyDocument = RdCompanyEntityUtils.toDocument(companyEntity, this.companyDocumentRepository, this.compositedReader, this.entityStream);

                this.companyDocumentRepository.save(companyDocument);
            }
            // companyEntity cannot be null here, since the null case threw above. An existing row
            // with this id is updated, otherwise a new row is inserted, so the same company sent
            // twice is updated rather than duplicated.
            if (this.companyRepository.getByNoPkId(companyEntity.getId()) != null) {
                this.companyRepository.update(companyEntity);
            } else {
                this.companyRepository.insert(companyEntity);
            }

            this.unitWork.commit(tranId);
        } catch (Exception ex) {
            // Rolls back the unit of work and rethrows the original exception unchanged.
            this.unitWork.rollback(tranId);
            throw ex;
        }
    }
}
