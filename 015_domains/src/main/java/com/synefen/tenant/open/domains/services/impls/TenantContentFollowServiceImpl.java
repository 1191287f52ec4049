/*
 * Records that a device starts or stops following an employee, station, company or exam room. Each
 * command is validated, and the target document is loaded by content id for its follow type. The
 * device number is then added to or removed from that document, which is saved under a distributed
 * lock only if it reports a change. Next, the follow record is written in a unit-of-work
 * transaction. Create builds a new record, while cancel finds the existing record and marks it
 * unfollowed. Write failures are rolled back and rethrown as BadTenantException.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.synefen.tenant.open.document.domains.documents.RdCompanyDocument;
import com.synefen.tenant.open.document.domains.documents.RdEmployeeDocument;
import com.synefen.tenant.open.document.domains.documents.RdExamSiteRoomDocument;
import com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument;
import com.synefen.tenant.open.document.domains.repositories.RdCompanyDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdEmployeeDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdExamSiteRoomDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdSecurityStationDocumentRepository;
import com.synefen.tenant.open.domains.entities.TenantContentFollowEntity;
import com.synefen.tenant.open.domains.repositories.TenantContentFollowRepository;
import com.synefen.tenant.open.domains.services.TenantContentFollowService;
import com.synefen.tenant.open.domains.services.commands.CancelTenantContentFollowCommand;
import com.synefen.tenant.open.domains.services.commands.CreateTenantContentFollowCommand;
import com.synefen.tenant.open.infrastructure.redis.components.DistributedLockProvider;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.open.infrastructures.enums.ContentFollowType;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;

import java.util.Optional;

import org.springframework.stereotype.Service;

/**
 * 租户内容关注接口实现
 */
@Service
public class TenantContentFollowServiceImpl implements TenantContentFollowService {
    private final TenantContentFollowRepository tenantContentFollowRepository;
    private final RdEmployeeDocumentRepository employeeDocumentRepository;
    private final RdSecurityStationDocumentRepository securityStationDocumentRepository;
    private final RdExamSiteRoomDocumentRepository rdExamSiteRoomDocumentRepository;
    /**
     * Guards document saves; create and cancel build the same key for one content and follow type,
     * so their saves on that content contend for one lock.
     */
    private final DistributedLockProvider distributedLockProvider;
    private final RdCompanyDocumentRepository companyDocumentRepository;
    private final UnitWork unitWork;
    /**
     * Supplies the id for every new follow record built by the create command.
     */
    private final IdWorker idWorker;

    public TenantContentFollowServiceImpl(TenantContentFollowRepository tenantContentFollowRepository,
                                          RdEmployeeDocumentRepository employeeDocumentRepository,
                                          RdSecurityStationDocumentRepository securityStationDocumentRepository,
                                          RdCompanyDocumentRepository companyDocumentRepository,
                                          RdExamSiteRoomDocumentRepository rdExamSiteRoomDocumentRepository,
                                          DistributedLockProvider distributedLockProvider,
                                          UnitWork unitWork, IdWorker idWorker) {
        this.tenantContentFollowRepository = tenantContentFollowRepository;
        this.employeeDocumentRepository = employeeDocumentRepository;
        this.securityStationDocumentRepository = securityStationDocumentRepository;
        this.rdExamSiteRoomDocumentRepository = rdExamSiteRoomDocumentRepository;
        this.companyDocumentRepository = companyDocumentRepository;
        this.distributedLockProvider = distributedLockProvider;
        this.unitWork = unitWork;
        this.idWorker = idWorker;
    }

