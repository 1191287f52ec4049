/*
 * Converts master-data entities into cache documents and RPC responses. The device, exam site and
 * exam room mappers write the entity's fields onto a document passed in, so any field they never
 * set keeps its earlier value. The exam and project mappers build fresh documents. status derives
 * a project's state from its dates and a given instant, toTeamTree links flat team rows into a
 * parent–child tree, and requireIds rejects an empty id collection.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.open.document.domains.documents.RdDeviceDocument;
import com.synefen.tenant.open.document.domains.documents.RdExamSiteDocument;
import com.synefen.tenant.open.document.domains.documents.RdExamSiteRoomDocument;
import com.synefen.tenant.open.document.domains.documents.RdProjectDocument;
import com.synefen.tenant.open.document.domains.documents.RdSystemExamInfoDocument;
import com.synefen.tenant.open.document.domains.utils.GeoPointUtils;
import com.synefen.tenant.open.domains.entities.RdDeviceEntity;
import com.synefen.tenant.open.domains.entities.RdExamSiteEntity;
import com.synefen.tenant.open.domains.entities.RdExamSiteRoomEntity;
import com.synefen.tenant.open.domains.entities.RdProjectEntity;
import com.synefen.tenant.open.domains.entities.RdProjectTeamGroupEntity;
import com.synefen.tenant.open.domains.entities.RdSystemExamInfoEntity;
import com.synefen.tenant.open.infrastructures.enums.ProjectStatus;
import com.synefen.tenant.open.infrastructures.enums.ResourceType;
import com.synefen.tenant.open.infrastructures.valueTypes.GeoLocationValueType;
import com.synefen.tenant.open.jdks.responses.ProjectResponse;
import com.synefen.tenant.open.jdks.responses.ProjectTeamResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import org.springframework.data.geo.Point;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 主数据(设备、考点、考场、考试、项目)到文档和响应的转换; 已有文档中的运行数据(如关注的设备)保留
 */
final class MasterDataMappings {

    /**
     * Private constructor: only the static helpers are used.
     */
    private MasterDataMappings() {
    }

    /**
     * 刷新到Redis的Id不能为空
     */
    static Collection<String> requireIds(Collection<String> ids) {
        // Null and empty both fail. The result is a new ArrayList, so later changes to the
        // caller's collection do not reach it, and duplicate ids are kept.
        if (CollectionUtils.isEmpty(ids)) {
            throw new ArgumentTenantException("刷新的数据Id不能为空");
        }
        return new ArrayList<>(ids);
    }

    static RdDeviceDocument toDocument(RdDeviceEntity device, RdDeviceDocument document) {
        document.rest();
        document.setDispatchNo(device.getDispatchNo());
        document.setDeviceNo(device.getDeviceNo());
        document.setDeviceUid(device.getDeviceUid());
        document.setDeviceModel(device.getDeviceModel());
        document.setDeviceType(device.getDeviceType());
        document.changeStatus(device.getDeviceStatus());
        document.setOrganizationId(device.getOrganizationId());
        document.setOrganizationName(device.getOrganizationName());
        document.setSecurityStationId(device.getSecurityStationId());
        document.setSecurityStationName(device.getSecurityStationName());
        document.updateWord(device.getDeviceNo(), device.getDispatchNo(), device.getDeviceModel(), device.getOrganizationName(),
                device.getSecurityStationName());
        try {
            // lat and lon arrive as strings. Double.valueOf throws NullPointerException on null
            // and NumberFormatException on non-numeric text, and both are caught below; a pair
            // that fails isValidLocation is also skipped. In all of these cases setLonLat is not
            // called.
            if (GeoLocationValueType.isValidLocation(Double.valueOf(device.getLat()), Double.valueOf(device.getLon()))) {
                // Point takes x then y, so longitude goes first: lon "10.5" and lat "20.25" give
                // Point(10.5, 20.25).
                document.setLonLat(new Point(Double.parseDouble(device.getLon()), Double.parseDouble(device.getLat())));
            }
        } catch (NullPointerException | NumberFormatException ex) {
            // no valid location: the document keeps its own
        }
        document.addResourceTypes(ResourceType.Security.name());
        // Only non-empty ids become scope permissions: with organisation "O1" and a null security
        // depart id, just "O1" is passed.
        document.addScopePermissions(Stream.of(device.getOrganizationId(), device.getSecurityDepartId())
                .filter(StringUtils::hasLength).toArray(String[]::new));
        document.setLastSyncTime(device.getLastSyncTime());
        return document;
    }

