// Stands in for OkGo 3.x com.lzy.okgo.callback.AbsCallback. It also carries the OkGo 2.x callback
// forms (onBefore, onSuccess(T, Call, Response), onError(Call, Response, Exception), ...): the 3.x
// methods hand on to them by default, so subclasses written in either style are called.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.base.Request;

import okhttp3.Call;

public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        onBefore(request);
    }

    @Override
    public void onSuccess(Response<T> response) {
        onSuccess(response.body(), response.getRawCall(), response.getRawResponse());
    }

    @Override
    public void onCacheSuccess(Response<T> response) {
        onCacheSuccess(response.body(), response.getRawCall());
    }

    @Override
    public void onError(Response<T> response) {
        Throwable t = response.getException();
        Exception e = t == null || t instanceof Exception ? (Exception) t : new Exception(t);
        onError(response.getRawCall(), response.getRawResponse(), e);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void uploadProgress(Progress progress) {
    }

    @Override
    public void downloadProgress(Progress progress) {
        downloadProgress(progress.currentSize, progress.totalSize, progress.fraction, progress.speed);
    }

    @Override
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    /** 2.x: before the call is built. */
    public void onBefore(BaseRequest request) {
    }

    /** 2.x: the parsed body of a network answer. */
    public void onSuccess(T t, Call call, okhttp3.Response response) {
    }

    /** 2.x: the parsed body of a stored answer. */
    public void onCacheSuccess(T t, Call call) {
    }

    /** 2.x: a failed call; response is null when no answer came. */
    public void onError(Call call, okhttp3.Response response, Exception e) {
    }

    /** 2.x: a stored answer could not be read. */
    public void onCacheError(Call call, Exception e) {
    }

    /** 2.x: download progress, fraction from 0 to 1, speed in bytes per second. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
