/*
 * Reports how far one roll call has progressed: the total number of members called and how many of
 * them have a result. Completion is derived from these two counts rather than stored. All fields
 * are final and set once by the constructor or by create.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name = "RollCallProgressStatusResponse", title = "调度的进度")
public class RollCallProgressStatusResponse extends ResponseAbstract {
    /**
     * 点名的Id
     */
    @Schema(name = "rollCallId", title = "点名的Id")
    private final String rollCallId;

    /**
     * 被点名的总人数
     */
    @Schema(name = "countOfMembers", title = "被点名的总人数")
    private final int countOfMembers;
    /**
     * 有结果的点名人数
     */
    @Schema(name = "countOfProcessed", title = "有结果的点名人数")
    private final int countOfProcessed;

    /**
     * Complete once the processed count reaches or exceeds the member count: 5 of 5 and 6 of 5
     * both count as complete, and 0 members counts as complete even with nothing processed.
     */
    @Schema(name = "isCompleted", title = "点名是否已完成")
    public boolean isCompleted(){
        return getCountOfProcessed() >= getCountOfMembers();
    }

    /**
     * 构造器
     */
    public RollCallProgressStatusResponse(Long rollCallId, int countOfMembers, int countOfProcessed) {
        this.countOfMembers = countOfMembers;
        this.countOfProcessed = countOfProcessed;
        this.rollCallId = String.valueOf(rollCallId);
    }

    /**
     * 创建函数
     */
    public static RollCallProgressStatusResponse create(Long rollCallId, int countOfMembers, int countOfProcessed) {
        return new RollCallProgressStatusResponse(rollCallId, countOfMembers, countOfProcessed);
    }

    public String getRollCallId() {
        return rollCallId;
    }

    public int getCountOfMembers() {
        return countOfMembers;
    }

    public int getCountOfProcessed() {
        return countOfProcessed;
    }

}
