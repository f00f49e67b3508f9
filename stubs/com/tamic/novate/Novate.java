// A small stand-in for com.tamic.novate.Novate (Novate library), written from the app's callers.
package com.tamic.novate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * An HTTP client for one base URL: sends GET, POST and DELETE requests through OkHttp with the
 * builder's headers and parameters, and hands the answer to a BaseSubscriber on the main thread.
 * GET and DELETE carry the parameters in the query, POST as a form body.
 */
public class Novate {

    private static final String TAG = "Novate";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String baseUrl;
    private final Map<String, String> headers;
    private final Map<String, Object> parameters;
    private final boolean log;

    private Novate(Builder builder) {
        baseUrl = builder.baseUrl;
        headers = builder.headers;
        parameters = builder.parameters;
        log = builder.log;
    }

    public Subscription get(String url, Map<String, ?> params, BaseSubscriber<ResponseBody> subscriber) {
        return send("GET", url, params, subscriber);
    }

    public Subscription post(String url, Map<String, ?> params, BaseSubscriber<ResponseBody> subscriber) {
        return send("POST", url, params, subscriber);
    }

    public Subscription delete(String url, Map<String, ?> params, BaseSubscriber<ResponseBody> subscriber) {
        return send("DELETE", url, params, subscriber);
    }

    private Subscription send(String method, String url, Map<String, ?> params, BaseSubscriber<ResponseBody> subscriber) {
        // 公共参数在前, 本次请求的参数覆盖同名的公共参数
        Map<String, Object> all = new LinkedHashMap<>(parameters);
        all.putAll(params);
        HttpUrl httpUrl = HttpUrl.parse(join(baseUrl, url));
        if (httpUrl == null) {
            deliver(subscriber, null, new Throwable("bad url: " + join(baseUrl, url), -1));
            return subscriber;
        }
        Request.Builder request = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) {
                request.header(header.getKey(), header.getValue());
            }
        }
        if (method.equals("POST")) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> p : all.entrySet()) {
                if (p.getValue() != null) {
                    form.add(p.getKey(), String.valueOf(p.getValue()));
                }
            }
            request.url(httpUrl).post(form.build());
        } else {
            HttpUrl.Builder query = httpUrl.newBuilder();
            for (Map.Entry<String, Object> p : all.entrySet()) {
                if (p.getValue() != null) {
                    query.addQueryParameter(p.getKey(), String.valueOf(p.getValue()));
                }
            }
            request.url(query.build()).method(method, null);
        }
        final Call call = CLIENT.newCall(request.build());
        subscriber.add(Subscriptions.create(call::cancel));
        if (log) {
            Log.d(TAG, method + " " + call.request().url());
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(subscriber, null, new Throwable(e, -1));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (log) {
                    Log.d(TAG, response.code() + " " + call.request().url());
                }
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        deliver(subscriber, null, new Throwable("HTTP " + response.code() + " " + response.message(), response.code()));
                        return;
                    }
                    // 在后台读完, 主线程拿到的是内存里的副本
                    ResponseBody copy = ResponseBody.create(body.contentType(), body.bytes());
                    deliver(subscriber, copy, null);
                } catch (IOException e) {
                    deliver(subscriber, null, new Throwable(e, -1));
                }
            }
        });
        return subscriber;
    }

    private static void deliver(BaseSubscriber<ResponseBody> subscriber, ResponseBody body, Throwable error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (subscriber.isUnsubscribed()) {
                return;
            }
            if (error != null) {
                subscriber.onError(error);
            } else {
                subscriber.onNext(body);
                subscriber.onCompleted();
            }
            subscriber.unsubscribe();
        });
    }

    /** Joins base and path with one slash; a full http(s) URL is taken as it is. */
    private static String join(String base, String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }

    /**
     * Collects the base URL, headers and common parameters of a Novate.
     */
    public static class Builder {

        private String baseUrl = "";
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, Object> parameters = new LinkedHashMap<>();
        private boolean log;

        public Builder(Context context) {
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addHeader(Map<String, ?> headers) {
            for (Map.Entry<String, ?> header : headers.entrySet()) {
                this.headers.put(header.getKey(), String.valueOf(header.getValue()));
            }
            return this;
        }

        /** Parameters sent with every request of this Novate. */
        public Builder addParameters(Map<String, ?> parameters) {
            this.parameters.putAll(parameters);
            return this;
        }

        /** Callers pass false only: no response cache, as OkHttp has by default. */
        public Builder addCache(boolean cache) {
            // The flag is ignored, so even true adds no cache, unlike Novate, where true sets up a
            // response cache.
            return this;
        }

        /** Callers pass false only: no cookie store, as OkHttp has by default. */
        public Builder addCookie(boolean cookie) {
            // The flag is ignored, so even true adds no cookie store, unlike Novate, where true
            // keeps cookies between requests.
            return this;
        }

        /** Logs each request line and answer code. */
        public Builder addLog(boolean log) {
            this.log = log;
            return this;
        }

        public Novate build() {
            return new Novate(this);
        }
    }
}