    static RdExamSiteDocument toDocument(RdExamSiteEntity site, RdExamSiteDocument document) {
        document.setId(site.getId());
        document.setName(site.getName());
        document.setAddress(site.getAddress());
        // Site and room locations come as a lon/lat JSON string converted by GeoPointUtils, unlike
        // the device's separate lat and lon strings.
        document.setLonLat(GeoPointUtils.translateFromLonLatJson(site.getLonLat()));
        document.setRegion(site.getRegion());
        document.setCountOfRoom(site.getCountOfRoom());
        document.setCapacityOfPerson(site.getCapacityOfPerson());
        document.setOrganizationId(site.getOrganizationId());
        document.setCompanyName(site.getCompanyName());
        document.setSuperviseDepartId(site.getSuperviseDepartId());
        document.setSuperviseDepartName(site.getSuperviseDepartName());
        document.setLastSyncTime(site.getLastSyncTime());
        return document;
    }

    static RdExamSiteRoomDocument toDocument(RdExamSiteRoomEntity room, RdExamSiteRoomDocument document) {
        document.setId(room.getId());
        document.setName(room.getName());
        document.setLonLat(GeoPointUtils.translateFromLonLatJson(room.getLonLat()));
        document.setExamSiteId(room.getExamSiteId());
        document.setExamSiteName(room.getExamSiteName());
        document.setCapacityOfPerson(room.getCapacityOfPerson());
        document.setScopeRange(room.getScopeRange());
        document.setStatus(room.isStatus());
        document.setOrganizationId(room.getOrganizationId());
        document.setCompanyName(room.getCompanyName());
        document.setSuperviseDepartId(room.getSuperviseDepartId());
        document.setSuperviseDepartName(room.getSuperviseDepartName());
        document.setLastSyncTime(room.getLastSyncTime());
        return document;
    }

    static RdSystemExamInfoDocument toDocument(RdSystemExamInfoEntity examInfo) {
        // A new document is built on each call, so nothing from an earlier cached exam carries
        // over.
        var document = new RdSystemExamInfoDocument();
        document.setId(examInfo.getId());
        document.setName(examInfo.getName());
        document.setBeginTime(examInfo.getBeginTime());
        document.setEndTime(examInfo.getEndTime());
        document.setExamSiteId(examInfo.getExamSiteId());
        document.setSuperviseDepartId(examInfo.getSuperviseDepartId());
        return document;
    }

    static RdProjectDocument toDocument(RdProjectEntity project) {
        // The project document is likewise built fresh each time.
        var document = new RdProjectDocument();
        document.setId(project.getId());
        document.setName(project.getName());
        document.setType(project.getType());
        document.setOrganizationId(project.getOrganizationId());
        document.setCompanyName(project.getCompanyName());
        document.setBeginDate(project.getBeginDate());
        document.setEndDate(project.getEndDate());
        document.setSuperviseDepartId(project.getSuperviseDepartId());
        return document;
    }

    /**
     * now is passed in and status is computed against it rather than the clock, so every project
     * mapped with the same now is judged at the same instant.
     */
    static ProjectResponse toResponse(RdProjectEntity project, Date now) {
        var response = new ProjectResponse();
        response.setId(project.getId());
        response.setName(project.getName());
        response.setType(project.getType());
        response.setOrganizationId(project.getOrganizationId());
        response.setCompanyName(project.getCompanyName());
        response.setBeginDate(project.getBeginDate());
        response.setEndDate(project.getEndDate());
        response.setStatus(status(project.getBeginDate(), project.getEndDate(), now));
        return response;
    }

    /**
     * 项目状态: 未开始、已结束或进行中
     */
    static ProjectStatus status(Date beginDate, Date endDate, Date now) {
        // A null beginDate never yields NotBegin, and a null endDate never yields EndYet. now
        // equal to beginDate is not before it, and now equal to endDate is not after it, so both
        // boundaries count as Normal. now must be non-null whenever either date is set.
        if (beginDate != null && now.before(beginDate)) {
            return ProjectStatus.NotBegin;
        }
        return endDate != null && now.after(endDate) ? ProjectStatus.EndYet : ProjectStatus.Normal;
    }

    /**
     * 团队树: 上级团队不在该项目中的为顶层团队
     */
    static Collection<ProjectTeamResponse> toTeamTree(Collection<RdProjectTeamGroupEntity> teams) {
        // LinkedHashMap keeps input order, so roots come out in the order the teams were given.
        Map<String, ProjectTeamResponse> responses = new LinkedHashMap<>();
        // Every response is created before any linking, so a child listed before its parent still
        // finds it.
        teams.forEach(team -> responses.put(team.getId(), ProjectTeamResponse.create(team.getId(), team.getName(), team.getOrganizationId(), team.getProjectId())));
        Collection<ProjectTeamResponse> roots = new ArrayList<>();
        for (RdProjectTeamGroupEntity team : teams) {
            // A team is a root when its parent id is null, equals its own id, or names a team not
            // in this collection. Example: A with no parent, B with parent A and C with absent
            // parent X give roots A and C, with B under A.
            ProjectTeamResponse parent = team.getParentId() == null || Objects.equals(team.getParentId(), team.getId()) ? null : responses.get(team.getParentId());
            if (parent == null) {
                roots.add(responses.get(team.getId()));
            } else {
                parent.AddChild(responses.get(team.getId()));
            }
        }
        return roots;
    }
}
