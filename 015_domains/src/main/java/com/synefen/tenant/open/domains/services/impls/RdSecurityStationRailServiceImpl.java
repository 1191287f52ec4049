/*
 * Manages station-bound geofences ("rails") and checks batches of employee location reports
 * against them. Create and update resolve the station name and supervising department, either from
 * the command when it comes from station management or from the station document. They serialize
 * the shape through getAreaJson and persist inside a UnitWork transaction that is rolled back on
 * any exception. The warning check loads the reporting employees and the valid rails of their
 * stations, then tests each location against a circle or polygon according to the rail's rule
 * type. It keeps a per-employee marker so a rail raises one message per entry into the violating
 * state, and batch-inserts the messages in one transaction. Whenever the check gets past its two
 * early returns, doUpdateEmployeeLocation then recomputes each employee's dispatchable state from
 * the distance to the station and saves every loaded employee document.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.synefen.tenant.open.document.domains.documents.RdEmployeeDocument;
import com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument;
import com.synefen.tenant.open.document.domains.repositories.RdEmployeeDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdSecurityStationDocumentRepository;
import com.synefen.tenant.open.domains.entities.RdSecurityStationRailEntity;
import com.synefen.tenant.open.domains.entities.RdSecurityStationRailMessageEntity;
import com.synefen.tenant.open.domains.repositories.RdSecurityStationRailMessageRepository;
import com.synefen.tenant.open.domains.repositories.RdSecurityStationRailRepository;
import com.synefen.tenant.open.domains.services.RdSecurityStationRailService;
import com.synefen.tenant.open.domains.services.commands.CheckStationRailWarningCommand;
import com.synefen.tenant.open.domains.services.commands.CreateRdSecurityStationRailCommand;
import com.synefen.tenant.open.domains.services.commands.DeleteRdSecurityStationRailCommand;
import com.synefen.tenant.open.domains.services.commands.UpdateRdSecurityStationRailCommand;
import com.synefen.tenant.bcx.infrastructures.TenantContext;
import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.open.infrastructures.enums.DutySignInType;
import com.synefen.tenant.open.infrastructures.enums.RailBusinessType;
import com.synefen.tenant.open.infrastructures.enums.RailRuleType;
import com.synefen.tenant.open.infrastructures.enums.RailShapeType;
import com.synefen.tenant.open.infrastructures.enums.ResourceType;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoAllowedTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.infrastructures.utils.GisPointUtil;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;
import com.synefen.tenant.open.infrastructures.valueTypes.GeoLocationValueType;
import com.synefen.tenant.bcx.infrastructures.valueTypes.LonLatValueType;
import com.synefen.tenant.open.infrastructures.valueTypes.RdSecurityStationRailSnapshootValueType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.geo.Point;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * Stateless Spring service; all collaborators arrive through the constructor and are never
 * reassigned.
 */
@Service
public class RdSecurityStationRailServiceImpl implements RdSecurityStationRailService {

    private static final Logger logger = LoggerFactory.getLogger(RdSecurityStationRailServiceImpl.class);

    /**
     * Transaction boundary: beginTransaction returns an id that must be passed to exactly one of
     * commit or rollback.
     */
    private final UnitWork unitWork;
    /**
     * Source of primary keys for new rails and new warning messages.
     */
    private final IdWorker idWorker;
    /**
     * Serializes the shaped location into a rail's areaJson and parses it back during the warning
     * check; also serializes message geo locations.
     */
    private final JsonProvider jsonProvider;
    /**
     * Station documents supply name, supervising department, address, coordinates and perform
     * range.
     */
    private final RdSecurityStationDocumentRepository securityStationDocumentRepository;
    private final RdSecurityStationRailRepository rdSecurityStationRailRepository;
    private final RdSecurityStationRailMessageRepository rdSecurityStationRailMessageRepository;
    /**
     * Employee documents carry the station id, duty sign-in state and the set of rail ids that
     * already produced a message for that employee.
     */
    private final RdEmployeeDocumentRepository employeeDocumentRepository;

