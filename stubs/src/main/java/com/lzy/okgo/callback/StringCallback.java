// Stands in for OkGo 3.x com.lzy.okgo.callback.StringCallback (with the 2.x forms from AbsCallback):
// the body as a String.
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

public class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        try {
            return body.string();
        } finally {
            response.close();
        }
    }
}
