/*
 * Maps an emitted token to one page of the history flights request; each page needs its own mapper
 * from of(pageNo).
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

/**
 * Holds the page number given at creation and passes it, with the token, to requestHistoryFlights.
 */
final class HistoryFlightsCall implements Func1 {

    /**
     * Fixed at creation, so a chain that is subscribed again fetches the same page.
     */
    private final int pageNo;

    private HistoryFlightsCall(int pageNo){
        this.pageNo = pageNo;
    }

    public static Func1 of(int pageNo) {
        return new HistoryFlightsCall(pageNo);
    }

    @Override
    public Object call(Object accessTokenInfo) {
        // The upstream item must be an AccessTokenInfo.
        return RemoteApi.requestHistoryFlights(pageNo, (AccessTokenInfo)accessTokenInfo);
    }
}