    public RdSecurityStationRailServiceImpl(UnitWork unitWork, IdWorker idWorker,
                                            JsonProvider jsonProvider,
                                            RdSecurityStationDocumentRepository securityStationDocumentRepository,
                                            RdSecurityStationRailRepository rdSecurityStationRailRepository,
                                            RdSecurityStationRailMessageRepository rdSecurityStationRailMessageRepository,
                                            RdEmployeeDocumentRepository employeeDocumentRepository) {
        this.unitWork = unitWork;
        this.idWorker = idWorker;
        this.jsonProvider = jsonProvider;
        this.securityStationDocumentRepository = securityStationDocumentRepository;
        this.rdSecurityStationRailRepository = rdSecurityStationRailRepository;
        this.rdSecurityStationRailMessageRepository = rdSecurityStationRailMessageRepository;
        this.employeeDocumentRepository = employeeDocumentRepository;
    }

    /**
     * Creates a rail of business type Station and returns its generated id; the caller's
     * organization becomes the rail's owning organization for later update and delete checks.
     */
    @Override
    public long dispatch(CreateRdSecurityStationRailCommand command) {
        command.validate();

        // Checked in addition to command.validate(), so a command that passes validation can still
        // be rejected here.
        if (StringUtil.isEmpty(command.getOwnerOrganizationId())) {
            throw new BadTenantException("电子围栏所属驻勤点的组织不能为空");
        }

        String stationName = command.getStationName();
        String superviseDepartId = command.getSuperviseDepartId();
        String superviseDepartName = command.getSuperviseDepartName();
        // From station management the command's own station name and department are used as given;
        // otherwise they are replaced by the values in the station document, and an unknown
        // station id fails before any transaction starts.
        if (!command.isFromStationManagement()) {
            RdSecurityStationDocument document = this.securityStationDocumentRepository.findById(command.getStationId()).orElse(null);
            if (document == null) {
                throw new NoFoundTenantException(String.format("找不到该驻勤点(%s)信息", command.getStationId()));
            }

            stationName = document.getName();
            superviseDepartId = document.getSuperviseDepartId();
            superviseDepartName = document.getSuperviseDepartName();
        }

        // The id is drawn before the transaction, so a rollback simply leaves that id unused.
        long id = this.idWorker.getNextId();
        String tranId = this.unitWork.beginTransaction();
        try {
            TenantEmployeeContext userContext = TenantContext.getInstance().getUserContext();
            String userId = userContext.get().getEmployeeId();
            String userName = userContext.get().getName();

            // getAreaJson can throw BadTenantException; since it runs inside the try, the
            // transaction is rolled back and the error logged before it propagates.
            String areaJson = getAreaJson(command.getShapeType(), command.getShapedLocation());
            RdSecurityStationRailEntity securityStationRail = RdSecurityStationRailEntity.create(
                    id, userContext.get().getOrganizationId(),
                    command.getName(),
                    command.getShapeType(),
                    areaJson,
                    RailBusinessType.Station,
                    command.getStationId(),
                    stationName,
                    command.getBeginTime(),
                    command.getEndTime(),
                    command.getRuleType(),
                    userId,
                    command.getNote(),
                    superviseDepartId,
                    superviseDepartName,
                    userName,
                    command.getOwnerOrganizationId()
            );

            this.rdSecurityStationRailRepository.insert(securityStationRail);
            this.unitWork.commit(tranId);

            return id;
        } catch (Exception ex) {
            this.unitWork.rollback(tranId);
            logger.error("CreateRdSecurityStationRailCommand 发生异常", ex);
            throw ex;
        }
    }

