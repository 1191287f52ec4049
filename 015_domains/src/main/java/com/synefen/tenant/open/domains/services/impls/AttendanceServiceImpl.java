/*
 * Handles check-in and check-out records for tenant employees. A single record is turned into JSON
 * and published to a Kafka topic keyed by employee id, with no database write here. A batch of
 * JSON records is parsed and filled in from employee documents, whose duty status is changed and
 * saved. The records are then inserted through the attendance repository in one unit-of-work
 * transaction, split by reference type. Validation turns a security station document into a result
 * with its location, perform range and whether the range is ignored, cached in HotCacheManager by
 * reference number. Every validation result also carries the face-validation flag, read through a
 * two-level cache.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.synefen.tenant.open.document.domains.documents.RdEmployeeDocument;
import com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument;
import com.synefen.tenant.open.document.domains.repositories.RdEmployeeDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdSecurityStationDocumentRepository;
import com.synefen.tenant.open.document.domains.utils.GeoPointUtils;
import com.synefen.tenant.open.domains.components.CacheProvider;
import com.synefen.tenant.open.domains.components.HotCacheManager;
import com.synefen.tenant.open.domains.dtos.SystemSettingDTO;
import com.synefen.tenant.open.domains.entities.TenantEmployeeAttendanceEntity;
import com.synefen.tenant.open.domains.repositories.AttendanceRepository;
import com.synefen.tenant.open.domains.services.AttendanceService;
import com.synefen.tenant.open.domains.services.commands.BatchAttendanceCommitCommand;
import com.synefen.tenant.open.domains.services.commands.CleanRecentlyAttendanceCommitCommand;
import com.synefen.tenant.open.domains.services.commands.CreateAttendanceCommand;
import com.synefen.tenant.open.domains.services.commands.ValidateAttendanceCommand;
import com.synefen.tenant.open.domains.services.commands.results.ValidateAttendanceCommandResult;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.constants.KafkaConstants;
import com.synefen.tenant.open.infrastructures.enums.ReferenceType;
import com.synefen.tenant.open.infrastructures.enums.ResourceType;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoAllowedTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.infrastructures.utils.BusinessUtil;
import com.synefen.tenant.bcx.infrastructures.valueTypes.TrafficTagValueType;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.Collection;
import java.util.Date;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.geo.Point;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class AttendanceServiceImpl implements AttendanceService {

    private static Logger logger = LoggerFactory.getLogger(AttendanceService.class);
    private final UnitWork unitWork;
    private final AttendanceRepository attendanceRepository;
    private final RdEmployeeDocumentRepository employeeDocumentRepository;
    private final RdSecurityStationDocumentRepository securityStationDocumentRepository;
    private final JsonProvider jsonProvider;
    private final CacheProvider cacheProvider;
    /**
     * Raw KafkaTemplate, so key and value are not type-checked; both are sent as Strings here.
     */
    private final KafkaTemplate kafkaTemplate;
    private final TrafficTagValueType tagValueType;
    private final IdWorker idWorker;

    public AttendanceServiceImpl(UnitWork unitWork, AttendanceRepository attendanceRepository, RdEmployeeDocumentRepository employeeDocumentRepository, RdSecurityStationDocumentRepository securityStationDocumentRepository, JsonProvider jsonProvider, CacheProvider cacheProvider, KafkaTemplate kafkaTemplate, TrafficTagValueType tagValueType, IdWorker idWorker) {
        this.unitWork = unitWork;
        this.attendanceRepository = attendanceRepository;
        this.employeeDocumentRepository = employeeDocumentRepository;
        this.securityStationDocumentRepository = securityStationDocumentRepository;
        this.jsonProvider = jsonProvider;
        this.cacheProvider = cacheProvider;
        this.kafkaTemplate = kafkaTemplate;
        this.tagValueType = tagValueType;
        this.idWorker = idWorker;
    }

    /**
     * @param command 创建值勤记录
     */
    @Override
    public void dispatch(CreateAttendanceCommand command) {
        // Builds the record for publishing only; tenant user, organization and the other employee
        // fields are left as "#1" or unset.
        TenantEmployeeAttendanceEntity entity = new TenantEmployeeAttendanceEntity();
        entity.setAddress(command.getAddress());
        entity.setNote(command.getNote());
        entity.setLonLat(command.getLonLat());
        entity.setCreatedTime(Timestamp.from(Instant.now()));
        entity.setRecordStatus(command.getRecordStatus());
        entity.setAttachments(jsonProvider.getJson(command.getAttachments()));
        entity.setTenantEmployeeId(command.getTenantEmployeeId());
        entity.setReferenceType(command.getReferenceType());
        entity.setReferenceNumber(command.getReferenceNumber());
        // "#1" is set for both ids here; the batch commit overwrites them from the employee
        // document when one is found.
        entity.setTenantUserId("#1");
        entity.setOrganizationId("#1");
        entity.setExtendJsonInfo(jsonProvider.getJson(command.getItems()));
        try {
            // Any exception while reading the header option, such as a null value, is caught, and
            // the header agent becomes the formatted message "找不到头信息:" followed by the exception
            // message, so publishing still goes ahead.
            entity.setHeaderAgent(command.getHeaderOptionValue().toString());
        } catch (Exception ex) {
            entity.setHeaderAgent(String.format("找不到头信息:%s", ex.getMessage()));
        }
        // The partition is derived from the employee id and the same id is the message key, so all
        // records of one employee share a partition and keep their send order.
        int partition = KafkaConstants.calculatePartition(entity.getTenantEmployeeId());
        var data = jsonProvider.getJson(entity);
        kafkaTemplate.send("dispatch.binlog-cdc.topic.v2.attendance", partition, entity.getTenantEmployeeId(), data);
    }

    /**
     * 检查是否能允许签到、签退
     *
     * @param command 验证签到请求
     */
    @Override
    public ValidateAttendanceCommandResult dispatch(ValidateAttendanceCommand command) {
        // The cache is keyed only by reference number and is checked before the reference type is
        // looked at. A cached station result is returned for any type, with its face-validation
        // flag refreshed on each call.
        ValidateAttendanceCommandResult commandResult = (ValidateAttendanceCommandResult) HotCacheManager.get(HotCacheManager.CacheDataType.SecurityStation, command.getReferenceNumber());
        if (commandResult != null) {
            boolean enableFaceValidation = this.getEnableFaceValidation();
            commandResult.assignEnableFaceValidation(enableFaceValidation);
            return commandResult;
        }
        // Only station references are resolved against a document; every other type gets the
        // permissive default from checkAttendanceSettings, which is never cached.
        if (command.getReferenceType() == ReferenceType.Station) {
            if (!StringUtils.hasLength(command.getReferenceNumber())) {
                throw new NoFoundTenantException("驻勤点/岗点信息无效");
            }
            RdSecurityStationDocument securityStationDocument = securityStationDocumentRepository.findById(command.getReferenceNumber()).orElse(null);
            if (securityStationDocument == null) {
                throw new NoFoundTenantException(String.format("该职员所在的驻勤点无效(%s)", command.getReferenceNumber()));
            }
            // A station without a perform range is rejected before any result is built or cached.
            if (securityStationDocument.getPerformRange() == null) {
                throw new NoAllowedTenantException("驻勤点未设置执行范围, 因此无法执行签到/签退操作");
            }
            boolean ignoredPerformRangeLimited = BusinessUtil.checkIfCommunityPolicing(securityStationDocument.getInstitutional());
            // Example: an event project whose begin date is tomorrow gets true here, even when the
            // community-policing check returned false. A null begin date leaves the earlier value.
            if(BusinessUtil.isEventProject(securityStationDocument.getProjectId())
                    && securityStationDocument.getBeginDate() != null
                    && securityStationDocument.getBeginDate().after(new java.util.Date())){
                ignoredPerformRangeLimited = true;
            }
            // The station point's Y is passed before its X; both are null when the station has no
            // coordinates.
            commandResult = ValidateAttendanceCommandResult.create(securityStationDocument.getId(), securityStationDocument.getName(), securityStationDocument.getAddress(), securityStationDocument.getLonLat() == null ? null : securityStationDocument.getLonLat().getY(), securityStationDocument.getLonLat() == null ? null : securityStationDocument.getLonLat().getX(), securityStationDocument.getPerformRange(), ignoredPerformRangeLimited);
            boolean enableFaceValidation = this.getEnableFaceValidation();
            commandResult.assignEnableFaceValidation(enableFaceValidation);
            // Only station results that passed every check above are stored, so the cache lookup
            // at the top never returns a rejected station.
            HotCacheManager.put(HotCacheManager.CacheDataType.SecurityStation, command.getReferenceNumber(), commandResult);
        } else {
            commandResult = checkAttendanceSettings();
        }
        return commandResult;
    }

    @Override
    public void dispatch(BatchAttendanceCommitCommand command) {
        // Each item of the command's data is parsed into an entity; items with a null record
        // status are logged and mapped to null, and the filter then drops them.
        Collection<TenantEmployeeAttendanceEntity> data = command.getData().stream().map(ii -> {
            var entity = (TenantEmployeeAttendanceEntity) jsonProvider.toObject(TenantEmployeeAttendanceEntity.class, ii);
            try {
                // Header agents longer than 500 characters are cut to the first 500 and logged.
                // Example: a 620-character value keeps characters 0 to 499. Shorter or empty
                // values are unchanged.
                if (StringUtils.hasLength(entity.getHeaderAgent()) && entity.getHeaderAgent().length() > 500) {
                    entity.setHeaderAgent(entity.getHeaderAgent().substring(0, 500));
                    logger.error("该签到数据的长度大于500:{}-{}-{}", entity.getTenantEmployeeId(), entity.getCreatedTime(), entity.getHeaderAgent());
                }

            } catch (Exception ex1) {
                logger.error("截取签到数据发生异常:{}-{}-{}", entity.getTenantEmployeeId(), entity.getCreatedTime(), entity.getHeaderAgent(), ex1);
            }
            if (entity.getRecordStatus() == null) {
                logger.error("异常签到数据:empId={}-time={}-ha={}-rs={}", entity.getTenantEmployeeId(), entity.getCreatedTime(), entity.getHeaderAgent(), entity.getRecordStatus());
                return null;
            } else {
                return entity;
            }
        }).filter(ii -> ii != null && ii.getRecordStatus() != null).collect(Collectors.toList());

        // Duplicate employee ids are removed, so each document is fetched once however many
        // records it has.
        Collection<String> employeeIds = data.stream().map(ii -> ii.getTenantEmployeeId()).distinct().collect(Collectors.toList());
        Collection<RdEmployeeDocument> employeeDocuments = employeeDocumentRepository.findAllById(employeeIds);
        data.forEach(entity -> {
            // Ids match case-insensitively; the search is linear over the fetched documents for
            // every entity.
            var document = employeeDocuments.stream().filter(ix -> ix.getId().equalsIgnoreCase(entity.getTenantEmployeeId())).findFirst().orElse(null);
            try {
                if (document != null) {
                    // Supervising department defaults to "#1" and "#1." and is taken from the
                    // document only when its id is non-empty and not "#1", compared ignoring case.
                    var superviseDepartId = "#1";
                    var superviseDepartName = "#1.";
                    var resourceTypes = ResourceType.toResourceTypes(document.getResourceTypes());
                    if (StringUtils.hasLength(document.getSuperviseDepartId()) && !"#1".equalsIgnoreCase(document.getSuperviseDepartId())) {
                        superviseDepartId = document.getSuperviseDepartId();
                        superviseDepartName = document.getSuperviseDepartName();
                    }
                    Point point = null;
                    if (entity.getLonLat() != null) {
                        point = GeoPointUtils.translateFromLocation(entity.getLonLat().getLon(), entity.getLonLat().getLat());
                    }
                    // Changes the in-memory document, which is persisted by saveAll below; a null
                    // location is passed as a null point.
                    document.changeDutyStatus(entity.getRecordStatus(), point);
                    entity.setTenantUserId(document.getTenantUserId());
                    entity.setOrganizationId(document.getOrganizationId());
                    entity.setName(document.getName());
                    entity.setIdCardNo(document.getIdCardNo());
                    entity.setCompanyName(document.getCompanyName());
                    entity.setSuperviseDepartId(superviseDepartId);
                    entity.setSuperviseDepartName(superviseDepartName);
                    entity.setCalculatedResourceType(ResourceType.getCalculatedResourceValue(resourceTypes));
                    entity.setSecurityCertificateNo(StringUtils.hasLength(document.getSecurityCertificateNo()) ? document.getSecurityCertificateNo() : "#1");
                } else {
                    entity.setTenantUserId("#1");
                    entity.setOrganizationId("#1");
                    entity.setName("#1");
                    entity.setIdCardNo("#1");
                    entity.setCompanyName("#1");
                    entity.setSuperviseDepartId("#1");
                    entity.setSuperviseDepartName("#1");
                }

            } catch (Exception ex1) {
                logger.error("签到数异常:tenant-employee-id={},record-status={},time={},", entity.getTenantEmployeeId(), entity.getRecordStatus(), entity.getCreatedTime(), ex1);
            }
        });
        // Records whose employee has no document are dropped here, so the "#1" values set above
        // are never inserted.
        data = data.stream().filter(ii -> employeeDocuments.stream().anyMatch(ix -> ix.getId().equalsIgnoreCase(ii.getTenantEmployeeId()))).collect(Collectors.toList());
        // Documents are saved before the SQL transaction begins; the rollback below covers only
        // the three batch inserts.
        employeeDocumentRepository.saveAll(employeeDocuments);
        // The three lists split the remaining records by reference type: station, job station, and
        // every other type, including null.
        Collection<TenantEmployeeAttendanceEntity> stationAttendances = data.stream().filter(ii -> ii.getReferenceType() == ReferenceType.Station).collect(Collectors.toList());
        Collection<TenantEmployeeAttendanceEntity> jobStations = data.stream().filter(ii -> ii.getReferenceType() == ReferenceType.JobStation).collect(Collectors.toList());
        Collection<TenantEmployeeAttendanceEntity> excludeStations = data.stream().filter(ii -> ii.getReferenceType() != ReferenceType.Station && ii.getReferenceType() != ReferenceType.JobStation).collect(Collectors.toList());
        // No transaction is opened when no record is left; the three inserts then share one
        // transaction, and any failure rolls all of them back and is rethrown.
        if (!CollectionUtils.isEmpty(data)) {
            var tranId = unitWork.beginTransaction();
            try {
                attendanceRepository.batchInsert(excludeStations);
                attendanceRepository.batchInsertForStation(stationAttendances);
                attendanceRepository.batchInsertForJobStation(jobStations);
                unitWork.commit(tranId);
            } catch (Exception ex) {
                unitWork.rollback(tranId);
                throw ex;
            }
        }
    }

    @Override
    public int dispatch(CleanRecentlyAttendanceCommitCommand command) {
        // Returns the row count from cleanRecentlyRecords only after commit; on failure the
        // transaction is rolled back and the exception propagates.
        String tranId = unitWork.beginTransaction();
        int affectedCount = 0;
        try {
            affectedCount = attendanceRepository.cleanRecentlyRecords();
            unitWork.commit(tranId);
            return affectedCount;
        } catch (Exception ex) {
            unitWork.rollback(tranId);
            throw ex;
        }
    }

    /**
     * 是否启用人脸识别
     */
    @Override
    public boolean checkIfEnableFaceValidation() {
        return this.getEnableFaceValidation();
    }

    private ValidateAttendanceCommandResult checkAttendanceSettings() {
        // Default for non-station references: no station id, empty name and address, no
        // coordinates, range 0.0, and the last flag true, the position that carries the
        // ignore-range value in the station path.
        ValidateAttendanceCommandResult commandResult = ValidateAttendanceCommandResult.create(null, "", "", null, null, 0.0, true);
        boolean enableFaceValidation = this.getEnableFaceValidation();
        commandResult.assignEnableFaceValidation(enableFaceValidation);
        return commandResult;
    }

    private boolean getEnableFaceValidation() {
        // First-level lookup under a fixed key; a miss or a null entry falls through to the cache
        // provider.
        Boolean enableFaceValidation = (Boolean) HotCacheManager.get(HotCacheManager.CacheDataType.EnableFaceValidation, "FACE_VALIDATION_SETTING");
        if (enableFaceValidation == null) {
            try {
                // Reads the system settings under a fixed cache key, passing
                // SystemSettingDTO.getDefault as the supplier. Exceptions are logged and leave the
                // flag null.
                var settingDTO = this.cacheProvider.get("dispatch:system:setting:cache-key", () -> SystemSettingDTO.getDefault(), SystemSettingDTO.class);
                if (settingDTO != null) {
                    enableFaceValidation = settingDTO.isEnableFaceValidation();
                    // The value is held in the hot cache only when settings were obtained, so a
                    // failed read is retried on the next call.
                    HotCacheManager.put(HotCacheManager.CacheDataType.EnableFaceValidation, "FACE_VALIDATION_SETTING", enableFaceValidation);
                }
            } catch (Exception ex) {
                logger.error("验证签到前置条件发生异常", ex);
            }
        }
        // A null flag, from a failed or empty settings read, counts as false.
        return enableFaceValidation != null && enableFaceValidation;
    }

}
