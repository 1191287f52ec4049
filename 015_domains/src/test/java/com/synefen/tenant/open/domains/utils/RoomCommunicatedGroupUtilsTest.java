/*
 * Feeds RoomCommunicatedGroupUtils.build a fixed set of callback logs and room users for room 501,
 * then checks the call group it produces, who pays, and what happens to a room with no 102 event.
 * Company lookups go through a mocked EntityStream that always finds the caller's company. setUp
 * gives each test fresh logs and users.
 */
package com.synefen.tenant.open.domains.utils;

import com.redis.om.spring.search.stream.EntityStream;
import com.redis.om.spring.search.stream.SearchStream;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.open.document.domains.documents.RdCompanyDocument;
import com.synefen.tenant.open.document.domains.repositories.RoomDocumentRepository;
import com.synefen.tenant.open.domains.BillPaymentRuleConfig;
import com.synefen.tenant.open.domains.dtos.RoomCommunicatedGroupDTO;
import com.synefen.tenant.open.domains.entities.RoomUserEntity;
import com.synefen.tenant.open.domains.views.TencentCallbackLogView;
import com.synefen.tenant.open.infrastructures.enums.CommunicatedType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.RETURNS_SELF;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/**
 * 由腾讯回调日志整理房间的通话记录
 */
class RoomCommunicatedGroupUtilsTest {
    private static final JsonProvider JSON = new JsonProvider.DefaultJsonProvider();
    /**
     * Institutional code 0201 with region 1401; the caller's company has 0201 and region 140105,
     * and the first test expects the caller to pay under this config.
     */
    private static final BillPaymentRuleConfig POLICE_PAYS = new BillPaymentRuleConfig(List.of("0201"), List.of("1401"), List.of());

    private final RoomDocumentRepository roomDocumentRepository = mock(RoomDocumentRepository.class);
    private final EntityStream entityStream = mock(EntityStream.class);
    private final IdWorker idWorker = mock(IdWorker.class);
    private final List<TencentCallbackLogView> logs = new ArrayList<>();
    private final List<RoomUserEntity> roomUsers = new ArrayList<>();

    @BeforeEach
    @SuppressWarnings("unchecked")
    void setUp() {
        RdCompanyDocument callerCompany = new RdCompanyDocument();
        callerCompany.setId("org-caller");
        callerCompany.setInstitutional("0201");
        callerCompany.setSuperviseRegionCode("140105");
        // RETURNS_SELF makes every chained filter call return the same stream, so findFirst yields
        // the caller's company for any query.
        SearchStream<RdCompanyDocument> companies = mock(SearchStream.class, RETURNS_SELF);
        when(companies.findFirst()).thenReturn(Optional.of(callerCompany));
        when(entityStream.of(RdCompanyDocument.class)).thenReturn(companies);

        // Three users of room 501: the sponsor, one user who joins, and one who has no log
        // entries.
        roomUsers.add(roomUser(1L, "caller", "org-caller", true));
        roomUsers.add(roomUser(2L, "callee", "org-callee", false));
        roomUsers.add(roomUser(3L, "absent", "org-absent", false));

        // Events are listed in time order; the assertions tie 103 and 104 to the callee's join
        // span, 201 and 202 to the video span, and 102 to the group's end time.
        log(1, 101, "caller", 1_000);
        log(2, 103, "callee", 2_000);
        log(3, 201, "caller", 2_500);
        log(4, 202, "caller", 60_000);
        log(5, 104, "callee", 62_000);
        log(6, 102, "caller", 65_000);
    }

    /**
     * The times checked later come from EventMsTs inside the event info JSON, which also repeats
     * the room id.
     */
    private void log(long id, long eventType, String tencentUserId, long eventMsTs) {
        TencentCallbackLogView view = new TencentCallbackLogView();
        view.setId(id);
        view.setRoomId("501");
        view.setEventType(eventType);
        view.setTencentUserId(tencentUserId);
        view.setEventInfo(String.format("{\"RoomId\":\"501\",\"EventMsTs\":%s}", eventMsTs));
        logs.add(view);
    }

