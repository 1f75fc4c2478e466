/*
 * Base for Robolectric tests that drive the app's network, UI and chat code against a local
 * AppServer. startServer starts the server on the first test of the JVM and keeps it in a static
 * field. It then wipes the app's singletons and other static state, so each test builds them
 * afresh. The static helpers wait on Rx results and on real network time by pumping the paused
 * main looper. Others simulate clicks, taps, back presses and installed apps, call a web page's
 * bridge and answer content provider queries.
 */
package com.drabevo.airfares;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import com.drabevo.airfares.api.RemoteApi;
import com.drabevo.airfares.api.TokenManager;
import com.drabevo.airfares.api.UserManager;
import com.drabevo.airfares.app.AppSession;
import com.drabevo.airfares.model.LoginRequest;
import com.drabevo.airfares.model.SendVerifyCodeRequest;
import com.drabevo.airfares.model.SessionContext;
import com.drabevo.airfares.model.User;
import com.drabevo.airfares.dao.retrofit.RetrofitClient;
import com.drabevo.airfares.ui.main.StartPageActivity;
import com.drabevo.airfares.view.widget.BrowserLayout;
import com.drabevo.airfares.view.widget.JsBridge;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.json.JSONArray;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiFunction;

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
            // Port 0 lets the system pick a free port; baseUrl then carries the one chosen.
            server = AppServer.start(0);
        }
        // Repeated on every test, because the property is JVM-wide and the server keeps its port
        // for the whole run.
        System.setProperty("airfares.server", server.baseUrl());
        // Each class keeps its singleton in a static field named instance; nulling it drops the
        // token, user or HTTP client an earlier test left behind.
        for (Class<?> c : new Class<?>[]{TokenManager.class, UserManager.class, RetrofitClient.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // A fresh SessionContext replaces whatever session the last test left in this static
        // field.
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
        // issuedCode asks the server for the code it generated for this phone, because no message
        // is actually read.
        return await(UserManager.getInstance().login(new LoginRequest(phone, server.issuedCode(phone))));
    }

    /** Idles the main looper until a result arrives on it; returns the item or throws the error. */
    protected static <T> T await(Observable<T> observable) throws Throwable {
        // Holds either a one-element array wrapping the item, or the Throwable itself: the
        // wrapping keeps a null item, or an item that is itself a Throwable, apart from both an
        // error and no result yet.
        AtomicReference<Object> result = new AtomicReference<>();
        // Subscribes on the test thread; work posted to the main thread runs only while idleUntil
        // pumps the looper.
        observable.subscribe(t -> result.set(new Object[]{t}), result::set);
        idleUntil(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw (Throwable) result.get();
        }
        // Unchecked cast: a wrong T fails only where the caller uses the value.
        return (T) ((Object[]) result.get())[0];
    }

    protected static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Thirty seconds of wall-clock time, not looper time, bound the wait.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Advancing the paused main looper by 10 ms runs due and delayed tasks; the real sleep
            // lets server and network threads progress between turns.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    /** Idles for ms of real time, so that the server stand-in's answers arrive. */
    protected static void idleFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // Pumps the looper throughout, unlike a plain sleep, so the main-thread callbacks of the
        // answers run.
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** Logs in to the chat, as UserPresenter.hxLogin does. */
    protected static void chatLogin(String chatId) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        EMClient.getInstance().login(chatId, "EASEMOB_PASSWORD_PLACEHOLDER", new EMCallBack() {
            public void onSuccess() { done.set(true); }
            public void onError(int code, String error) { }
            public void onProgress(int progress, String status) { }
        });
        // onError leaves done false, so a failed chat login ends in idleUntil's timeout
        // AssertionError.
        idleUntil(done::get);
    }

    /** Posts the fields with the current token to the server stand-in; returns its answer. */
    protected static String post(String path, String fields) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // fields must be JSON members without braces, e.g. "a":1, which gives
        // {"sessionContext":{"accessToken":"…"},"a":1}; a token must already have been fetched in
        // this test.
        c.getOutputStream().write(("{\"sessionContext\":{\"accessToken\":\"" + TokenManager.getInstance().getAccessToken().accessToken
                + "\"}," + fields + "}").getBytes("UTF-8"));
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an error status makes getInputStream throw.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** A click, then an idle so that ButterKnife's debounce lets the next click through. */
    protected static void click(View view) {
        view.performClick();
        // Idling runs the posted task that turns ButterKnife's debounce flag back on, along with
        // anything else the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on the middle of view, given to the list that holds it. */
    protected static void tap(View list, View view) {
        int[] at = new int[2], origin = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // The coordinates are relative to list because the events are dispatched to it: a 200x80
        // child at window (100, 400) in a list at (0, 300) gives (200, 140).
        float x = at[0] - origin[0] + view.getWidth() / 2f, y = at[1] - origin[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // An up 50 ms after the down at the same point reads as a tap, not a long press or a
        // scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(RecyclerView list, int position) {
        // The row must be laid out; findViewByPosition returns null for a position that is off
        // screen.
        tap(list, list.getLayoutManager().findViewByPosition(position));
    }

    /** The back key pressed and released. */
    protected static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Idling lets the back handling and any finish run before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Installs an app whose launcher entry is main. */
    protected static void install(ComponentName main) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Both the activity and a MAIN/LAUNCHER filter are registered, so launcher-intent queries
        // to the package manager resolve to it.
        packages.addIntentFilterForActivity(main, launcher);
    }

    /** What a page's HostApp.method(args) does: the bridge call, then the UI thread runs it. */
    protected static String pageCall(BrowserLayout page, String method, Object... args) throws Exception {
        // Goes through the object registered under JS_NAME + "_bridge", with the arguments sent as
        // a JSON array string, e.g. ("a", 1) becomes ["a",1]; the result is what the call returned
        // directly, and idling afterwards runs what it posted to the UI thread.
        String result = ((JsBridge) shadowOf(page.getWebView()).getJavascriptInterface(BrowserLayout.JS_NAME + "_bridge"))
                .call(method, new JSONArray(Arrays.asList(args)).toString());
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /** Runs the launcher until it opens the next screen. */
    protected static StartPageActivity launcher() throws InterruptedException {
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        // The launcher may wait on the server or a delay before starting the next activity, so the
        // looper is pumped until a start is recorded.
        idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        return start;
    }

    /** Whether view shows a picture Glide loaded (cross-faded in, or at once from its memory cache). */
    protected static boolean loaded(ImageView view) {
        Drawable shown = view.getDrawable();
        // A cross-fade is a TransitionDrawable whose layer 1 is the incoming picture; a cache hit
        // sets the bitmap drawable directly.
        return (shown instanceof TransitionDrawable ? ((TransitionDrawable) shown).getDrawable(1) : shown) instanceof GlideBitmapDrawable;
    }

    /** Stands in for the contacts or the media store: query answers by rows, call (a scan) records its file. */
    public static class Provider extends ContentProvider {
        /**
         * Defaults to no rows; tests replace it to answer by URI and selection arguments.
         */
        public BiFunction<Uri, String[], Cursor> rows = (uri, args) -> null;
        /**
         * Returned from call under EXTRA_STREAM, so the caller receives a URI for the scanned
         * file.
         */
        public Uri scannedTo;
        public String scanned;

        public static Provider at(String authority) {
            // Creates an instance and registers it under authority with the content resolver, so
            // queries to that authority reach it.
            return Robolectric.setupContentProvider(Provider.class, authority);
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return rows.apply(uri, args);
        }

        public Bundle call(String method, String arg, Bundle extras) {
            scanned = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, scannedTo);
            return out;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
