/*
 * A stateless singleton function that passes each emitted value, without a cast, to
 * AccountApi.unwrapResult and returns that result.
 */
package com.drabevo.airfares.api;

import rx.functions.Func1;

/*package*/ final class ResultExtractor implements Func1 {
    private static final ResultExtractor INSTANCE = new ResultExtractor();
    private ResultExtractor() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return AccountApi.unwrapResult(o);
    }
}
