package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

/**
 * 更新 SOS 报警处理状态
 */
public class UpdateSosPoliceIncidentStatusCommand extends CommandAbstract {

    /**
     * 安保人员平台SOS报警的ID
     */
    private final long id;

    /**
     * 操作人的 Id
     */
    private final String processorId;

    /**
     * 操作人的姓名
     */
    private final String processedUserName;

    /**
     * @param id                被更新的 SOS 报警对象
     * @param processorId       操作人的 Id
     * @param processedUserName 操作人的姓名
     */
    public UpdateSosPoliceIncidentStatusCommand(long id, String processorId, String processedUserName) {
        // Fields are final and set only here; no argument is checked, so a null processor id or
        // name is carried as given.
        this.id = id;
        this.processorId = processorId;
        this.processedUserName = processedUserName;
    }

    /***
     * 创建命令实例
     *
     * @param id 报警 Id
     * @param processorId 操作人的 Id
     * @param processedUserName 操作人的姓名
     * @return UpdateSosPoliceIncidentStatusCommand 更新 SOS 报警对象的命令操作实例
     *
     */
    public static UpdateSosPoliceIncidentStatusCommand create(long id, String processorId, String processedUserName) {
        // Same arguments as the constructor; this factory adds no checks or defaults.
        return new UpdateSosPoliceIncidentStatusCommand(id, processorId, processedUserName);
    }

    public long getId() {
        return id;
    }

    public String getProcessorId() {
        return processorId;
    }

    public String getProcessedUserName() {
        return processedUserName;
    }
}
