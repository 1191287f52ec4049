/*
 * Copies exam site rooms from the database into their Redis documents for the given ids, and
 * returns how many documents were saved.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.open.document.domains.documents.RdExamSiteRoomDocument;
import com.synefen.tenant.open.document.domains.repositories.RdExamSiteRoomDocumentRepository;
import com.synefen.tenant.open.domains.repositories.RdExamSiteRoomRepository;
import com.synefen.tenant.open.jdks.ExamRoomRpcProvider;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class ExamRoomRpcProviderImpl implements ExamRoomRpcProvider {
    private final RdExamSiteRoomRepository examSiteRoomRepository;
    private final RdExamSiteRoomDocumentRepository examSiteRoomDocumentRepository;

    public ExamRoomRpcProviderImpl(RdExamSiteRoomRepository examSiteRoomRepository, RdExamSiteRoomDocumentRepository examSiteRoomDocumentRepository) {
        this.examSiteRoomRepository = examSiteRoomRepository;
        this.examSiteRoomDocumentRepository = examSiteRoomDocumentRepository;
    }

    @Override
    public int flush2Redis(Collection<String> ids) {
        Collection<String> roomIds = MasterDataMappings.requireIds(ids);
        List<RdExamSiteRoomDocument> documents = examSiteRoomRepository.getByPage(roomIds, 1, roomIds.size()).stream()
                .map(room -> MasterDataMappings.toDocument(room, examSiteRoomDocumentRepository.findById(room.getId()).orElseGet(RdExamSiteRoomDocument::new)))
                .collect(Collectors.toList());
        // All documents are saved in a single saveAll. The returned count is the number of rooms
        // found, which can be below the number of ids.
        examSiteRoomDocumentRepository.saveAll(documents);
        return documents.size();
    }
}
