/*
 * Normalizes API outcomes into ErrorThrowable errors carrying an ErrorCodes value. The mapper
 * classes inspect each decoded response's transactionStatus and turn non-success codes into
 * errors; errorHandler maps transport, parsing and other exceptions onto local codes.
 * retryPredicate matches the Func2 shape of RxJava's retry and resubscribes only on token or login
 * invalidation, after resetting TokenManager state. A chain can combine these as flatMap, retry
 * and onErrorResumeNext steps.
 */
package com.drabevo.airfares.dao;

import com.google.gson.JsonParseException;
import com.drabevo.airfares.R;
import com.drabevo.airfares.api.TokenManager;
import com.drabevo.airfares.app.AppSession;
import com.drabevo.airfares.base.utils.Logger;
import com.drabevo.airfares.dao.exception.EncryptException;
import com.drabevo.airfares.dao.exception.NoNetworkException;
import com.drabevo.airfares.dao.exception.RefreshLoginException;
import com.drabevo.airfares.dao.retrofit.ErrorThrowable;
import com.drabevo.airfares.model.BaseResponse;
import com.drabevo.airfares.model.ListData;
import com.drabevo.airfares.model.Response;
import com.drabevo.airfares.model.TransactionStatus;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Helper to handle API response.
 */
public class ResponseHandle {

    private static final String TAG = "ResponseHandle";

    /**
     * RxJava's retry passes 1 on the first failure, so count <= 4 allows four resubscriptions,
     * five attempts in all.
     */
    private static final int MAX_RETRY = 4;

    private static String getString(int resid) {
        return AppSession.getStringRes(resid);
    }

    public static <T> Func1<Throwable, ? extends Observable<? extends T>> errorHandler() {
        return ErrorMapper.getInstance();
    }

    /**
     * An ErrorThrowable is passed through unchanged, so server codes set by the mappers (such as
     * 100008) keep their value instead of collapsing into ERROR_UNKNOWN.
     */
    static Observable toErrorObservable(Throwable throwable) {
        if (throwable instanceof JsonParseException) {
            return Observable.error(new ErrorThrowable(ErrorCodes.ERROR_GSON_PARSE,
                    getString(R.string.error_gson_parse_error)));
        } else if (throwable instanceof UnknownHostException || throwable instanceof ConnectException ||
                throwable instanceof SocketTimeoutException) {
            // Here the message is the exception's toString, not a localized resource string.
            return Observable.error(new ErrorThrowable(ErrorCodes.ERROR_NETWORK, throwable.toString()));
        } else if (throwable instanceof NoNetworkException) {
            return Observable.error(new ErrorThrowable(ErrorCodes.ERROR_NO_NETWORK, AppSession
                    .getStringRes(R
                            .string.no_network)));
        } else if (throwable instanceof EncryptException) {
            return Observable.error(new ErrorThrowable(ErrorCodes.ERROR_ENCRYPT, AppSession
                    .getStringRes(R
                            .string.error_encrypt)));
        } else if (throwable instanceof RefreshLoginException) {
            return Observable.error(new ErrorThrowable(ErrorCodes.ERROR_LOGIN_TIMEOUT, AppSession.getStringRes(R
                    .string.error_login_timeout)));
        } else if (throwable instanceof ErrorThrowable) {
            return Observable.error(throwable);
        } else {
            // A null throwable gets the localized unknown-error text. Any other unmatched type,
            // for example an IllegalStateException, becomes ERROR_UNKNOWN with its toString as the
            // message.
            return Observable.error(new ErrorThrowable(ErrorCodes.ERROR_UNKNOWN, (throwable == null) ? AppSession
                    .getStringRes(R.string.error_unknown) : throwable.toString()));
        }
    }

    public static Func2<Integer, Throwable, Boolean> retryPredicate() {
        return RetryFilter.getInstance();
    }

    static Boolean shouldRetry(Integer count, Throwable throwable) {
        boolean shouldRetry = false;
        // Raw exceptions, codes other than the two below, and counts above 4 all return false, and
        // the error continues downstream.
        if (count <= MAX_RETRY && throwable instanceof ErrorThrowable) {
            switch (((ErrorThrowable) throwable).code) {
                case ErrorCodes.ERROR_TOKEN_INVALID:
                    Logger.log("token失效");
                    // TokenManager is called before true is returned, so this side effect runs on
                    // every qualifying failure, including the last allowed retry.
                    TokenManager.getInstance().copyAndClearToken();
                    shouldRetry = true;
                    break;
                case ErrorCodes.ERROR_LOGIN_INVALID:
                    Logger.log("登录信息失效");
                    TokenManager.getInstance().invalidateToken();
                    shouldRetry = true;
                    break;
            }
        }
        return shouldRetry;
    }

    /**
     * Raw types are returned, and each call creates a fresh instance even though the mapper holds
     * no state.
     */
    public static SingleResponseMapper singleResponseFunc() {
        return new SingleResponseMapper();
    }

    public static ListResponseMapper listResponseFunc() {
        return new ListResponseMapper();
    }

    public static class SingleResponseMapper<E> implements Func1<E, Observable<E>> {

        private SingleResponseMapper() {
        }

        @Override
        public Observable<E> call(E e) {
            return checkStatus(e);
        }

        public Observable<E> checkStatus(E response) {
            // E must be a BaseResponse subtype; otherwise the cast throws, and RxJava delivers the
            // ClassCastException as an error. A null transactionStatus fails the same way.
            TransactionStatus status = ((BaseResponse) response).transactionStatus;
            if (status.errorCode == ErrorCodes.SUCCESS) {
                return Observable.just(response);
            } else {
                // The server's own code and reply text are kept, so for example -104 reaches the
                // subscriber with the server's message.
                return Observable.error(new ErrorThrowable(status.errorCode, status.replyText));
            }
        }
    }

    public static class ListResponseMapper<E> implements Func1<Response<ListData<E>>, Observable<Response<ListData<E>>>> {

        @Override
        public Observable<Response<ListData<E>>> call(Response<ListData<E>> listResponse) {
            return checkListResponse(listResponse);
        }

        public Observable<Response<ListData<E>>> checkListResponse(Response<ListData<E>> response) {
            if (response.transactionStatus.errorCode == ErrorCodes.SUCCESS) {
                // A successful reply with a null or empty list is turned into ERROR_EMPTY_LIST, so
                // an empty result reaches onError rather than onSuccess. A null data field throws
                // instead.
                if (response.data.list != null && response.data.list.size() > 0) {
                    return Observable.just(response);
                } else {
                    return Observable.error(new ErrorThrowable(ErrorCodes.ERROR_EMPTY_LIST, response
                            .transactionStatus.replyText));
                }
            } else {
                // Non-success replies are rejected before the list is examined, so data may be
                // null in that case.
                return Observable.error(new ErrorThrowable(response.transactionStatus.errorCode, response
                        .transactionStatus.replyText));
            }
        }
    }
}
