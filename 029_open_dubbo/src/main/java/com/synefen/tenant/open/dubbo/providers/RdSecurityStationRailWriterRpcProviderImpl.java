/*
 * Serves electronic fences (rails) around security stations over RPC. create, update and delete
 * become commands for the rail service, while search and get read rail entities from the
 * repository. doCheck hands a batch of employee locations to the service for fence checking.
 * create first works out the owning organization from the station's document before dispatching.
 * Both read paths share shapedLocation, which parses the stored area JSON into a shape value, and
 * both expose the rail's reference number and name as the station.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument;
import com.synefen.tenant.open.document.domains.repositories.RdSecurityStationDocumentRepository;
import com.synefen.tenant.open.domains.criterias.RdSecurityStationRailCriteria;
import com.synefen.tenant.open.domains.entities.RdSecurityStationRailEntity;
import com.synefen.tenant.open.domains.repositories.RdSecurityStationRailRepository;
import com.synefen.tenant.open.domains.services.RdSecurityStationRailService;
import com.synefen.tenant.open.domains.services.commands.CheckStationRailWarningCommand;
import com.synefen.tenant.open.domains.services.commands.CreateRdSecurityStationRailCommand;
import com.synefen.tenant.open.domains.services.commands.DeleteRdSecurityStationRailCommand;
import com.synefen.tenant.open.domains.services.commands.UpdateRdSecurityStationRailCommand;
import com.synefen.tenant.open.infrastructures.valueTypes.RdSecurityStationRailSnapshootValueType;
import com.synefen.tenant.open.jdks.RdSecurityStationRailWriterRpcProvider;
import com.synefen.tenant.open.jdks.requests.RdSecurityStationRailRequest;
import com.synefen.tenant.open.jdks.requests.RdSecurityStationRailSearchRequest;
import com.synefen.tenant.open.jdks.requests.SyncUpdateGeoRequest;
import com.synefen.tenant.open.jdks.responses.RdSecurityStationRailSearchResponse;
import com.synefen.tenant.open.jdks.responses.SecurityStationRailDetailResponse;

import java.util.Collection;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.util.CollectionUtils;

@DubboService
public class RdSecurityStationRailWriterRpcProviderImpl implements RdSecurityStationRailWriterRpcProvider {
    private final RdSecurityStationRailService railService;
    private final RdSecurityStationRailRepository railRepository;
    private final RdSecurityStationDocumentRepository stationDocumentRepository;
    private final JsonProvider jsonProvider;

    public RdSecurityStationRailWriterRpcProviderImpl(RdSecurityStationRailService railService, RdSecurityStationRailRepository railRepository,
                                                      RdSecurityStationDocumentRepository stationDocumentRepository, JsonProvider jsonProvider) {
        this.railService = railService;
        this.railRepository = railRepository;
        this.stationDocumentRepository = stationDocumentRepository;
        this.jsonProvider = jsonProvider;
    }

    /**
     * 驻勤点的电子围栏; 驻勤点名称及监管部门取自驻勤点, 围栏属于驻勤点所在的单位
     */
    @Override
    public long create(RdSecurityStationRailRequest request) {
        // The owner organization is null when no station id is given. Otherwise the station
        // document's organization is used, and the current user's organization takes its place
        // when the document is missing or has no organization. For example, station S1 stored with
        // organization O7 gives O7, while an unknown S1 gives the caller's organization.
        String ownerOrganizationId = request.getStationId() == null ? null : stationDocumentRepository.findById(request.getStationId())
                .map(RdSecurityStationDocument::getOrganizationId)
                .orElseGet(() -> SearchSupport.currentUser().getOrganizationId());
        // On this path the fifth argument is always null and the last flag is always false. The
        // supervise department id and name come from the request exactly as given.
        return railService.dispatch(CreateRdSecurityStationRailCommand.create(request.getName(), request.getShapeType(), request.getShapedLocation(),
                request.getStationId(), null, request.getBeginTime(), request.getEndTime(), request.getRuleType(), request.getNote(),
                request.getSuperviseDepartId(), request.getSuperviseDepartName(), ownerOrganizationId, false));
    }

    @Override
    public void update(long id, RdSecurityStationRailRequest request) {
        // Update sends no owner organization, so the owner set at creation is not recomputed here.
        // The literal null and false arguments match those used by create.
        railService.dispatch(UpdateRdSecurityStationRailCommand.create(id, request.getName(), request.getShapeType(), request.getShapedLocation(),
                request.getStationId(), null, request.getBeginTime(), request.getEndTime(), request.getRuleType(), request.getNote(),
                request.getSuperviseDepartId(), request.getSuperviseDepartName(), false));
    }

    @Override
    public void delete(long id) {
        railService.dispatch(DeleteRdSecurityStationRailCommand.create(id));
    }

    /**
     * 当前用户范围内的电子围栏: Station=驻勤点的围栏; Search=名称的开头; SecurityResource=所选(且授权)的监管部门的围栏
     */
    @Override
    public Collection<RdSecurityStationRailSearchResponse> search(RdSecurityStationRailSearchRequest request) {
        // The search model decides which filter applies, so it is required. A null model is
        // refused before any query runs.
        if (request.getSearchModel() == null) {
            throw new ArgumentTenantException("搜索模式不能为空");
        }
        // The request's model is converted to the criteria's enum by constant name, so both enums
        // must share names. A name missing from the criteria enum makes valueOf throw
        // IllegalArgumentException.
        var criteria = RdSecurityStationRailCriteria.create(RdSecurityStationRailCriteria.SearchModel.valueOf(request.getSearchModel().name()),
                request.getStationId(), request.getSuperviseDepartIds(), request.getKeyWord());
        // Each rail is mapped with the request's search model echoed back and its area JSON parsed
        // into a shape.
        return railRepository.search(criteria).stream()
                .map(rail -> RdSecurityStationRailSearchResponse.create(request.getSearchModel(), rail.getPkId(), rail.getName(), rail.getShapeType(),
                        shapedLocation(rail), rail.getReferenceNumber(), rail.getReferenceName(), rail.getBeginTime(), rail.getEndTime(),
                        rail.getRuleType(), rail.getNote(), rail.getOrganizationId()))
                .collect(Collectors.toList());
    }

    /**
     * 人员的定位: 检查其驻勤点的电子围栏, 记录告警并更新人员的坐标
     */
    @Override
    public void doCheck(Collection<SyncUpdateGeoRequest> request) {
        // A null or empty batch returns at once, without dispatching a command.
        if (CollectionUtils.isEmpty(request)) {
            return;
        }
        // All locations go into one command. Each location carries its employee ids, latitude,
        // longitude, event time and the address parts from country down to POI name and city code.
        railService.dispatch(CheckStationRailWarningCommand.create(request.stream()
                .map(location -> CheckStationRailWarningCommand.StationEmployeeLocation.create(location.getEmployeeIds(), location.getLatitude(),
                        location.getLongitude(), location.getEventTime(), location.getCountry(), location.getProvince(), location.getCity(),
                        location.getDistrict(), location.getStreet(), location.getStreetNum(), location.getPoiName(), location.getCityCode()))
                .collect(Collectors.toList())));
    }

    @Override
    public SecurityStationRailDetailResponse get(Long id) {
        // A null id skips the lookup. A null id, an unknown id and a soft-deleted rail all end in
        // the same not-found error.
        RdSecurityStationRailEntity rail = id == null ? null : railRepository.getById(id);
        if (rail == null || rail.isDeleted()) {
            throw new NoFoundTenantException("找不到该电子围栏");
        }
        var response = new SecurityStationRailDetailResponse();
        // The numeric primary key is returned as a string. The reference number and reference name
        // are exposed as the station id and station name.
        response.setId(String.valueOf(rail.getPkId()));
        response.setName(rail.getName());
        response.setShapeType(rail.getShapeType());
        response.setShapedLocation(shapedLocation(rail));
        response.setStationId(rail.getReferenceNumber());
        response.setStationName(rail.getReferenceName());
        response.setOrganizationId(rail.getOrganizationId());
        response.setBeginTime(rail.getBeginTime());
        response.setEndTime(rail.getEndTime());
        response.setRuleType(rail.getRuleType());
        response.setNote(rail.getNote());
        response.setSuperviseDepartId(rail.getSuperviseDepartId());
        response.setSuperviseDepartName(rail.getSuperviseDepartName());
        return response;
    }

    private RdSecurityStationRailSnapshootValueType.ShapedLocationValueType shapedLocation(RdSecurityStationRailEntity rail) {
        // Only a null area JSON gives null. Any other text is parsed into the shape value type by
        // the JSON provider.
        return rail.getAreaJson() == null ? null
                : jsonProvider.toObject(RdSecurityStationRailSnapshootValueType.ShapedLocationValueType.class, rail.getAreaJson());
    }
}
