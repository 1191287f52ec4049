/*
 * Represents one stored Tencent callback log row: event code, room, user, and a JSON payload in
 * eventInfo. Lombok generates the accessors. The two helpers read the millisecond timestamp from
 * the payload and map a media event code to the billing point type it affects.
 */
package com.synefen.tenant.open.domains.views;

import com.synefen.tenant.open.domains.utils.TencentConstants;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.PointChangeType;
import com.synefen.tenant.bcx.infrastructures.exceptions.NotSupportTenantException;
import lombok.Data;

import java.util.Map;

@Data
public class TencentCallbackLogView extends EntityAbstract implements Aggregate {

    private Long id;
    private Long eventGroupId;
    private Long callbackTs;
    private Long eventType;
    private String tencentUserId;
    private String roomId;
    private String eventInfo;

    /**
     * 获取毫秒时间戳
     * @param jsonProvider json转换提供程序
     * @return  time ts.
     */
    public Long getEventMsTs(final JsonProvider jsonProvider) {
        // Returns -1 when the payload is null or empty, the same value as when the key is missing.
        if (this.getEventInfo() == null || this.getEventInfo().isEmpty()) {
            return  -1L;
        }

        // The payload is parsed into a map, and only its EventMsTs entry is read.
        Map mapValue = jsonProvider.toObject(Map.class, this.getEventInfo());
        if (mapValue != null && mapValue.containsKey("EventMsTs")) {
            // Parses the entry's text, so "1500" gives 1500. Non-numeric text throws
            // NumberFormatException.
            Long eventTs = Long.parseLong(mapValue.get("EventMsTs").toString());
            return eventTs;
        }
        return  -1L;
    }

    /**
     * 获取业务点位变更类型。
     * @return type.
     */
    public PointChangeType getChangeType() {
        // Start and stop events map to the same type, so a pair of events falls in one cost
        // bucket.
        if (this.getEventType() == TencentConstants.EVENT_TYPE_START_AUDIO
                || this.getEventType() == TencentConstants.EVENT_TYPE_STOP_AUDIO) {
            return PointChangeType.AudioCost;
        }

        if (this.getEventType() == TencentConstants.EVENT_TYPE_START_VIDEO
                || this.getEventType() == TencentConstants.EVENT_TYPE_STOP_VIDEO) {
            return PointChangeType.VideoCost;
        }

        if (this.getEventType() == TencentConstants.EVENT_TYPE_START_ASSIT
                || this.getEventType() == TencentConstants.EVENT_TYPE_STOP_ASSIT) {
            return PointChangeType.AuxiliaryData;
        }

        // Any code other than the six media events, such as a room event, is rejected.
        throw new NotSupportTenantException(String.format("不支持该类型:%s",
                this.getEventType()));
    }
}
