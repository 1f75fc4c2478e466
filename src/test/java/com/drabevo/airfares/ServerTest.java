package com.drabevo.airfares;

import android.os.Looper;

import com.drabevo.airfares.api.RemoteApi;
import com.drabevo.airfares.api.TokenManager;
import com.drabevo.airfares.api.UserManager;
import com.drabevo.airfares.app.AppSession;
import com.drabevo.airfares.model.LoginRequest;
import com.drabevo.airfares.model.SendVerifyCodeRequest;
import com.drabevo.airfares.model.SessionContext;
import com.drabevo.airfares.model.User;
import com.drabevo.airfares.dao.retrofit.RetrofitClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import server.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's classes against the server stand-in, started once on a free local port.
 * Each test starts with no token, no login and fresh preferences, as after a new install.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected static AppServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = AppServer.start(0);
            System.setProperty("airfares.server", server.baseUrl());
        }
        for (Class<?> c : new Class<?>[]{TokenManager.class, UserManager.class, RetrofitClient.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        AppSession.sessionContext = new SessionContext();
        // ButterKnife's click debounce is one static flag, turned on again by a posted task that a
        // test ending right after a click never runs.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Screens of earlier tests stay registered on greenrobot's default bus: start a new one.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The seeded user with its contacts, history, credit, bills and orders. */
    protected static final String PHONE = "13800138000";

    /** Logs in as the app does: a code sent to the phone, then login with the code the server issued. */
    protected static User login(String phone) throws Throwable {
        await(RemoteApi.sendVerifyCode(new SendVerifyCodeRequest(phone, "01")));
        return await(UserManager.getInstance().login(new LoginRequest(phone, server.issuedCode(phone))));
    }

    /** Idles the main looper until a result arrives on it; returns the item or throws the error. */
    protected static <T> T await(Observable<T> observable) throws Throwable {
        AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(t -> result.set(new Object[]{t}), result::set);
        idleUntil(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw (Throwable) result.get();
        }
        return (T) ((Object[]) result.get())[0];
    }

    protected static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }
}
