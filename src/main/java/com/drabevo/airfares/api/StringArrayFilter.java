/*
 * Holds a fixed String array. For each emitted String it returns whatever ApiCalls.isValidBatch
 * gives for that array and the value.
 */
package com.drabevo.airfares.api;

import rx.functions.Func1;

/*package*/ final class StringArrayFilter implements Func1 {
    private final String[] strings;

    private StringArrayFilter(String[] strings) {
        this.strings = strings;
    }

    public static Func1 create(String[] strings) {
        return new StringArrayFilter(strings);
    }

    @Override
    public Object call(Object value) {
        return ApiCalls.isValidBatch(strings, (String) value);
    }
}