    @Override
    public void dispatch(CreateTenantContentFollowCommand command) {
        // Validation runs first, so a command it rejects throws before any document is read or any
        // lock is taken.
        command.validate();

        //加锁
        final String distributedLockKey = getDistributedLockKey(command.getContentFollowId(), command.getFollowType());

        // The switch has no default branch, so a follow type outside these four skips the document
        // update and goes straight to writing the follow record.
        switch (command.getFollowType()) {
            case Employee:
                //更新职员信息
                final Optional<RdEmployeeDocument> employeeDocumentOptional = this.employeeDocumentRepository.findById(command.getContentFollowId());
                // A missing target throws here, before the transaction below opens, so no follow
                // record is written for content that has no document.
                if (!employeeDocumentOptional.isPresent()) throw new NoFoundTenantException("找不到指定的职员信息");

                final RdEmployeeDocument document = employeeDocumentOptional.get();

                // addFollowedDeviceNo reports whether the document changed. The lock is taken and
                // the document saved only when it returns true, so a call that changes nothing
                // writes nothing to the document store.
                if (document.addFollowedDeviceNo(command.getDeviceNo())) {
                    this.distributedLockProvider.lock(distributedLockKey);
                    try {
                        this.employeeDocumentRepository.save(document);
                    } finally {
                        // Release is in finally, so the key is freed even when save throws;
                        // otherwise it would stay held after a failed save.
                        this.distributedLockProvider.release(distributedLockKey);
                    }
                }
                break;
            case Station:
                //更新驻勤信息
                final Optional<RdSecurityStationDocument> securityStationDocumentOptional =
                        this.securityStationDocumentRepository.findById(command.getContentFollowId());
                if (!securityStationDocumentOptional.isPresent()) throw new NoFoundTenantException("找不到指定的驻勤点");

                final RdSecurityStationDocument securityStationDocument = securityStationDocumentOptional.get();
                // The station document follows the same add-then-save-under-lock pattern as the
                // employee document.
                if (securityStationDocument.addFollowedDeviceNo(command.getDeviceNo())) {
                    this.distributedLockProvider.lock(distributedLockKey);
                    try {
                        this.securityStationDocumentRepository.save(securityStationDocument);
                    } finally {
                        this.distributedLockProvider.release(distributedLockKey);
                    }
                }
                break;
            case Company:
                //更新单位信息
                final Optional<RdCompanyDocument> companyDocumentOptional = this.companyDocumentRepository.findById(command.getContentFollowId());
                if (!companyDocumentOptional.isPresent()) throw new NoFoundTenantException("找不到指定的单位");
                final RdCompanyDocument companyDocument = companyDocumentOptional.get();

                if (companyDocument.addFollowedDeviceNo(command.getDeviceNo())) {
                    this.distributedLockProvider.lock(distributedLockKey);
                    try {
                        this.companyDocumentRepository.save(companyDocument);
                    } finally {
                        this.distributedLockProvider.release(distributedLockKey);
                    }
                }
                break;
            case ExamSiteRoom:
                //更新考场信息

                final RdExamSiteRoomDocument rdExamSiteRoomDocument = this.rdExamSiteRoomDocumentRepository.findById(command.getContentFollowId()).orElse(null);
                if (rdExamSiteRoomDocument == null) throw new NoFoundTenantException("找不到该考场信息");

                if (rdExamSiteRoomDocument.addFollowedDeviceNo(command.getDeviceNo())) {
                    this.distributedLockProvider.lock(distributedLockKey);
                    try {
                        this.rdExamSiteRoomDocumentRepository.save(rdExamSiteRoomDocument);
                    } finally {
                        this.distributedLockProvider.release(distributedLockKey);
                    }
                }
                break;
        }


        // The transaction opens only after the document update, so it covers the follow record
        // write but not the document save above.
        final String tranId = this.unitWork.beginTransaction();
        try {
            // Each call takes a new id from idWorker and builds the record from the follow type,
            // content id, device number and follow user id; upset then writes it.
            final TenantContentFollowEntity contentFollow = TenantContentFollowEntity.create(idWorker.getNextId(), command.getFollowType(), command.getContentFollowId(), command.getDeviceNo(), command.getFollowUserId());
            this.tenantContentFollowRepository.upset(contentFollow);
            //提交
            this.unitWork.commit(tranId);
        } catch (Exception e) {
            this.unitWork.rollback(tranId);
            // Any failure in building, writing or committing the record is rolled back and
            // wrapped, keeping the original exception as the cause.
            throw new BadTenantException("无法提交关注信息数据", e);
        }
    }

