// Stands in for OkGo 3.x com.lzy.okgo.callback.Callback: what a request reports to. onStart runs on
// the main thread before the call is built; convertResponse on a worker thread; the rest on the
// main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);

    /** Parses the OkHttp response into the body; a throw turns the call into onError. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
