/*
 * A stateless singleton function that casts each emitted value to String and returns
 * ApiCalls.fetchPageAsync of it.
 */
package com.drabevo.airfares.api;

import rx.functions.Func1;

/*package*/ final class StringLookup implements Func1 {
    private static final StringLookup INSTANCE = new StringLookup();
    private StringLookup() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ApiCalls.fetchPageAsync((String) o);
    }
}
