/*
 * Wraps one instant message for delivery: an id, a NotifyMessageType and a content object whose
 * shape depends on the type. The constructor and create only store the three values, and the
 * getters return them as given.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.open.infrastructures.enums.NotifyMessageType;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name = "NotifyMessageResponse", title = "即时消息")
public class NotifyMessageResponse extends ResponseAbstract {

    @Schema(name = "id", title = "消息Id")
    private final String id;

    @Schema(name = "messageType", title = "消息类型: 分为Dispatch=调度/督导;RollCall=点名")
    private final NotifyMessageType type;

    /**
     * Typed as Object, so the serialized form follows whatever runtime class the caller supplies.
     * Nothing here checks that content and type agree.
     */
    @Schema(name = "content", title = "消息内容; 不同类型的消息内容不一样;")
    private final Object content;

    public NotifyMessageResponse(String id, NotifyMessageType messageType, Object content) {
        this.id = id;
        this.content = content;
        this.type = messageType;
    }

    public static NotifyMessageResponse create(String id, NotifyMessageType messageType, Object content) {
        return new NotifyMessageResponse(id,
                messageType,
                content);
    }


    public String getId() {
        return id;
    }

    public NotifyMessageType getType() {
        return type;
    }

    public Object getContent() {
        return content;
    }

}