    @Override
    public void dispatch(CancelTenantContentFollowCommand command) {
        command.validate();

        //加锁
        final String distributedLockKey = getDistributedLockKey(command.getContentFollowId(), command.getFollowType());
        switch (command.getFollowType()) {
            case Employee:
                //更新职员信息
                final Optional<RdEmployeeDocument> employeeDocumentOptional = this.employeeDocumentRepository.findById(command.getContentFollowId());
                if (!employeeDocumentOptional.isPresent()) throw new NoFoundTenantException("找不到指定的职员信息");

                final RdEmployeeDocument document = employeeDocumentOptional.get();

                // This mirrors the create path using removeFollowedDeviceNo: the document is saved
                // under the lock only if it actually lost the device number.
                if (document.removeFollowedDeviceNo(command.getDeviceNo())) {
                    this.distributedLockProvider.lock(distributedLockKey);
                    try {
                        this.employeeDocumentRepository.save(document);
                    } finally {
                        this.distributedLockProvider.release(distributedLockKey);
                    }
                }
                break;
            case Station:
                //更新驻勤信息
                final Optional<RdSecurityStationDocument> securityStationDocumentOptional =
                        this.securityStationDocumentRepository.findById(command.getContentFollowId());
                if (!securityStationDocumentOptional.isPresent()) throw new NoFoundTenantException("找不到指定的驻勤点");

                final RdSecurityStationDocument securityStationDocument = securityStationDocumentOptional.get();
                // The station document is saved only when the removal changed it.
                if (securityStationDocument.removeFollowedDeviceNo(command.getDeviceNo())) {
                    this.distributedLockProvider.lock(distributedLockKey);
                    try {
                        this.securityStationDocumentRepository.save(securityStationDocument);
                    } finally {
                        this.distributedLockProvider.release(distributedLockKey);
                    }
                }
                break;
            case Company:
                //更新单位信息
                final Optional<RdCompanyDocument> companyDocumentOptional = this.companyDocumentRepository.findById(command.getContentFollowId());
                if (!companyDocumentOptional.isPresent()) throw new NoFoundTenantException("找不到指定的单位");

                final RdCompanyDocument companyDocument = companyDocumentOptional.get();
                if (companyDocument.removeFollowedDeviceNo(command.getDeviceNo())) {
                    this.distributedLockProvider.lock(distributedLockKey);
                    try {
                        this.companyDocumentRepository.save(companyDocument);
                    } finally {
                        this.distributedLockProvider.release(distributedLockKey);
                    }
                }
                break;
            case ExamSiteRoom:
                //更新考场信息

                final RdExamSiteRoomDocument rdExamSiteRoomDocument = this.rdExamSiteRoomDocumentRepository.findById(command.getContentFollowId()).orElse(null);
                if (rdExamSiteRoomDocument == null) throw new NoFoundTenantException("找不到该考场信息");

                // As in the other branches, the exam room document is saved only when the device
                // number was actually removed.
                if (rdExamSiteRoomDocument.removeFollowedDeviceNo(command.getDeviceNo())) {
                    this.distributedLockProvider.lock(distributedLockKey);
                    try {
                        this.rdExamSiteRoomDocumentRepository.save(rdExamSiteRoomDocument);
                    } finally {
                        this.distributedLockProvider.release(distributedLockKey);
                    }
                }
                break;
        }


        // The follow record is matched by follow type, content id and device number; the follow
        // user id is not part of the match. The lookup runs before the transaction opens.
        final TenantContentFollowEntity contentFollow = this.tenantContentFollowRepository
                .findByUniqueValue(command.getFollowType(), command.getContentFollowId(),command.getDeviceNo());
        // This check runs after the document update above. A cancel for a device with no follow
        // record has therefore already removed the device number from the document before it
        // throws here.
        if (contentFollow == null) throw new NoFoundTenantException(String.format("无法找到关注(%s)的内容", command.getContentFollowId()));

        final String tranId = this.unitWork.beginTransaction();
        try {
            // The record is kept rather than deleted: it is marked unfollowed with the cancelling
            // user's id and written back through upset.
            contentFollow.markUnfollowed(command.getFollowUserId());
            this.tenantContentFollowRepository.upset(contentFollow);
            //提交
            this.unitWork.commit(tranId);
        } catch (Exception e) {
            this.unitWork.rollback(tranId);
            throw new BadTenantException("取消关注发生异常", e);
        }
    }


    private static String getDistributedLockKey(String contentFollowId, ContentFollowType followType) {
        // For example, content id "A1" with a follow type whose string form is "Station" gives the
        // key "tfm_A1_Station", so different contents or types never share a lock.
        final String distributedLockKey = String.format("tfm_%s_%s", contentFollowId, followType);
        return distributedLockKey;
    }
}
