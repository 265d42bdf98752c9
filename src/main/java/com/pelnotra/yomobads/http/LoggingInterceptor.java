package com.pelnotra.yomobads.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor that logs each request and its response status under the tag when debug is on.
 */
public class LoggingInterceptor implements Interceptor {
    private final String tag;
    private final boolean debug;

    public LoggingInterceptor(String tag, boolean debug) {
        this.tag = tag;
        this.debug = debug;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (debug) {
            Log.d(tag, request.method() + " " + request.url() + " " + request.headers());
        }
        Response response = chain.proceed(request);
        if (debug) {
            Log.d(tag, response.code() + " " + request.url());
        }
        return response;
    }
}
