/*
 * Holds one saved version of a page's form JSON and form settings, mapped by MyBatis-Plus onto
 * meta_page_versions with Lombok-generated accessors; pageId links it to its page and version
 * tells its copies apart.
 */
package com.synefen.tenant.bcx.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import lombok.Data;

import java.sql.Timestamp;

@Data
@TableName(value = "meta_page_versions", autoResultMap = true)
public class MetaPageVersionEntity extends EntityAbstract implements Aggregate {

    @TableId("id")
    private String id;

    /**
     * Primitive long, so an entity built without create holds version 0 rather than null.
     */
    @TableField("version")
    private long version;

    @TableField("form_json")
    private String formJson;

    @TableField("form_setting_json")
    private String formSettingJson;

    @TableField("page_id")
    private String pageId;

    @TableField("created_time")
    private Timestamp createdTime;

    /**
     * Copies each argument into its field with no checks, so nulls are kept as given; the caller
     * supplies createdTime rather than it being generated here.
     */
    public static MetaPageVersionEntity create(String id, String pageId, long version, String formJson, String formSettingJson, Timestamp createdTime) {

        MetaPageVersionEntity entity = new MetaPageVersionEntity();
        entity.id = id;
        entity.pageId = pageId;
        entity.version = version;
        entity.formJson = formJson;
        entity.formSettingJson = formSettingJson;
        entity.createdTime = createdTime;

        return entity;
    }
}