    /**
     * organizationId is passed twice, and every user's created time is 500 ms, before the first
     * event.
     */
    private static RoomUserEntity roomUser(long id, String tencentUserId, String organizationId, boolean sponsor) {
        RoomUserEntity user = RoomUserEntity.create(501L, id, "emp-" + tencentUserId, "user-" + tencentUserId, null,
                "name-" + tencentUserId, organizationId, organizationId, tencentUserId, null, null, null, sponsor, false);
        user.setCreatedTime(new Timestamp(500));
        return user;
    }

    private Collection<RoomCommunicatedGroupDTO> build(BillPaymentRuleConfig config, Long... roomIds) {
        return RoomCommunicatedGroupUtils.build(roomDocumentRepository, JSON, List.of(roomIds), logs, roomUsers, entityStream, config);
    }

    @Test
    void aClosedRoomBecomesOneGroupWithItsJoinedUsersAndVideoTime() {
        Collection<RoomCommunicatedGroupDTO> groups = build(POLICE_PAYS, 501L);

        assertEquals(1, groups.size());
        RoomCommunicatedGroupDTO group = groups.iterator().next();
        assertEquals("emp-caller", group.getCallerEmployeeId());
        assertEquals("org-caller", group.getCallerCompanyId());
        assertEquals(65_000L, group.getEndTime().getTime());
        assertTrue(group.isCallerPayTheBill());

        // Only the callee appears: the caller is not listed as a joined user, and the absent user
        // never joined.
        assertEquals(1, group.getJoinRoomUsers().size());
        RoomCommunicatedGroupDTO.JoinRoomUserDto callee = group.getJoinRoomUsers().iterator().next();
        assertEquals(2L, callee.getInvitedUserRecordId());
        assertEquals(2_000L, callee.getBeginEventMsTs());
        assertEquals(62_000L, callee.getEndEventMsTs());
        assertFalse(callee.isCaller());

        assertEquals(CommunicatedType.Video, group.getCommunicatedType());
        RoomCommunicatedGroupDTO.AudioVideoLogDto video = group.getAudioVideoLogs().iterator().next();
        assertEquals(2_500L, video.getBeginEventMsTs());
        assertEquals(60_000L, video.getEndEventMsTs());

        // Adds the room users who never joined to the group, and only the absent user qualifies;
        // the IdWorker mock returns 0 for every id.
        RoomCommunicatedGroupUtils.appendNoApplyRoomUsers(idWorker, groups, roomUsers);
        assertEquals(List.of("emp-absent"), group.getNoAnswerRoomUsers().stream()
                .map(RoomCommunicatedGroupDTO.NoAnswerRoomUserRecordDto::getEmployeeId).toList());
    }

    @Test
    void theCalledCompaniesPayUnlessTheCallerIsAPaymentOwner() {
        // The institution code is the same but region 1402 does not cover 140105, so the called
        // side pays.
        BillPaymentRuleConfig otherRegion = new BillPaymentRuleConfig(List.of("0201"), List.of("1402"), List.of());
        assertFalse(build(otherRegion, 501L).iterator().next().isCallerPayTheBill());

        BillPaymentRuleConfig nobody = new BillPaymentRuleConfig(List.of(), List.of(), List.of());
        assertFalse(build(nobody, 501L).iterator().next().isCallerPayTheBill());

        // An organization-id list matches by id alone: org-caller qualifies with unrelated codes,
        // while org-callee with the caller's codes does not.
        BillPaymentRuleConfig byOrganization = new BillPaymentRuleConfig(List.of(), List.of(), List.of("org-caller"));
        assertTrue(byOrganization.isPaymentOwner("org-caller", "9999", "999999"));
        assertFalse(byOrganization.isPaymentOwner("org-callee", "0201", "140105"));
    }

    @Test
    void aRoomThatIsNotDismissedYetIsLeftForALaterRun() {
        // Dropping the 102 entry makes the room look as if it is still open.
        logs.removeIf(view -> view.getEventType() == 102L);

        assertTrue(build(POLICE_PAYS, 501L).isEmpty());
        // Such a room yields no group, and its room id is reported through getCurrentProcessError
        // so that a later run can pick it up.
        assertTrue(RoomCommunicatedGroupUtils.getCurrentProcessError().contains("501"));
    }
}
