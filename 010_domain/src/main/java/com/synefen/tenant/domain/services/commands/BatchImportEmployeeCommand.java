/*
 * Holds a batch of employee rows read for import, and checks each row. The outer command holds the
 * organization, the institutional code, a path and the rows. Its validate rejects an empty batch
 * outright. It then validates every row and records a row's TenantExceptionAbstract message on
 * that row, so one bad row does not stop the others. Each row wraps an
 * EmployeeImportedItemSnapshot and turns its text cells into typed values: occupation and
 * credential enums, a hire date, and department names split from a slash-separated path.
 * validateDepartTree is called separately with candidate departments to resolve a row's path to
 * one DepartmentEntity.
 */
package com.synefen.tenant.domain.services.commands;

import cn.hutool.core.util.PhoneUtil;
import cn.hutool.core.util.StrUtil;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.TenantExceptionAbstract;
import com.synefen.Infrastructures.utils.AuthUtil;
import com.synefen.Infrastructures.utils.DateUtil;
import com.synefen.tenant.domain.configs.TenantUserConfig;
import com.synefen.tenant.domain.entities.DepartmentEntity;
import com.synefen.tenant.domain.snapshots.EmployeeImportedItemSnapshot;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class BatchImportEmployeeCommand extends CommandAbstract {
    private final String organizationId;
    private final String institutionalCode;
    private final String path;
    private final Collection<EmployeeCommandItem> commandItems;

    /**
     * Takes the leaf department name of every row that has a snapshot, drops null and empty names,
     * and removes duplicates. For example, rows with paths "A/B", "C/B" and "D/" give just ["B"],
     * because "D/" yields an empty leaf.
     */
    public Collection<String> getFormatDepartNames() {
        return this.commandItems.stream()
                .filter(ii -> ii.getDataItem() != null)
                .map(ii -> ii.getDepartName())
                .filter(ii -> StringUtils.hasLength(ii))
                .distinct().collect(Collectors.toList());
    }

    public BatchImportEmployeeCommand(String organizationId, String institutionalCode, String path, Collection<EmployeeCommandItem> commandItems) {
        this.organizationId = organizationId;
        this.institutionalCode = institutionalCode;
        this.path = path;
        this.commandItems = commandItems;
    }

    public static BatchImportEmployeeCommand create(String organizationId, String institutionalCode, String path, Collection<EmployeeCommandItem> commandItems) {
        return new BatchImportEmployeeCommand(organizationId, institutionalCode, path, commandItems);
    }

    /**
     * Runs the batch checks with no config, so the must-be-today hire date rule does not apply.
     */
    @Override
    public void validate() {
        this.validate(null);
    }

    /**
     * 验证
     *
     * @param tenantUserConfig 配置
     */
    public void validate(TenantUserConfig tenantUserConfig) {
        // An empty or null list fails the whole command here, before any row is looked at.
        if (CollectionUtils.isEmpty(commandItems)) {
            throw new ArgumentTenantException("待导入的保安员列表不能为空");
        }
        // Each row is validated on its own. A TenantExceptionAbstract thrown by a row is stored on
        // that row through addError instead of escaping, so the rows after it are still checked.
        this.commandItems.forEach(ix -> {
            try {
                ix.validate(tenantUserConfig);
            } catch (TenantExceptionAbstract ex) {
                ix.addError(ex.getMessage());
            }
        });
    }

    public String getOrganizationId() {
        return this.organizationId;
    }

    public String getInstitutionalCode() {
        return this.institutionalCode;
    }

    public String getPath() {
        return this.path;
    }

    public Collection<EmployeeCommandItem> getCommandItems() {
        return this.commandItems;
    }

    /**
     * One imported row: the raw snapshot plus settings that change which checks apply to it.
     */
    public static class EmployeeCommandItem extends CommandAbstract {
        private final EmployeeImportedItemSnapshot dataItem;
        /**
         * Defaults to false; when set, validate also makes the credential number and credential
         * type text mandatory.
         */
        private boolean requiredPhoneAsLoginName = false;
        private String organizationId;
        /**
         * Set only by the two-argument constructor, since there is no setter; it decides whether
         * validate requires a position.
         */
        private String institutionalCode;

        public void setRequiredPhoneAsLoginName(boolean requiredPhoneAsLoginName) {
            this.requiredPhoneAsLoginName = requiredPhoneAsLoginName;
        }

        public void setOrganizationId(String organizationId) {
            this.organizationId = organizationId;
        }

        public EmployeeCommandItem(EmployeeImportedItemSnapshot dataItem) {
            this.dataItem = dataItem;
        }

        public EmployeeCommandItem(EmployeeImportedItemSnapshot dataItem, String institutionalCode) {
            this.dataItem = dataItem;
            this.institutionalCode = institutionalCode;
        }

        /**
         * 创建命令
         *
         * @param institutionalCode 机构代码
         * @param paramIndex        索引
         * @return 命令
         */
        public static EmployeeCommandItem create(String institutionalCode,
                                                 int paramIndex,
                                                 String name,
                                                 String telephone,
                                                 String departName,
                                                 String occupationTypeText,
                                                 String positionText,
                                                 String hiredDate,
                                                 String credentialTypeText,
                                                 String credentialNumber,
                                                 String nation,
                                                 String education,
                                                 String politicsStatus,
                                                 String militaryStatus,
                                                 String maritalStatus,
                                                 String emergencyContact,
                                                 String emergencyPhone,
                                                 String address,
                                                 String householdType) {

            // Wraps the raw cell texts in a new snapshot together with paramIndex, and attaches
            // the institutional code so the position rule can apply to this row.
            return new EmployeeCommandItem(new EmployeeImportedItemSnapshot(paramIndex,
                    name,
                    telephone,
                    departName,
                    occupationTypeText,
                    positionText,
                    hiredDate,
                    credentialTypeText,
                    credentialNumber,
                    nation,
                    education,
                    politicsStatus,
                    militaryStatus,
                    maritalStatus,
                    emergencyContact,
                    emergencyPhone,
                    address,
                    householdType), institutionalCode);
        }

        /**
         * 创建
         */
        public static EmployeeCommandItem create(EmployeeImportedItemSnapshot snapshot) {
            // Rows made from an existing snapshot have no institutional code, so the position
            // check in validate is skipped for them.
            return new EmployeeCommandItem(snapshot);
        }

        @JsonIgnore
        public OccupationType getOccupationType() {
            // Empty occupation text gives null here rather than an error. validate reports the
            // missing value on its own, and the occupation-credential cross-check runs only when
            // this is non-null.
            if (StrUtil.isEmpty(this.getDataItem().getOccupationTypeText())) {
                return null;
            }
            // Only the three exact labels are accepted; any other text, including a label with
            // extra spaces, throws an invalid-occupation error.
            switch (this.getDataItem().getOccupationTypeText()) {
                case "一般职员":
                    return OccupationType.Normal;
                case "保安员":
                    return OccupationType.SecurityGuard;
                case "警员":
                    return OccupationType.Police;
                default:
                    throw new ArgumentTenantException("职业类型无效");
            }
        }


        @JsonIgnore
        public CredentialType getCredentialType() {
            // Never returns null. Empty text, or any label other than the two ID-card spellings
            // and the two police spellings, throws an invalid-credential-type error.
            if (StrUtil.isEmpty(this.getDataItem().getCredentialTypeText())) {
                throw new ArgumentTenantException("证件类型无效");
            }
            if (StringUtils.hasLength(this.getDataItem().getCredentialTypeText())) {
                switch (this.getDataItem().getCredentialTypeText()) {
                    case "居民身份证（户口簿）":
                    case "居民身份证/户口簿":
                        return CredentialType.IdCard;
                    case "民警":
                    case "警号":
                        return CredentialType.PoliceNo;
                }
            }
            throw new ArgumentTenantException("证件类型无效");
        }

        @JsonIgnore
        public Collection<String> getFormattedDepartNames() {
            // Splits the full slash path into its non-empty parts, so "/HQ//Sales" gives ["HQ",
            // "Sales"]; a missing path gives an empty list.
            if (!StringUtils.hasLength(this.getDataItem().getDepartTreeName())) {
                return Collections.EMPTY_LIST;
            }
            return Arrays.stream(this.getDataItem().getDepartTreeName().split("/"))
                    .filter(ii -> StringUtils.hasLength(ii)).collect(Collectors.toList());
        }

        @JsonIgnore
        public String getDepartName() {
            if (!StringUtils.hasLength(this.getDataItem().getDepartTreeName())) {
                return null;
            }
            // A path with no slash is itself the leaf name. Otherwise everything after the last
            // slash is returned, so "HQ/Sales" gives "Sales" and "HQ/" gives an empty string.
            if (!this.getDataItem().getDepartTreeName().contains("/")) {
                return this.getDataItem().getDepartTreeName();
            }
            int lastIndex = this.getDataItem().getDepartTreeName().lastIndexOf("/");
            return this.getDataItem().getDepartTreeName().substring(lastIndex + 1);
        }

        @JsonIgnore
        public Date getHiredDate() {
            // Missing text gives null; otherwise the result of DateUtil.fromString is returned,
            // and validate treats a null result as a format error.
            if (!StringUtils.hasLength(this.getDataItem().getHiredDateText())) {
                return null;
            }
            return DateUtil.fromString(this.getDataItem().getHiredDateText());
        }

        /**
         * Delegates with no config, so the must-be-today hire date rule is off.
         */
        @Override
        public void validate() {
            this.validate(null);
        }

        /**
         * 检查是否合法
         *
         * @param tenantUserConfig 配置
         */
        public void validate(TenantUserConfig tenantUserConfig) {
            super.validate();

            // Education may be left empty; when present it must equal one of the six listed labels
            // exactly.
            this.checkParameter(() -> {
                if (StringUtils.hasLength(this.getDataItem().getEducation()) &&
                        !this.getDataItem().getEducation().equals("初中") &&
                        !this.getDataItem().getEducation().equals("高中") &&
                        !this.getDataItem().getEducation().equals("中专") &&
                        !this.getDataItem().getEducation().equals("大专") &&
                        !this.getDataItem().getEducation().equals("本科") &&
                        !this.getDataItem().getEducation().equals("硕士研究生及以上")) {

                    throw new ArgumentTenantException("“文化程度”项不符合选项要求！");
                }
            });

            // Name is required; an empty string is rejected the same as null.
            this.checkParameter(() -> {
                if (!StringUtils.hasLength(this.getDataItem().getName())) {
                    throw new ArgumentTenantException("姓名不能为空");
                }
            });

            // Telephone is required, and it is accepted when either Hutool's PhoneUtil.isPhone or
            // PhoneUtil.isTel matches it.
            this.checkParameter(() -> {
                if (!StringUtils.hasLength(this.getDataItem().getTelephone())) {
                    throw new ArgumentTenantException("手机号码不能为空");
                }
                if (!PhoneUtil.isPhone(this.getDataItem().getTelephone()) &&
                        !PhoneUtil.isTel(this.getDataItem().getTelephone())) {
                    throw new ArgumentTenantException("手机号码格式不正确");
                }
            });

            this.checkParameter(() -> {
                // Emergency phone is optional, but when given it must pass the same PhoneUtil
                // checks as the main telephone.
                if (StringUtils.hasLength(this.getDataItem().getEmergencyPhone())) {
                    if (!PhoneUtil.isPhone(this.getDataItem().getEmergencyPhone()) &&
                            !PhoneUtil.isTel(this.getDataItem().getEmergencyPhone())) {
                        throw new ArgumentTenantException("紧急联系人电话格式不正确");
                    }
                }
            });

            // Credential number and type text are mandatory here only when
            // requiredPhoneAsLoginName is set. The credential type check further down still
            // rejects an empty type in every case.
            if (this.isRequiredPhoneAsLoginName()) {
                this.checkParameter(() -> {
                    if (StrUtil.isEmpty(this.getDataItem().getCredentialNumber())) {
                        throw new ArgumentTenantException("证件号码不能为空");
                    }

                    if (StrUtil.isEmpty(this.getDataItem().getCredentialTypeText())) {
                        throw new ArgumentTenantException("证件类型不能为空");
                    }
                });
            }

            // The hire date must be present and must parse. The today rule applies only when a
            // config is passed and its isHiredDateMustBeToday flag is set. It compares the
            // short-date form of the hire date with DateUtil.format2ShortDate() called with no
            // argument.
            this.checkParameter(() -> {
                if (!StringUtils.hasLength(this.getDataItem().getHiredDateText())) {
                    throw new ArgumentTenantException("入职日期不能为空");
                }
                if (DateUtil.fromString(this.getDataItem().getHiredDateText()) == null) {
                    throw new ArgumentTenantException("入职日期不符合格式要求");
                }
                if (tenantUserConfig != null && tenantUserConfig.isHiredDateMustBeToday()) {
                    if (!DateUtil.format2ShortDate().equals(DateUtil.format2ShortDate(this.getHiredDate()))) {
                        throw new ArgumentTenantException("入职日期必须是当天");
                    }
                }
            });

            // Only presence is checked here; an unknown occupation label is caught later, when
            // getOccupationType is called.
            this.checkParameter(() -> {
                if (!StringUtils.hasLength(this.getDataItem().getOccupationTypeText())) {
                    throw new ArgumentTenantException("职业类型不能为空");
                }
            });

            // Position is required only when the institutional code starts with 04, 06 or 07 and
            // does not end with 07, 08 or 09. For example, "0412" needs a position, while "0409",
            // "0512" or an empty code do not.
            this.checkParameter(() -> {
                if (StringUtils.hasLength(this.getInstitutionalCode())) {
                    if (getInstitutionalCode().startsWith("04") || getInstitutionalCode().startsWith("06") || getInstitutionalCode().startsWith("07")) {
                        if (!getInstitutionalCode().endsWith("07") && !getInstitutionalCode().endsWith("08") && !getInstitutionalCode().endsWith("09")) {
                            if (!StringUtils.hasLength(this.getDataItem().getPositionText())) {
                                throw new ArgumentTenantException("岗位不能为空");
                            }
                        }
                    }
                }
            });

            // Calls the credential type mapping only for its exception, so an empty or
            // unrecognised credential type becomes a row error.
            this.checkParameter(() -> this.getCredentialType());

            // Passes the occupation, the credential type and number, AuthUtil's area code and the
            // row's institutional code to OccupationType.validate. The cross-check is skipped when
            // the occupation text is empty.
            if (this.getOccupationType() != null && this.getCredentialType() != null) {
                this.checkParameter(() -> this.getOccupationType().validate(this.getCredentialType(),
                        this.getDataItem().getCredentialNumber(), AuthUtil.getAreaCode(), this.getInstitutionalCode()));
            }


            // A security guard row must use the ID-card credential type; a police-number
            // credential is rejected for it.
            if (OccupationType.SecurityGuard.equals(this.getOccupationType())) {
                this.checkParameter(() -> {
                    CredentialType credentialType = this.getCredentialType();
                    if (CredentialType.IdCard != credentialType) {
                        throw new ArgumentTenantException("职业类型为保安员时, 证件类型类型必须为: 居民身份证/户口簿");
                    }
                });
            }
        }

        /**
         * Resolves the row's department path against the given departments and picks the first
         * match in the collection's iteration order.
         */
        public DepartmentEntity validateDepartTree(Collection<DepartmentEntity> selectedDeparts) {
            // A lambda cannot assign to a local variable, so the match is carried out of the
            // checkParameter lambda through an AtomicReference.
            AtomicReference<DepartmentEntity> matchedDepart = new AtomicReference<>();
            this.checkParameter(() -> {
                for (DepartmentEntity department : selectedDeparts) {
                    String expectedDepartTreeName = this.getDataItem().getDepartTreeName();
                    // Because && binds tighter than ||, a department matches in two cases. The
                    // first is when it has no parent and the row has no path, so rows without a
                    // path go to a root department. The second is when its full path equals the
                    // row's path text exactly.
                    if (department.getParent() == null && !StringUtils.hasLength(expectedDepartTreeName) ||
                            department.getFullPath().equals(expectedDepartTreeName)) {
                        matchedDepart.set(department);
                        break;
                    }
                }
                // With no match, the lambda raises an invalid-path error naming the row's path;
                // matchedDepart still holds null in that case.
                if (matchedDepart.get() == null) {
                    throw new ArgumentTenantException(String.format("部门(%s)路径无效", this.getDataItem().getDepartTreeName()));
                }
            });
            return matchedDepart.get();
        }

        @Override
        public String toString() {
            // Summarises the row's raw texts together with the error result kept by the base
            // class.
            return String.format("姓名=%s;部门=%s;入职日期=%s;职业=%s;证件类型=%s;证件号=%s;结果=%s;", this.dataItem.getName(), this.dataItem.getDepartTreeName(),
                    this.dataItem.getHiredDateText(), this.dataItem.getOccupationTypeText(), this.dataItem.getCredentialTypeText(), this.dataItem.getCredentialNumber(), this.getErrorResult());
        }

        public EmployeeImportedItemSnapshot getDataItem() {
            return this.dataItem;
        }

        public boolean isRequiredPhoneAsLoginName() {
            return this.requiredPhoneAsLoginName;
        }

        public String getOrganizationId() {
            return this.organizationId;
        }

        public String getInstitutionalCode() {
            return this.institutionalCode;
        }
    }
}
