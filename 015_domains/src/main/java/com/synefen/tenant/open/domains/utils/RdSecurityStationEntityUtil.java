package com.synefen.tenant.open.domains.utils;

import com.redis.om.spring.search.stream.EntityStream;
import com.synefen.tenant.open.document.domains.documents.RdCompanyDocument;
import com.synefen.tenant.open.document.domains.documents.RdDispatchDataScopeDocument;
import com.synefen.tenant.open.document.domains.documents.RdEmployeeDocument;
import com.synefen.tenant.open.document.domains.documents.RdEmployeeDocument$;
import com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument;
import com.synefen.tenant.open.document.domains.repositories.RdSecurityStationDocumentRepository;
import com.synefen.tenant.open.document.domains.utils.GeoPointUtils;
import com.synefen.tenant.open.domains.entities.RdSecurityStationEntity;
import com.synefen.tenant.open.domains.entities.StationDeviceEntity;
import com.synefen.tenant.open.infrastructures.enums.ResourceType;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 驻勤点数据(数据库)转换为驻勤点文档(Redis)
 */
public class RdSecurityStationEntityUtil {

    /**
     * 保留已有文档中的运行数据(关注的设备、社区用户数); 其余数据以数据库为准, 并重新计算权限范围与资源类型
     *
     * @param station                    驻勤点数据
     * @param countSecurityMen           是否按职员文档重新统计驻勤点的保安人数; 否则使用数据库中的人数
     * @param documentRepository         驻勤点文档
     * @param entityStream               用于统计驻勤点的职员文档
     * @param dataScopeDocuments         该驻勤点的调度数据范围
     * @param proprietorCompanyDocuments 数据范围内的归属公司(内保单位)
     * @param stationDevices             驻勤点的(视频)设备
     */
    public static RdSecurityStationDocument toDocument(RdSecurityStationEntity station,
                                                       boolean countSecurityMen,
                                                       RdSecurityStationDocumentRepository documentRepository,
                                                       EntityStream entityStream,
                                                       Collection<RdDispatchDataScopeDocument> dataScopeDocuments,
                                                       Collection<RdCompanyDocument> proprietorCompanyDocuments,
                                                       Collection<StationDeviceEntity> stationDevices) {
        // Returns null for a null station or one with an empty id, because the id is the document
        // key. It is also used below for the employee count and the device match.
        if (station == null || !StringUtils.hasLength(station.getId())) {
            return null;
        }
        // Starts from the stored document when one exists, so values not overwritten below carry
        // over. rest() is called on it before any field is set.
        RdSecurityStationDocument document = documentRepository.findById(station.getId()).orElseGet(RdSecurityStationDocument::new);
        document.rest();

        document.setId(station.getId());
        document.setName(station.getName());
        document.setOrganizationId(station.getOrganizationId());
        document.setCompanyName(station.getCompanyName());
        document.setPrincipalId(station.getPrincipalId());
        document.setPrincipalName(station.getPrincipalName());
        document.setPrincipalContact(station.getPrincipalContact());
        document.setServiceScope(station.getServiceScope());
        document.setAddress(station.getAddress());
        // An empty supervising department id is replaced by "#1", so the document always holds a
        // value. The same marker is dropped again when the scope permissions are built below.
        document.setSuperviseDepartId(StringUtils.hasLength(station.getSuperviseDepartId()) ? station.getSuperviseDepartId() : "#1");
        document.setSuperviseDepartName(station.getSuperviseDepartName());
        document.setIndustry(station.getIndustry());
        document.setInstitutional(station.getInstitutional());
        document.setProjectId(station.getProjectId());
        document.setProjectName(station.getProjectName());
        document.setPerformRange(station.getPerformRange());
        document.setStationTypes(toStationTypes(station.getStationTypes()));
        document.changeState(station.getBeginDate(), station.getEndDate(), station.getSiteState());
        document.updateWord(station.getName(), station.getCompanyName(), station.getAddress());

        document.setLonLat(GeoPointUtils.translateFromLonLatJson(station.getLonLat()));

        // When countSecurityMen is true, the count comes from employee documents whose station id
        // equals this station's, so it reflects what is indexed in Redis; the long count is
        // narrowed to int. Otherwise the database's stored count is used as is.
        if (countSecurityMen) {
            long count = entityStream.of(RdEmployeeDocument.class)
                    .filter(RdEmployeeDocument$.SECURITY_STATION_ID.eq(station.getId()))
                    .count();
            document.setCountOfSecurityMan((int) count);
        } else {
            document.setCountOfSecurityMan(station.getCountOfSecurityMan());
        }
        // hasVideo is true only if at least one device in stationDevices carries this station's
        // id. A null or empty collection, or one holding only other stations' devices, gives
        // false.
        document.setHasVideo(stationDevices != null
                && stationDevices.stream().anyMatch(device -> station.getId().equals(device.getStationId())));

        //# 权限范围与资源类型: 归属公司(内保单位)的驻勤点对其甲方可见
        Collection<String> scopeIds = new ArrayList<>();
        scopeIds.add(station.getOrganizationId());
        scopeIds.add(document.getSuperviseDepartId());
        if (!CollectionUtils.isEmpty(dataScopeDocuments)) {
            dataScopeDocuments.stream()
                    .filter(dataScope -> dataScope.getScopes() != null)
                    .forEach(dataScope -> scopeIds.addAll(dataScope.getScopes()));
        }
        // Every document gets the Security resource type. ProprietorManaged is added only when a
        // proprietor is found in one of the two branches below.
        document.addResourceTypes(ResourceType.Security.name());
        if (!CollectionUtils.isEmpty(proprietorCompanyDocuments)) {
            // Only the first company in the collection's iteration order becomes the proprietor. A
            // supplied company takes precedence over the proprietor id stored on the station row.
            RdCompanyDocument proprietorCompany = proprietorCompanyDocuments.iterator().next();
            document.assignProprietor(proprietorCompany.getOrganizationId(), proprietorCompany.getName());
            document.addResourceTypes(ResourceType.ProprietorManaged.name());
        } else if (StringUtils.hasLength(station.getProprietorCompanyId())) {
            document.assignProprietor(station.getProprietorCompanyId(), station.getProprietorCompanyName());
            document.addResourceTypes(ResourceType.ProprietorManaged.name());
        }
        // Empty ids and the "#1" marker are dropped and duplicates removed, keeping first-seen
        // order. Example: organization "A", supervise id "#1" and scopes ["A","B"] give the
        // permissions ["A","B"].
        document.addScopePermissions(scopeIds.stream()
                .filter(id -> StringUtils.hasLength(id) && !"#1".equals(id))
                .distinct()
                .toArray(String[]::new));

        // The update time is the moment the document is built, not a value taken from the database
        // row.
        document.setLastUpdatedTime(Timestamp.from(Instant.now()));
        return document;
    }

    /**
     * Splits on commas and semicolons, trims each part and drops empty parts, so "a, b;;a" yields
     * {"a","b"}. A null or empty string gives an empty set.
     */
    private static Set<String> toStationTypes(String stationTypes) {
        if (!StringUtils.hasLength(stationTypes)) {
            return new HashSet<>();
        }
        return Arrays.stream(stationTypes.split("[,;]"))
                .map(String::trim)
                .filter(StringUtils::hasLength)
                .collect(Collectors.toSet());
    }
}
