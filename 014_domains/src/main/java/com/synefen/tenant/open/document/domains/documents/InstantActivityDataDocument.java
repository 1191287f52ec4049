/*
 * Redis OM document for one pending activity record of an employee, kept for twelve hours
 * (60*60*12 seconds) unless removed sooner. create derives the id from type, reference number and
 * employee id, so writing the same triple again targets the same document.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.InstantDataType;
import com.redis.om.spring.annotations.Document;
import com.redis.om.spring.annotations.Indexed;
import com.redis.om.spring.repository.query.SearchLanguage;
import lombok.Data;

import java.sql.Timestamp;
import java.time.Instant;

import org.springframework.data.annotation.Id;

/**
 * 即时活动数据(如: 点名督导时被拉入房间的人员), 人员响应后删除
 */
@Document(language = SearchLanguage.CHINESE, timeToLive = 60 * 60 * 12)
@Data
public class InstantActivityDataDocument extends EntityAbstract implements Aggregate {
    /**
     * 类型:业务单号:职员Id
     */
    @Id
    @Indexed
    private String id;
    private InstantDataType type;
    /**
     * 业务单号(如: 房间号)
     */
    private String referenceNumber;
    /**
     * 职员Id
     */
    @Indexed
    private String employeeId;
    /**
     * 上级业务单号(如: 点名Id)
     */
    private String parentReferenceNumber;
    private Timestamp createdTime;

    public static InstantActivityDataDocument create(InstantDataType type, String referenceNumber,
                                                     String employeeId, String parentReferenceNumber) {
        InstantActivityDataDocument document = new InstantActivityDataDocument();
        // String.format prints a null part as the text null, so a missing employee id still yields
        // an id, one ending in :null.
        document.setId(String.format("%s:%s:%s", type, referenceNumber, employeeId));
        document.setType(type);
        document.setReferenceNumber(referenceNumber);
        document.setEmployeeId(employeeId);
        document.setParentReferenceNumber(parentReferenceNumber);
        // The creation time comes from the clock when the document is built, not when it is saved.
        document.setCreatedTime(Timestamp.from(Instant.now()));
        return document;
    }
}
