package com.drabevo.airfares.ui.welcome;

import com.drabevo.airfares.base.BaseModel;
import com.drabevo.airfares.base.BasePresenter;
import com.drabevo.airfares.base.BaseView;
import com.drabevo.airfares.model.InstallApkEvent;
import com.drabevo.airfares.model.VersionInfo;
import com.drabevo.airfares.model.WelcomeinfoList;

import rx.Observable;

public interface WelcomeContract {
    interface View extends BaseView {
        void welcomeinfoSuccess(WelcomeinfoList welcome);
        void checkUpdatesSuccess(VersionInfo versionInfo);
        void showMsg(String msg);

        void installApkEvent(InstallApkEvent event);

    }

    interface Model extends BaseModel {
        Observable<WelcomeinfoList> getWelcomeinfo();
        Observable<VersionInfo> checkForUpdates();
    }


    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getWelcomeinfo();
        public abstract void checkForUpdates();
        @Override
        public void onStart() {
        }
    }
}
