/*
 * Fulfils the home Model by forwarding each call directly to a static RemoteApi method and
 * returning its Observable unchanged, adding no caching, threading or error handling.
 */
package com.drabevo.airfares.ui.home;

import com.drabevo.airfares.api.RemoteApi;
import com.drabevo.airfares.model.BaseTransactionStatus;
import com.drabevo.airfares.model.HistoryFlightList;
import com.drabevo.airfares.model.HomeMenuList;

import rx.Observable;

public class HomeModel implements HomeContract.Model
{
    @Override
    public Observable<HomeMenuList> homeMenu()
    {
        return RemoteApi.getHomeMenu();
    }

    @Override
    public Observable<HistoryFlightList> flightQueryHistory(int pageIndex)
    {
        // pageIndex is passed through unchanged.
        return RemoteApi.getHistoryFlights(pageIndex);
    }

    @Override
    public Observable<BaseTransactionStatus> clearFlights()
    {
        return RemoteApi.cleanFlightQuery();
    }
}
