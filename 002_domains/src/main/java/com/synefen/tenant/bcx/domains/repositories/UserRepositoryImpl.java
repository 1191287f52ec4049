/*
 * Loads a user by id and, when an organisation id is given, attaches that user's employee record
 * for that organisation; an unknown user yields null.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.synefen.tenant.bcx.domains.dtos.PaasUserDTO;
import com.synefen.tenant.bcx.domains.mappers.UserMapper;

import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository
public class UserRepositoryImpl implements UserRepository {

	private final UserMapper userMapper;

	public UserRepositoryImpl(UserMapper userMapper) {
		this.userMapper = userMapper;
	}

	@Override
	public PaasUserDTO getById(String id , String orgId) {

		PaasUserDTO user = userMapper.getById(id);
		if (user == null) {
			return null;
		}

		// 只在 orgId 不为空时查询并设置员工信息
		if (StringUtils.hasLength(orgId)) {
			user.setSelectedEmployee(userMapper.getEmployeeById(id, orgId));
		}

		return user;
	}
}
