/*
 * Embeddable value that holds an operator's id, name and a timestamp; create stamps the current
 * time, and getOperatorTime renders that time as text.
 */
package com.synefen.Infrastructures.entities;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Getter;

/**
 * 操作人及操作时间; 列名由使用它的实体以 @AttributeOverride 指定
 */
@Getter
@Embeddable
public class OperatorValueType extends ValueType {

    private String id;

    private String name;

    @Temporal(TemporalType.TIMESTAMP)
    private Date createdTime;

    /**
     * No-argument constructor that JPA needs to build the embeddable when it loads data.
     */
    protected OperatorValueType() {
    }

    protected OperatorValueType(String id, String name, Date createdTime) {
        this.id = id;
        this.name = name;
        this.createdTime = createdTime;
    }

    /**
     * 当前时间的操作人
     */
    public static OperatorValueType create(String id, String name) {
        return new OperatorValueType(id, name, new Date());
    }

    /**
     * 操作时间(yyyy-MM-dd HH:mm:ss)
     */
    public String getOperatorTime() {
        if (this.createdTime == null) {
            return null;
        }
        // Builds a new formatter on each call rather than sharing a SimpleDateFormat, which is not
        // thread-safe; the JVM default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(this.createdTime);
    }
}
