/*
 * Holds rows of employees who are leaving, read from a spreadsheet, together with the
 * organization, a path and a set of tree codes. validate rejects an empty list. It then validates
 * each row and records a row's TenantExceptionAbstract message on that row, so the other rows are
 * still checked. Each row checks its snapshot's fields and, once the text parses, stores the leave
 * date back into the snapshot. Because of this, in this class getLeaveDate is filled only by
 * validate.
 */
package com.synefen.tenant.domain.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.TenantExceptionAbstract;
import com.synefen.Infrastructures.utils.DateUtil;
import com.synefen.tenant.domain.snapshots.EmployeeLeaveExcelItemSnapshot;

import java.util.Collection;
import java.util.Objects;
import java.util.Set;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class BatchLeaveEmployeeExcelCommand extends CommandAbstract {
    private final String organizationId;
    private final String path;
    private final Collection<EmployeeCommandItem> commandItems;
    private final Set<String> treeCodes;

    public BatchLeaveEmployeeExcelCommand(String organizationId, String path, Collection<EmployeeCommandItem> commandItems, Set<String> treeCodes) {
        this.organizationId = organizationId;
        this.path = path;
        this.commandItems = commandItems;
        this.treeCodes = treeCodes;
    }

    public static BatchLeaveEmployeeExcelCommand create(String organizationId, String path, Collection<EmployeeCommandItem> commandItems, Set<String> treeCodes) {
        return new BatchLeaveEmployeeExcelCommand(organizationId, path, commandItems, treeCodes);
    }

    @Override
    public void validate() {
        // An empty or null list rejects the whole command before any row is checked.
        if (CollectionUtils.isEmpty(commandItems)) {
            throw new ArgumentTenantException("待离职的列表不能为空");
        }
        this.commandItems.forEach(ix -> {
            try {
                ix.validate();
            } catch (TenantExceptionAbstract ex) {
                ix.addError(ex.getMessage());
            }
        });
    }

    public String getOrganizationId() {
        return this.organizationId;
    }

    public String getPath() {
        return this.path;
    }

    public Collection<EmployeeCommandItem> getCommandItems() {
        return this.commandItems;
    }

    public Set<String> getTreeCodes() {
        return treeCodes;
    }

    public static class EmployeeCommandItem extends CommandAbstract {
        private final EmployeeLeaveExcelItemSnapshot dataItem;

        public EmployeeCommandItem(EmployeeLeaveExcelItemSnapshot dataItem) {
            this.dataItem = dataItem;
        }

        /**
         * 创建命令
         *
         * @param paramIndex 参数索引
         * @param name       姓名
         * @param idNum      证件号
         * @param leaveDate  离职日期
         * @param remark     备注
         * @return 命令
         */
        public static EmployeeCommandItem create(int paramIndex, String name, String idNum, String leaveDate,String remark) {
            return new EmployeeCommandItem(new EmployeeLeaveExcelItemSnapshot(paramIndex, name, idNum, leaveDate,remark));
        }

        /**
         * 创建
         *
         * @param snapshot 快照
         * @return EmployeeCommandItem 命令
         */
        public static EmployeeCommandItem create(EmployeeLeaveExcelItemSnapshot snapshot) { return new EmployeeCommandItem(snapshot); }


        @Override
        public void validate() {
            super.validate();
            // A non-empty error message already held by the snapshot is raised as an error for
            // this row.
            this.checkParameter(() -> {
                if (StringUtils.hasLength(this.getDataItem().getErrMsg())) {
                    throw new ArgumentTenantException(this.getDataItem().getErrMsg());
                }
            });
            this.checkParameter(() -> {
                if (!StringUtils.hasLength(this.getDataItem().getName())) {
                    throw new ArgumentTenantException("姓名不能为空");
                }
            });
            // The ID number is only checked for presence here; its format is not checked.
            this.checkParameter(() -> {
                if (!StringUtils.hasLength(this.getDataItem().getIdNum())) {
                    throw new ArgumentTenantException("证件号不能为空");
                }
            });
            this.checkParameter(() -> {
                // Only null is rejected here. An empty text passes this check and is left to the
                // parse check that follows.
                if (Objects.isNull(this.getDataItem().getLeaveDateText())) {
                    throw new ArgumentTenantException("离职日期不能为空");
                }
            });
            this.checkParameter(() -> {
                if (DateUtil.fromString(this.getDataItem().getLeaveDateText()) == null) {
                    throw new ArgumentTenantException("离职日期不符合格式要求");
                }
                // Parses the text a second time and writes the date into the snapshot; the today
                // check below and toString both read this stored value.
                this.getDataItem().setLeaveDate(DateUtil.fromString(this.getDataItem().getLeaveDateText()));
            });
            this.checkParameter(() -> {
                // The leave date must fall on the same short date as DateUtil.format2ShortDate()
                // called with no argument.
                if (!DateUtil.format2ShortDate().equals(DateUtil.format2ShortDate(this.getDataItem().getLeaveDate()))) {
                    throw new ArgumentTenantException("离职日期必须是当天");
                }
            });
        }

        @Override
        public String toString() {
            // Prints the stored leave date, which in this class is set only by validate.
            return String.format("姓名=%s;证件号=%s;离职日期=%s;结果=%s;", this.dataItem.getName(),
                    this.dataItem.getIdNum(),
                    this.dataItem.getLeaveDate(), this.getErrorResult());
        }

        public EmployeeLeaveExcelItemSnapshot getDataItem() {
            return this.dataItem;
        }
    }
}
