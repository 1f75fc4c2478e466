/*
 * Func1 that TokenManager.ensureToken applies to the RemoteApi.getAppInfo result, handing the
 * AppInfo to the bound TokenManager's onAppInfoReceived and returning its token Observable.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AppInfo;

import rx.functions.Func1;

final class AppInfoMapper implements Func1 {

    private final TokenManager tokenManager;

    private AppInfoMapper(TokenManager tokenManager){
        this.tokenManager = tokenManager;
    }

    public static Func1 of(TokenManager tokenManager) {
        return new AppInfoMapper(tokenManager);
    }

    @Override
    public Object call(Object appInfo) {
        return tokenManager.onAppInfoReceived((AppInfo)appInfo);
    }
}
