/*
 * Reflection bridge from page script to static Java methods. script scans the scope for public
 * static methods whose first parameter accepts the web view. It emits a snippet that builds
 * window.name with one wrapper per method name, and each wrapper passes the name and a JSON string
 * of its arguments to call. call picks the static method with that name and one parameter more
 * than the argument count, then converts the arguments. A method with a result returns it as a
 * string; a void method is posted to the main thread.
 */
package com.drabevo.airfares.view.widget;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Lets a page call the public static methods of a scope class whose first parameter is the web
 * view: the page's {@code name.method(a, b)} reaches {@code Scope.method(webView, a, b)}.
 * Added to the web view under "name_bridge"; script() defines {@code window.name} with one
 * function per scope method, each passing its arguments on as a JSON array. Arguments are turned
 * into the parameter types (String, boolean, JSONObject); a method with a result runs at once and
 * returns it as text, a void one runs on the UI thread.
 */
public class JsBridge {
    private final WebView webView;
    private final Class<?> scope;

    public JsBridge(WebView webView, Class<?> scope) {
        this.webView = webView;
        this.scope = scope;
    }

    /** The script that defines window.{name}; run it in each loaded page. */
    public String script(String name) {
        StringBuilder methods = new StringBuilder();
        for (Method m : scope.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) && m.getParameterTypes().length > 0
                    && m.getParameterTypes()[0].isInstance(webView)) {
                // Builds a quoted, comma-separated list for the JavaScript array, e.g. 'a','b' for
                // two methods.
                methods.append(methods.length() == 0 ? "'" : ",'").append(m.getName()).append('\'');
            }
        }
        return "(function(b){var o=window." + name + "={};[" + methods + "].forEach(function(m){o[m]=function(){"
                + "return b.call(m,JSON.stringify(Array.prototype.slice.call(arguments)));};});})(window." + name + "_bridge);";
    }

    @JavascriptInterface
    public String call(String method, String argsJson) throws Exception {
        // A null argument string counts as no arguments, so only methods whose single parameter is
        // the web view can match.
        JSONArray args = new JSONArray(argsJson == null ? "[]" : argsJson);
        for (Method m : scope.getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            // Overloads are told apart only by parameter count; if several share a count, the
            // first that getMethods returns wins. When none matches, the loop ends in the
            // NoSuchMethodException below.
            if (!m.getName().equals(method) || !Modifier.isStatic(m.getModifiers()) || types.length != args.length() + 1) continue;
            Object[] values = new Object[types.length];
            values[0] = webView;
            for (int i = 1; i < types.length; i++) values[i] = convert(args, i - 1, types[i]);
            if (m.getReturnType() != void.class) {
                Object result = m.invoke(null, values);
                return result == null ? null : result.toString();
            }
            // A void method is posted to the main looper and call returns null at once, so the
            // page gets no result, and an exception from it is thrown on the main thread, not back
            // to the page.
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    m.invoke(null, values);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            return null;
        }
        throw new NoSuchMethodException(scope.getSimpleName() + "." + method + " with " + args.length() + " arguments");
    }

    private static Object convert(JSONArray args, int i, Class<?> type) throws JSONException {
        // JSON null becomes false for a boolean parameter and null otherwise. A JSONObject
        // parameter accepts an object or a string such as "{\"a\":1}", which is parsed. Every
        // other parameter receives the value's text, so numbers arrive as strings.
        if (args.isNull(i)) return type == boolean.class ? false : null;
        if (type == boolean.class) return args.getBoolean(i);
        if (type == JSONObject.class) return args.get(i) instanceof JSONObject ? args.getJSONObject(i) : new JSONObject(args.getString(i));
        return args.get(i).toString();
    }
}
