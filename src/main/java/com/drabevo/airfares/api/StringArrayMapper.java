/*
 * Holds a fixed String array. For each emitted value it casts the value to String[] and returns
 * ApiCalls.fetchBatch of the stored array and that value.
 */
package com.drabevo.airfares.api;

import rx.functions.Func1;

/*package*/ final class StringArrayMapper implements Func1 {
    private final String[] strings;

    private StringArrayMapper(String[] strings) {
        this.strings = strings;
    }

    public static Func1 create(String[] strings) {
        return new StringArrayMapper(strings);
    }

    @Override
    public Object call(Object cardType) {
        return ApiCalls.fetchBatch(strings, (String[]) cardType);
    }
}
