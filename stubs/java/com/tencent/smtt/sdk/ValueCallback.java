/* Stand-in for the Tencent X5 web view SDK (not served): hands on to android.webkit. */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
