/*
 * A lazily created singleton holding one Retrofit-built ApiService. An OkHttp interceptor gives
 * any request for the WeChat host the scheme, host and port of the configured address, keeping its
 * path and query; all other requests go out unchanged.
 */
package com.drabevo.airfares.dao.retrofit;

import com.drabevo.airfares.R;
import com.drabevo.airfares.app.AppSession;
import com.drabevo.airfares.dao.ApiService;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The API client. Its server is a setting: the system property "airfares.server", else the
 * string resource server_url. The WeChat API host named in ApiService is sent to the system
 * property "airfares.wechat", else to the same server.
 */
public class RetrofitClient {

    private static final String WECHAT_HOST = "api.weixin.qq.com";

    private static RetrofitClient instance;

    private final ApiService api;

    private RetrofitClient() {
        String server = System.getProperty("airfares.server", AppSession.getStringRes(R.string.server_url));
        // Read once, so changing the property later does not affect an existing client.
        final HttpUrl wechat = HttpUrl.parse(System.getProperty("airfares.wechat", server));
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            // Only the host is compared: a WeChat request for /a/b?c=1 keeps /a/b?c=1 but goes to
            // the configured host and port.
            if (WECHAT_HOST.equals(request.url().host())) {
                request = request.newBuilder().url(request.url().newBuilder().scheme(wechat.scheme())
                        .host(wechat.host()).port(wechat.port()).build()).build();
            }
            return chain.proceed(request);
        }).build();
        // Retrofit throws if a base URL with a path does not end in "/".
        api = new Retrofit.Builder()
                .baseUrl(server)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * synchronized so that concurrent first calls build a single client.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public ApiService getApi() {
        return api;
    }
}
