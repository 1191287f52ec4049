/*
 * Redis OM document holding one message for one employee, kept for 24 hours (60*60*24 seconds) at
 * most. The factory serializes the typed content through JsonProvider into a plain string field.
 * Readers get JSON text back rather than the content object.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.document.domains.documents.messages.MessageContentDocumentAbstract;
import com.synefen.tenant.open.infrastructures.enums.NotifyMessageType;
import com.redis.om.spring.annotations.Document;
import com.redis.om.spring.annotations.Indexed;
import com.redis.om.spring.repository.query.SearchLanguage;
import lombok.Data;

import java.sql.Timestamp;
import java.time.Instant;

import org.springframework.data.annotation.Id;

/**
 * 推送给职员的即时消息; 客户端确认后删除
 */
@Document(language = SearchLanguage.CHINESE, timeToLive = 60 * 60 * 24)
@Data
public class NotifyMessageDocument extends EntityAbstract implements Aggregate {
    @Id
    @Indexed
    private String id;
    /**
     * Indexed so messages can be searched by type as well as by employee.
     */
    @Indexed
    private NotifyMessageType type;
    /**
     * 业务单号(房间号/点名Id)
     */
    private String referenceNumber;
    /**
     * 接收消息的职员Id
     */
    @Indexed
    private String employeeId;
    /**
     * 消息内容(json)
     */
    private String content;
    private Timestamp createdTime;

    public static NotifyMessageDocument create(JsonProvider jsonProvider, NotifyMessageType type, String id,
                                               String referenceNumber, String employeeId,
                                               MessageContentDocumentAbstract content) {
        NotifyMessageDocument document = new NotifyMessageDocument();
        // Unlike the activity document, the id is supplied by the caller rather than derived, so
        // keeping ids unique is up to the caller.
        document.setId(id);
        document.setType(type);
        document.setReferenceNumber(referenceNumber);
        document.setEmployeeId(employeeId);
        // Serialization happens once, at creation; later changes to the content object do not
        // reach the stored string.
        document.setContent(jsonProvider.getJson(content));
        document.setCreatedTime(Timestamp.from(Instant.now()));
        return document;
    }
}
