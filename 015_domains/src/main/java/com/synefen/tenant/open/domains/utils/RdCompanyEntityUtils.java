/*
 * Builds the Redis company document for one organization from its database entity. It reuses the
 * stored document when one exists and calls rest on it, then overwrites the profile fields from
 * the entity. It adds counts from the composited reader and collects resource types from the
 * organization's employee documents. The document is returned without being saved.
 */
package com.synefen.tenant.open.domains.utils;

import com.redis.om.spring.search.stream.EntityStream;
import com.synefen.tenant.open.document.domains.documents.RdCompanyDocument;
import com.synefen.tenant.open.document.domains.documents.RdEmployeeDocument;
import com.synefen.tenant.open.document.domains.documents.RdEmployeeDocument$;
import com.synefen.tenant.open.document.domains.repositories.RdCompanyDocumentRepository;
import com.synefen.tenant.open.document.domains.utils.GeoPointUtils;
import com.synefen.tenant.open.domains.entities.RdCompanyEntity;
import com.synefen.tenant.open.domains.readers.RdCompositedReader;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;


/**
 * 企业数据(数据库)转换为企业文档(Redis)
 */
public class RdCompanyEntityUtils {
    /**
     * 读取企业职员资源类型时的最大职员数
     */
    private static final long MAX_EMPLOYEES = 100000L;

    /**
     * 保留已有文档中的运行数据(如关注的设备), 其余数据以数据库为准
     *
     * @param entity             企业数据
     * @param documentRepository 企业文档
     * @param compositedReader   统计数据(保安人数、营运网点数)
     * @param entityStream       用于读取该企业职员的资源类型
     */
    public static RdCompanyDocument toDocument(RdCompanyEntity entity,
                                               RdCompanyDocumentRepository documentRepository,
                                               RdCompositedReader compositedReader,
                                               EntityStream entityStream) {
        // A null entity or a missing organization id yields null, so callers must handle a null
        // document.
        if (entity == null || entity.getOrganizationId() == null) {
            return null;
        }
        String organizationId = entity.getOrganizationId();
        // The document is looked up by organization id, not by the entity id set just below.
        RdCompanyDocument document = documentRepository.findById(organizationId).orElseGet(RdCompanyDocument::new);
        // rest is called on both a reused and a fresh document before any field is set.
        document.rest();

        document.setId(entity.getId());
        document.setOrganizationId(organizationId);
        document.setName(entity.getName());
        document.setLegal(entity.getLegal());
        document.setLegalTelephone(entity.getLegalTelephone());
        document.setInstitutional(entity.getInstitutional());
        document.setRegisterAddress(entity.getRegisterAddress());
        document.setBusinessAddress(entity.getBusinessAddress());
        document.setServiceScope(entity.getServiceScope());
        document.setIndustry(entity.getIndustry());
        document.setStatus(entity.getStatus());
        document.setPoints(entity.getPoints());
        document.setCountOfDesk(entity.getCountOfDesk());
        // Widens the entity's count to long.
        document.setCountOfMan((long) entity.getCountOfMen());
        document.setSuperviseDepartId(entity.getSuperviseDepartId());
        document.setSuperviseDepartName(entity.getSuperviseDepartName());
        document.setSuperviseRegionCode(entity.getSuperviseRegionCode());
        // The name and both addresses are passed for the document's word data.
        document.updateWord(entity.getName(), entity.getRegisterAddress(), entity.getBusinessAddress());

        document.setLonLat(GeoPointUtils.translateFromLonLatJson(entity.getLonLat()));
        // 1 when the lon_lat JSON was translated to a point, otherwise 0.
        document.setHasLonLatFlag(document.getLonLat() != null ? 1 : 0);

        document.setCountOfSecurityMan(compositedReader.getCountOfSecurityManByOrganizationId(organizationId));
        document.setCountOfActivityStation(compositedReader.getCountOfActivityStationByOrganizationId(organizationId));

        // The organization id and the supervising department id become scope permissions. A null
        // department is dropped, not stored.
        document.addScopePermissions(Stream.of(organizationId, entity.getSuperviseDepartId()).filter(Objects::nonNull).toArray(String[]::new));
        // Loads up to MAX_EMPLOYEES employee documents of this organization and merges their
        // resource types, dropping nulls and duplicates. Example: employees with [Security] and
        // [Security, Population] give [Security, Population].
        String[] resourceTypes = entityStream.of(RdEmployeeDocument.class)
                .filter(RdEmployeeDocument$.ORGANIZATION_ID.eq(organizationId))
                .limit(MAX_EMPLOYEES)
                .collect(Collectors.toList())
                .stream()
                .filter(employee -> employee.getResourceTypes() != null)
                .flatMap(employee -> employee.getResourceTypes().stream())
                .filter(Objects::nonNull)
                .distinct()
                .toArray(String[]::new);
        // When no resource types are found, addResourceTypes is not called at all.
        if (resourceTypes.length > 0) {
            document.addResourceTypes(resourceTypes);
        }
        document.setLastUpdatedTime(Timestamp.from(Instant.now()));
        return document;
    }
}
