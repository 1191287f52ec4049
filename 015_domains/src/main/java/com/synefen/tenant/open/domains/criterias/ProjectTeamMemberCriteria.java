/*
 * Holds paged filters for project team members: id card number, person type, company name and
 * project id, all plain Strings fixed at construction.
 */
package com.synefen.tenant.open.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;

public class ProjectTeamMemberCriteria extends CriteriaAbstract {
    private final String idCardNo; //身份证号
    private final String personType;//人员类型
    private final String companyName;//公司名称
    private final String projectId;//项目id

    /**
     * All four filter parameters are Strings in a row, so callers must keep this order, because a
     * swapped argument still compiles. Nulls are stored as given.
     */
    public ProjectTeamMemberCriteria(int pageIndex, int pageSize, String idCardNo, String personType, String companyName, String projectId) {
        super(pageIndex, pageSize);
        this.idCardNo = idCardNo;
        this.personType = personType;
        this.companyName = companyName;
        this.projectId = projectId;
    }


    /**
     * 静态工厂方法
     */
    public static ProjectTeamMemberCriteria create(int pageIndex, int pageSize, String idCardNo, String personType, String companyName, String projectId) {

        return new ProjectTeamMemberCriteria(pageIndex, pageSize, idCardNo, personType, companyName, projectId);
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getPersonType() {
        return personType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getProjectId() {
        return projectId;
    }
}
