/*
 * Builds daily bills for every company and records, per organization, the last date billed.
 * dispatch loads all company ids, the existing checkpoints and the bills for the command date in
 * three upfront queries. It then walks the companies, adding each one's bills for the command date
 * plus any earlier days since its checkpoint. Pending bills and checkpoint changes are flushed
 * every BATCH_SIZE companies in their own transaction, after making sure the monthly bills they
 * point to exist. getAllTypesDailyBills turns repository rows for each requested bill type into
 * DailyBillEntity objects.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.synefen.tenant.open.domains.entities.BillStatusCheckpointEntity;
import com.synefen.tenant.open.domains.entities.DailyBillEntity;
import com.synefen.tenant.open.domains.entities.MonthlyBillEntity;
import com.synefen.tenant.open.domains.pojo.DailyBillPojo;
import com.synefen.tenant.open.domains.repositories.BillStatusCheckpointRepository;
import com.synefen.tenant.open.domains.repositories.DailyBillRepository;
import com.synefen.tenant.open.domains.repositories.MonthlyBillRepository;
import com.synefen.tenant.open.domains.repositories.RdCompanyRepository;
import com.synefen.tenant.open.domains.services.DailyBillService;
import com.synefen.tenant.open.domains.services.commands.GenerateDailyBillCommand;
import com.synefen.tenant.open.domains.utils.BillUtils;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.open.infrastructures.enums.BillPaymentStatus;
import com.synefen.tenant.open.infrastructures.enums.BillType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
public class DailyBillServiceImpl implements DailyBillService {
    Logger logger = LoggerFactory.getLogger(DailyBillServiceImpl.class);
    private final UnitWork unitWork;
    private final DailyBillRepository dailyBillRepository;

    private final MonthlyBillRepository monthlyBillRepository;

    private final RdCompanyRepository rdCompanyRepository;

    private final BillStatusCheckpointRepository billStatusCheckpointRepository;

    /**
     * Number of companies written per transaction; with 250 companies, commits happen after the
     * 100th, 200th and 250th.
     */
    public static int BATCH_SIZE = 100;

    public DailyBillServiceImpl(UnitWork unitWork, DailyBillRepository dailyBillRepository, MonthlyBillRepository monthlyBillRepository, RdCompanyRepository rdCompanyRepository, BillStatusCheckpointRepository billStatusCheckpointRepository) {
        this.unitWork = unitWork;
        this.dailyBillRepository = dailyBillRepository;
        this.monthlyBillRepository = monthlyBillRepository;
        this.rdCompanyRepository = rdCompanyRepository;
        this.billStatusCheckpointRepository = billStatusCheckpointRepository;
    }

    @Override
    public void dispatch(GenerateDailyBillCommand command) {
        Date date = command.getDate();
        Collection<BillType> billTypes = command.getBillTypes();
        // No bill types means no bills are generated and no checkpoint moves.
        if (CollectionUtils.isEmpty(billTypes)) {
            return;
        }
        List<String> orgIds = rdCompanyRepository.selectAllCompanyIds();
        // Checkpoints are grouped by organization, and only the first entry of each group is read
        // below, so that entry supplies the last billed date.
        Map<String, List<BillStatusCheckpointEntity>> billStatusMap = billStatusCheckpointRepository.selectAll(0).stream().collect(Collectors.groupingBy(BillStatusCheckpointEntity::getOrganizationId));
        // Bills for the command date alone are fetched once for all companies, with a null org id,
        // and handed out per organization inside the loop.
        Map<String, List<DailyBillEntity>> currentDailyBillsMap = getAllTypesDailyBills(billTypes, null, date, date).stream().collect(Collectors.groupingBy(DailyBillEntity::getOrgId));

        // Counts companies in the current batch separately from i, so it can be reset after each
        // commit or rollback.
        int index = 0;
        String transactionID = unitWork.beginTransaction();
        List<DailyBillEntity> dailyBillEntityList = new ArrayList<>();
        List<BillStatusCheckpointEntity> insertBillStatusList = new ArrayList<>();
        List<BillStatusCheckpointEntity> updateBillStatusList = new ArrayList<>();
        // Back-fill stops the day before the command date, since that day's bills come from
        // currentDailyBillsMap.
        Date endDate = BillUtils.getPreviousDate(date);
        for (int i = 0; i < orgIds.size(); i++) {
            String orgId = orgIds.get(i);
            index++;
            try {
                if (currentDailyBillsMap.get(orgId) != null) {
                    dailyBillEntityList.addAll(currentDailyBillsMap.get(orgId));
                }

                Date fromDate = null;
                List<BillStatusCheckpointEntity> billStatus = billStatusMap.get(orgId);

                if (!CollectionUtils.isEmpty(billStatus)) {
                    // Back-fill resumes the day after the last billed date; without a checkpoint,
                    // fromDate stays null and is passed on as is.
                    fromDate = BillUtils.getNextDate(billStatus.get(0).getLastUpdate());
                }

                // Runs only when fromDate is not after endDate: a checkpoint at yesterday adds
                // nothing, while a last billed date three days back adds two days ending
                // yesterday.
                if (BillUtils.compareDate(fromDate, endDate) <= 0) {
                    dailyBillEntityList.addAll(getAllTypesDailyBills(billTypes, orgId, fromDate, endDate));
                }

                if (CollectionUtils.isEmpty(billStatus)) {
                    // The checkpoint is set to the command date with its time of day removed by
                    // the yyyy-MM-dd round trip, so the next run starts the day after it.
                    insertBillStatusList.add(BillStatusCheckpointEntity.create(null, orgId, 0, null, java.sql.Date.valueOf(new SimpleDateFormat("yyyy-MM-dd").format(date))));
                } else {
                    // The loaded entity is changed in memory only; it is persisted when the batch
                    // is flushed.
                    BillStatusCheckpointEntity entity = billStatus.get(0);
                    entity.setLastUpdate(java.sql.Date.valueOf(new SimpleDateFormat("yyyy-MM-dd").format(date)));
                    updateBillStatusList.add(entity);
                }

                // Flushes after every BATCH_SIZE companies counted by index, or at the last
                // company so the final partial batch is written.
                if (index % BATCH_SIZE == 0 || i == orgIds.size() - 1) {
                    if (!dailyBillEntityList.isEmpty()) {
                        // If fewer monthly bills come back than ids were asked for, each daily
                        // bill whose monthly id is missing yields an empty Unpaid monthly bill for
                        // its month (yyyyMM). These are inserted before the daily bills.
                        List<String> monthlyBillIds = dailyBillEntityList.stream().map(ix -> ix.getMonthlyBillId()).distinct().collect(Collectors.toList());
                        List<MonthlyBillEntity> existMontlyBills = monthlyBillRepository.getByBillId(monthlyBillIds);
                        if (monthlyBillIds.size() != existMontlyBills.size()) {
                            List<MonthlyBillEntity> monthlyBills = dailyBillEntityList.stream().filter(ix -> !existMontlyBills.stream().anyMatch(ii -> ii.getBillId().equals(ix.getMonthlyBillId()))).map(ix -> MonthlyBillEntity.create(ix.getMonthlyBillId(), ix.getType(), ix.getOrgId(), BillPaymentStatus.Unpaid, null, BillUtils.getDateFormat(ix.getDate(), "yyyyMM"), 0, 0, 0, null, 0)).distinct().collect(Collectors.toList());
                            monthlyBillRepository.insertEmptyBills(monthlyBills);
                        }
                        dailyBillRepository.insert(dailyBillEntityList);
                    }
                    if (!CollectionUtils.isEmpty(insertBillStatusList)) {
                        billStatusCheckpointRepository.insertBatch(insertBillStatusList);
                    }
                    if (!CollectionUtils.isEmpty(updateBillStatusList)) {
                        billStatusCheckpointRepository.updateBatch(updateBillStatusList);
                    }
                    unitWork.commit(transactionID);
                    index = 0;
                    // No new transaction is opened after the last company, since nothing remains
                    // to write.
                    if (i < orgIds.size() - 1) {
                        transactionID = unitWork.beginTransaction();
                    }
                    dailyBillEntityList.clear();
                    insertBillStatusList.clear();
                    updateBillStatusList.clear();
                }
            } catch (Exception e) {
                logger.error("生成日账单发生异常。organizationId={},date={}", dailyBillEntityList.stream().map(ix -> ix.getOrgId()).collect(Collectors.toList()), date, e);
                // A failure discards the whole pending batch, including companies processed
                // earlier in it. Their checkpoints are not written, so a run for a later date
                // covers the missed days through its back-fill.
                unitWork.rollback(transactionID);
                // Resetting index restarts batch counting: a failure at i = 40 moves the next
                // flush to i = 140.
                index = 0;
                if (i < orgIds.size() - 1) {
                    transactionID = unitWork.beginTransaction();
                }
                dailyBillEntityList.clear();
                insertBillStatusList.clear();
                updateBillStatusList.clear();
            }
        }
    }

    /**
     * Collects bills of each requested type for orgId between fromDate and endDate, with one
     * repository query per type. Types without a case add nothing, and a type listed twice is
     * queried and added twice.
     */
    private List<DailyBillEntity> getAllTypesDailyBills(Collection<BillType> billTypes, String orgId, Date fromDate, Date endDate) {
        List<DailyBillEntity> dailyBillEntityList = new ArrayList<>();
        for (BillType billType : billTypes) {
            switch (billType) {
                case Attendance:
                    List<DailyBillPojo> attendaceList = dailyBillRepository.getAttendanceBillInfo(orgId, fromDate, endDate);
                    if (!attendaceList.isEmpty()) {
                        // Each row becomes an entity dated with the row's own date and tagged with
                        // the type being processed.
                        List<DailyBillEntity> attBillEntityList = attendaceList.stream().map(ix -> BillUtils.createDailyBillEntity(ix, ix.getDate(), BillType.Attendance)).collect(Collectors.toList());
                        dailyBillEntityList.addAll(attBillEntityList);
                    }
                    break;
                case RollCall:
                    List<DailyBillPojo> rollCallList = dailyBillRepository.getRollCallBillInfo(orgId, fromDate, endDate);
                    if (!rollCallList.isEmpty()) {
                        List<DailyBillEntity> rollCallEntityList = rollCallList.stream().map(ix -> BillUtils.createDailyBillEntity(ix, ix.getDate(), BillType.RollCall)).collect(Collectors.toList());
                        dailyBillEntityList.addAll(rollCallEntityList);
                    }
                    break;
                case Track:
                    List<DailyBillPojo> locationQueries = dailyBillRepository.getEmployeeLocationBillInfo(orgId, fromDate, endDate);
                    if (!locationQueries.isEmpty()) {
                        List<DailyBillEntity> trackBillEntityList = locationQueries.stream().map(ix -> BillUtils.createDailyBillEntity(ix, ix.getDate(), BillType.Track)).collect(Collectors.toList());
                        dailyBillEntityList.addAll(trackBillEntityList);
                    }
                    break;
                case Fence:
                    List<DailyBillPojo> secStationRailQueries = dailyBillRepository.getSecurityStationRailBillInfo(orgId, fromDate, endDate);
                    if (!secStationRailQueries.isEmpty()) {
                        List<DailyBillEntity> fenceBillEntityList = secStationRailQueries.stream().map(ix -> BillUtils.createDailyBillEntity(ix, ix.getDate(), BillType.Fence)).collect(Collectors.toList());
                        dailyBillEntityList.addAll(fenceBillEntityList);
                    }
                    break;
            }
        }
        return dailyBillEntityList;

    }
}
