/*
 * Model for the my-info screen. Each method passes its request unchanged to the shared RemoteApi
 * instance and returns the Observable it gets back, without subscribing. No network work starts
 * until a presenter subscribes, and results and errors reach that presenter through its
 * subscription.
 */
package com.drabevo.airfares.ui.myinfo;

import com.drabevo.airfares.api.RemoteApi;
import com.drabevo.airfares.model.ContactId;
import com.drabevo.airfares.model.ContactRequest;
import com.drabevo.airfares.model.CouponCodeRequest;
import com.drabevo.airfares.model.CouponCodeResponse;
import com.drabevo.airfares.model.DeleteContactRequest;
import com.drabevo.airfares.model.MyInfo;
import com.drabevo.airfares.model.MyinfoModifyRequest;

import rx.Observable;

/**
 * Holds no fields, so one instance can serve any number of presenter calls.
 */
public class MyinfoModel implements MyinfoContract.Model {

    /* 获取个人资料
     * */
    @Override
    public Observable<MyInfo> getMyInfo() {

        return RemoteApi.getInstance().getMyProfile();
    }

    /* 添加常旅客
     * */
    @Override
    public Observable<ContactId> addContact(ContactRequest contactRequest) {

        return RemoteApi.getInstance().saveContact(contactRequest);
    }

    /**
     * Delete and modify both answer with ContactId, the same type that add returns.
     */
    @Override
    public Observable<ContactId> deleteContact(DeleteContactRequest deleteContactRequest) {
        return RemoteApi.getInstance().deleteContact(deleteContactRequest);
    }

    @Override
    public Observable<ContactId> myinfoModify(MyinfoModifyRequest modifyRequest) {
        return RemoteApi.getInstance().modifyMyInfo(modifyRequest);
    }

    @Override
    public Observable<CouponCodeResponse> getCouponCode(CouponCodeRequest codeRequest) {
        return RemoteApi.getInstance().getCouponCode(codeRequest);
    }

}