    /**
     * Updates a live rail owned by the caller's organization; missing, soft-deleted or foreign
     * rails are rejected before a transaction is opened.
     */
    @Override
    public void dispatch(UpdateRdSecurityStationRailCommand command) {
        command.validate();

        RdSecurityStationRailEntity securityStationRail =
                this.rdSecurityStationRailRepository.getById(command.getId());
        if (securityStationRail == null || securityStationRail.isDeleted()) {
            throw new NoFoundTenantException("找不到该电子围栏");
        }

        // Ownership is the organization stored at creation, not the command's owner organization.
        if (!StringUtil.isEqual(securityStationRail.getOrganizationId(),
                TenantContext.getInstance().getUserContext().get().getOrganizationId())) {
            throw new NoAllowedTenantException("该电子围栏非该组织创建, 因此, 无法修改");
        }

        String tranId = this.unitWork.beginTransaction();
        try {
            String areaJson = getAreaJson(command.getShapeType(), command.getShapedLocation());

            TenantEmployeeContext userContext = TenantContext.getInstance().getUserContext();
            String userId = userContext.get().getEmployeeId();
            String userName = userContext.get().getName();

            // Defaults keep the rail's current station name and department, so a field not
            // overridden below is carried over unchanged.
            String stationName = securityStationRail.getReferenceName();
            String superviseDepartId = securityStationRail.getSuperviseDepartId();
            String superviseDepartName = securityStationRail.getSuperviseDepartName();
            if (command.isFromStationManagement()) {
                stationName = command.getStationName();
                superviseDepartId = command.getSuperviseDepartId();
                superviseDepartName = command.getSuperviseDepartName();
            } else {
                // The station document is read only when the station id changes. For example,
                // keeping station "S1" keeps the stored name even if the station was renamed,
                // while switching to "S2" loads S2's name and department.
                if (!StringUtil.isEqual(command.getStationId(), securityStationRail.getReferenceNumber())) {
                    Optional<RdSecurityStationDocument> documentOptional = this.securityStationDocumentRepository.findById(command.getStationId());
                    if (!documentOptional.isPresent()) {
                        throw new NoFoundTenantException(String.format("找不到该驻勤点(%s)信息", command.getStationId()));
                    }

                    stationName = documentOptional.get().getName();
                    superviseDepartId = documentOptional.get().getSuperviseDepartId();
                    superviseDepartName = documentOptional.get().getSuperviseDepartName();
                }
            }
            // Business type is passed back unchanged, so an update cannot move a rail out of the
            // Station type.
            securityStationRail.change(command.getName(), command.getShapeType(), areaJson,
                    securityStationRail.getBusinessType(),
                    command.getStationId(), stationName,
                    command.getBeginTime(), command.getEndTime(),
                    command.getRuleType(),
                    userId, command.getNote(), superviseDepartId, superviseDepartName, userName);

            // The entity is mutated before update; if update or commit fails, the rollback covers
            // storage only and the in-memory entity keeps the new values.
            this.rdSecurityStationRailRepository.update(securityStationRail);
            this.unitWork.commit(tranId);
        } catch (Exception ex) {
            this.unitWork.rollback(tranId);
            throw ex;
        }
    }

    /**
     * Soft delete: the rail is marked deleted with the acting employee recorded and stored through
     * update, so later reads see isDeleted() as true.
     */
    @Override
    public void dispatch(DeleteRdSecurityStationRailCommand command) {
        RdSecurityStationRailEntity securityStationRail =
                this.rdSecurityStationRailRepository.getById(command.getId());
        if (securityStationRail == null || securityStationRail.isDeleted()) {
            throw new NoFoundTenantException("找不到该电子围栏");
        }

        TenantEmployeeContext userContext = TenantContext.getInstance().getUserContext();
        String userId = userContext.get().getEmployeeId();
        String userName = userContext.get().getName();
        // Same organization-ownership rule as update, checked before the transaction begins.
        if (!StringUtil.isEqual(securityStationRail.getOrganizationId(), userContext.get().getOrganizationId())) {
            throw new NoAllowedTenantException("该驻勤点非该组织创建, 因此, 无法删除");
        }

        String tranId = this.unitWork.beginTransaction();
        try {
            securityStationRail.markAsDeleted(userId, userName);
            this.rdSecurityStationRailRepository.update(securityStationRail);

            this.unitWork.commit(tranId);
        } catch (Exception ex) {
            this.unitWork.rollback(tranId);
            throw ex;
        }
    }

