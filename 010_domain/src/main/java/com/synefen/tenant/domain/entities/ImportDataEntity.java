/*
 * Represents one queued batch of imported data with the items parsed from it. A batch is built
 * through create, which assigns an id and a creation time. It is then filled through addDataItem
 * or addProcessedDataItem, which append items holding a reference to the batch. Items are
 * cascaded, so saving the batch saves its items too, while the operator is held only in memory and
 * never written to the table.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.entities.OperatorValueType;
import com.synefen.Infrastructures.enums.ProcessedStatus;
import com.synefen.Infrastructures.utils.DateUtil;
import com.synefen.Infrastructures.utils.UUIDUtil;
import com.synefen.tenant.domain.enums.ImportedDataCategory;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

@Table(name="queue_imported_data")
@Entity
public class ImportDataEntity extends EntityAbstract implements IAggregate {

    /**
     * The key is assigned by create rather than generated by the database, so an instance built
     * any other way has no id until setId is called.
     */
    @Id
    @Column(length = 100)
    private String id;
    /**
     * 下载路径
     */
    @Column(name="path",nullable = false)
    private String path;
    /**
     * 所属类型
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name="category",nullable = false)
    private ImportedDataCategory category;
    /**
     * 下载时间
     */
    @Column(name="download_time",nullable = true)
    private Timestamp downloadedTime;
    /**
     * 创建时间
     */
    @Column(name="created_time",nullable = false)
    private Timestamp createdTime;
    /**
     * 所属机构
     */
    @Column(name="organization_id",nullable = true)
    private String organizationId;
    /**
     * 包含的数据项
     */
    @OneToMany(mappedBy = "importData",cascade = CascadeType.ALL)
    private Collection<ImportDataItemEntity> dataItems;
    /**
     * 操作者(不持久化)
     */
    @Transient
    private OperatorValueType operator;

    /**
     * 构造函数
     */
    protected ImportDataEntity() {
        // Stamps the creation time at construction; when JPA loads a row, it fills the mapped
        // fields afterwards, so the stored created_time replaces this value.
        this.setCreatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * 创建导入数据
     */
    public static ImportDataEntity create(String organizationId,String path,ImportedDataCategory category) {
        var importDataEntity=new ImportDataEntity();
        importDataEntity.setOrganizationId(organizationId);
        // The id joins a short date-time text of the current moment and a short UUID with a
        // hyphen, and must fit the 100-character column.
        importDataEntity.setId(String.format("%s-%s", DateUtil.format2ShortDateTime(new Date()), UUIDUtil.getShortUuid()));
        importDataEntity.setCategory(category);
        importDataEntity.setPath(path);

        return importDataEntity;
    }

    /**
     * 设置操作者
     */
    public void setOperator(OperatorValueType operator)
    {
        // The operator is transient, so it is lost whenever the entity is reloaded from the
        // database.
        this.operator=operator;
    }

    /**
     * 添加数据项
     */
    public ImportDataItemEntity addDataItem(String data){
        var dataItemEntities=this.getDataItems();
        // The collection is created on first use, so a fresh batch with no items works;
        // setDataItems below stores it back, which matters only when a new list was made here.
        if (dataItemEntities==null){
            dataItemEntities=new ArrayList<>();
        }

        // The item is given this batch because the relation is mapped by importData on the item
        // side, which owns the foreign key.
        var importDataItemEntity=ImportDataItemEntity.create(this,data);
        dataItemEntities.add(importDataItemEntity);

        this.setDataItems(dataItemEntities);
        return importDataItemEntity;
    }

    /**
     * 添加数据项并设置其处理状态
     */
    public ImportDataItemEntity addProcessedDataItem(String data, ProcessedStatus status, String result){
        // Reuses addDataItem so the item is linked and listed the same way, then sets its status
        // and result before returning it.
        var dataItemEntity=this.addDataItem(data);
        dataItemEntity.changeStatus(status,result);
        return dataItemEntity;
    }

    /**
     * 获取当前编号
     */
    public String getId() {
        return id;
    }

    /**
     * 获取下载路径
     */
    public String getPath() {
        return path;
    }

    /**
     * 获取类型
     */
    public ImportedDataCategory getCategory() {
        return category;
    }

    /**
     * 获取下载时间
     */
    public Timestamp getDownloadedTime() {
        return downloadedTime;
    }

    /**
     * 获取创建时间
     */
    public Timestamp getCreatedTime() {
        return createdTime;
    }

    /**
     * 获取机构编号
     */
    public String getOrganizationId() {
        return organizationId;
    }

    /**
     * 获取导入条目
     */
    public Collection<ImportDataItemEntity> getDataItems() {
        return dataItems;
    }

    public OperatorValueType getOperator() {
        return operator;
    }

    protected void setId(final String id){
        this.id=id;
    }

    protected void setPath(final String path){
        this.path=path;
    }

    /**
     * Category is stored as its ordinal, so reordering or inserting constants in
     * ImportedDataCategory changes the meaning of rows already saved.
     */
    protected void setCategory(final ImportedDataCategory category){
        this.category=category;
    }

    protected void setDownloadedTime(final Timestamp downloadedTime){
        this.downloadedTime=downloadedTime;
    }

    protected void setCreatedTime(final Timestamp createdTime){
        this.createdTime=createdTime;
    }

    protected void setOrganizationId(final String organizationId){
        this.organizationId=organizationId;
    }

    protected void setDataItems(final Collection<ImportDataItemEntity> dataItems){
        this.dataItems=dataItems;
    }
}
