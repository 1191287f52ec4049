/*
 * Carries one project team member for business management views: identity, contact, person type,
 * organization and company, id card number and sex. Sex enters as an enum and is stored as its
 * type name text, so getSex returns a String.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.bcx.infrastructures.enums.Sex;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name = "ProjectMemberResponse", title = "业务管理-项目成员")
public class ProjectTeamMemberResponse extends ResponseAbstract {
    @Schema(name = "id", title = "项目Id")
    private final String id;
    @Schema(name = "name", title = "项目名称")
    private final String name;
    @Schema(name = "contact", title = "项目名称")
    private final String contact;
    @Schema(name = "personType", title = "人员类型")
    private final String personType;
    @Schema(name = "organizationId", title = "企业Id")
    private final String organizationId;
    @Schema(name = "companyName", title = "所属公司")
    private final String companyName;
    /**
     * Holds the identity document number as passed; nothing here masks or checks it.
     */
    @Schema(name = "idCardNo", title = "证件号码")
    private final String idCardNo;
    @Schema(name = "sex", title = "姓名")
    private final String sex;

    /**
     * 供Dubbo(hessian)反序列化: 字段随后由数据填充
     */
    private ProjectTeamMemberResponse() {
        // Chains to the full constructor with the first Sex constant, because passing null would
        // make sex.getTypeName() throw NullPointerException. All other fields start null.
        this(null, null, null, null, null, null, null, Sex.values()[0]);
    }

    /**
     * Every argument except sex is stored as given. sex must be non-null because its getTypeName()
     * is called.
     */
    public ProjectTeamMemberResponse(String id, String name,
                                     String contact, String personType,
                                     String organizationId, String companyName,
                                     String idCardNo, Sex sex) {
        this.id = id;
        this.name = name;
        this.contact = contact;
        this.personType = personType;
        this.organizationId = organizationId;
        this.companyName = companyName;
        this.idCardNo = idCardNo;
        // Only the enum's type name is kept, so the original Sex constant cannot be read back from
        // this object.
        this.sex = sex.getTypeName();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContact() {
        return contact;
    }

    public String getPersonType() {
        return personType;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getSex() {
        return sex;
    }
}
