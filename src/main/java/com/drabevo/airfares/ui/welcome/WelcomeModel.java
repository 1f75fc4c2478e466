package com.drabevo.airfares.ui.welcome;

import com.drabevo.airfares.api.RemoteApi;
import com.drabevo.airfares.model.VersionInfo;
import com.drabevo.airfares.model.WelcomeinfoList;

import rx.Observable;

public class WelcomeModel implements WelcomeContract.Model {

    @Override
    public Observable<WelcomeinfoList> getWelcomeinfo() {
        return RemoteApi.getWelcomeInfo();
    }
    @Override
    public Observable<VersionInfo> checkForUpdates() {
        return RemoteApi.getVersionInfo();
    }
}
