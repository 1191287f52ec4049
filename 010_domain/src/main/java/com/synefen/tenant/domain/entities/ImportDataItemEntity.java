/*
 * Holds one item of an imported batch: its JSON text, a processing status, a result message, and
 * creation and processing timestamps. Each item belongs to an import data row through a required
 * lazy link. create produces an item in the Init status with a generated id, and changeStatus
 * later records the outcome. Fields are assigned directly with no setters, so outside JPA only
 * these two methods change an item.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.enums.ProcessedStatus;
import com.synefen.Infrastructures.utils.UUIDUtil;

import java.sql.Timestamp;
import java.time.Instant;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 导入数据的一项(JSON)及其处理状态; 以对象自身作为标识(处理中作为Map的键)
 */
@Table(name = "queue_imported_data_items")
@Entity
public class ImportDataItemEntity extends EntityAbstract implements IAggregate {
    @Id
    @Column(length = 100)
    private String id;

    /**
     * Lazy and non-null: an item cannot be saved without its import data, and reading an unloaded
     * link needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "imported_data_id", referencedColumnName = "id", nullable = false)
    private ImportDataEntity importData;

    /**
     * 数据项(JSON)
     */
    @Column(name = "data", columnDefinition = "text", nullable = false)
    private String data;

    @Enumerated(EnumType.ORDINAL)
    @Column(name = "status", nullable = false)
    private ProcessedStatus status;

    /**
     * 处理结果(错误信息)
     */
    @Column(name = "result", length = 2000)
    private String result;

    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;

    @Column(name = "processed_time")
    private Timestamp processedTime;

    /**
     * Each instance gets createdTime now; processedTime stays null until changeStatus runs.
     */
    protected ImportDataItemEntity() {
        this.createdTime = Timestamp.from(Instant.now());
    }

    /**
     * The id comes from UUIDUtil.getShortUuid and the status starts at Init; importData and data
     * are stored as given, with no null check.
     */
    public static ImportDataItemEntity create(ImportDataEntity importData, String data) {
        ImportDataItemEntity item = new ImportDataItemEntity();
        item.id = UUIDUtil.getShortUuid();
        item.importData = importData;
        item.data = data;
        item.status = ProcessedStatus.Init;
        return item;
    }

    /**
     * Status and result are replaced together and processedTime is restamped on every call, so a
     * later call overwrites an earlier outcome, and a null result clears a previous message.
     */
    public void changeStatus(ProcessedStatus status, String result) {
        this.status = status;
        this.result = result;
        this.processedTime = Timestamp.from(Instant.now());
    }

    public String getId() {
        return id;
    }

    public ImportDataEntity getImportData() {
        return importData;
    }

    public String getData() {
        return data;
    }

    public ProcessedStatus getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }

    public Timestamp getCreatedTime() {
        return createdTime;
    }

    public Timestamp getProcessedTime() {
        return processedTime;
    }
}
