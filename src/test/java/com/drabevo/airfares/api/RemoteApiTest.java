/*
 * Checks the RemoteApi, TokenManager and UserManager calls against the local server. The tests
 * cover token caching and renewal, verify-code login, profile, contacts, bills, credit, flight
 * history, coupons and recharge payment status. They also cover recovery from expired tokens and
 * from a call made without a login. Each test starts from cleared singletons, so any token and
 * login are fetched inside the test itself.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.ServerTest;
import com.drabevo.airfares.app.App;
import com.drabevo.airfares.dao.ErrorCodes;
import com.drabevo.airfares.dao.retrofit.ErrorThrowable;
import com.drabevo.airfares.model.AccessTokenInfo;
import com.drabevo.airfares.model.CheckPayStatus;
import com.drabevo.airfares.model.Contact;
import com.drabevo.airfares.model.ContactId;
import com.drabevo.airfares.model.ContactRequest;
import com.drabevo.airfares.model.CouponCodeRequest;
import com.drabevo.airfares.model.DeleteContactRequest;
import com.drabevo.airfares.model.HistoryFlightList;
import com.drabevo.airfares.model.LoginRequest;
import com.drabevo.airfares.model.MyInfo;
import com.drabevo.airfares.model.RechargeOrderInfo;
import com.drabevo.airfares.model.RechargeOrderInfoRequest;
import com.drabevo.airfares.model.SendVerifyCodeRequest;
import com.drabevo.airfares.model.User;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class RemoteApiTest extends ServerTest {

    @Test
    public void tokenIsAppliedForOnceThenReusedAndRenewedWhenExpired() throws Throwable {
        AccessTokenInfo first = await(TokenManager.getInstance().requestToken());
        assertNotNull(first.accessToken);
        // Applying for a token also stores the app key in preferences.
        assertFalse(App.getUtils().getString("key_app").isEmpty());
        assertEquals(first.accessToken, await(TokenManager.getInstance().requestToken()).accessToken);

        // Zeroing the fetch time and blanking the stored token make the cached token look expired
        // and leave none to reload, so requestToken must apply for a new one.
        TokenManager.getInstance().getAccessToken().getAccessTokenTime = 0;
        App.getUtils().putString("key_access_token", "");
        AccessTokenInfo renewed = await(TokenManager.getInstance().requestToken());
        assertNotEquals(first.accessToken, renewed.accessToken);
    }

    @Test
    public void loginWithTheIssuedCodeStoresTheUserAndAWrongCodeFails() throws Throwable {
        await(RemoteApi.sendVerifyCode(new SendVerifyCodeRequest(PHONE, "01")));
        // The wrong code is picked so it can never equal the issued one: 111111 if the server
        // happened to issue 000000.
        String wrong = "000000".equals(server.issuedCode(PHONE)) ? "111111" : "000000";
        try {
            await(UserManager.getInstance().login(new LoginRequest(PHONE, wrong)));
            fail();
        } catch (ErrorThrowable e) {
            assertEquals(ErrorCodes.FAILURE, e.code);
            // A failed login must leave no user stored.
            assertFalse(UserManager.getInstance().isLoggedIn());
        }
        // The failed attempt must not have used up the issued code, which still logs in here.
        User user = await(UserManager.getInstance().login(new LoginRequest(PHONE, server.issuedCode(PHONE))));
        assertEquals(PHONE, user.phone);
        assertEquals(user.authenUserId, UserManager.getInstance().getUserId());
    }

    @Test
    public void userEndpointsAnswerWithTheServersData() throws Throwable {
        login(PHONE);
        MyInfo info = await(RemoteApi.getMyProfile());
        assertEquals(PHONE, info.mobile);

        // Counted rather than fixed, because the seeded contacts set the starting number.
        int before = await(RemoteApi.getContactList()).contacts.size();
        ContactId id = await(RemoteApi.saveContact(new ContactRequest("周九", "110101199003071233", "13511112222", "0")));
        assertEquals(before + 1, await(RemoteApi.getContactList()).contacts.size());
        // The returned contactId is a string, while the delete request takes it as an int.
        await(RemoteApi.deleteContact(new DeleteContactRequest("1", Integer.parseInt(id.contactId))));
        for (Contact c : await(RemoteApi.getContactList()).contacts) {
            assertNotEquals(id.contactId, c.contactId);
        }

        assertFalse(await(RemoteApi.getMyBill()).billList.isEmpty());
        assertFalse(await(RemoteApi.getQueryMyCredit()).loanList.isEmpty());

        HistoryFlightList page1 = await(RemoteApi.getHistoryFlights(1));
        // "1" says more pages exist, so the seeded history must span more than one page.
        assertEquals("1", page1.hasMore);
        assertTrue(await(RemoteApi.cleanFlightQuery()).transactionStatus.isSuccess());
        // After clearing, even the first page is empty.
        assertTrue(await(RemoteApi.getHistoryFlights(1)).historyInfo.isEmpty());

        assertNotNull(await(RemoteApi.getCouponCode(new CouponCodeRequest("AF100"))).tcoinCnt);
        try {
            // Redeeming the same code a second time must fail with FAILURE.
            await(RemoteApi.getCouponCode(new CouponCodeRequest("AF100")));
            fail("a coupon code redeems once");
        } catch (ErrorThrowable e) {
            assertEquals(ErrorCodes.FAILURE, e.code);
        }

        RechargeOrderInfo order = await(RemoteApi.getRechargeOrder(new RechargeOrderInfoRequest("10001", 100, "wechat", "repay")));
        CheckPayStatus status = await(RemoteApi.getCheckPayStatus(order.orderId));
        // A new order reads "0" until markPaid changes it on the server, after which it reads "1".
        assertEquals("0", status.tranStatus);
        server.markPaid(order.orderId);
        assertEquals("1", await(RemoteApi.getCheckPayStatus(order.orderId)).tranStatus);
    }

    @Test
    public void anExpiredTokenIsRenewedAndTheLoginRestoredWithTheStoredTicket() throws Throwable {
        login(PHONE);
        // Invalidates the tokens on the server, so the profile call must first go through renewal
        // and re-login before it can return the user's data.
        server.expireTokens();
        assertEquals(PHONE, await(RemoteApi.getMyProfile()).mobile);
    }

    @Test
    public void withNoStoredUserALoginInvalidAnswerEndsInLoginTimeout() throws Throwable {
        // No login happened in this test, so the login-invalid answer finds no stored user to
        // recover with.
        try {
            await(RemoteApi.getMyProfile());
            fail();
        } catch (ErrorThrowable e) {
            assertEquals(ErrorCodes.ERROR_LOGIN_TIMEOUT, e.code);
        }
    }
}