    /**
     * Evaluates each reported location against the geofences of the reporting employee's station,
     * inserts warning messages, and always hands off to doUpdateEmployeeLocation once employee
     * documents are loaded.
     */
    @Override
    public void dispatch(CheckStationRailWarningCommand command) {
        // Gathers distinct, non-empty employee ids across all location entries; entries whose id
        // list is null or empty contribute nothing.
        Collection<String> employeeIds = command.getEmployeeLocations()
                .stream()
                .filter(ii -> !CollectionUtils.isEmpty(ii.getEmployeeIds()))
                .flatMap(ix -> ix.getEmployeeIds().stream())
                .filter(ix -> StringUtils.hasLength(ix))
                .distinct()
                .collect(Collectors.toList());
        // These two early returns happen before the try, so with no ids or no matching documents
        // no locations or duty states are updated either.
        if (CollectionUtils.isEmpty(employeeIds)) {
            return;
        }

        Collection<RdEmployeeDocument> employeeDocuments = this.employeeDocumentRepository.findAllById(employeeIds);
        if (CollectionUtils.isEmpty(employeeDocuments)) {
            return;
        }

        try {
            // One station id per employee, duplicates removed, so a station's rails are fetched
            // once even when many of its employees report.
            Collection<String> stationIds = employeeDocuments.stream()
                    .map(ix -> ix.getSecurityStationId())
                    .distinct()
                    .collect(Collectors.toList());
            // Returning here still runs the finally block, so locations and duty states are
            // updated even when no rail applies.
            Collection<RdSecurityStationRailEntity> stationRails = this.rdSecurityStationRailRepository.getValidRails(stationIds);
            if (CollectionUtils.isEmpty(stationRails)) {
                logger.warn("未找到对应驻勤({})的电子围栏信息", stationIds.stream().collect(Collectors.joining(";")));
                return;
            }

            // railMessages collects messages for one batch insert; unmarks holds undo actions for
            // markers already saved; securityStationDocuments caches station lookups so each
            // station is read at most once per call.
            Collection<RdSecurityStationRailMessageEntity> railMessages = new ArrayList<>();
            Collection<Runnable> unmarks = new ArrayList<>();
            Collection<RdSecurityStationDocument> securityStationDocuments = new ArrayList<>();
            stationRails.forEach(str -> {
                // Rails without a station reference, of another business type, or without area
                // JSON cannot be evaluated and are skipped.
                if (!StringUtils.hasLength(str.getReferenceNumber())) {
                    return;
                }

                if (str.getBusinessType() != RailBusinessType.Station) {
                    return;
                }

                if (StringUtil.isEmpty(str.getAreaJson())) {
                    return;
                }
                // Parses the same structure getAreaJson serialized, so geos and radius come back
                // as stored.
                RdSecurityStationRailSnapshootValueType.ShapedLocationValueType shapedLocationValueType
                        = this.jsonProvider.toObject(RdSecurityStationRailSnapshootValueType.ShapedLocationValueType.class,
                        str.getAreaJson());
                if (shapedLocationValueType == null || shapedLocationValueType.getGeos() == null) {
                    return;
                }

                // Null points are dropped; a circle uses the first remaining point as its center
                // and a polygon uses all of them in stored order.
                Collection<LonLatValueType> validLocations = shapedLocationValueType.getGeos()
                        .stream()
                        .filter(ix -> ix != null)
                        .collect(Collectors.toList());
                if (CollectionUtils.isEmpty(validLocations)) {
                    return;
                }

                // For each entry, only the first employee document whose tenantEmployeeId matches
                // one of the entry's ids (ignoring case) is evaluated, even if the entry names
                // several employees.
                command.getEmployeeLocations().forEach(eln -> {
                    Optional<RdEmployeeDocument> employeeDocumentOptional = employeeDocuments
                            .stream()
                            .filter(ix -> eln.getEmployeeIds()
                                    .stream()
                                    .anyMatch(ik -> ik.equalsIgnoreCase(ix.getTenantEmployeeId())))
                            .findFirst();
                    if (!employeeDocumentOptional.isPresent()) {
                        return;
                    }

                    RdEmployeeDocument employeeDocument = employeeDocumentOptional.get();
                    if (!StringUtils.hasLength(employeeDocument.getSecurityStationId())) {
                        return;
                    }
                    // A rail applies only to employees assigned to its station, compared ignoring
                    // case.
                    if (!employeeDocument.getSecurityStationId().equalsIgnoreCase(str.getReferenceNumber())) {
                        return;
                    }

                    // 判断是否符合电子围栏规则
                    boolean isMatchedWarning = false;
                    boolean addNewMessage = false;
                    switch (str.getShapeType()) {
                        case Circle:
                            // validLocations was checked non-empty above, so findFirst() has a
                            // value for get().
                            LonLatValueType selectedLocation = validLocations.stream()
                                    .findFirst()
                                    .get();
                            boolean isInCircle = GisPointUtil.isInCircle(eln.getLongitude(), eln.getLatitude(),
                                    selectedLocation.getLon(), selectedLocation.getLat(),
                                    shapedLocationValueType.getRadius());
                            if (str.getRuleType() == RailRuleType.Exit) {
                                if (!isInCircle) {
                                    isMatchedWarning = true;
                                }
                            } else {
                                if (isInCircle) {
                                    isMatchedWarning = true;
                                }
                            }
                            break;
                        default:
                            // Every non-circle shape is tested as a polygon built from points with
                            // x = longitude and y = latitude.
                            JSONArray array = new JSONArray();
                            for (LonLatValueType ix : validLocations) {
                                JSONObject jo = new JSONObject();
                                jo.put("x", ix.getLon());
                                jo.put("y", ix.getLat());
                                array.add(jo);
                            }
                            boolean isInPolygon = GisPointUtil.isInPolygon(eln.getLongitude(), eln.getLatitude(), array);
                            if (str.getRuleType() == RailRuleType.Exit) {
                                if (!isInPolygon) {
                                    isMatchedWarning = true;
                                }
                            } else {
                                if (isInPolygon) {
                                    isMatchedWarning = true;
                                }
                            }
                            break;
                    }

                    if (isMatchedWarning) {
                        // The marker suppresses repeats. An employee outside an Exit rail gets one
                        // message; later reports still outside add none until a report inside
                        // clears the marker in the else branch.
                        if (employeeDocument.hasMatchedStationRailMessage(String.valueOf(str.getPkId()))) {
                            logger.error("该电子围栏的信息已经记录到该人员; 因此；我们将不进行重复记录");
                            return;
                        }
                        addNewMessage = true;
                        // Looks in the per-call cache first; the business-type condition is
                        // already guaranteed by the rail filter above.
                        Optional<RdSecurityStationDocument> stationDocumentOptional = securityStationDocuments.stream()
                                .filter(ix -> ix.getId().equalsIgnoreCase(str.getReferenceNumber())
                                        && str.getBusinessType() == RailBusinessType.Station)
                                .findFirst();
                        if (!stationDocumentOptional.isPresent()) {
                            // On a cache miss the station is loaded and cached; if it is missing,
                            // the return below leaves no marker, so a later report can retry.
                            stationDocumentOptional = this.securityStationDocumentRepository.findById(str.getReferenceNumber());
                            if (!stationDocumentOptional.isPresent()) {
                                logger.error("找不到该电子围栏({})的驻勤点({})信息;",
                                        str.getPkId(), str.getReferenceNumber());
                                return;
                            }

                            securityStationDocuments.add(stationDocumentOptional.get());
                        }

                        // The marker is saved immediately, outside any transaction, and the
                        // matching undo action is queued in case the batch insert fails.
                        employeeDocument.addStationRailMessage(String.valueOf(str.getPkId()));
                        this.employeeDocumentRepository.save(employeeDocument);
                        unmarks.add(() -> employeeDocument.removeFromStationRailMessage(String.valueOf(str.getPkId())));

                        RdSecurityStationDocument stationDocument = stationDocumentOptional.get();
                        // GeoLocationValueType.create takes latitude before longitude, unlike the
                        // Point built later.
                        GeoLocationValueType geoLocation = GeoLocationValueType.create(eln.getLatitude(), eln.getLongitude()
                                , GeoLocationValueType.AddressRequest.create(eln.getCountry(), eln.getProvince()
                                        , eln.getCity(), eln.getDistrict(), eln.getStreet(), eln.getStreetNum(), eln.getPoiName()
                                        , eln.getCityCode()));

                        // The message snapshots the rail's shape, area JSON and the station's
                        // address and department at the time of the event, so later edits to the
                        // rail do not change it.
                        RdSecurityStationRailMessageEntity messageEntity = RdSecurityStationRailMessageEntity.create(
                                this.idWorker.getNextId(),
                                eln.getEventTime(),
                                employeeDocument.getId(),
                                employeeDocument.getName(),
                                employeeDocument.getOrganizationId(),
                                employeeDocument.getCompanyName(),
                                this.jsonProvider.getJson(geoLocation),
                                str.getPkId(),
                                str.getName(),
                                str.getRuleType(),
                                str.getShapeType(),
                                str.getBusinessType(),
                                str.getAreaJson(),
                                str.getReferenceNumber(),
                                str.getReferenceName(),
                                stationDocument.getAddress(),
                                stationDocument.getSuperviseDepartId(),
                                stationDocument.getSuperviseDepartName(),
                                employeeDocument.getIdCardNo(),
                                ResourceType.toResourceTypes(employeeDocument.getResourceTypes()));

                        railMessages.add(messageEntity);
                    } else {
                        // The marker is cleared only in memory here; it is persisted by saveAll at
                        // the end of doUpdateEmployeeLocation.
                        employeeDocument.removeFromStationRailMessage(String.valueOf(str.getPkId()));
                    }
                });
            });

            // All messages of this call go in through one insertAll inside a single transaction,
            // and no transaction is opened when nothing matched.
            if (!CollectionUtils.isEmpty(railMessages)) {
                String tranId = this.unitWork.beginTransaction();
                try {
                    this.rdSecurityStationRailMessageRepository.insertAll(railMessages);
                    this.unitWork.commit(tranId);
                } catch (Exception ex) {
                    this.unitWork.rollback(tranId);
                    // After a failed insert the markers are removed in memory, and the finally
                    // block's save then persists that removal, so the next report can raise the
                    // warning again.
                    unmarks.forEach(Runnable::run);
                    throw ex;
                }
            }
        } finally {
            // Runs whether the rail check returned early, succeeded or threw, as long as execution
            // reached the try.
            doUpdateEmployeeLocation(command, employeeDocuments);
        }
    }

