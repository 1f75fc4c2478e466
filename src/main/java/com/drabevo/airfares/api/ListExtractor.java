/*
 * A stateless singleton function that casts each emitted value to a List and returns
 * AccountApi.unwrapList of it. A value that is not a List fails the cast.
 */
package com.drabevo.airfares.api;

import java.util.List;

import rx.functions.Func1;

/*package*/ final class ListExtractor implements Func1 {
    private static final ListExtractor INSTANCE = new ListExtractor();
    private ListExtractor() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return AccountApi.unwrapList((List) o);
    }
}
