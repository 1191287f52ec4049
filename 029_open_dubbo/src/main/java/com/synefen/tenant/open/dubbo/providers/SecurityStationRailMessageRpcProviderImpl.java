/*
 * Serves the electronic-fence alert search over RPC. It reads the current user and derives
 * supervise department ids from that user and the requested ids. It then builds a paged repository
 * criteria from the request and maps each matching message into an overview response. Filtering
 * and paging happen in the repository; this class only assembles the input and shapes the output.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.domains.criterias.RdSecurityStationRailMessageCriteria;
import com.synefen.tenant.open.domains.repositories.RdSecurityStationRailMessageRepository;
import com.synefen.tenant.open.jdks.SecurityStationRailMessageRpcProvider;
import com.synefen.tenant.open.jdks.requests.SecurityStationRailMessageSearchRequest;
import com.synefen.tenant.open.jdks.responses.SecurityStationRailMessageOverviewResponse;

import java.util.Arrays;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class SecurityStationRailMessageRpcProviderImpl implements SecurityStationRailMessageRpcProvider {
    private final RdSecurityStationRailMessageRepository railMessageRepository;

    public SecurityStationRailMessageRpcProviderImpl(RdSecurityStationRailMessageRepository railMessageRepository) {
        this.railMessageRepository = railMessageRepository;
    }

    /**
     * 电子围栏的告警(数据库分页): 监管部门的用户取所选(且授权)的监管部门的驻勤点的告警, 其他用户取其单位(及下属单位)人员的告警
     */
    @Override
    public EntityCollection<SecurityStationRailMessageOverviewResponse> search(SecurityStationRailMessageSearchRequest request) {
        var user = SearchSupport.currentUser();
        // The derived ids depend on both the user and the selection; the criteria receives the raw
        // requested ids and this derived list as two separate arguments.
        var departIds = SearchSupport.superviseDepartIds(user, request.getSuperviseDepartIds());
        // The user's no-supervise-scope permissions array is wrapped as a fixed-size list view
        // before it goes into the criteria.
        var criteria = RdSecurityStationRailMessageCriteria.create(request.getPageIndex(), request.getPageSize(), request.getEmployeeName(),
                request.getCompanyName(), request.getRailReferenceName(), request.getSuperviseDepartIds(), request.getEventStartDate(),
                request.getEventEndDate(), request.getEmployeeIdCardNo(), request.getDeskTypes(), departIds,
                Arrays.asList(user.getNoSuperviseScopePermissions()));
        // The export flag is not part of the factory call, so it has to be set here before the
        // repository search runs.
        criteria.setForExport(request.isForExport());
        // Each message maps to exactly one response, and the last two response fields are always
        // passed as null here.
        return CollectionMappings.map(railMessageRepository.search(criteria), message -> SecurityStationRailMessageOverviewResponse.create(message.getId(),
                message.getEventTime(), message.getRailRuleType(), message.getRailName(), message.getEmployeeName(), message.getEmployeeIdCardNo(),
                message.getCompanyName(), message.getRailReferenceName(), message.getRailReferenceAddress(),
                message.getRailReferenceSuperviseDepartName(), null, null));
    }
}
