/* Stand-in for the Tencent X5 web view SDK (not served): hands on to android.webkit. */
package com.tencent.smtt.sdk;

public class CookieManager {
    private static final CookieManager instance = new CookieManager();

    public static CookieManager getInstance() {
        return instance;
    }

    private android.webkit.CookieManager webkit() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) {
        webkit().setAcceptCookie(accept);
    }

    @SuppressWarnings("deprecation")
    public void removeSessionCookie() {
        webkit().removeSessionCookie();
    }

    @SuppressWarnings("deprecation")
    public void removeAllCookie() {
        webkit().removeAllCookie();
    }

    public String getCookie(String url) {
        return webkit().getCookie(url);
    }

    public void setCookie(String url, String value) {
        webkit().setCookie(url, value);
    }
}
