// Stands in for OkGo 3.x com.lzy.okgo.request.base.Request: the request builder and the engine that
// runs it on OkHttp. execute(callback) calls onStart on the main thread, builds the call after it
// (so onStart may still change headers and params), runs it asynchronously, parses the body with
// convertResponse on the OkHttp thread (404 and 5xx answers are errors without it) and delivers the
// result on the main thread. The cache modes read a small in-memory cache keyed by method, URL and
// the parameters as they were before onStart. A cancelled call reports nothing.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

public abstract class Request<T, R extends Request> extends BaseRequest {

    /**
     * The cache lives in memory only, holds at most 200 answers (least recently used dropped
     * first) and is gone when the process ends; entries never expire, whereas OkGo 3.x keeps its
     * cache in a database and honours cacheTime.
     */
    private static final Map<String, CacheEntry> CACHE = new LinkedHashMap<String, CacheEntry>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, CacheEntry> eldest) {
            return size() > 200;
        }
    };

    protected String url;
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected HttpParams params = new HttpParams();
    protected LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    /** The callback of the running execute(callback), for upload progress. */
    protected Callback<T> callback;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (key != null && value != null) headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, int value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R removeAllParams() {
        params.clear();
        return (R) this;
    }

    public HttpParams getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    protected okhttp3.Request.Builder rawBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder.tag(tag);
    }

    public Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    /** Runs the call on the calling thread, without callback or cache. */
    public okhttp3.Response execute() throws IOException {
        return getRawCall().execute();
    }

    /** Takes any callback, as the 2.x builders did; its body type is the caller's to match. */
    @SuppressWarnings("unchecked")
    public void execute(Callback<?> anyCallback) {
        final Callback<T> callback = (Callback<T>) anyCallback;
        final String cacheKey = cacheKey();
        OkGo.runOnUiThread(() -> {
            Request.this.callback = callback;
            callback.onStart(Request.this);
            final Call call;
            try {
                call = getRawCall();
            } catch (Throwable e) {
                fail(callback, null, null, e, cacheKey);
                return;
            }
            // Only this mode and REQUEST_FAILED_READ_CACHE read the cache here; any other mode but
            // NO_CACHE only stores answers, unlike OkGo 3.x, where IF_NONE_CACHE_REQUEST answers
            // from the cache without a request.
            if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
                final CacheEntry entry = readCache(cacheKey);
                if (entry != null) {
                    OkGo.post(() -> {
                        okhttp3.Response raw = entry.toResponse(call.request());
                        T cached;
                        try {
                            cached = callback.convertResponse(raw);
                        } catch (Throwable ignored) {
                            return; // a stored answer that no longer parses is passed over; the network answer follows
                        }
                        callback.onCacheSuccess(com.lzy.okgo.model.Response.success(cached, call, raw));
                    });
                }
            }
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    if (!c.isCanceled()) fail(callback, c, null, e, cacheKey);
                }

                @Override
                public void onResponse(Call c, okhttp3.Response response) {
                    okhttp3.Response raw = response;
                    try {
                        // other codes (401, ...) go to convertResponse, which may turn them into errors
                        if (response.code() == 404 || response.code() >= 500) {
                            response.close();
                            throw new IOException("HTTP " + response.code() + " " + response.message());
                        }
                        if (cacheMode != CacheMode.NO_CACHE && response.isSuccessful()) {
                            ResponseBody body = response.body();
                            CacheEntry entry = new CacheEntry(response, body == null ? new byte[0] : body.bytes());
                            synchronized (CACHE) {
                                CACHE.put(cacheKey, entry);
                            }
                            raw = entry.toResponse(response.request());
                        }
                        final T body = callback.convertResponse(raw);
                        final okhttp3.Response delivered = raw;
                        OkGo.post(() -> {
                            callback.onSuccess(com.lzy.okgo.model.Response.success(body, c, delivered));
                            callback.onFinish();
                        });
                    } catch (Throwable t) {
                        if (!c.isCanceled()) fail(callback, c, response, t, cacheKey);
                    }
                }
            });
        });
    }

    private void fail(final Callback<T> callback, final Call call, final okhttp3.Response response,
                      final Throwable error, String cacheKey) {
        final CacheEntry entry = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE ? readCache(cacheKey) : null;
        OkGo.post(() -> {
            if (entry != null && call != null) {
                okhttp3.Response raw = entry.toResponse(call.request());
                T cached = null;
                boolean parsed = true;
                try {
                    cached = callback.convertResponse(raw);
                } catch (Throwable ignored) {
                    parsed = false; // falls through to onError with the network failure
                }
                if (parsed) {
                    callback.onCacheSuccess(com.lzy.okgo.model.Response.success(cached, call, raw));
                    callback.onFinish();
                    return;
                }
            }
            callback.onError(com.lzy.okgo.model.Response.<T>error(call, response, error));
            callback.onFinish();
        });
    }

    /**
     * The caller cannot set the key as with OkGo's cacheKey(String); it is always the class simple
     * name, the URL and the URL params.
     */
    private String cacheKey() {
        StringBuilder key = new StringBuilder(getClass().getSimpleName()).append(' ').append(url);
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            key.append('&').append(entry.getKey()).append('=').append(entry.getValue());
        }
        return key.toString();
    }

    private static CacheEntry readCache(String key) {
        synchronized (CACHE) {
            return CACHE.get(key);
        }
    }

    /** A stored answer: status line, headers and body bytes. */
    private static final class CacheEntry {
        final int code;
        final String message;
        final Headers headers;
        final MediaType contentType;
        final byte[] body;

        CacheEntry(okhttp3.Response response, byte[] body) {
            this.code = response.code();
            this.message = response.message();
            this.headers = response.headers();
            this.contentType = response.body() == null ? null : response.body().contentType();
            this.body = body;
        }

        okhttp3.Response toResponse(okhttp3.Request request) {
            return new okhttp3.Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(code)
                    .message(message)
                    .headers(headers)
                    .body(ResponseBody.create(contentType, body))
                    .build();
        }
    }
}
