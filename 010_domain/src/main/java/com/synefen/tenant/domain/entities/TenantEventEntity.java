/*
 * Persists events that wait in tenant_events for subscribers. create builds a new event in the
 * Init state from the caller's id and sequence number, using the action's name as its lookup key.
 * done later marks the event Processed with a result note and a time. There are no setters, so
 * after create only done changes an event, and the JPA provider fills loaded rows through the
 * protected constructor and field access.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.tenant.domain.enums.EventAction;
import com.synefen.tenant.domain.enums.EventProcessedStatus;

import java.sql.Timestamp;
import java.time.Instant;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 租户事件(待订阅者处理的消息, 如新用户短信、组织变更)
 */
@Table(name = "tenant_events")
@Entity
public class TenantEventEntity extends EntityAbstract implements IAggregate {
    /**
     * Not generated: create takes the id from the caller, who must keep it unique.
     */
    @Id
    @Column(length = 100)
    private String id;

    /**
     * Stored as an ordinal while mapKey holds the name. Reordering EventAction constants changes
     * what old rows read back here. Renaming a constant changes the mapKey of new events but
     * leaves old rows with the old name.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "event_action", nullable = false)
    private EventAction eventAction;

    /**
     * 订阅者取事件的键
     */
    @Column(name = "map_key", length = 200, nullable = false)
    private String mapKey;

    /**
     * 事件所属的用户(或组织)编号
     */
    @Column(name = "user_id", length = 100)
    private String userId;

    @Column(name = "content", length = 2000)
    private String content;

    /**
     * 顺序号(订阅者按顺序号递增读取)
     */
    @Column(name = "version", nullable = false)
    private Long version;

    @Enumerated(EnumType.ORDINAL)
    @Column(name = "status", nullable = false)
    private EventProcessedStatus status;

    /**
     * 处理结果
     */
    @Column(name = "note", length = 2000)
    private String note;

    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;

    @Column(name = "last_processed_time")
    private Timestamp lastProcessedTime;

    protected TenantEventEntity() {
    }

    /**
     * 新的待处理事件; 订阅者按事件类型(mapKey)及递增的顺序号读取
     */
    public static TenantEventEntity create(String id, EventAction eventAction, String userId, String content, long version) {
        TenantEventEntity event = new TenantEventEntity();
        event.id = id;
        event.eventAction = eventAction;
        // The key is derived from eventAction.name(), so a null eventAction throws
        // NullPointerException at this line. A constant named X yields the key "X".
        event.mapKey = eventAction.name();
        event.userId = userId;
        event.content = content;
        // The primitive long is boxed into Long, so an event built by create never has a null
        // version.
        event.version = version;
        event.status = EventProcessedStatus.Init;
        // Stamped with the current instant. lastProcessedTime stays null until done is called.
        event.createdTime = Timestamp.from(Instant.now());
        return event;
    }

    /**
     * 标记为处理完成
     */
    public void done(String note) {
        // The current status is not checked, so a second call overwrites the note and
        // lastProcessedTime. createdTime and version are never touched.
        this.status = EventProcessedStatus.Processed;
        this.note = note;
        this.lastProcessedTime = Timestamp.from(Instant.now());
    }

    public String getId() {
        return id;
    }

    public EventAction getEventAction() {
        return eventAction;
    }

    public String getMapKey() {
        return mapKey;
    }

    public String getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public Long getVersion() {
        return version;
    }

    public EventProcessedStatus getStatus() {
        return status;
    }

    public String getNote() {
        return note;
    }

    public Timestamp getCreatedTime() {
        return createdTime;
    }

    public Timestamp getLastProcessedTime() {
        return lastProcessedTime;
    }
}
