/*
 * Maps a row of rd_project_team_member_summary, one person in a project team, with contact,
 * identity card number, person type and sex. The member is tied to a project through projectId and
 * to a team through teamId, and both ids are stored as given, so nothing here checks that the team
 * belongs to that project.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.bcx.infrastructures.enums.Sex;

import java.sql.Timestamp;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * 项目的队伍成员
 */
@TableName(value = "rd_project_team_member_summary", autoResultMap = true)
@Data
@EqualsAndHashCode(callSuper = false)
public class RdProjectTeamMemberEntity extends EntityAbstract implements Aggregate {
    @TableId(value = "pk_id")
    private Long pkId;

    @TableField(value = "id")
    private String id;

    @TableField(value = "name")
    private String name;

    @TableField(value = "contact")
    private String contact;

    /**
     * 人员类型
     */
    @TableField(value = "person_type")
    private String personType;

    @TableField(value = "id_card_no")
    private String idCardNo;

    /**
     * Sex is stored as the enum's ordinal in a TINYINT, so reordering Sex's constants would change
     * how stored rows read back.
     */
    @TableField(value = "sex", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private Sex sex;

    @TableField(value = "organization_id")
    private String organizationId;

    @TableField(value = "company_name")
    private String companyName;

    @TableField(value = "project_id")
    private String projectId;

    /**
     * Team the member belongs to; nested teams are linked through the team group's parentId.
     */
    @TableField(value = "team_id")
    private String teamId;

    @TableField(value = "last_sync_time")
    private Timestamp lastSyncTime;
}
