/*
 * Mutable paged criteria shared by employee lists, exports and statistics. Only the page index and
 * size are fixed at construction, and every filter has a Lombok getter and setter and stays null
 * until set. Several yes-or-no filters are Strings holding "1" or "0" rather than booleans, and
 * the age bounds are boxed Integers. So each of these can be absent, unlike a primitive field.
 */
package com.synefen.tenant.domain.readers.criterias;

import com.synefen.Infrastructures.CriteriaAbstract;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.Infrastructures.enums.RealNameAuthenticatedStatus;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.Infrastructures.enums.UserCheckedStatus;
import com.synefen.tenant.bcx.infrastructures.enums.Sex;
import lombok.Getter;
import lombok.Setter;

import java.util.Collection;
import java.util.Date;

/**
 * 员工列表/导出/统计的查询条件
 */
@Getter
@Setter
public class EmployeeCriteria extends CriteriaAbstract {
    private String organizationId;
    /**
     * 组织名称(模糊)
     */
    private String organName;
    /**
     * 姓名/手机号/证件号
     */
    private String keyword;
    private Collection<CredentialType> credentialTypes;
    private Collection<RealNameAuthenticatedStatus> authenticatedStatuses;
    private Collection<UserCheckedStatus> checkedStatuses;
    private Collection<OccupationType> occupationTypes;
    private Collection<String> departIds;
    /**
     * 当前部门管理员所管理部门的索引树
     */
    private Collection<String> treeCodes;
    /**
     * A single hire date, kept separate from the startDate and endDate range below; both can be
     * set at once.
     */
    private Date hiredDate;
    /**
     * 入职日期范围
     */
    private Date startDate;
    private Date endDate;
    private String position;
    /**
     * 合同状态: "1" 有有效合同, "0" 没有
     */
    private String contractStatus;
    /**
     * 资格证: "1" 有, "0" 没有
     */
    private String cerStatus;
    /**
     * 等级证: "1" 有, "0" 没有
     */
    private String gradeCerStatus;
    /**
     * 等级证等级
     */
    private Collection<Integer> level;
    /**
     * 年龄范围(周岁)
     */
    private Integer beginAge;
    private Integer endAge;
    private Sex sex;
    private TrueFalseStatus insure;
    private Collection<String> backgroundScreeningStatus;

    /**
     * Passes only paging to the base class; the organization, keyword and every other filter must
     * be set afterwards through setters.
     */
    public EmployeeCriteria(int pageIndex, int pageSize) {
        super(pageIndex, pageSize);
    }
}
