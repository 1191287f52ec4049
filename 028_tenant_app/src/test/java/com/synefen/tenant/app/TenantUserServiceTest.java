/*
 * Drives TenantUserService through its create, dispatch and createAppeal entry points against the
 * database and RPC, checking stored columns with SQL after each call. The tests cover user
 * creation by employee and in batch, including a credential number that already exists. They also
 * cover profile and credential updates, the appeal path after authentication fails, and
 * platform-operator actions that must be logged through RPC. Each test makes its own users with
 * fresh id numbers and telephones, so rows found by those values belong to that test alone. Most
 * tests end with error cases checked by exception type.
 */
package com.synefen.tenant.app;

import com.synefen.Infrastructures.TenantContext;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.exceptions.NotFoundTenantException;
import com.synefen.Infrastructures.exceptions.UnAuthorizedTenantException;
import com.synefen.api.interfaces.tenants.requests.organizations.LocationRequest;
import com.synefen.tenant.bcx.infrastructures.enums.Sex;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.ConflictTenantException;
import com.synefen.tenant.domain.entities.TenantUserEntity;
import com.synefen.tenant.domain.services.commands.BatchCreateTenantUserCommand;
import com.synefen.tenant.domain.services.commands.CreateTenantUserByEmployeeCommand;
import com.synefen.tenant.domain.services.commands.SyncTenantUserLocationCommand;
import com.synefen.tenant.domain.services.commands.UpdateTenantUserCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.CreateAuthAppealCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.PlatformResetAuthenticateStatusCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.PlatformResetPasswordCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.PlatformUpdateUserBasicCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.RedoAuthorizationCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.SyncDeviceCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.SyncWechatLabelCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.TocWechatCgiConfirmCheckStatusCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.UpdateBasicTenantUserCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.UpdateCredentialCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.UpdateUserCredentialCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.UpdateUserNickHeadPhotoCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.UpdateUserPhotoCommand;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class TenantUserServiceTest extends TenantTestSupport {
    @Test
    void createByEmployeeHandsTheUserBack() {
        String idNumber = idCardNumber();
        String phone = telephone();
        CreateTenantUserByEmployeeCommand command = CreateTenantUserByEmployeeCommand.create(null, "郑入职", phone, CredentialType.IdCard,
                idNumber, Sex.Female, Date.valueOf("1990-05-06"), "汉族", "本科", "群众", "未服役", "未婚", "郑家属", "13700000000", "东城区一号", "城镇");

        // The result of this create call is not used, because the created entity is read from
        // TenantContext instead.
        tenantUserService.create(command);

        TenantUserEntity user = (TenantUserEntity) TenantContext.getInstance().getValueAndRemove(null);
        // The user handed back through TenantContext must be the same user that is found through
        // its credential number.
        assertEquals(userIdOf(idNumber), user.getId());
        Map<String, Object> row = row("select name, telephone, sex, birthdate, nation, education, emergency_contact, now_address from tenant_users where id=?", user.getId());
        // Female is stored as sex 2, and the list order follows the select's column order.
        assertEquals(List.of("郑入职", phone, 2, Date.valueOf("1990-05-06"), "汉族", "本科", "郑家属", "东城区一号"), new ArrayList<>(row.values()));
        // A new user's SMS event carries the user's telephone as its content.
        assertEquals(phone, jdbc.queryForObject("select content from tenant_events where user_id=? and map_key='TenantUserAfterCreatedEventForSms'", String.class, user.getId()));

        // the same credential again: the registered user is handed back, no second one
        tenantUserService.create(CreateTenantUserByEmployeeCommand.create(null, "郑重复", telephone(), CredentialType.IdCard, idNumber,
                null, null, null, null, null, null, null, null, null, null, null));
        // The same id comes back despite a different name and telephone. The credential count of 1
        // shows that no second credential row was written.
        assertEquals(user.getId(), ((TenantUserEntity) TenantContext.getInstance().getValueAndRemove(null)).getId());
        assertEquals(1, jdbc.queryForObject("select count(*) from tenant_user_credentials where number=?", Integer.class, idNumber));
    }

    @Test
    void batchCreateKeepsExistingUsers() {
        String existingNumber = idCardNumber();
        String existingId = createUser("冯已有", telephone(), existingNumber);
        String newNumber = idCardNumber();
        String newPhone = telephone();

        // The first flag is false here, unlike in createUser, and the items sit in a mutable
        // ArrayList.
        Collection<TenantUserEntity> users = tenantUserService.create(BatchCreateTenantUserCommand.create(false, new ArrayList<>(List.of(
                BatchCreateTenantUserCommand.TenantUserCommandItem.create("冯已有", telephone(), CredentialType.IdCard, existingNumber, "中国"),
                BatchCreateTenantUserCommand.TenantUserCommandItem.create("陈新增", newPhone, CredentialType.IdCard, newNumber, "中国")))));

        // Users come back in the order of the items, and the existing user keeps its id.
        assertEquals(List.of(existingId, userIdOf(newNumber)), users.stream().map(TenantUserEntity::getId).collect(Collectors.toList()));
        // sex and birthdate follow the id number; only the new user gets the SMS event
        String sex = newNumber.charAt(16) % 2 == 0 ? "2" : "1";
        // charAt(16) is a character code whose parity matches the digit's because '0' is 48, so a
        // 17th digit of 4 gives sex "2" and a 7 gives "1". Characters 7 to 14 form the birthdate,
        // so 19850317 becomes 1985-03-17. cast(sex as char) turns the stored number into text so
        // it can be compared with the string.
        assertEquals(List.of("陈新增", newPhone, sex, Date.valueOf(newNumber.substring(6, 10) + "-" + newNumber.substring(10, 12) + "-" + newNumber.substring(12, 14))),
                List.of(row("select name, telephone, cast(sex as char) sex, birthdate from tenant_users where id=?", userIdOf(newNumber)).values().toArray()));
        // Only the new user gets an event; the existing user, returned as it was, gets none.
        assertEquals(List.of(0, 1), List.of(
                jdbc.queryForObject("select count(*) from tenant_events where user_id=?", Integer.class, existingId),
                jdbc.queryForObject("select count(*) from tenant_events where user_id=?", Integer.class, userIdOf(newNumber))));
    }

    @Test
    void profileDispatches() {
        String id = createUser("褚资料", telephone(), idCardNumber());
        UpdateTenantUserCommand profile = new UpdateTenantUserCommand(id);
        profile.setNation("回族");
        profile.setWorkYear(6);
        profile.setEmail("chu@example.com");
        LocationRequest placeOfNow = new LocationRequest();
        placeOfNow.setAddress("西城区二号");
        profile.setPlaceOfNow(placeOfNow);
        // Each following dispatch changes a different group of columns on the same user.
        tenantUserService.dispatch(profile);
        String newPhone = telephone();
        tenantUserService.dispatch(UpdateBasicTenantUserCommand.create(id, "褚改名", newPhone));
        // Latitude is passed first, then longitude, and both are stored as numbers in a JSON
        // object.
        tenantUserService.dispatch(SyncTenantUserLocationCommand.create(id, "39.9", "116.4"));
        tenantUserService.dispatch(SyncDeviceCommand.create(id, "device-7"));
        tenantUserService.dispatch(SyncWechatLabelCommand.create(id, "open-7", "小褚"));
        tenantUserService.dispatch(UpdateUserPhotoCommand.create(id, "white.png", "blue.png"));

        Map<String, Object> row = row("select nation, work_year, email, now_address, name, telephone, lon_lat_json, cid, wechat_open_id, "
                + "one_inch_color_white_photo, two_inch_color_blue_photo from tenant_users where id=?", id);
        // Each dispatch left its own columns in place, so none of them overwrote another's values.
        assertEquals(List.of("回族", 6, "chu@example.com", "西城区二号", "褚改名", newPhone, "{\"lat\":39.9,\"lon\":116.4}", "device-7", "open-7",
                "white.png", "blue.png"), new ArrayList<>(row.values()));
        // Renaming the user also renames the credential row.
        assertEquals("褚改名", jdbc.queryForObject("select name from tenant_user_credentials where tenant_user_id=?", String.class, id));

        // nickname and head photo stay the platform's unless tenant-user-config.update-nickname-headphoto allows them
        assertThrows(UnAuthorizedTenantException.class, () -> tenantUserService.dispatch(UpdateUserNickHeadPhotoCommand.create(id, "新昵称", null)));
        // An unknown user id gives NotFoundTenantException.
        assertThrows(NotFoundTenantException.class, () -> tenantUserService.dispatch(SyncDeviceCommand.create("no-such-user", "device-8")));
    }

    @Test
    void credentialDispatches() {
        String id = createUser("卫证件", telephone(), idCardNumber());
        tenantUserService.dispatch(UpdateCredentialCommand.create(id, "head.png", "front.png", "reverse.png", "证件地址",
                Date.valueOf("2020-01-01"), Date.valueOf("2040-01-01")));
        // The valid-from date is passed but not selected, so only the end date is checked.
        assertEquals(List.of("head.png", "front.png", "reverse.png", "证件地址", Date.valueOf("2040-01-01")),
                List.of(row("select head_photo, front_photo, reverse_photo, address, valid_date_to from tenant_user_credentials where tenant_user_id=?", id).values().toArray()));

        String newNumber = idCardNumber();
        UpdateUserCredentialCommand change = new UpdateUserCredentialCommand();
        change.setId(id);
        change.setName("卫换证");
        change.setCredentialType(CredentialType.IdCard);
        change.setNumber(newNumber);
        change.setHeadPhoto("head2.png");
        change.setFromMobile(true);
        change.setCheckAuthenticate(true);
        // Both the number and the name on the credential change, while the user keeps its id.
        tenantUserService.dispatch(change);
        assertEquals(List.of(newNumber, "卫换证"), List.of(row("select number, name from tenant_user_credentials where tenant_user_id=?", id).values().toArray()));
        // from the phone: submitted for checking (Commit), authentication redone (Authenticating)
        assertEquals(List.of("卫换证", 1, 1), List.of(row("select name, checked_status, authenticated_status from tenant_users where id=?", id).values().toArray()));

        // With false, the user's authenticated_status drops back to 0.
        tenantUserService.dispatch(RedoAuthorizationCommand.create(id, false));
        assertEquals(0, jdbc.queryForObject("select authenticated_status from tenant_users where id=?", Integer.class, id));

        TocWechatCgiConfirmCheckStatusCommand confirm = new TocWechatCgiConfirmCheckStatusCommand();
        confirm.setName("蒋微信");
        confirm.setPhone(telephone());
        confirm.setCredentialType(CredentialType.IdCard);
        confirm.setNumber(idCardNumber());
        // The confirm command makes a new user from a name, phone and credential, and returns that
        // user's id. The new user starts with checked_status 1.
        String confirmedId = tenantUserService.dispatch(confirm).getTenantUserId();
        assertEquals(List.of("蒋微信", confirm.getPhone(), 1), List.of(row("select name, telephone, checked_status from tenant_users where id=?", confirmedId).values().toArray()));
        assertEquals(confirmedId, userIdOf(confirm.getNumber()));

        // another user's credential number
        change.setNumber(confirm.getNumber());
        // The change command still carries its id and other fields. Only its number now belongs to
        // another user, which gives ConflictTenantException.
        assertThrows(ConflictTenantException.class, () -> tenantUserService.dispatch(change));
    }

    @Test
    void appealAfterFailedAuthentication() {
        String id = createUser("沈申诉", telephone(), idCardNumber());
        CreateAuthAppealCommand appeal = CreateAuthAppealCommand.create(id, "appeal.png", "110101");
        // A fresh user's authentication has not failed, so the appeal is refused with
        // BadTenantException.
        assertThrows(BadTenantException.class, () -> tenantUserService.createAppeal(appeal));

        // Forces authenticated_status to 3, the value under which the same appeal is then
        // accepted.
        jdbc.update("update tenant_users set authenticated_status=3 where id=?", id);
        tenantUserService.createAppeal(appeal);

        // The appeal row keeps the photo and region code and starts at status 0.
        assertEquals(List.of("appeal.png", "110101", 0), List.of(row("select appeal_photo, region_code, status from tenant_user_appeals where tenant_user_id=?", id).values().toArray()));
        assertEquals(0, jdbc.queryForObject("select appeal_status from tenant_users where id=?", Integer.class, id));
        // An appeal for an unknown user id gives NotFoundTenantException.
        assertThrows(NotFoundTenantException.class, () -> tenantUserService.createAppeal(CreateAuthAppealCommand.create("no-such-user", "a.png", "110101")));
    }

    @Test
    void platformOperationsAreLoggedAndPasswordsReset() {
        String operatorId = createUser("韩平台", telephone(), idCardNumber());
        String idNumber = idCardNumber();
        String userId = createUser("杨用户", telephone(), idNumber);
        // Makes the operator the current user. The commands below name the same operator id, which
        // the service compares against the current user.
        asUser(operatorId, "platform-employee");

        String newPhone = telephone();
        tenantUserService.dispatch(new PlatformUpdateUserBasicCommand(operatorId, "platform-employee", userId, "杨改名", newPhone, "核对身份证", "10.0.0.7"));
        assertEquals(List.of("杨改名", newPhone), List.of(row("select name, telephone from tenant_users where id=?", userId).values().toArray()));
        // The log call that reaches RPC must name the operator, operation type 1, the target user,
        // the new name and the IP address.
        RPC.awaitLine("LOG", "tenantUserId=" + operatorId, "operateType=1", "operatedUserId=" + userId, "改为：[杨改名]", "ipAddress=10.0.0.7");

        jdbc.update("update tenant_users set authenticated_status=3 where id=?", userId);
        // The reset takes authenticated_status from 3 back to 0 and is logged as operation type 2
        // with its reason.
        tenantUserService.dispatch(new PlatformResetAuthenticateStatusCommand(operatorId, "platform-employee", userId, "重新认证", "10.0.0.7"));
        assertEquals(0, jdbc.queryForObject("select authenticated_status from tenant_users where id=?", Integer.class, userId));
        RPC.awaitLine("LOG", "operateType=2", "operatedUserId=" + userId, "operateReason=重新认证");

        tenantUserService.dispatch(new PlatformResetPasswordCommand(operatorId, "platform-employee", userId, "10.0.0.7"));
        // The password reset goes out as its own RPC call, with the user's id number as login
        // name, and is then logged as type 5.
        RPC.awaitLine("RESET_PASSWORD", "loginName=" + idNumber);
        RPC.awaitLine("LOG", "operateType=5", "operatedUserId=" + userId, "平台重置密码");

        // the operator must be the current user
        assertThrows(ArgumentTenantException.class,
                () -> tenantUserService.dispatch(new PlatformResetPasswordCommand("someone-else", "platform-employee", userId, null)));
        // Here the operator matches, so the missing target user is what fails. The operator set by
        // asUser stays in effect until leave() runs.
        assertThrows(NotFoundTenantException.class,
                () -> tenantUserService.dispatch(new PlatformResetPasswordCommand(operatorId, "platform-employee", "no-such-user", null)));
    }
}
