/*
 * Checks two error rules in ResponseHandle. toErrorObservable turns any throwable into an
 * ErrorThrowable that carries an ErrorCodes code and a message. shouldRetry decides from an
 * attempt number and an error whether a request runs again. map blocks on the error observable and
 * unwraps the mapped error, and assertMapped compares its code and msg.
 */
package com.drabevo.airfares.dao;

import com.drabevo.airfares.R;
import com.drabevo.airfares.app.AppSession;
import com.drabevo.airfares.dao.exception.EncryptException;
import com.drabevo.airfares.dao.exception.NoNetworkException;
import com.drabevo.airfares.dao.exception.RefreshLoginException;
import com.drabevo.airfares.dao.retrofit.ErrorThrowable;
import com.google.gson.JsonParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResponseHandleTest {

    /**
     * toBlocking().first() rethrows the observable's error as a RuntimeException whose cause is
     * the mapped ErrorThrowable. Reaching the next line means the observable emitted a value
     * instead of failing.
     */
    private static ErrorThrowable map(Throwable t) {
        try {
            ResponseHandle.toErrorObservable(t).toBlocking().first();
            // AssertionError is an Error, not a RuntimeException, so the catch below lets it
            // through and the test fails.
            throw new AssertionError("no error");
        } catch (RuntimeException e) {
            return (ErrorThrowable) e.getCause();
        }
    }

    private static void assertMapped(Throwable t, int code, String msg) {
        ErrorThrowable e = map(t);
        assertEquals(code, e.code);
        assertEquals(msg, e.msg);
    }

    @Test
    public void eachFailureKindGetsItsCodeAndMessage() {
        // Parse, no-network, encrypt and login-timeout failures each take their message from a
        // string resource.
        assertMapped(new JsonParseException("x"), ErrorCodes.ERROR_GSON_PARSE, AppSession.getStringRes(R.string.error_gson_parse_error));
        ConnectException refused = new ConnectException("refused");
        // Connection failures and unknown throwables use the throwable's toString as their
        // message, so the expected text is built from the same instance.
        assertMapped(refused, ErrorCodes.ERROR_NETWORK, refused.toString());
        assertMapped(new NoNetworkException(), ErrorCodes.ERROR_NO_NETWORK, AppSession.getStringRes(R.string.no_network));
        assertMapped(new EncryptException(), ErrorCodes.ERROR_ENCRYPT, AppSession.getStringRes(R.string.error_encrypt));
        assertMapped(new RefreshLoginException(), ErrorCodes.ERROR_LOGIN_TIMEOUT, AppSession.getStringRes(R.string.error_login_timeout));
        IllegalStateException other = new IllegalStateException("boom");
        assertMapped(other, ErrorCodes.ERROR_UNKNOWN, other.toString());
        ErrorThrowable server = new ErrorThrowable(ErrorCodes.FAILURE, "验证码错误");
        // An ErrorThrowable that is already mapped, such as a server FAILURE, passes through as
        // the very same object.
        assertSame(server, map(server));
    }

    @Test
    public void onlyTokenAndLoginInvalidAreRetriedAndOnlyFourTimes() {
        // Only the login-invalid and token-invalid codes are retried, on attempts up to 4. Attempt
        // 5 stops, and session-invalid, FAILURE and non-ErrorThrowable errors are never retried.
        assertTrue(ResponseHandle.shouldRetry(1, new ErrorThrowable(ErrorCodes.ERROR_LOGIN_INVALID, "")));
        assertTrue(ResponseHandle.shouldRetry(4, new ErrorThrowable(ErrorCodes.ERROR_TOKEN_INVALID, "")));
        assertFalse(ResponseHandle.shouldRetry(5, new ErrorThrowable(ErrorCodes.ERROR_TOKEN_INVALID, "")));
        assertFalse(ResponseHandle.shouldRetry(1, new ErrorThrowable(ErrorCodes.FAILURE, "")));
        assertFalse(ResponseHandle.shouldRetry(1, new ErrorThrowable(ErrorCodes.ERROR_SESSION_INVALID, "")));
        assertFalse(ResponseHandle.shouldRetry(1, new ConnectException()));
    }
}
