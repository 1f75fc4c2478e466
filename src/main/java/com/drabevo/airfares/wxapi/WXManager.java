/*
 * Exchanges a WeChat authorization code for an access token, then fetches the user's profile with
 * that token. It reports one outcome through LoginCallback. The work starts in the constructor and
 * keeps no fields, so each login creates a new instance. A failure at the token step maps to
 * onTokenFailed, and a failure at the profile step maps to onUserInfoFailed. Each callback is
 * skipped when the callback is null.
 */
package com.drabevo.airfares.wxapi;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.drabevo.airfares.api.RemoteApi;
import com.drabevo.airfares.dao.ResponseSubscriber;
import com.drabevo.airfares.dao.retrofit.ErrorThrowable;
import com.drabevo.airfares.model.WXAccessToken;
import com.drabevo.airfares.model.WxUserInfo;

import rx.Observable;

public class WXManager {
    private static final String TAG = "WXManager";

    public WXManager(String wxCode, LoginCallback callback) {
        // The request starts right away, so the caller must supply the callback at construction.
        requestAccessToken(wxCode, callback);
    }

    private void requestAccessToken(String code, LoginCallback callback) {
        RemoteApi.getWxAccessToken(code).subscribe(new ResponseSubscriber<WXAccessToken>() {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onError(ErrorThrowable throwable) {
                if (callback != null) {
                    callback.onTokenFailed();
                }
            }

            @Override
            public void onSuccess(WXAccessToken data) {
                handleAccessToken(data);
            }

            public void handleAccessToken(WXAccessToken accessToken) {
                if (accessToken != null) {
                    Log.d(TAG, "openid" + accessToken.openid);
                    // The token is used only when expires_in parses to a positive number and all
                    // four strings are non-empty. For example, expires_in "7200" with every field
                    // set moves on to the profile request, while "0" reports onTokenFailed.
                    if (Long.valueOf(accessToken.expires_in) > 0
                            && !TextUtils.isEmpty(accessToken.scope)
                            && !TextUtils.isEmpty(accessToken.refresh_token)
                            && !TextUtils.isEmpty(accessToken.access_token)
                            && !TextUtils.isEmpty(accessToken.openid)) {
                        requestUserInfo(accessToken.access_token, accessToken.openid, callback);
                    } else {
                        if (callback != null) {
                            callback.onTokenFailed();
                        }
                    }
                } else if (callback != null) {
                    callback.onTokenFailed();
                }
            }
        });
    }

    private void requestUserInfo(String access_token, String openid,
                                 LoginCallback callback) {
        // Any error from the profile request or the nickname step is mapped to onUserInfoFailed.
        // The throwable itself is not passed on.
        RemoteApi.getWxUserInfo(access_token, openid)
                .flatMap(WXManager::encodeNickname)
                .subscribe(
                        userInfo -> notifySuccess(callback, userInfo),
                        throwable -> notifyFailure(callback, throwable)
                );
    }

    /**
     * Changes the profile in place, replacing the nickname with its URI-encoded form. For example,
     * "a b" becomes "a%20b". It then emits the same object as a single item.
     */
    static Observable<WxUserInfo> encodeNickname(WxUserInfo userInfo) {
        userInfo.nickname = Uri.encode(userInfo.nickname);
        return Observable.just(userInfo);
    }

    private static void notifySuccess(LoginCallback callback, WxUserInfo userInfo) {
        if (callback != null) {
            callback.onSuccess(userInfo);
        }
    }

    private static void notifyFailure(LoginCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onUserInfoFailed();
        }
    }

    public interface LoginCallback {
        void onSuccess(WxUserInfo userInfo);

        void onTokenFailed();

        void onUserInfoFailed();
    }
}
