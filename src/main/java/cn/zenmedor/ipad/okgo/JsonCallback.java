/*
 * onStart hands the request to an inner StringHeaderCallback for its parameter handling.
 * convertResponse turns HTTP 401 into AuthorizationInvalidException and otherwise parses the body
 * into the subclass's type argument. onError sends that one exception back to the inner helper.
 * The target type is found by reflection on the concrete subclass, so the type argument must be
 * fixed there, as in new JsonCallback<DataResponse<X>>(){}.
 */
package cn.zenmedor.ipad.okgo;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * 把服务器返回的 JSON 解析成子类类型参数给出的类型（通常是 DataResponse&lt;X&gt;）。
 * 发送前与 StringHeaderCallback 一样签名并加密参数；授权失效时同样退出登录。
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    /**
     * 只借用它的签名加密和授权失效处理
     */
    private final StringHeaderCallback headerCallback = new StringHeaderCallback() {
        // Left empty because the helper never executes a request. Only its onStart and onError are
        // called.
        @Override
        public void onSuccess(Response<String> response) {
        }
    };

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // The raw cast is needed because the helper is typed for String responses. The same
        // request object is passed, so whatever the helper changes applies to this call.
        headerCallback.onStart((Request) request);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        if (response.code() == 401) {
            // Thrown rather than returned, so OkGo reports it through onError, where it is
            // recognised below. The check comes before any body read.
            throw new AuthorizationInvalidException();
        }
        ResponseBody body = response.body();
        if (body == null) {
            // A missing body gives a null result rather than an error.
            return null;
        }
        // string() consumes the body stream, so it can be read only once.
        String json = body.string();
        Type type = dataType();
        if (type == String.class) {
            // A String type argument skips parsing and returns the raw text.
            return (T) json;
        }
        // Fastjson maps onto the full generic type, so DataResponse<X> gets its X field built as
        // X.
        return JSON.parseObject(json, type);
    }

    /**
     * 子类声明的类型参数；取不到时当作 Object
     */
    private Type dataType() {
        Class<?> cls = getClass();
        // Walks up from the runtime class to the class whose direct parent is JsonCallback. For an
        // anonymous new JsonCallback<DataResponse<X>>(){} the loop stops at once, and its generic
        // superclass yields DataResponse<X>.
        while (cls != null && cls.getSuperclass() != JsonCallback.class) {
            cls = cls.getSuperclass();
        }
        if (cls != null && cls.getGenericSuperclass() instanceof ParameterizedType) {
            Type type = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
            if (type instanceof Class || type instanceof ParameterizedType) {
                return type;
            }
        }
        // Reached when the argument is a type variable or wildcard, e.g. a generic subclass that
        // still passes T on.
        return Object.class;
    }

    /**
     * 授权失效时退出登录并打开登录页，其他错误照常处理
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onError(Response<T> response) {
        if (response.getException() instanceof AuthorizationInvalidException) {
            // The raw cast hands this response to the String-typed helper.
            headerCallback.onError((Response) response);
        } else {
            super.onError(response);
        }
    }
}
