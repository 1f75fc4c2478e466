/*
 * Captures one String at creation. For each emitted String it returns ApiCalls.fetchSpan, with the
 * captured value first and the emitted one second.
 */
package com.drabevo.airfares.api;

import rx.functions.Func1;

/*package*/ final class StringMapper implements Func1 {
    private final String string;

    private StringMapper(String string) {
        this.string = string;
    }

    public static Func1 create(String string) {
        return new StringMapper(string);
    }

    @Override
    public Object call(Object s) {
        return ApiCalls.fetchSpan(string, (String) s);
    }
}
