/*
 * Looks up a user by login name and an optional organization and builds a UserDetailResponse. It
 * sets the base identity fields first. When the repository has selected an employee record, it
 * adds that employee's id, organization data, admin flag and organization coordinates.
 */
package com.synefen.tenant.bcx.dubbo.providers;

import com.synefen.tenant.bcx.domains.repositories.UserRepository;
import com.synefen.tenant.bcx.infrastructures.UserDetailResponse;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.bcx.jdks.IdentityRpcProvider;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class IdentityRpcProviderImpl implements IdentityRpcProvider {
    private final UserRepository userRepository;

    public IdentityRpcProviderImpl(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    /**
     * 用户信息; 指定机构时附带其在该机构的员工及机构信息
     */
    @Override
    public UserDetailResponse getByIdAndOrganizationId(String loginName, String organizationId) {
        var user = userRepository.getById(loginName, organizationId);
        if (user == null) {
            // A missing user is reported as not found rather than returned as null.
            throw new NoFoundTenantException(String.format("找不到用户(%s)", loginName));
        }

        var response = UserDetailResponse.create(user.getId(), user.getName(), user.getIdCardNo());
        response.setImNum(user.getImNum());
        // Supervise is a nullable Boolean on the user, and null counts as false.
        response.setSupervise(user.getSupervise() != null && user.getSupervise());
        var employee = user.getSelectedEmployee();
        if (employee != null) {
            // Without a selected employee, the response keeps only the user-level fields set
            // above.
            response.change(employee.getId(), employee.getOrgId(), employee.getOrgIndustry(), employee.getOrgInstitutional(),
                    employee.getOrgSuperviseRegionCode(), employee.getOrgName(), employee.isDomainAdmin(), employee.getOrgCLevel());
            response.assignOrgLatLon(employee.getOrgLatitude(), employee.getOrgLongitude());
        }
        return response;
    }
}
