/*
 * Builds the Redis employee document for one employee from the database entity and related
 * documents passed in by the caller. It reuses the stored document when present, calls rest on it
 * and copies the profile fields. It then decides duty status and position, gathers station types
 * and a station count from supervision data, and sets resource types and scope permissions from
 * the supplied community user, data scope and proprietor documents. An empty supervising
 * department id is stored as "#1". isValidId keeps that value and empty ids out of the scope
 * permissions and the station lookup. The document is returned without being saved.
 */
package com.synefen.tenant.open.domains.utils;

import com.synefen.tenant.open.document.domains.documents.RdCommunityUserDocument;
import com.synefen.tenant.open.document.domains.documents.RdCompanyDocument;
import com.synefen.tenant.open.document.domains.documents.RdDispatchDataScopeDocument;
import com.synefen.tenant.open.document.domains.documents.RdEmployeeDocument;
import com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument;
import com.synefen.tenant.open.document.domains.repositories.RdEmployeeDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdSecurityStationDocumentRepository;
import com.synefen.tenant.open.document.domains.utils.GeoPointUtils;
import com.synefen.tenant.open.domains.dtos.SecurityStationSuperviseDTO;
import com.synefen.tenant.open.domains.entities.RdEmployeeEntity;
import com.synefen.tenant.open.domains.entities.TenantEmployeeAttendanceEntity;
import com.synefen.tenant.open.domains.readers.RdCompositedReader;
import com.synefen.tenant.open.domains.repositories.AttendanceRepository;
import com.synefen.tenant.open.infrastructures.enums.DutySignInType;
import com.synefen.tenant.open.infrastructures.enums.ResourceType;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.data.geo.Point;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 职员数据(数据库)转换为职员文档(Redis)
 */
public class RdEmployeeEntityUtils {

