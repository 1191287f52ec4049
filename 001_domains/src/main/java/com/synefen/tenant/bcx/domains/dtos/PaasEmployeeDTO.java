/*
 * Serializable holder for an employee and the employee's organization; Lombok generates its
 * accessors, equals, hashCode and toString, with orgCLevel defaulting to 0 while the coordinates
 * may stay null.
 */
package com.synefen.tenant.bcx.domains.dtos;

import lombok.Data;

@Data
public class PaasEmployeeDTO extends AbstractDTO {

	/**
	 * id
	 */
	private String id;

	/**
	 * 所属单位
	 */
	private String orgId;

	/**
	 * 所属单位名称
	 */
	private String orgName;

	/**
	 * 单位行业
	 */
	private String orgIndustry;

	/**
	 * 单位类型
	 */
	private String orgInstitutional;

	/**
	 * 是否是管理员
	 */
	private boolean domainAdmin;

	/**
	 * 机构监管区域代码
	 */
	private String orgSuperviseRegionCode;

	/**
	 * 机构等级
	 */
	private int orgCLevel;

	/**
	 * 企业GPS纬度坐标
	 */
	private Double orgLatitude;

	/**
	 * 企业GPS经度坐标
	 */
	private Double orgLongitude;
}
