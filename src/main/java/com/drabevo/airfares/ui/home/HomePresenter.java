/*
 * Implements the home presenter: each public request subscribes to the matching Model Observable,
 * adds the subscription to mRxManager, and turns ResponseSubscriber callbacks into View calls.
 * Menu and history errors go to showMsg, while clearing routes both transport errors and rejected
 * replies to clearFlightsFailure. onStart also listens for "login" events pushed through
 * mRxManager and hands their payload to the View.
 */
package com.drabevo.airfares.ui.home;

import com.drabevo.airfares.dao.ResponseSubscriber;
import com.drabevo.airfares.dao.retrofit.ErrorThrowable;
import com.drabevo.airfares.model.BaseTransactionStatus;
import com.drabevo.airfares.model.HistoryFlightList;
import com.drabevo.airfares.model.HomeMenuList;
import com.drabevo.airfares.model.User;

/**
 * 首页对应的 presenter
 */

public class HomePresenter extends HomeContract.Presenter
{
    @Override
    public void homeMenu()
    {

        // onPrepare is left empty, so the View is told nothing before the reply arrives.
        mRxManager.add(mModel.homeMenu().subscribe(new ResponseSubscriber<HomeMenuList>()
        {
            @Override
            public void onPrepare()
            {
            }

            @Override
            public void onError(ErrorThrowable errorThrowable)
            {
                mView.showMsg(errorThrowable.msg);
            }

            @Override
            public void onSuccess(HomeMenuList data)
            {
                mView.homeMenuSuccess(data);
            }
        }));
    }

    @Override
    public void flightQueryHistory(int pageNo)
    {
        mRxManager.add(mModel.flightQueryHistory(pageNo).subscribe(new ResponseSubscriber<HistoryFlightList>()
        {
            @Override
            public void onPrepare()
            {

            }

            @Override
            public void onError(ErrorThrowable errorThrowable)
            {
                mView.showMsg(errorThrowable.msg);
            }

            @Override
            public void onSuccess(HistoryFlightList data)
            {
                mView.flightQueryHistorySuccess(data);
            }
        }));
    }

    @Override
    public void clearFlights()
    {
        mRxManager.add(mModel.clearFlights().subscribe(new ResponseSubscriber<BaseTransactionStatus>()
        {
            @Override
            public void onPrepare()
            {

            }

            @Override
            public void onError(ErrorThrowable errorThrowable)
            {
                mView.clearFlightsFailure(errorThrowable.msg);
            }

            @Override
            public void onSuccess(BaseTransactionStatus data)
            {
                // A delivered response can still report failure: transactionStatus decides, and on
                // rejection the server's replyText becomes the failure message.
                if (data.transactionStatus.isSuccess())
                {
                    mView.clearFlightsSuccess("清除成功!");
                } else
                {
                    mView.clearFlightsFailure(data.transactionStatus.replyText);
                }
            }
        }));
    }

    @Override
    public void onStart()
    {
        // The payload is cast to User without checking, so anything else posted under "login"
        // throws ClassCastException in this handler.
        mRxManager.on("login", data -> mView.userInfoEvent((User) data));
    }
}
