package com.drabevo.airfares;

import android.os.Looper;

import com.drabevo.airfares.api.TokenManager;
import com.drabevo.airfares.api.UserManager;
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
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
