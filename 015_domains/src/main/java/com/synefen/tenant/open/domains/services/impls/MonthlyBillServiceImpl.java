/*
 * Generates monthly bills for every company from daily bill data, and tracks progress per company
 * and per bill type in checkpoint rows so that months missed on earlier runs are filled in later.
 * dispatch loads the bill config, all company ids and both checkpoint sets once. It then
 * precomputes previous-month bills for each bill type whose configured generation day is today and
 * walks the companies in batches of BATCH_SIZE. For each company and type it derives an end date
 * from the command day, the configured day and the company's daily progress, computes bills for
 * the months from the last checkpoint to that end, and queues checkpoint inserts or updates. Each
 * batch is written and committed in its own transaction, a failing batch is rolled back and
 * skipped, and an event naming the previous month is dispatched if any committed batch held bills.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.synefen.tenant.open.domains.entities.BillStatusCheckpointEntity;
import com.synefen.tenant.open.domains.entities.ConfigOfBillEntity;
import com.synefen.tenant.open.domains.entities.MonthlyBillEntity;
import com.synefen.tenant.open.domains.events.MonthlyBillGenerateEvent;
import com.synefen.tenant.open.domains.pojo.MonthBillPojo;
import com.synefen.tenant.open.domains.repositories.BillStatusCheckpointRepository;
import com.synefen.tenant.open.domains.repositories.ConfigOfBillRepository;
import com.synefen.tenant.open.domains.repositories.DailyBillRepository;
import com.synefen.tenant.open.domains.repositories.MonthlyBillRepository;
import com.synefen.tenant.open.domains.repositories.RdCompanyRepository;
import com.synefen.tenant.open.domains.services.MonthlyBillService;
import com.synefen.tenant.open.domains.services.commands.GenerateMonthlyBillCommand;
import com.synefen.tenant.open.domains.utils.BillUtils;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.open.infrastructures.enums.BillType;
import com.synefen.tenant.bcx.infrastructures.events.EventDispatcher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class MonthlyBillServiceImpl implements MonthlyBillService {
    //region Fields
    private static final Logger logger = LoggerFactory.getLogger(MonthlyBillServiceImpl.class);
    private final MonthlyBillRepository monthlyBillRepository;
    private final DailyBillRepository dailyBillRepository;
    private final UnitWork unitWork;
    private final ConfigOfBillRepository configOfBillRepository;
    private final RdCompanyRepository rdCompanyRepository;
    private final BillStatusCheckpointRepository billStatusCheckpointRepository;
    private final EventDispatcher eventDispatcher;

    /**
     * Number of companies whose bills and checkpoints share one transaction. With 250 companies,
     * commits happen after the 100th, the 200th and the 250th.
     */
    private static final int BATCH_SIZE = 100;

    //endregion

    //region Constructors

    public MonthlyBillServiceImpl(UnitWork unitWork,
                                  ConfigOfBillRepository configOfBillRepository,
                                  DailyBillRepository dailyBillRepository,
                                  MonthlyBillRepository monthlyBillRepository,
                                  RdCompanyRepository rdCompanyRepository,
                                  BillStatusCheckpointRepository billStatusCheckpointRepository,
                                  EventDispatcher eventDispatcher) {
        this.unitWork = unitWork;
        this.configOfBillRepository = configOfBillRepository;
        this.dailyBillRepository = dailyBillRepository;
        this.monthlyBillRepository = monthlyBillRepository;
        this.rdCompanyRepository = rdCompanyRepository;
        this.billStatusCheckpointRepository = billStatusCheckpointRepository;
        this.eventDispatcher = eventDispatcher;
    }

    //endregion

    //region Methods

    /**
     * 分发月账单生成
     *
     * @param command 生成月账单命令参数
     */
    @Override
    public void dispatch(GenerateMonthlyBillCommand command) {
        //region Validation
        Date date = command.getDate();
        // The calendar starts at the command date and, after the two steps below, stays on the
        // first day of the previous month. It is shared with getCurrentMonthlyBillEntities and
        // getMonthlyBills and is read again in the loop and for the event, so it must not be moved
        // after that point.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        ConfigOfBillEntity configOfBill = configOfBillRepository.get();
        // Read before the calendar is moved, so it is the command date's day (1 to 31), which each
        // type's configured generation day is compared with.
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        // move to the first day of the previous month
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        //region judge if billType is null
        Collection<BillType> billTypes = command.getBillTypes();
        // With no bill types, no transaction is opened and no event is sent; the config read above
        // has still been performed.
        if (CollectionUtils.isEmpty(billTypes)) return;
        //endregion
        //endregion

        //region Definition
        List<String> orgIds = rdCompanyRepository.selectAllCompanyIds();
        // Both maps group checkpoints by organization, and only the first entry per organization
        // is read from the selectAll(0) map. selectAll(1) returns the same kind that this method
        // inserts with the value 1 below.
        Map<String, List<BillStatusCheckpointEntity>> dailyBillStatusMap = billStatusCheckpointRepository.selectAll(0).stream().collect(Collectors.groupingBy(BillStatusCheckpointEntity::getOrganizationId));
        Map<String, List<BillStatusCheckpointEntity>> monthlyBillStatusMap = billStatusCheckpointRepository.selectAll(1).stream().collect(Collectors.groupingBy(BillStatusCheckpointEntity::getOrganizationId));
        // Precomputed bills are kept only for organizations whose first selectAll(0) checkpoint
        // has a lastUpdate not before getLastDateOfPreviousMonth(date); organizations with no such
        // checkpoint are dropped.
        List<MonthlyBillEntity> currentMonthlyBillEntityList = getCurrentMonthlyBillEntities(billTypes, dayOfMonth, configOfBill, calendar).stream()
                .filter(monthlyBill -> {
                    String orgId = monthlyBill.getOrgId();
                    List<BillStatusCheckpointEntity> entityList = dailyBillStatusMap.get(orgId);
                    if (CollectionUtils.isEmpty(entityList)) return false;
                    return BillUtils.compareDate(entityList.get(0).getLastUpdate(), BillUtils.getLastDateOfPreviousMonth(date)) >= 0;
                }).collect(Collectors.toList());
        Map<String, List<MonthlyBillEntity>> currentBillsMap = currentMonthlyBillEntityList.stream().collect(Collectors.groupingBy(MonthlyBillEntity::getOrgId));

        //endregion

        //region  Process
        boolean hasBillGenerated = false;
        // The first transaction opens before the loop; every later one opens only after a commit
        // or rollback, and only when more organizations remain.
        String transactionID = unitWork.beginTransaction();
        List<MonthlyBillEntity> monthlyBillEntityBatch = new ArrayList<>();
        List<BillStatusCheckpointEntity> insertBillStatusList = new ArrayList<>();
        List<BillStatusCheckpointEntity> updateBillStatusList = new ArrayList<>();
        // index counts the organizations in the current batch and resets to 0 on each commit or
        // rollback, while i is the position in orgIds.
        int index = 0;
        for (int i = 0; i < orgIds.size(); i++) {
            index++;
            String orgId = orgIds.get(i);
            try {
                // Bills precomputed for today's generation day are queued first; the range query
                // below covers earlier months.
                if (!CollectionUtils.isEmpty(currentBillsMap.get(orgId)))
                    monthlyBillEntityBatch.addAll(currentBillsMap.get(orgId));
                List<BillStatusCheckpointEntity> monthlyBillStatusEntities = monthlyBillStatusMap.get(orgId);
                List<BillStatusCheckpointEntity> dailyBillStatusEntites = dailyBillStatusMap.get(orgId);
                // Null when the organization has no selectAll(0) checkpoint; it is then passed to
                // getMin and compareDate as it is.
                Date dailyLastUpdate = CollectionUtils.isEmpty(dailyBillStatusEntites) ? null : dailyBillStatusEntites.get(0).getLastUpdate();
                for (BillType billType : billTypes) {
                    Date startDate = null;
                    Date endDate = null;
                    Date billLastUpdate = null;

                    // The command day minus the configured generation day, with a null config
                    // counted as 0. For a config of 5, day 3 gives -2, day 5 gives 0 and day 9
                    // gives 4. A null config makes the value equal dayOfMonth and so always
                    // positive, and a type outside the four cases keeps 0 and takes the
                    // generation-day branch.
                    int billDateCmp = 0;
                    switch (billType){
                        case Attendance:
                            billDateCmp = dayOfMonth - (configOfBill.getSignGenBillMonth() == null ? 0 : configOfBill.getSignGenBillMonth());
                            break;
                        case RollCall:
                            billDateCmp = dayOfMonth - (configOfBill.getCallGenBillMonth() == null ? 0 : configOfBill.getCallGenBillMonth());
                            break;
                        case Track:
                            billDateCmp = dayOfMonth - (configOfBill.getTrackGenBillMonth() == null ? 0 : configOfBill.getTrackGenBillMonth());
                            break;
                        case Fence:
                            billDateCmp = dayOfMonth - (configOfBill.getFenGenBillMonth() == null ? 0 : configOfBill.getFenGenBillMonth());
                            break;
                        default:
                            break;
                    }
                    // Before the generation day, getLastDateOfPreviousMonth is applied to the
                    // calendar, which is a month earlier than date, so the end reaches one month
                    // less far than in the last branch; getMin also bounds it by dailyLastUpdate.
                    if (billDateCmp < 0) {
                        endDate = BillUtils.getLastDateOfCurOrPreMonth(BillUtils.getMin(BillUtils.getLastDateOfPreviousMonth(calendar.getTime()), dailyLastUpdate));
                        billLastUpdate = endDate;
                    } else if (billDateCmp == 0) {
                        endDate = BillUtils.getLastDateOfCurOrPreMonth(BillUtils.getMin(BillUtils.getLastDateOfPreviousMonth(calendar.getTime()), dailyLastUpdate));
                        if (BillUtils.compareDate(dailyLastUpdate, BillUtils.getLastDateOfPreviousMonth(date)) >= 0) {
                            billLastUpdate = calendar.getTime();
                        } else {
                            billLastUpdate = endDate;
                        }
                    } else {
                        // After the generation day, the reference point is date itself, so the
                        // previous month falls inside the range computed below.
                        endDate = BillUtils.getLastDateOfCurOrPreMonth(BillUtils.getMin(BillUtils.getLastDateOfPreviousMonth(date), dailyLastUpdate));
                        billLastUpdate = endDate;
                    }
                    // When the end date is null, no checkpoint is written and no range is computed
                    // for this type.
                    if (endDate == null) continue;
                    //region  Init data
                    if (CollectionUtils.isEmpty(monthlyBillStatusEntities) || !monthlyBillStatusEntities.stream().anyMatch(x -> x.getBillType() == billType)) {
                        startDate = null;
                        insertBillStatusList.add(BillStatusCheckpointEntity.create(
                                null,
                                orgId,
                                Integer.valueOf(1),
                                billType,
                                java.sql.Date.valueOf(new SimpleDateFormat("yyyy-MM-dd").format(billLastUpdate))
                        ));
                    } else {
                        // Only the first checkpoint matching the type is used, and the range
                        // starts at getFirstDateOfNextMonth of its lastUpdate. The row is updated
                        // only when billLastUpdate falls in a different month, so repeated runs
                        // within one month issue no update.
                        BillStatusCheckpointEntity entity = monthlyBillStatusEntities.stream().filter(
                                x -> x.getBillType() == billType).collect(Collectors.toList()).get(0);
                        startDate = BillUtils.getFirstDateOfNextMonth(entity.getLastUpdate());
                        if (BillUtils.compareMonth(entity.getLastUpdate(), billLastUpdate) != 0) {
                            entity.setLastUpdate(java.sql.Date.valueOf(new SimpleDateFormat("yyyy-MM-dd").format(billLastUpdate)));
                            updateBillStatusList.add(entity);
                        }
                    }
                    // Missed months between startDate and endDate are computed in one query; each
                    // entity carries the pojo's own bill month rather than the calendar date.
                    if (BillUtils.compareMonth(startDate, endDate) <= 0) {
                        List<MonthBillPojo> missedMonthBills = dailyBillRepository.calcMonthBillRange(orgId, billType, startDate, endDate);
                        List<MonthlyBillEntity> missedMonthBillEntites = missedMonthBills.stream().map(pojo -> BillUtils.createMonthlyBillEntity(configOfBill, pojo, billType, pojo.getBillMonth())).collect(Collectors.toList());
                        monthlyBillEntityBatch.addAll(missedMonthBillEntites);
                    }

                    //endregion
                }
                // Flush point, reached every BATCH_SIZE organizations or at the last one.
                // generateBills and both checkpoint batches run in the same transaction, so they
                // commit together.
                if (index % BATCH_SIZE == 0 || i == orgIds.size() - 1) {
                    if (!monthlyBillEntityBatch.isEmpty()) {
                        monthlyBillRepository.generateBills(monthlyBillEntityBatch);
                    }
                    if (!CollectionUtils.isEmpty(insertBillStatusList)) billStatusCheckpointRepository.insertBatch(insertBillStatusList);
                    if (!CollectionUtils.isEmpty(updateBillStatusList)) billStatusCheckpointRepository.updateBatch(updateBillStatusList);
                    unitWork.commit(transactionID);
                    // Set only after a successful commit, so bills in a rolled-back batch never
                    // trigger the event.
                    hasBillGenerated = hasBillGenerated || !monthlyBillEntityBatch.isEmpty();
                    index = 0;
                    // No transaction is opened after the last organization, so none is left open
                    // when the loop ends on a commit.
                    if (i < orgIds.size() - 1) transactionID = unitWork.beginTransaction();
                    monthlyBillEntityBatch.clear();
                    insertBillStatusList.clear();
                    updateBillStatusList.clear();
                }
            } catch (Exception e) {
                // An exception drops the whole current batch, including organizations processed
                // before the failing one, and the loop moves on. The log lists the org ids of the
                // bills queued so far, and passing e as the last array element makes SLF4J log it
                // as the throwable.
                logger.error("生成月账单发生异常。organizationId={},date={}", new Object[]{monthlyBillEntityBatch.stream().map(entity -> entity.getOrgId()).collect(Collectors.toList()), date, e});
                unitWork.rollback(transactionID);
                index = 0;
                if (i < orgIds.size() - 1) transactionID = unitWork.beginTransaction();
                monthlyBillEntityBatch.clear();
                insertBillStatusList.clear();
                updateBillStatusList.clear();
            }
        }

        // The event carries the calendar's month as yyyyMM, which is the month before the command
        // date.
        if (hasBillGenerated)
            eventDispatcher.dispatch(MonthlyBillGenerateEvent.create(new SimpleDateFormat("yyyyMM").format(calendar.getTime())));
        //endregion
    }

    /**
     * Returns previous-month bills only for types whose configured generation day equals
     * dayOfMonth. Because dayOfMonth is 1 to 31, a null configured day, treated as 0, never
     * matches.
     */
    private List<MonthlyBillEntity> getCurrentMonthlyBillEntities(Collection<BillType> billTypes, int dayOfMonth, ConfigOfBillEntity configOfBill, Calendar calendar) {
        List<MonthlyBillEntity> currentMonthlyBillEntityList = new ArrayList<>();
        for (BillType billType : billTypes) {
            switch (billType) {
                case Attendance: {
                    if (dayOfMonth == (configOfBill.getSignGenBillMonth() == null ? 0 : configOfBill.getSignGenBillMonth())) {
                        currentMonthlyBillEntityList.addAll(getMonthlyBills(calendar, configOfBill, billType));
                    }
                }
                break;
                case RollCall: {
                    if (dayOfMonth == (configOfBill.getCallGenBillMonth() == null ? 0 : configOfBill.getCallGenBillMonth())) {
                        currentMonthlyBillEntityList.addAll(getMonthlyBills(calendar, configOfBill, billType));
                    }
                }
                break;
                case Track: {
                    if (dayOfMonth == (configOfBill.getTrackGenBillMonth() == null ? 0 : configOfBill.getTrackGenBillMonth())) {
                        currentMonthlyBillEntityList.addAll(getMonthlyBills(calendar, configOfBill, billType));
                    }
                }
                break;
                case Fence: {
                    if (dayOfMonth == (configOfBill.getFenGenBillMonth() == null ? 0 : configOfBill.getFenGenBillMonth())) {
                        currentMonthlyBillEntityList.addAll(getMonthlyBills(calendar, configOfBill, billType));
                    }
                }
                break;
                default:
                    break;
            }
        }
        return currentMonthlyBillEntityList;
    }

    /**
     * Computes bills from daily data for the calendar's date, passed as a yyyy-MM-dd string, and
     * stamps each entity with that same date as its bill month. It reads the calendar without
     * moving it.
     */
    private List<MonthlyBillEntity> getMonthlyBills(Calendar calendar, ConfigOfBillEntity configOfBill, BillType type) {
        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        List<MonthBillPojo> attendanceMonthBills = dailyBillRepository.calcMonthBill(dateStr, type);
        List<MonthlyBillEntity> monthlyBillEntityList = attendanceMonthBills.stream()
                .map(pojo -> BillUtils.createMonthlyBillEntity(configOfBill, pojo, type, calendar.getTime()))
                .collect(Collectors.toList());
        return monthlyBillEntityList;
    }
    //endregion
}
