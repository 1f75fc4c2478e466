/*
 * Defines the home screen's three roles: Model exposes the home menu, paged flight query history
 * and clearing as Observables; Presenter, typed on Model and View through BasePresenter, drives
 * those requests; View receives each result or a message string.
 */
package com.drabevo.airfares.ui.home;

import com.drabevo.airfares.base.BaseModel;
import com.drabevo.airfares.base.BasePresenter;
import com.drabevo.airfares.base.BaseView;
import com.drabevo.airfares.model.BaseTransactionStatus;
import com.drabevo.airfares.model.HistoryFlightList;
import com.drabevo.airfares.model.HomeMenuList;
import com.drabevo.airfares.model.User;

import rx.Observable;

public interface HomeContract
{
    interface Model extends BaseModel
    {
        Observable<HomeMenuList> homeMenu();

        /**
         * The presenter's page number arrives here through this int.
         */
        Observable<HistoryFlightList> flightQueryHistory(int type);

        Observable<BaseTransactionStatus> clearFlights();
    }

    interface View extends BaseView
    {
        void homeMenuSuccess(HomeMenuList homeMenuList);

        void flightQueryHistorySuccess(HistoryFlightList flightList);

        void clearFlightsSuccess(String msg);

        void clearFlightsFailure(String msg);

        void showMsg(String msg);

        /**
         * Called for user data pushed outside the request flow, not in reply to any Presenter
         * method.
         */
        void userInfoEvent(User data);
    }

    abstract class Presenter extends BasePresenter<Model, View>
    {
        public abstract void homeMenu();

        public abstract void flightQueryHistory(int pageNo);

        public abstract void clearFlights();
    }
}
