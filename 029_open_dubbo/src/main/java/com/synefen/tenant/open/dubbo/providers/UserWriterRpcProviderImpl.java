/*
 * Takes employee-location and user-point writes over Dubbo and turns each one into a command sent
 * to RdEmployeeService or UserPurseService. The purse repository is read directly only for the
 * balance lookup. Each method checks or filters its input first, so a request it rejects never
 * reaches a service. The location switch call is refused for every value. The three collaborators
 * are set once in the constructor and are the only state.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NotSupportTenantException;
import com.synefen.tenant.open.domains.entities.UserPurseEntity;
import com.synefen.tenant.open.domains.repositories.UserPurseRepository;
import com.synefen.tenant.open.domains.services.RdEmployeeService;
import com.synefen.tenant.open.domains.services.UserPurseService;
import com.synefen.tenant.open.domains.services.commands.BatchUpdateEmployeeLocationCommand;
import com.synefen.tenant.open.domains.services.commands.CreateUserPurseTransactionCommand;
import com.synefen.tenant.open.domains.services.commands.UpdateLatLonCommand;
import com.synefen.tenant.open.infrastructures.enums.DutySignInType;
import com.synefen.tenant.open.infrastructures.enums.UserPurseTransactionType;
import com.synefen.tenant.open.jdks.UserWriterRpcProvider;
import com.synefen.tenant.open.jdks.requests.DonatePointRequest;
import com.synefen.tenant.open.jdks.requests.SyncUpdateGeoRequest;
import com.synefen.tenant.open.jdks.requests.UpdateGeoRequest;
import com.synefen.tenant.open.jdks.responses.UserPurseResponse;

import java.util.Collection;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@DubboService
public class UserWriterRpcProviderImpl implements UserWriterRpcProvider {
    private final RdEmployeeService employeeService;
    private final UserPurseService userPurseService;
    private final UserPurseRepository userPurseRepository;

    public UserWriterRpcProviderImpl(RdEmployeeService employeeService, UserPurseService userPurseService, UserPurseRepository userPurseRepository) {
        this.employeeService = employeeService;
        this.userPurseService = userPurseService;
        this.userPurseRepository = userPurseRepository;
    }

    /**
     * 职员的最新坐标(人员文档, 周边搜索使用)
     */
    @Override
    public void updateLonLat(UpdateGeoRequest request) {
        // Nothing is checked here: a null request gives a NullPointerException, and null
        // coordinates reach UpdateLatLonCommand.create unchanged.
        employeeService.dispatch(UpdateLatLonCommand.create(request.getEmployeeId(), request.getLatitude(), request.getLongitude()));
    }

    /**
     * 位置开关: 领域中没有对应的数据及处理
     */
    @Override
    public void switchMarkSwitch(DutySignInType value) {
        // Throws for every value, null included, so no switch state is ever stored.
        throw new NotSupportTenantException("暂不支持位置开关的设置");
    }

    /**
     * 人员的最新坐标(数据库); 每个职员取其定位
     */
    @Override
    public void batchUpdateLonLat(Collection<SyncUpdateGeoRequest> request) {
        // Null or empty input returns without dispatching anything. A non-empty input whose
        // entries are all filtered out below still dispatches a command with an empty item list.
        if (CollectionUtils.isEmpty(request)) {
            return;
        }
        // Each request fans out to one item per non-blank employee id, and all of them share that
        // request's latitude and longitude. Requests with a null id list are skipped, and each
        // item's second argument is null. Example: {ids [e1, "", e2], (30.1, 120.2)} plus {ids
        // null} gives items e1 and e2, both at (30.1, 120.2). Ids are not deduplicated, so an id
        // listed in two requests yields two items.
        employeeService.dispatch(BatchUpdateEmployeeLocationCommand.create(request.stream()
                .filter(location -> location.getEmployeeIds() != null)
                .flatMap(location -> location.getEmployeeIds().stream().filter(StringUtils::hasText)
                        .map(employeeId -> BatchUpdateEmployeeLocationCommand.EmployeeLocationItem.create(employeeId, null,
                                location.getLatitude(), location.getLongitude())))
                .collect(Collectors.toList())));
    }

    /**
     * 用户的积分; 还没有钱包时为0
     */
    @Override
    public UserPurseResponse getById(String id) {
        UserPurseEntity purse = userPurseRepository.getById(id);
        // A user without a purse reads as 0 points rather than null or an error.
        return UserPurseResponse.create(purse == null ? 0 : purse.getPoints());
    }

    /**
     * 给每个用户赠送相同的积分
     */
    @Override
    public void donatePoints(DonatePointRequest request) {
        // Both checks run before any dispatch, so a request with 0 points or no user ids changes
        // nothing.
        if (CollectionUtils.isEmpty(request.getTenantUserIds()) || request.getPoints() <= 0) {
            throw new ArgumentTenantException("赠送积分需要获赠的用户及大于0的积分");
        }
        // distinct collapses repeated ids. For example, [u1, u1, u2] with 5 points gives two
        // Donate transactions of 5 points each. Both carry the request's reference number and note
        // and go out in one batch command.
        userPurseService.dispatch(CreateUserPurseTransactionCommand.CreateUserPurseTransactionsCommand.create(request.getTenantUserIds().stream()
                .distinct()
                .map(tenantUserId -> CreateUserPurseTransactionCommand.create(UserPurseTransactionType.Donate, request.getReferenceNumber(),
                        tenantUserId, request.getNote(), request.getPoints()))
                .collect(Collectors.toList())));
    }
}
