/*
 * Maps one row of the rd_company_summary table to a MyBatis-Plus entity, with pk_id as the table
 * key and a separate string id column. Lombok generates the accessors, and equals and hashCode use
 * only the fields declared here, not those inherited from RdSuperviseEntityAbstract. Status is
 * stored as a TINYINT through EnumOrdinalTypeHandler, so each stored number is the position of a
 * CompanyStatus constant, and reordering those constants changes what existing rows mean. The
 * counts are primitive ints, so a new entity starts with them at zero rather than null.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.open.infrastructures.enums.CompanyStatus;

import java.sql.Timestamp;
import java.time.Instant;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * RD 企业信息.
 *
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "rd_company_summary", autoResultMap = true)
public class RdCompanyEntity extends RdSuperviseEntityAbstract implements Aggregate {

  /**
   * 主键.
   */
  @TableId(value = "pk_id")
  private Long pkId;

  /**
   * 企业主键标识.
   */
  @TableField(value = "id")
  private String id;

  /**
   * 企业名称.
   */
  @TableField(value = "name")
  private String name;

  /**
   * 法人.
   */
  @TableField(value = "legal")
  private String legal;

  /**
   * 企业联系电话.
   */
  @TableField(value = "legal_telephone")
  private String legalTelephone;

  /**
   * 负责人.
   */
  @TableField(value = "institutional")
  private String institutional;
  /**
   * 注册地址.
   */
  @TableField(value = "register_address")
  private String registerAddress;

  /**
   * 经营地址.
   */
  @TableField(value = "business_address")
  private String businessAddress;

  /**
   * 营运网点数量.
   */
  @TableField(value = "count_of_activity_station")
  private int countOfActivityStation;

  /**
   * 保安数量.
   */
  @TableField(value = "count_of_security_man")
  private int countOfSecurityMan;

  /**
   * 员工数量.
   */
  @TableField(value = "count_of_men")
  private int countOfMen;

  /**
   * 经营范围.
   */
  @TableField(value = "service_scope")
  private String serviceScope;


  /**
   * 经纬度地址.
   */
  @TableField(value = "lon_lat")
  private String lonLat;

  /**
   * 对应的后台单位编码.
   */
  @TableField(value = "organization_id")
  private String organizationId;

  /**
   * 企业状态.
   */
  @TableField(value = "status", jdbcType = JdbcType.TINYINT, javaType = true,
          typeHandler = EnumOrdinalTypeHandler.class)
  private CompanyStatus status;

  /**
   * 监管单位主键.
   */
  @TableField(value = "supervise_depart_id")
  private String superviseDepartId;

  /**
   * 监管单位名称.
   */
  @TableField(value = "supervise_depart_name")
  private String superviseDepartName;

  /**
   * 行业分类.
   */
  @TableField(value = "industry")
  private String industry;

  /**
   * 积分.
   */
  @TableField(value = "points")
  private Long points;

  /**
   * 岗位数量.
   */
  @TableField(value = "count_of_desk")
  private int countOfDesk;

  /**
   * 监管区域编码.
   */
  @TableField(value = "supervise_region_code")
  private String superviseRegionCode;

  /**
   * 默认构造器.
   */
  public RdCompanyEntity() {
    //默认构造
    this.setStatus(CompanyStatus.Normal);
    // The no-argument constructor sets the status to Normal and stamps the last-updated time with
    // the current instant. The time is converted to java.sql.Timestamp for the inherited setter.
    // Both defaults stay unless later code or mapped query columns set other values, so a new
    // entity saved without them records Normal and its creation moment.
    this.setLastUpdatedTime(Timestamp.from(Instant.now()));
  }
}
