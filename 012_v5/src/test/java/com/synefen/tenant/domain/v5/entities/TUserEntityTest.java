/*
 * Checks TUserEntity.change for the login number: it follows a new telephone only when it equalled
 * the old telephone. Otherwise name and telephone change and the login number stays. markDeleted
 * and markUnDeleted move status between 0 and 1, and the domain-user flag is stored as 1 or 0.
 */
package com.synefen.tenant.domain.v5.entities;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TUserEntityTest {

    @Test
    void loginNoFollowsTheTelephoneOnlyWhenItWasTheTelephone() {
        // The third argument is the login number and the last is the telephone; byPhone passes the
        // same value for both.
        TUserEntity byPhone = TUserEntity.create("e1", "张三", "13800000001", "org1", "13800000001");
        TUserEntity byIdCard = TUserEntity.create("e2", "李四", "110101199003071234", "org1", "13800000002");

        byPhone.change("张三", "13900000009");
        byIdCard.change("李肆", "13900000008");

        assertEquals("13900000009", byPhone.getLoginNo());
        assertEquals("13900000009", byPhone.getTelephone());
        // The login number held a credential-like value, not the telephone, so the phone change
        // leaves it as it was.
        assertEquals("110101199003071234", byIdCard.getLoginNo());
        assertEquals("李肆", byIdCard.getName());
        assertEquals("13900000008", byIdCard.getTelephone());
    }

    @Test
    void leavingDisablesTheUserAndDomainAdminIsAFlag() {
        TUserEntity user = TUserEntity.create("e1", "张三", "13800000001", "org1", "13800000001");
        assertEquals(1, user.getStatus());

        user.change("d1", true);
        user.markDeleted();
        assertEquals(0, user.getStatus());
        assertEquals("d1", user.getDefaultDepartId());
        assertEquals(1, user.getIsDomainUser());

        user.markUnDeleted();
        user.change("d2", false);
        assertEquals(1, user.getStatus());
        assertEquals(0, user.getIsDomainUser());
    }
}
