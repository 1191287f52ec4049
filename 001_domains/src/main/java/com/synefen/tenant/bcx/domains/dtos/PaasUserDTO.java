/*
 * Holds a user's identity fields and supervisor flag, with the employee record of the currently
 * selected organization attached.
 */
package com.synefen.tenant.bcx.domains.dtos;

import lombok.Data;

@Data
public class PaasUserDTO extends AbstractDTO {

	/**
	 * id
	 */
	private String id;

	/**
	 * 姓名
	 */
	private String name;

	/**
	 * 身份证号
	 */
	private String idCardNo;

	/**
	 * IM账号
	 */
	private String imNum;

	/**
	 * 是否是监管人员
	 */
	private Boolean supervise;

	/**
	 * 当前选中机构的员工信息
	 */
	private PaasEmployeeDTO selectedEmployee;
}
