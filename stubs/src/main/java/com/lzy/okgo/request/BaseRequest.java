// Stands in for OkGo 2.x com.lzy.okgo.request.BaseRequest, the type 2.x callbacks (onBefore) and the
// OkServer 1.x download manager name; here it is the parent of the 3.x request builders.
package com.lzy.okgo.request;

public abstract class BaseRequest {

    /** The OkHttp request this builder describes, as it stands now. */
    public abstract okhttp3.Request generateRequest();
}
