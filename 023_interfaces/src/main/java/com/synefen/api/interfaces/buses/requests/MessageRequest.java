/*
 * Serializable message request that pairs a type with a map of template content; Lombok adds a
 * no-argument constructor and a static create that takes both fields.
 */
package com.synefen.api.interfaces.buses.requests;

import com.synefen.api.interfaces.buses.enums.MessageType;

import java.io.Serializable;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 发送消息; content 为消息模板的参数(如短信的 smsCode、params、mobile)
 */
@Data
@NoArgsConstructor
@AllArgsConstructor(staticName = "create")
public class MessageRequest implements Serializable {
    private MessageType type;
    private Map<String, Object> content;
}
