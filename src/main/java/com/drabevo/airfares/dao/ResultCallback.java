/*
 * Delivers either a result or an error code with its message.
 */
package com.drabevo.airfares.dao;

public interface ResultCallback<T> {
    void onResult(T result);

    void onFailure(int errorCode, String errorMessage);
}
