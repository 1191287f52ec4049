/*
 * Builds the payload for joining an audio or video room. The constructor turns the numeric
 * dispatch type and the room id into strings, fixes the task name, and maps the CommunicatedType
 * to a lowercase media label. All fields are final, create only forwards to the constructor, and
 * getIsTranscribe reports a constant with no backing field.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.open.infrastructures.enums.CommunicatedType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.sql.Timestamp;

public class ToJoinRoomResponse extends ResponseAbstract{

    @Schema(name = "useId", title = "调度人的音视频的CID")
    private final String useId;

    @Schema(name = "name", title = "被调度人姓名")
    private final String name;

    @Schema(name = "yardmanType", title = "调度类型")
    private final String yardmanType;

    @Schema(name = "yardmanType", title = "调度类型")
    private final String roomNo;

    @Schema(name = "taskName", title = "任务名称")
    private final String taskName;

    @Schema(name = "comId", title = "企业Id")
    private final String comId;

    @Schema(name = "type", title = "音视频类型")
    private final String type;

    @Schema(name = "createdTime", title = "发起会议的时间")
    private final Timestamp createdTime;

    /**
     * Returns "0" for every instance, and no field or constructor argument affects it.
     */
    public String getIsTranscribe() {
        return "0";
    }

    public ToJoinRoomResponse(String useId, String name, int yardmanType, Long roomId,
                              String comId, CommunicatedType type, Timestamp createdTime){
        this.useId = useId;
        // The int is kept as its decimal text, so 2 becomes "2".
        this.yardmanType = String.valueOf(yardmanType);
        // A Long id of 1001 becomes "1001", and a null roomId becomes the text "null" rather than
        // null.
        this.roomNo =  String.valueOf(roomId);
        // Every response carries this same fixed task name, whatever the input.
        this.taskName = "个人调度";
        this.comId =  comId;
        this.name = name;
        // Only Video gives "video"; Audio, null and any other value give "audio".
        this.type = type == CommunicatedType.Video ? "video" : "audio";
        this.createdTime = createdTime;
    }

    public static ToJoinRoomResponse create(String useId, String name, int yardmanType, Long roomId,
                                            String comId, CommunicatedType type, Timestamp createdTime) {
        ToJoinRoomResponse joinRoomResponse = new ToJoinRoomResponse(useId, name, yardmanType, roomId, comId, type, createdTime);
        return joinRoomResponse;
    }

    public String getUseId() {
        return useId;
    }

    public String getName() {
        return name;
    }

    public String getYardmanType() {
        return yardmanType;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getComId() {
        return comId;
    }

    public String getType() {
        return type;
    }

    public Timestamp getCreatedTime() {
        return createdTime;
    }
}
