/*
 * Exposes attendance operations over Dubbo. Writes and maintenance become commands dispatched to
 * AttendanceService: create, validate, batch commit and clean. Reads become criteria for
 * AttendanceRepository, and the records it returns are mapped into response objects. Scoped reads
 * ask SearchSupport.currentUser() for the employee id, the supervise department ids and the
 * organization ids. Paged searches pass through CollectionMappings.map, so page size and total
 * count come back exactly as the repository reported them.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.open.domains.criterias.AttendanceAdvanceCriteria;
import com.synefen.tenant.open.domains.criterias.AttendanceAdvanceDetailCriteria;
import com.synefen.tenant.open.domains.criterias.AttendanceCriteria;
import com.synefen.tenant.open.domains.criterias.MyAttendanceCriteria;
import com.synefen.tenant.open.domains.entities.valueTypes.GeoPointValueType;
import com.synefen.tenant.open.domains.repositories.AttendanceRepository;
import com.synefen.tenant.open.domains.services.AttendanceService;
import com.synefen.tenant.open.domains.services.commands.BatchAttendanceCommitCommand;
import com.synefen.tenant.open.domains.services.commands.CleanRecentlyAttendanceCommitCommand;
import com.synefen.tenant.open.domains.services.commands.CreateAttendanceCommand;
import com.synefen.tenant.open.domains.services.commands.ValidateAttendanceCommand;
import com.synefen.tenant.open.infrastructures.enums.AttendanceSearchModel;
import com.synefen.tenant.open.infrastructures.enums.RecordStatus;
import com.synefen.tenant.open.infrastructures.valueTypes.V5AttachmentValueType;
import com.synefen.tenant.open.jdks.AttendanceRpcProvider;
import com.synefen.tenant.open.jdks.requests.AttendanceGroupDetailSearchRequest;
import com.synefen.tenant.open.jdks.requests.AttendanceGroupSearchRequest;
import com.synefen.tenant.open.jdks.requests.AttendanceSearchByTypeRequest;
import com.synefen.tenant.open.jdks.requests.AttendanceSearchRequest;
import com.synefen.tenant.open.jdks.requests.AttendanceValidationRequest;
import com.synefen.tenant.open.jdks.requests.MyAttendanceSearchRequest;
import com.synefen.tenant.open.jdks.requests.wrappers.WrappedAttendanceWriterRequest;
import com.synefen.tenant.open.jdks.responses.AttendanceDetailReaderResponse;
import com.synefen.tenant.open.jdks.responses.AttendanceEmpReaderResponse;
import com.synefen.tenant.open.jdks.responses.AttendanceGroupDetailSearchResponse;
import com.synefen.tenant.open.jdks.responses.AttendanceGroupSearchResponse;
import com.synefen.tenant.open.jdks.responses.AttendanceResponse;
import com.synefen.tenant.open.jdks.responses.AttendanceValidationResponse;
import com.synefen.tenant.open.jdks.responses.MyAttendanceRecordResponse;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.BeanUtils;
import org.springframework.util.StringUtils;

@DubboService
public class AttendanceRpcProviderImpl implements AttendanceRpcProvider {
    private final AttendanceService attendanceService;
    private final AttendanceRepository attendanceRepository;
    private final JsonProvider jsonProvider;

    public AttendanceRpcProviderImpl(AttendanceService attendanceService, AttendanceRepository attendanceRepository, JsonProvider jsonProvider) {
        this.attendanceService = attendanceService;
        this.attendanceRepository = attendanceRepository;
        this.jsonProvider = jsonProvider;
    }

    /**
     * 签到/签退: 记录发往签到主题, 由 batchCommit 写入
     */
    @Override
    public void create(WrappedAttendanceWriterRequest wrappedRequest) {
        AttendanceValidationRequest request = wrappedRequest.getRequest();
        // Attachments arrive as a JSON string. A null or empty string gives null attachments, not
        // an empty collection. hasLength accepts whitespace, so a string of spaces still goes to
        // the JSON parser.
        Collection<V5AttachmentValueType> attachments = StringUtils.hasLength(wrappedRequest.getAttachments())
                ? jsonProvider.toObjects(V5AttachmentValueType.class, wrappedRequest.getAttachments()) : null;
        // Arguments are positional, so their order must match CreateAttendanceCommand.create.
        // Latitude and longitude are wrapped into one GeoPointValueType before being passed.
        attendanceService.dispatch(CreateAttendanceCommand.create(request.getEmployeeId(), request.getRecordStatus(), request.getReferenceType(),
                request.getReferenceNumber(), request.getNote(), request.getAddress(),
                GeoPointValueType.create(request.getLatitude(), request.getLongitude()), attachments, wrappedRequest.getItems(),
                request.getHeaderOption()));
    }

    @Override
    public AttendanceValidationResponse validate(AttendanceValidationRequest validationRequest) {
        // The lookup uses only the reference type and number. The employee id is not part of the
        // command and is used only for the action code below.
        var result = attendanceService.dispatch(ValidateAttendanceCommand.create(validationRequest.getReferenceType(), validationRequest.getReferenceNumber()));
        var response = AttendanceValidationResponse.create(result.getId(), result.getName(), result.getAddress(), result.getLatitude(),
                result.getLongitude(), result.getPerformRange(), result.isEnableFaceValidation(), result.isIgnoredPerformRangeLimited());
        // The action code is generated after the response is built. It combines the caller's
        // employee id with the id of the validated result.
        response.generateActionCode(validationRequest.getEmployeeId(), result.getId());
        return response;
    }

    /**
     * 当前职员从 since 到 to (yyyy-MM-dd, 含)每天的签到记录
     */
    @Override
    public Collection<AttendanceDetailReaderResponse> getByDay(String since, String to) {
        var user = SearchSupport.currentUser();
        // The formatter is created on each call, so concurrent calls never share one
        // SimpleDateFormat.
        var format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Collection<AttendanceDetailReaderResponse> responses = new ArrayList<>();
        // Only the first 10 characters of since and to are parsed, so a value with a time part is
        // cut to its date; a string shorter than 10 characters throws
        // StringIndexOutOfBoundsException. Both ends are included: since and to three days apart
        // run four day queries. If since is after to, the loop never runs and the list is empty.
        for (LocalDate day = LocalDate.parse(since.substring(0, 10)); !day.isAfter(LocalDate.parse(to.substring(0, 10))); day = day.plusDays(1)) {
            // String.valueOf turns a null status or reference type into the text "null" rather
            // than failing.
            attendanceRepository.getByDay(user.getEmployeeId(), day.toString()).forEach(record -> responses.add(AttendanceDetailReaderResponse.create(
                    format.format(record.getCreatedTime()), String.valueOf(record.getRecordStatus()), String.valueOf(record.getReferenceType()),
                    record.getNote(), record.getAddress())));
        }
        return responses;
    }

    @Override
    public EntityCollection<AttendanceEmpReaderResponse> search(AttendanceSearchRequest request) {
        var user = SearchSupport.currentUser();
        // A null search model defaults to AdvanceSearch. Otherwise the request enum is matched by
        // name, and a name missing from AttendanceSearchModel makes valueOf throw
        // IllegalArgumentException. The last three criteria arguments are fixed as null, false and
        // null.
        var records = attendanceRepository.search(AttendanceCriteria.create(request.getPageIndex(), request.getPageSize(),
                request.getSearchModel() == null ? AttendanceSearchModel.AdvanceSearch : AttendanceSearchModel.valueOf(request.getSearchModel().name()),
                request.getName(), request.getCompanyName(), request.getSecurityStationName(), SearchSupport.superviseDepartIdsOrSelected(user, request.getSuperviseDepartIds()),
                request.getCreatedStarDate(), request.getCreatedEndDate(), request.getIdCardNo(), request.getProjectIds(), SearchSupport.organizationIds(user),
                null, false, null));
        return CollectionMappings.map(records, record -> {
            var response = new AttendanceEmpReaderResponse();
            response.setCreatedDate(record.getCreatedTime());
            response.setTenantEmployeeId(record.getTenantEmployeeId());
            response.setEmpName(record.getName());
            response.setComName(record.getCompanyName());
            response.setSecurityStationName(record.getSecurityStationName());
            response.setSecurityStationAddress(record.getSecurityStationAddress());
            response.setSuperviseDepartName(record.getSuperviseDepartName());
            // Each record is a single sign-in or sign-out, so both counts are 0 or 1 per row. A
            // status that is neither gives 0 for both.
            response.setSignInCount(record.getRecordStatus() == RecordStatus.SignIn ? 1 : 0);
            response.setSignOutCount(record.getRecordStatus() == RecordStatus.SignOut ? 1 : 0);
            return response;
        });
    }

    @Override
    public EntityCollection<AttendanceGroupSearchResponse> search(AttendanceGroupSearchRequest request) {
        var user = SearchSupport.currentUser();
        var groups = attendanceRepository.searchByAdvanceGroup(AttendanceAdvanceCriteria.create(request.getPageIndex(), request.getPageSize(),
                request.getName(), request.getCompanyName(), request.getSecurityStationName(), SearchSupport.superviseDepartIdsOrSelected(user, request.getSuperviseDepartIds()),
                request.getCreatedStarDate(), request.getCreatedEndDate(), request.getIdCardNo(), request.getHasSecurityCertificateNo(),
                request.getRecordStatuses(), request.getProjectName(), request.getDeskTypes(), SearchSupport.organizationIds(user)));
        return CollectionMappings.map(groups, group -> {
            var response = new AttendanceGroupSearchResponse();
            // copyProperties copies only properties whose names match and whose types are
            // assignable; any other response property keeps its default.
            BeanUtils.copyProperties(group, response);
            return response;
        });
    }

    @Override
    public EntityCollection<AttendanceGroupDetailSearchResponse> search(AttendanceGroupDetailSearchRequest request) {
        var user = SearchSupport.currentUser();
        // Same criteria as the group search, plus an employee id and an organization id that
        // narrow the result to one group's details.
        var details = attendanceRepository.searchByAdvanceGroupDetail(AttendanceAdvanceDetailCriteria.create(request.getPageIndex(), request.getPageSize(),
                request.getName(), request.getCompanyName(), request.getSecurityStationName(), SearchSupport.superviseDepartIdsOrSelected(user, request.getSuperviseDepartIds()),
                request.getCreatedStarDate(), request.getCreatedEndDate(), request.getIdCardNo(), request.getHasSecurityCertificateNo(),
                request.getRecordStatuses(), request.getProjectName(), request.getDeskTypes(), SearchSupport.organizationIds(user), request.getEmployeeId(),
                request.getOrganizationId()));
        return CollectionMappings.map(details, detail -> {
            var response = new AttendanceGroupDetailSearchResponse();
            BeanUtils.copyProperties(detail, response);
            return response;
        });
    }

    @Override
    public void batchCommit(Collection<String> batchCommitRequests) {
        // The raw strings are handed on unchanged; parsing them is left to the command's handling.
        attendanceService.dispatch(BatchAttendanceCommitCommand.create(batchCommitRequests));
    }

    @Override
    public int cleanRecentlyRecords() {
        return attendanceService.dispatch(CleanRecentlyAttendanceCommitCommand.create());
    }

    /**
     * 职员的签到记录; 未指定职员时为当前职员
     */
    @Override
    public Collection<MyAttendanceRecordResponse> searchMyRecords(MyAttendanceSearchRequest request) {
        String employeeId = StringUtils.hasLength(request.getEmployeeId()) ? request.getEmployeeId() : SearchSupport.currentUser().getEmployeeId();
        // Unlike the other searches, this returns a plain list with no page size or total count.
        return attendanceRepository.search(MyAttendanceCriteria.create(request.getPageIndex(), request.getPageSize(), request.getSearchModel(), employeeId))
                .stream().map(record -> {
                    var response = new MyAttendanceRecordResponse();
                    BeanUtils.copyProperties(record, response);
                    return response;
                }).collect(Collectors.toList());
    }

    @Override
    public Collection<AttendanceResponse> search(AttendanceSearchByTypeRequest request) {
        return attendanceRepository.getByTypeAndNumber(request.getReferenceType(), request.getReferenceNumber(), request.getPageIndex(), request.getPageSize())
                .stream().map(record -> {
                    var response = new AttendanceResponse();
                    // id is excluded from the copy because the response holds it as a String; it
                    // is set from String.valueOf on the next line.
                    BeanUtils.copyProperties(record, response, "id");
                    response.setId(String.valueOf(record.getId()));
                    // A record without coordinates leaves latitude and longitude unset in the
                    // response.
                    if (record.getLonLat() != null) {
                        response.setLatitude(record.getLonLat().getLat());
                        response.setLongitude(record.getLonLat().getLon());
                    }
                    return response;
                }).collect(Collectors.toList());
    }

    @Override
    public boolean checkIfEnableFaceValidation() {
        return attendanceService.checkIfEnableFaceValidation();
    }
}
