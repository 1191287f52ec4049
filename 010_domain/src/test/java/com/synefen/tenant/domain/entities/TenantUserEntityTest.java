/*
 * Tests TenantUserEntity's creation, credential selection, basic-data updates and credential
 * change event. The mocked TenantEventService is checked for create calls made during user
 * creation. The credential change event is read from the recording dispatcher installed in setUp.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.RealNameAuthenticatedStatus;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.Infrastructures.enums.UserCheckedStatus;
import com.synefen.Infrastructures.events.DomainEventAbstract;
import com.synefen.tenant.domain.TestIds;
import com.synefen.tenant.domain.events.TenantCredentialChangedValidateEvent;
import com.synefen.tenant.domain.services.TenantEventService;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

class TenantUserEntityTest {
    private static final String ID_NUMBER = TestIds.idCard("11010119900307123");

    private List<DomainEventAbstract<?>> dispatched;
    private TenantEventService eventService;

    @BeforeEach
    void setUp() {
        dispatched = TestIds.recordDispatchedEvents();
        eventService = mock(TenantEventService.class);
    }

    @Test
    void newUserGetsAnSmsEventUnlessSkipped() {
        // The last argument decides whether the service's create is called: false calls it and
        // true skips it, so two users yield one call.
        TenantUserEntity.create(eventService, "张三", "13800000001", false);
        TenantUserEntity.create(eventService, "李四", "13800000002", true);

        verify(eventService, times(1)).create(any());
    }

    @Test
    void selectedCredentialIsTheOnlySelectedOneAndGivesTheIdNumber() {
        TenantUserEntity user = TenantUserEntity.create(eventService, "张三", "13800000001", true);
        // Both credentials are added as selected. The later one wins, leaving exactly one
        // selected, and its number becomes the selected ID.
        user.addCredential(CredentialType.Passport, "E12345678", true);
        user.addCredential(CredentialType.IdCard, ID_NUMBER, true);

        assertEquals(ID_NUMBER, user.getSelectIdNum());
        assertEquals(1, user.getCredentials().stream().filter(c -> c.getSelected() == TrueFalseStatus.True).count());
        verify(eventService, never()).create(any());
    }

    @Test
    void changeBasicKeepsBlankItemsAndRenamesCredentials() {
        TenantUserEntity user = TenantUserEntity.create(eventService, "张三", "13800000001", true);
        user.addCredential(CredentialType.IdCard, ID_NUMBER, true);

        // An empty name is ignored while the new telephone is kept.
        user.changeBasic("", "13900000009");
        assertEquals("张三", user.getName());
        assertEquals("13900000009", user.getTelephone());

        // A null telephone leaves the old one in place, and the new name is also copied onto the
        // selected credential.
        user.changeBasic("张叁", null);
        assertEquals("张叁", user.getName());
        assertEquals("13900000009", user.getTelephone());
        assertEquals("张叁", user.getSelectedCredential().getName());
    }

    @Test
    void credentialFromMobileRegistersTheCredentialAndCommitsTheCheck() {
        TenantUserEntity user = TenantUserEntity.create(eventService, "张三", "13800000001", true);

        // Setting the credential this way selects its number, commits the check, starts
        // authentication and stores the head photo.
        user.changeCredential("张三", CredentialType.IdCard, "head.jpg", ID_NUMBER, null, null,
                "front.jpg", "reverse.jpg", "北京", true, "cert.jpg", false, true);

        assertEquals(ID_NUMBER, user.getSelectIdNum());
        assertEquals(UserCheckedStatus.Commit, user.getCheckedStatus());
        assertEquals(RealNameAuthenticatedStatus.Authenticating, user.getAuthenticateStatus());
        assertEquals("head.jpg", user.getHeadPhoto());

        // Resetting returns authentication to UnAuthenticated and clears the authenticated time.
        user.resetAuthenticateStatus();
        assertEquals(RealNameAuthenticatedStatus.UnAuthenticated, user.getAuthenticateStatus());
        assertNull(user.getAuthenticatedTime());
    }

    @Test
    void credentialChangeEventCarriesTheSelectedCredential() {
        TenantUserEntity user = TenantUserEntity.create(eventService, "张三", "13800000001", true);
        user.addCredential(CredentialType.IdCard, ID_NUMBER, true);

        // Dispatches exactly one TenantCredentialChangedValidateEvent through the dispatcher, not
        // the mocked service. It carries the user id, the selected credential's type as data, its
        // number and the user's name.
        user.recordCredentialChangeEvent();

        assertEquals(1, dispatched.size());
        TenantCredentialChangedValidateEvent event = assertInstanceOf(TenantCredentialChangedValidateEvent.class, dispatched.get(0));
        assertEquals(user.getId(), event.getTenantUserId());
        assertEquals(CredentialType.IdCard, event.getData());
        assertEquals(ID_NUMBER, event.getNumber());
        assertEquals("张三", event.getName());
    }
}