    /**
     * 保留已有文档中的运行数据(关注的设备、围栏消息); 其余数据以数据库为准, 并重新计算权限范围与资源类型
     *
     * @param employee                   职员数据
     * @param refreshDutyStatus          是否按最后一次签到/签退记录重新计算值班状态与位置; 否则保留文档中已有的值班状态
     * @param employeeDocumentRepository 职员文档
     * @param attendanceRepository       签到记录
     * @param compositedReader           职员所在的有效驻勤点(监管信息)
     * @param beanFactory                用于读取驻勤点文档
     * @param communityUserDocuments     该职员对应的社区用户(社会力量)
     * @param dataScopeDocuments         该职员所在驻勤点的调度数据范围
     * @param proprietorCompanyDocuments 数据范围内的归属公司(内保单位)
     */
    public static RdEmployeeDocument toDocument(RdEmployeeEntity employee,
                                                boolean refreshDutyStatus,
                                                RdEmployeeDocumentRepository employeeDocumentRepository,
                                                AttendanceRepository attendanceRepository,
                                                RdCompositedReader compositedReader,
                                                BeanFactory beanFactory,
                                                Collection<RdCommunityUserDocument> communityUserDocuments,
                                                Collection<RdDispatchDataScopeDocument> dataScopeDocuments,
                                                Collection<RdCompanyDocument> proprietorCompanyDocuments) {
        // An employee without an id produces null, because the document is keyed by that id.
        if (employee == null || !StringUtils.hasLength(employee.getId())) {
            return null;
        }
        // existingDocument is kept separately so the duty block below can tell a new document from
        // a reused one.
        RdEmployeeDocument existingDocument = employeeDocumentRepository.findById(employee.getId()).orElse(null);
        RdEmployeeDocument document = existingDocument == null ? new RdEmployeeDocument() : existingDocument;
        document.rest();

        document.setId(employee.getId());
        document.setName(employee.getName());
        document.setIdCardNo(employee.getIdCardNo());
        document.setHeadPhoto(employee.getHeadPhoto());
        document.setContact(employee.getContact());
        document.setCompanyName(employee.getCompanyName());
        document.setCLevel(employee.getCLevel());
        document.setStatus(employee.getStatus());
        document.setCheckedStatus(employee.getCheckedStatus());
        document.setAuthenticatedStatus(employee.getAuthenticatedStatus());
        document.setMilitaryStatus(employee.getMilitaryStatus());
        document.setSecurityCertificateNo(employee.getSecurityCertificateNo());
        document.setOccupationType(employee.getOccupationType());
        document.setHiredDate(employee.getHiredDate());
        document.setInsure(employee.isInsure());
        document.setOrganizationId(employee.getOrganizationId());
        document.setTenantUserId(employee.getTenantUserId());
        document.setTenantEmployeeId(employee.getTenantEmployeeId());
        document.setDeviceNumber(employee.getDeviceNumber());
        document.setTenantImUserId(employee.getTenantImUserId());
        document.setSecurityStationId(employee.getSecurityStationId());
        document.setSecurityStationName(employee.getSecurityStationName());
        // An empty supervising department becomes "#1", so this field is never empty.
        document.setSuperviseDepartId(StringUtils.hasLength(employee.getSuperviseDepartId()) ? employee.getSuperviseDepartId() : "#1");
        document.setSuperviseDepartName(employee.getSuperviseDepartName());
        document.setSuperviseRegionCode(employee.getSuperviseRegionCode());
        document.setCId(employee.getCId());
        document.setSex(employee.getSex());
        document.setIndustry(employee.getIndustry());
        document.setInstitutional(employee.getInstitutional());
        document.setDomainAdmin(employee.isDomainAdmin());
        document.setThirdParty(employee.getThirdParty());
        document.addResponsibleOfStationIds(employee.getResponsibleOfStationId());

        //# 值班状态与位置
        if (refreshDutyStatus || existingDocument == null) {
            // Duty status is rebuilt only when requested or when no stored document existed;
            // otherwise the reused document keeps its duty state. A null entity status counts as
            // None.
            DutySignInType dutyStatus = employee.getDutyStatus() == null ? DutySignInType.None : employee.getDutyStatus();
            document.setDutyStatus(dutyStatus.name());
            // Only SignIn makes the employee dispatchable; None and every other status do not.
            document.makeDispatchable(dutyStatus == DutySignInType.SignIn, null);
            document.changeLonLat(GeoPointUtils.translateFromLonLatJson(employee.getLonLat()));
            if (refreshDutyStatus) {
                // The latest attendance record overrides the status and position just taken from
                // the entity. A record without a status leaves those values in place.
                TenantEmployeeAttendanceEntity attendance = attendanceRepository.getMaxItemByEmployeeId(employee.getId());
                if (attendance != null && attendance.getRecordStatus() != null) {
                    Point point = null;
                    if (attendance.getLonLat() != null) {
                        // Spring's Point takes x then y, so longitude goes first.
                        point = new Point(attendance.getLonLat().getLon(), attendance.getLonLat().getLat());
                    }
                    document.changeDutyStatus(attendance.getRecordStatus(), point);
                }
            }
        }

        //# 驻勤点(岗位类型)与监管范围
        Set<String> stationTypes = new HashSet<>();
        // Types from the employee, the supervisions and the station document go into one set, so
        // repeats collapse.
        if (StringUtils.hasLength(employee.getSecurityStationType())) {
            stationTypes.add(employee.getSecurityStationType());
        }
        Collection<String> scopeIds = new ArrayList<>();
        // Scope ids may include nulls, empty strings and "#1" at this stage. They are filtered
        // only when the permissions are written.
        scopeIds.add(employee.getOrganizationId());
        scopeIds.add(document.getSuperviseDepartId());
        Collection<SecurityStationSuperviseDTO> stationSupervises =
                compositedReader.getValidSecurityStationSupervisesByEmployeeIds(Collections.singleton(employee.getId()));
        // A null result from the reader is treated as no supervisions.
        if (stationSupervises == null) {
            stationSupervises = Collections.emptyList();
        }
        for (SecurityStationSuperviseDTO supervise : stationSupervises) {
            scopeIds.add(supervise.getSuperviseDepartId());
            if (StringUtils.hasLength(supervise.getStationType())) {
                stationTypes.add(supervise.getStationType());
            }
        }
        // Counts distinct non-null station ids. Example: supervisions for stations A, A and B plus
        // one without a station id give 2.
        document.setCountOfStation((int) stationSupervises.stream()
                .map(SecurityStationSuperviseDTO::getStationId).filter(Objects::nonNull).distinct().count());
        // The station document is read only for a real station id, so "#1" or an empty id skips
        // the repository lookup.
        if (isValidId(employee.getSecurityStationId())) {
            RdSecurityStationDocument stationDocument = beanFactory.getBean(RdSecurityStationDocumentRepository.class)
                    .findById(employee.getSecurityStationId()).orElse(null);
            if (stationDocument != null) {
                // The station's name is used only when the entity supplied none.
                if (!StringUtils.hasLength(document.getSecurityStationName())) {
                    document.setSecurityStationName(stationDocument.getName());
                }
                if (!CollectionUtils.isEmpty(stationDocument.getStationTypes())) {
                    stationTypes.addAll(stationDocument.getStationTypes());
                }
            }
        }
        document.setStationTypes(stationTypes);

        //# 资源类型: 职员自身, 社区用户(社会力量), 内保单位管理的保安
        Collection<ResourceType> resourceTypes = new ArrayList<>();
        // The employee's own type comes first and defaults to Security when null.
        resourceTypes.add(employee.getResourceType() == null ? ResourceType.Security : employee.getResourceType());
        if (!CollectionUtils.isEmpty(communityUserDocuments)) {
            // Any community user adds Population and contributes that user's supervising
            // department to the scope ids.
            resourceTypes.add(ResourceType.Population);
            communityUserDocuments.forEach(communityUser -> scopeIds.add(communityUser.getSuperviseDepartId()));
        }
        if (!CollectionUtils.isEmpty(dataScopeDocuments)) {
            // Every scope of each data scope document is added, and documents with null scopes are
            // skipped.
            dataScopeDocuments.stream()
                    .filter(dataScope -> dataScope.getScopes() != null)
                    .forEach(dataScope -> scopeIds.addAll(dataScope.getScopes()));
        }
        if (!CollectionUtils.isEmpty(proprietorCompanyDocuments)) {
            // Only the first company in the collection's iteration order is assigned as
            // proprietor.
            RdCompanyDocument proprietorCompany = proprietorCompanyDocuments.iterator().next();
            document.assignProprietor(proprietorCompany.getOrganizationId(), proprietorCompany.getName());
            // At this point the list holds only the employee's own type and possibly Population,
            // so this checks whether the employee itself is Proprietor; if not, ProprietorManaged
            // is added.
            if (!resourceTypes.contains(ResourceType.Proprietor)) {
                resourceTypes.add(ResourceType.ProprietorManaged);
            }
        }
        // Duplicates are removed and the enum names are stored.
        document.addResourceTypes(resourceTypes.stream().distinct().map(Enum::name).toArray(String[]::new));
        // isValidId drops nulls, empty strings and "#1" before duplicates are removed.
        document.addScopePermissions(scopeIds.stream().filter(RdEmployeeEntityUtils::isValidId).distinct().toArray(String[]::new));

        document.setLastUpdatedTime(Timestamp.from(Instant.now()));
        return document;
    }

    /**
     * "#1" is treated as no id, matching the default set for an empty supervising department.
     */
    private static boolean isValidId(String id) {
        return StringUtils.hasLength(id) && !"#1".equals(id);
    }
}
