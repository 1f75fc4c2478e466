/*
 * Thin static pass-throughs: each method returns the matching RemoteApi Observable unchanged, for
 * version info, contacts, logout, payment status and global parameters.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.BaseTransactionStatus;
import com.drabevo.airfares.model.CheckPayStatus;
import com.drabevo.airfares.model.ContactList;
import com.drabevo.airfares.model.GlobalParams;
import com.drabevo.airfares.model.VersionInfo;

import rx.Observable;

/**
 * These calls go straight to RemoteApi, which asks TokenManager for a token first.
 */
public class ApiFacade {




    public static Observable<VersionInfo> getVersionInfo(){

        return RemoteApi.getVersionInfo();
    }

    public static Observable<ContactList> getContactList(){

        return RemoteApi.getContactList();
    }

    public static Observable<BaseTransactionStatus> logout(){
       return RemoteApi.logout();
    }


    /**
     * signId is forwarded as given; no null or empty check happens here.
     */
    public static Observable<CheckPayStatus> getCheckPayStatus(String signId){
        return RemoteApi.getCheckPayStatus(signId);
    }

    public static Observable<GlobalParams> getGlobalParams() {

        return RemoteApi.getGlobalParams();
    }
}
