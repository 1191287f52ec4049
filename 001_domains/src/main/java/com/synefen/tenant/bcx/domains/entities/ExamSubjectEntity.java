/*
 * Maps one row of bus_exam_subjects as an aggregate holding a subject's name, its institutional
 * type, industry type and region codes, and a permission value kept as text.
 */
package com.synefen.tenant.bcx.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString
@TableName(value = "bus_exam_subjects", autoResultMap = true)
public class ExamSubjectEntity extends EntityAbstract implements Aggregate {
    @TableId
    private String id;
    /**
     * With no column given, MyBatis-Plus derives the column name from the field name.
     */
    @TableField
    private String name;
    @TableField("institutional_type_code")
    private String institutionalTypeCode;
    @TableField("industry_type_code")
    private String industryTypeCode;
    @TableField("region_code")
    private String regionCode;
    /**
     * No type handler is declared, so this column is read and written as a plain string.
     */
    @TableField("permission_json")
    private String permissionJson;
}
