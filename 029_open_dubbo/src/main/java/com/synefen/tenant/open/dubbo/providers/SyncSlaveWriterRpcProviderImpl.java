/*
 * Accepts one replicated data item per call and routes it to the domain service for its type. The
 * request carries a data type and JSON content. flush validates the type, builds the matching
 * command from the raw content and dispatches it to one of six injected services. Parsing and
 * persistence happen in those services; this class holds no state of its own besides them.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NotSupportTenantException;
import com.synefen.tenant.open.domains.services.DeviceCommunicatedLogDetailService;
import com.synefen.tenant.open.domains.services.DeviceCommunicatedLogService;
import com.synefen.tenant.open.domains.services.RdCompanyService;
import com.synefen.tenant.open.domains.services.RdEmployeeService;
import com.synefen.tenant.open.domains.services.SecurityStationPersonService;
import com.synefen.tenant.open.domains.services.SecurityStationService;
import com.synefen.tenant.open.domains.services.commands.CreateSecurityStationPersonCommand;
import com.synefen.tenant.open.domains.services.commands.CreateSyncCompanyCommand;
import com.synefen.tenant.open.domains.services.commands.CreateSyncDeviceCommunicatedLogCommand;
import com.synefen.tenant.open.domains.services.commands.CreateSyncDeviceCommunicatedLogDetailCommand;
import com.synefen.tenant.open.domains.services.commands.CreateSyncEmployeeCommand;
import com.synefen.tenant.open.domains.services.commands.CreateSyncStationCommand;
import com.synefen.tenant.open.jdks.SyncSlaveWriterRpcProvider;
import com.synefen.tenant.open.jdks.requests.SyncSlaveWriterRequest;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class SyncSlaveWriterRpcProviderImpl implements SyncSlaveWriterRpcProvider {
    private final RdCompanyService companyService;
    private final RdEmployeeService employeeService;
    private final SecurityStationService stationService;
    private final SecurityStationPersonService stationPersonService;
    private final DeviceCommunicatedLogService communicatedLogService;
    private final DeviceCommunicatedLogDetailService communicatedLogDetailService;

    public SyncSlaveWriterRpcProviderImpl(RdCompanyService companyService, RdEmployeeService employeeService, SecurityStationService stationService,
                                          SecurityStationPersonService stationPersonService, DeviceCommunicatedLogService communicatedLogService,
                                          DeviceCommunicatedLogDetailService communicatedLogDetailService) {
        this.companyService = companyService;
        this.employeeService = employeeService;
        this.stationService = stationService;
        this.stationPersonService = stationPersonService;
        this.communicatedLogService = communicatedLogService;
        this.communicatedLogDetailService = communicatedLogDetailService;
    }

    /**
     * 一条从库数据(JSON)按其类型写入数据库(及Redis文档); 房间的创建信息在领域中没有同步命令, 不支持
     */
    @Override
    public void flush(SyncSlaveWriterRequest request) {
        // A null request or null type fails with an argument exception before any service is
        // touched.
        if (request == null || request.getDataType() == null) {
            throw new ArgumentTenantException("同步数据项的类型不能为空");
        }
        // The content is passed as is; it is not checked for null or blank here.
        String content = request.getContent();
        // Each case maps one data type to one service and its command. A new type needs its own
        // case here, or it falls through to the default and is rejected.
        switch (request.getDataType()) {
            case RdCompany -> companyService.dispatch(CreateSyncCompanyCommand.create(content));
            case RdEmployee -> employeeService.dispatch(CreateSyncEmployeeCommand.create(content));
            case RdStation -> stationService.dispatch(CreateSyncStationCommand.create(content));
            // Station person data uses CreateSecurityStationPersonCommand, while the other cases
            // use CreateSync commands.
            case RdStationPerson -> stationPersonService.dispatch(CreateSecurityStationPersonCommand.create(content));
            case DeviceCommunicatedLog -> communicatedLogService.dispatch(CreateSyncDeviceCommunicatedLogCommand.create(content));
            case DeviceCommunicatedLogDetail -> communicatedLogDetailService.dispatch(CreateSyncDeviceCommunicatedLogDetailCommand.create(content));
            // Any type without a case fails with a not-supported exception naming it through
            // getTypeName.
            default -> throw new NotSupportTenantException(String.format("不支持该数据类型:%s", request.getDataType().getTypeName()));
        }
    }
}
