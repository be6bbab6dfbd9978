// Stands in for the Tencent IM SDK: a callback for a call that returns a value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T t);
}