    /**
     * Requires at least one point and, for a circle, a radius; the whole shaped location, radius
     * included, is stored as JSON.
     */
    private String getAreaJson(RailShapeType railShapeType, RdSecurityStationRailSnapshootValueType.ShapedLocationValueType shapedLocationValueType) {
        if (shapedLocationValueType == null || CollectionUtils.isEmpty(shapedLocationValueType.getGeos())) {
            throw new BadTenantException("电子围栏的坐标信息不能为空");
        }
        if (railShapeType == RailShapeType.Circle && shapedLocationValueType.getRadius() == null) {
            throw new BadTenantException("园型的电子围栏必须设置Radius半径大小");
        }

        String areaJson = this.jsonProvider.getJson(shapedLocationValueType);
        return areaJson;
    }

    /**
     * Records the latest point of each employee and, for signed-in employees, toggles dispatchable
     * by distance from the assigned station, then saves every document passed in.
     */
    private void doUpdateEmployeeLocation(CheckStationRailWarningCommand command,
                                          Collection<RdEmployeeDocument> employeeDocuments) {
        if (CollectionUtils.isEmpty(employeeDocuments)) {
            return;
        }

        if (CollectionUtils.isEmpty(command.getEmployeeLocations())) {
            return;
        }

        // Loads stations only for signed-in employees, leaving out the literal station id "#1"
        // compared ignoring case.
        Collection<String> selectedStationIds = employeeDocuments.stream()
                .filter(ii -> ii.getDutySignInEnumType() == DutySignInType.SignIn
                        && !"#1".equalsIgnoreCase(ii.getSecurityStationId()))
                .map(ii -> ii.getSecurityStationId())
                .distinct()
                .collect(Collectors.toList());
        Collection<RdSecurityStationDocument> securityStationDocuments = new ArrayList<>();

        // Skips the repository call when no station qualifies; the empty list then makes every
        // signed-in check below continue.
        if (!CollectionUtils.isEmpty(selectedStationIds)) {
            securityStationDocuments = this.securityStationDocumentRepository.findAllById(selectedStationIds);
        }

        try {
            for (RdEmployeeDocument document : employeeDocuments) {
                // Entries are matched here by document.getId(), ignoring case. When several
                // entries match, they are processed in order, so the last one sets the stored
                // point and dispatchable state.
                Collection<CheckStationRailWarningCommand.StationEmployeeLocation> locations
                        = command.getEmployeeLocations()
                        .stream()
                        .filter(ii ->
                                ii.getEmployeeIds()
                                        .stream()
                                        .anyMatch(ik -> ik.equalsIgnoreCase(document.getId())))
                        .collect(Collectors.toList());
                for (CheckStationRailWarningCommand.StationEmployeeLocation el : locations) {
                    // Spring's Point takes x as longitude and y as latitude, matching how the
                    // station's getLonLat() is read below.
                    Point point = new Point(el.getLongitude(), el.getLatitude());
                    try {
                        // Only signed-in employees are evaluated, and only when the report is
                        // newer than the last duty status change or either time is missing, so an
                        // older report cannot undo a newer sign-in change.
                        if (document.getDutySignInEnumType() == DutySignInType.SignIn
                                && (document.getLastDutyStatusChangedTime() == null
                                || el.getEventTime() == null
                                || document.getLastDutyStatusChangedTime().before(el.getEventTime()))) {
                            // 判断是否离岗
                            RdSecurityStationDocument matchedStationDoc =
                                    securityStationDocuments
                                            .stream()
                                            .filter(ii ->
                                                    StringUtil.isEqual(ii.getId(),
                                                            document.getSecurityStationId()))
                                            .findFirst().orElse(null);
                            // continue still runs the inner finally, so the employee's point is
                            // recorded even when no station or coordinates are available.
                            if (matchedStationDoc == null) {
                                continue;
                            }

                            Point stationLonLat = matchedStationDoc.getLonLat();
                            if (stationLonLat == null) {
                                continue;
                            }
                            double longitude = stationLonLat.getX();
                            double latitude = stationLonLat.getY();

                            // getDistance receives latitude before longitude for both points.
                            double distance = GisPointUtil.getDistance(
                                    el.getLatitude(),
                                    el.getLongitude(),
                                    latitude, longitude
                            );
                            // Adds a fixed 500 to the station's perform range. With a perform
                            // range of 300 the limit is 800: a distance of 800 or more marks the
                            // employee not dispatchable, 799 marks them dispatchable again.
                            if (distance >= matchedStationDoc.getPerformRange() + 500) {
                                document.makeDispatchable(false,
                                        String.format("由于跨出驻勤范围(距离=%s), 所以设置为离岗状态(非签退操作)", distance));
                            } else {
                                document.makeDispatchable(true, String.format("回到驻勤的范围(距离=%s)内", distance));
                            }
                        }
                    } finally {
                        // The reported point is stored for every matched entry, whether or not the
                        // duty check ran or continued early.
                        document.changeLonLat(point);
                    }
                }
            }
        } finally {
            // Saves all loaded employee documents, including marker removals made in the warning
            // check, even when a location step throws.
            this.employeeDocumentRepository.saveAll(employeeDocuments);
        }
    }
}
