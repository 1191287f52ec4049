/*
 * Carries a batch of contract rows to import for one organization, together with the path of the
 * uploaded file. validate() rejects the whole batch only when the organization, the path or the
 * item collection is missing. After that it validates each ContractCommandItem in turn. Any
 * TenantExceptionAbstract from an item is recorded on that item through addError instead of being
 * rethrown, so one bad row does not stop the others from being checked. Each item wraps its raw
 * text in a ContractImportedItemSnapshot and parses dates only when asked.
 */
package com.synefen.tenant.domain.services.commands.contracts;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.TenantExceptionAbstract;
import com.synefen.Infrastructures.utils.DateUtil;
import com.synefen.tenant.domain.snapshots.ContractImportedItemSnapshot;

import java.util.Collection;
import java.util.Date;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class BatchImportContractCommand extends CommandAbstract {
    private final String organizationId;
    private final String path;
    /**
     * Each item records its own validation errors, so after validate the caller can find rejected
     * rows by inspecting the items.
     */
    private final Collection<ContractCommandItem> items;

    public BatchImportContractCommand(String organizationId,
                                      String path,
                                      Collection<ContractCommandItem> items) {
        this.organizationId = organizationId;
        this.path = path;
        this.items = items;
    }

    public static BatchImportContractCommand create(String organizationId,
                                                    String path,
                                                    Collection<ContractCommandItem> items) {
        return new BatchImportContractCommand(organizationId, path, items);
    }

    @Override
    public void validate() {
        super.validate();
        if (!StringUtils.hasLength(this.getOrganizationId())) {
            throw new ArgumentTenantException("当前组织无效");
        }
        if (!StringUtils.hasLength(this.getPath())) {
            throw new ArgumentTenantException("上传的附件不能为空");
        }

        // An empty collection fails in the same way as a null one.
        if (CollectionUtils.isEmpty(this.getItems())) {
            throw new ArgumentTenantException("待导入的合同列表不能为空");
        }

        // Only TenantExceptionAbstract and its subclasses are turned into item errors; any other
        // exception ends the loop and escapes validate.
        this.getItems().forEach(ix -> {
            try {
                ix.validate();
            } catch (TenantExceptionAbstract ex) {
                ix.addError(ex.getMessage());
            }
        });
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getPath() {
        return path;
    }

    public Collection<ContractCommandItem> getItems() {
        return items;
    }

    /**
     * One imported row. The index passed in goes into the snapshot alongside the text fields.
     */
    public static class ContractCommandItem extends CommandAbstract {
        private final ContractImportedItemSnapshot data;

        public ContractCommandItem(int index,
                                   String name,
                                   String aName,
                                   String bName,
                                   String idNum,
                                   String beginDate,
                                   String endDate) {
            // The dates stay as text here, so an unparseable date can be stored and reported by
            // validate instead of failing at construction.
            this.data = ContractImportedItemSnapshot.create(index, name, aName, bName, idNum, beginDate, endDate);
        }


        public static ContractCommandItem create(int index,
                                                 String name,
                                                 String aName,
                                                 String bName,
                                                 String idNum,
                                                 String beginDate,
                                                 String endDate) {
            return new ContractCommandItem(index, name, aName, bName, idNum, beginDate, endDate);
        }

        /**
         * Parses the text again on every call and returns whatever DateUtil.fromString yields;
         * validate treats a null result as an invalid date.
         */
        public Date getBeginDate() {
            return DateUtil.fromString(this.getData().getBeginDateText());
        }

        public Date getEndDate() {
            return DateUtil.fromString(this.getData().getEndDateText());
        }

        /**
         * Each rule runs in its own checkParameter block from CommandAbstract, in the order name,
         * party A, party B, begin date, end date, date order.
         */
        @Override
        public void validate() {
            super.validate();

            checkParameter(() -> {
                if (!StringUtils.hasLength(this.getData().getName())) {
                    throw new ArgumentTenantException("合同名称不能为空");
                }
            });

            checkParameter(() -> {
                if (!StringUtils.hasLength(this.getData().getAName())) {
                    throw new ArgumentTenantException("甲方名称不能为空");
                }
            });

            checkParameter(() -> {
                if (!StringUtils.hasLength(this.getData().getBName())) {
                    throw new ArgumentTenantException("乙方名称不能为空");
                }
            });

            // The blank test comes before the parse, so empty text is reported as missing rather
            // than as invalid.
            checkParameter(() -> {
                if (!StringUtils.hasLength(this.getData().getBeginDateText())) {
                    throw new ArgumentTenantException("合同开始时间不能为空");
                }

                if (DateUtil.fromString(this.getData().getBeginDateText()) == null) {
                    throw new ArgumentTenantException("合同开始时间无效");
                }
            });

            checkParameter(() -> {
                if (!StringUtils.hasLength(this.getData().getEndDateText())) {
                    throw new ArgumentTenantException("合同结束时间不能为空");
                }
                if (DateUtil.fromString(this.getData().getEndDateText()) == null) {
                    throw new ArgumentTenantException("合同结束时间无效");
                }
            });

            // Both dates are parsed again, and the order check is skipped when either is null,
            // because the two blocks above already cover those cases. after() is strict, so a
            // begin date equal to the end date passes.
            checkParameter(() -> {
                Date beginDate = DateUtil.fromString(this.getData().getBeginDateText());
                Date endDate = DateUtil.fromString(this.getData().getEndDateText());

                if (beginDate != null) {
                    if (endDate != null) {
                        if (beginDate.after(endDate)) {
                            throw new ArgumentTenantException("合同开始时间不能大于结束时间");
                        }
                    }
                }
            });
        }

        public ContractImportedItemSnapshot getData() {
            return data;
        }
    }
}
