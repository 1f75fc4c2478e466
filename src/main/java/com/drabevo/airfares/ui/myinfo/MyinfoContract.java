/*
 * Declares the contract for the user info screen as three nested types. A Model returns rx
 * Observables for loading and changing the user's info, adding and deleting frequent contacts and
 * fetching a coupon code. A View has one success callback per Model result plus a plain message
 * callback, and a Presenter pairs the two through BasePresenter.
 */
package com.drabevo.airfares.ui.myinfo;

import com.drabevo.airfares.base.BaseModel;
import com.drabevo.airfares.base.BasePresenter;
import com.drabevo.airfares.base.BaseView;
import com.drabevo.airfares.model.ContactId;
import com.drabevo.airfares.model.ContactRequest;
import com.drabevo.airfares.model.CouponCodeRequest;
import com.drabevo.airfares.model.CouponCodeResponse;
import com.drabevo.airfares.model.DeleteContactRequest;
import com.drabevo.airfares.model.MyInfo;
import com.drabevo.airfares.model.MyinfoModifyRequest;

import rx.Observable;

public interface MyinfoContract {

    /**
     * Modify, add and delete all return a ContactId, so callers get an id back rather than the
     * full MyInfo.
     */
    interface Model extends BaseModel {
        //获取个人信息
        Observable<MyInfo> getMyInfo();

        //修改个人信息
        Observable<ContactId> myinfoModify(MyinfoModifyRequest myinfoModifyRequest);

        //添加常用联系人
        Observable<ContactId> addContact(ContactRequest contactRequest);

        //删除常用联系人
        Observable<ContactId> deleteContact(DeleteContactRequest deleteContactRequest);

        //获取优惠码
        Observable<CouponCodeResponse> getCouponCode(CouponCodeRequest couponCodeRequest);
    }

    interface View extends BaseView {

        void myinfoSuccess(MyInfo myInfo);

        void myinfoModifySuccess(ContactId contactId);

        void addContactSuccess(ContactId contactId);

        void deleteContactSuccess(ContactId contactId);

        void getCouponCodeSuccess(CouponCodeResponse couponCodeResponse);

        /**
         * Unlike the success callbacks, this carries bare text instead of a typed result.
         */
        void showMsg(String msg);
    }

    /**
     * Presenter methods return void, so results can reach the screen only through the View
     * callbacks, not as return values.
     */
    abstract class Presenter extends BasePresenter<Model, View> {


        //获取个人信息
        public abstract void getMyInfo();

        //更新个人信息
        public abstract void myinfoModify(MyinfoModifyRequest myinfoModifyRequest);

        //添加常用联系人
        public abstract void addContact(ContactRequest contactRequest);

        //删除常用联系人
        public abstract void deleteContact(DeleteContactRequest deleteContactRequest);

        //获取优惠码
        public abstract void getCouponCode(CouponCodeRequest couponCodeRequest);

        /**
         * Left empty, so no request is made from onStart; each request begins with an explicit
         * call to one of the methods above.
         */
        @Override
        public void onStart() {

        }
    }
}
