package com.drabevo.airfares.ui.welcome;

import com.drabevo.airfares.dao.ResponseSubscriber;
import com.drabevo.airfares.dao.retrofit.ErrorThrowable;
import com.drabevo.airfares.model.InstallApkEvent;
import com.drabevo.airfares.model.VersionInfo;
import com.drabevo.airfares.model.WelcomeinfoList;

public class WelcomePresenter extends WelcomeContract.Presenter {
    @Override
    public void getWelcomeinfo() {
        mRxManager.add(mModel.getWelcomeinfo().subscribe(new ResponseSubscriber<WelcomeinfoList>(){
            @Override
            public void onPrepare() {

            }

            @Override
            public void onError(ErrorThrowable e) {
                mView.showMsg(e.msg);
            }

            @Override
            public void onSuccess(WelcomeinfoList welcome) {
                mView.welcomeinfoSuccess(welcome);
            }
        }));
    }
    @Override
    public void checkForUpdates() {
        mRxManager.add(mModel.checkForUpdates().subscribe(new ResponseSubscriber<VersionInfo>(){
            @Override
            public void onPrepare() {

            }

            @Override
            public void onError(ErrorThrowable e) {
                mView.showMsg(e.msg);
            }

            @Override
            public void onSuccess(VersionInfo versionInfo) {
                mView.checkUpdatesSuccess(versionInfo);
            }
        }));
    }

    @Override
    public void onStart() {
        mRxManager.on("installApk", o -> mView.installApkEvent((InstallApkEvent) o));
    }
}
