/*
 * Presenter for the my-info screen. Each public method subscribes to the matching model Observable
 * and sends the outcome to the view: successes go to a callback for that operation, and failures
 * go to showMsg with the error text. Every subscription is handed to mRxManager. mModel, mView and
 * mRxManager are inherited and must be non-null whenever a method runs. Only profile loading
 * reports errors through the view alone; the contact, modify and coupon operations also raise a
 * toast.
 */
package com.drabevo.airfares.ui.myinfo;

import com.drabevo.airfares.base.utils.ToastUtils;
import com.drabevo.airfares.dao.ResponseSubscriber;
import com.drabevo.airfares.dao.retrofit.ErrorThrowable;
import com.drabevo.airfares.model.ContactId;
import com.drabevo.airfares.model.ContactRequest;
import com.drabevo.airfares.model.CouponCodeRequest;
import com.drabevo.airfares.model.CouponCodeResponse;
import com.drabevo.airfares.model.DeleteContactRequest;
import com.drabevo.airfares.model.MyInfo;
import com.drabevo.airfares.model.MyinfoModifyRequest;

public class MyinfoPresenter extends MyinfoContract.Presenter {


    @Override
    public void getMyInfo() {
        // The Subscription returned by subscribe is stored in mRxManager rather than dropped.
        mRxManager.add(mModel.getMyInfo().subscribe(new ResponseSubscriber<MyInfo>() {

            @Override
            public void onSuccess(MyInfo response) {

                mView.myinfoSuccess(response);

            }

            // onPrepare is left empty, so nothing is shown to the user before the request starts.
            @Override
            public void onPrepare() {

            }

            @Override
            public void onError(ErrorThrowable errorThrowable) {

                mView.showMsg(errorThrowable.msg);
            }
        }));
    }

    @Override
    public void addContact(ContactRequest contactRequest) {
        mRxManager.add(mModel.addContact(contactRequest).subscribe(new ResponseSubscriber<ContactId>() {

            @Override
            public void onSuccess(ContactId response) {

                mView.addContactSuccess(response);

            }

            @Override
            public void onPrepare() {

            }

            @Override
            public void onError(ErrorThrowable errorThrowable) {
                // The error text goes both to the view and to a toast. When the view is
                // SelectPhotosDialog, whose showMsg is empty, the toast is the only visible sign
                // of failure.
                mView.showMsg(errorThrowable.msg);
                ToastUtils.show(errorThrowable.msg);
            }
        }));
    }

    @Override
    public void deleteContact(DeleteContactRequest deleteContactRequest) {
        mRxManager.add(mModel.deleteContact(deleteContactRequest).subscribe(new ResponseSubscriber<ContactId>() {

            @Override
            public void onSuccess(ContactId response) {

                mView.deleteContactSuccess(response);

            }

            @Override
            public void onPrepare() {

            }

            @Override
            public void onError(ErrorThrowable errorThrowable) {
                mView.showMsg(errorThrowable.msg);
                ToastUtils.show(errorThrowable.msg);
            }
        }));
    }

    @Override
    public void myinfoModify(MyinfoModifyRequest modifyRequest) {
        mRxManager.add(mModel.myinfoModify(modifyRequest).subscribe(new ResponseSubscriber<ContactId>() {

            @Override
            public void onSuccess(ContactId response) {

                mView.myinfoModifySuccess(response);
                // The success toast is raised here after the view callback, so views do not need
                // to announce the change themselves.
                ToastUtils.show("修改成功");
            }

            @Override
            public void onPrepare() {

            }

            @Override
            public void onError(ErrorThrowable errorThrowable) {
                mView.showMsg(errorThrowable.msg);
                ToastUtils.show(errorThrowable.msg);
            }
        }));
    }

    @Override
    public void getCouponCode(CouponCodeRequest codeRequest) {
        mRxManager.add(mModel.getCouponCode(codeRequest).subscribe(new ResponseSubscriber<CouponCodeResponse>() {

            @Override
            public void onSuccess(CouponCodeResponse response) {

                mView.getCouponCodeSuccess(response);
            }

            @Override
            public void onPrepare() {

            }

            @Override
            public void onError(ErrorThrowable errorThrowable) {
                mView.showMsg(errorThrowable.msg);
                ToastUtils.show(errorThrowable.msg);
            }
        }));
    }


}
