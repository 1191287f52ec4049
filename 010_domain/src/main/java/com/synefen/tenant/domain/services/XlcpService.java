/*
 * Declares Xlcp record operations: single and list creation, list update, a dispatch by employee
 * id and project name, a deadline check returning an int, and lookups of report DTOs.
 */
package com.synefen.tenant.domain.services;

import com.synefen.tenant.domain.dto.XlcpReportDto;
import com.synefen.tenant.domain.services.commands.xlcp.CreateXlcpCommand;
import com.synefen.tenant.domain.services.commands.xlcp.UpdateXlcpCommand;

import java.util.Collection;
import java.util.List;

/**
 * 接口
 */
public interface XlcpService {

    void dispatch(CreateXlcpCommand command);

    void dispatch(List<CreateXlcpCommand> commands);

    /**
     * List update takes the create command type, not the update command.
     */
    void update(List<CreateXlcpCommand> commands);

    void dispatch(UpdateXlcpCommand command);

    void dispatch(String employeeId, String projectName);

    int isWithinTheDeadline(String employeeId);

    Collection<XlcpReportDto> findByEmployeeIdAndProjectName(String employeeId, String projectName);

    Collection<XlcpReportDto> findByThirdPath(int thirdPath);

    XlcpReportDto getByserialNumber(String serialNumber);
}
