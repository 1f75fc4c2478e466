/*
 * Keeps the logged-in user in memory and in the preferences, and reads the stored copy lazily on
 * first access. Password, WeChat and ticket-based logins all pass the server's answer through
 * UserSaveMapper bound to this manager before callers see it; the first two then post the result
 * on the tag bus. signOut asks the server first and clears local state only when the server
 * reports success.
 */
package com.drabevo.airfares.api;

import android.support.v4.app.FragmentManager;

import com.google.gson.Gson;
import com.drabevo.airfares.app.App;
import com.drabevo.airfares.base.MessageBus;
import com.drabevo.airfares.base.utils.Md5Utils;
import com.drabevo.airfares.base.utils.StringUtils;
import com.drabevo.airfares.chat.HxHelper;
import com.drabevo.airfares.dao.exception.RefreshLoginException;
import com.drabevo.airfares.model.AccessTokenInfo;
import com.drabevo.airfares.model.LoginRequest;
import com.drabevo.airfares.model.User;
import com.drabevo.airfares.model.WxUserInfo;
import com.drabevo.airfares.ui.user.LoginDialogFragment;

import java.util.Arrays;

import rx.Observable;

/**
 * Holds the logged-in user. It is kept in the preferences under "key_user", so the login and its
 * ticket survive a restart.
 */
public class UserManager {

    private static final String KEY_USER = "key_user";

    /**
     * Created on the first getInstance() call; the getter is synchronized so two threads cannot
     * make two instances.
     */
    private static UserManager instance;

    /**
     * In-memory copy; null means either not yet read from the preferences or logged out.
     */
    private User user;

    public interface SignOutCallback {
        void signOutSuccess();

        void signOutFailure();
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * A new login is stored and posted under the "login" tag, which the home header listens to.
     */
    public Observable<User> login(LoginRequest request) {
        return RemoteApi.login(request).map(UserSaveMapper.of(this)).doOnNext(this::postLogin);
    }

    public Observable<User> weixinLogin(WxUserInfo info) {
        return RemoteApi.wxLogin(info).map(UserSaveMapper.of(this)).doOnNext(this::postLogin);
    }

    private void postLogin(Object user) {
        MessageBus.getInstance().post("login", user);
    }

    /**
     * Replaces both the memory copy and the stored copy, and returns the same user so it can sit
     * inside a map step.
     */
    public User saveUser(User user) {
        this.user = user;
        App.getUtils().putString(KEY_USER, new Gson().toJson(user));
        return user;
    }

    /**
     * Reads the preferences only while the memory copy is null; an empty stored value leaves it
     * null, which isLoggedIn reports as logged out.
     */
    public User getUser() {
        if (user == null) {
            String json = App.getUtils().getString(KEY_USER);
            if (!StringUtils.isEmpty(json)) {
                user = new Gson().fromJson(json, User.class);
            }
        }
        return user;
    }

    public String getUserId() {
        // isLoggedIn fills the field through getUser, so the field read here is non-null whenever
        // the condition holds.
        return isLoggedIn() ? user.authenUserId : "";
    }

    public boolean isLoggedIn() {
        return getUser() != null;
    }

    /**
     * Logs in again with the stored ticket after the server said the login is no longer valid.
     */
    static Observable<User> fetchUser(AccessTokenInfo token) {
        User stored = getInstance().getUser();
        if (stored == null) {
            return Observable.error(new RefreshLoginException());
        }
        // Seconds, e.g. 12345678 ms gives "12345". The hash covers id, ticket and timestamp in
        // that order, while the request list is id, timestamp, ticket, signature.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String signature = Md5Utils.md5(stored.authenUserId + stored.authenTicket + timestamp);
        return RemoteApi.refreshLogin(Arrays.asList(stored.authenUserId, timestamp, stored.authenTicket, signature))
                .map(UserSaveMapper.of(getInstance()));
    }

    public static void showLogin(FragmentManager fragmentManager) {
        new LoginDialogFragment().show(fragmentManager, "login");
    }

    public void signOut(final SignOutCallback callback) {
        // A failed status and a request error both end in signOutFailure and keep the local login.
        RemoteApi.logout().subscribe(status -> {
            if (status.transactionStatus.isSuccess()) {
                clear();
                callback.signOutSuccess();
            } else {
                callback.signOutFailure();
            }
        }, error -> callback.signOutFailure());
    }

    /**
     * Order: memory and stored user first, then the token and the chat login, and last the null
     * "login" post so listeners see the logged-out state.
     */
    private void clear() {
        user = null;
        App.getUtils().remove(KEY_USER);
        TokenManager.getInstance().copyAndClearToken();
        HxHelper.getInstance().logout(false, null);
        postLogin(null);
    }
}
