/*
 * This callback base for OkGo string requests works in two places. Just before a request starts,
 * it adds timestamp, nonce and an MD5 Authorization header, then replaces the params with the set
 * returned by AesUtil.encryptParams. On an error wrapping AuthorizationInvalidException, it logs
 * the stored member out and opens LoginActivity. Requests with any file parameter skip signing and
 * encryption and go out unchanged. Subclasses supply onSuccess and must call super when they
 * override onError.
 */
package cn.zenmedor.ipad.okgo;

import android.content.Intent;
import android.support.annotation.CallSuper;
import android.text.TextUtils;

import cn.zenmedor.ipad.activity.start.LoginActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.util.ActivityStack;
import cn.zenmedor.ipad.util.AesUtil;
import cn.zenmedor.ipad.util.Logout;
import cn.zenmedor.ipad.util.MD5;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.security.SecureRandom;
import java.util.Set;

public abstract class StringHeaderCallback extends StringCallback {
    /**
     * One generator is shared by all callbacks; nextInt(9999999) gives nonces from 0 to 9999998.
     */
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);

        HttpParams httpParams = request.getParams();
        //文件上传不加密不签名
        if ((httpParams.fileParamsMap != null && (!httpParams.fileParamsMap.isEmpty()))) {

        } else {
            // The Ae, timestamp, nonce and Authorization headers are set only on this path, for
            // requests without files.
            request.headers("Ae", "1");

            long timestamp = System.currentTimeMillis();
            int nonce = NONCE_RANDOM.nextInt(9999999);
            String sign;

            request.headers("timestamp", String.valueOf(timestamp));
            request.headers("nonce", String.valueOf(nonce));
            // The signature is built from the plain params before they are encrypted and replaced,
            // so it covers the unencrypted values. It must come before removeAllParams clears the
            // request's params.
            sign = getSign(httpParams, timestamp, nonce);

            request.headers("Authorization", sign);

            HttpParams params = AesUtil.encryptParams(httpParams);
            // When encryptParams returns null, the original plain params stay on the request.
            if (params != null) {
                request.removeAllParams();
                request.params(params);
            }

        }

    }

    private String getSign(HttpParams httpParams, long timestamp, int nonce) {
        //map收集参与签名的参数
        Map<String, String> map = new HashMap<>();

        map.put("timestamp", String.valueOf(timestamp));
        map.put("nonce", String.valueOf(nonce));

        // Only url params are read into the signature.
        LinkedHashMap<String, List<String>> urlMap = httpParams.urlParamsMap;
        if (urlMap != null && (!urlMap.isEmpty())) {
            for (Map.Entry<String, List<String>> entry : urlMap.entrySet()) {
                List<String> urlValues = entry.getValue();
                if (urlValues != null) {
                    for (String value : urlValues) {
                        // When one key has several values, each put overwrites the previous one,
                        // so only the last value is signed.
                        map.put(entry.getKey(), value);
                    }
                }
            }
        }

        List<String> arrayList = new ArrayList<>();
        Set<Map.Entry<String, String>> paramsEntrySet = map.entrySet();
        for (Map.Entry<String, String> entry : paramsEntrySet) {
            // Entries with empty values are left out of the signed string.
            if (!TextUtils.isEmpty(entry.getValue())) {
                String param = entry.getKey() + "=" + entry.getValue() + "&";
                arrayList.add(param);
            }
        }

        String[] temp = new String[arrayList.size()];
        String[] strParams = arrayList.toArray(temp);
        //按参数字符串不区分大小写排序
        Arrays.sort(strParams, String.CASE_INSENSITIVE_ORDER);
        // Whole "k=v&" strings are sorted. For example, count=20, nonce=42, pageNum=1 and
        // timestamp=1000 give "count=20&nonce=42&pageNum=1&timestamp=1000&", followed by "key="
        // and the fixed key. The upper-cased MD5 of that becomes the Authorization header.
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < strParams.length; index++) {
            sb.append(strParams[index]);
        }

        sb.append("key=").append("YOUR_SIGN_KEY");
        return MD5.MD5Encode(sb.toString()).toUpperCase();
    }

    @CallSuper
    @Override
    public void onError(Response<String> response) {
        //授权失效时退出登录并跳转登录页
        if (response.getException() instanceof AuthorizationInvalidException) {
            // On this path super.onError is not called, and the open activities are ended through
            // ActivityStack.finish before the logout.
            ActivityStack.finish();
            DBplayer<Member> dBplayer = new DBplayer<>(BasicApplication.getContext(), Member.class);
            // queryByState(1) can return null; the logout is then skipped, but the login screen
            // still opens.
            Member member = dBplayer.queryByState(1);
            Logout logout = new Logout();
            if (member != null) {
                logout.logoutOnly(BasicApplication.getContext(), member, true);
            }
            Intent intent = new Intent();
            intent.setClass(BasicApplication.getContext(), LoginActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, not from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("TAG", 1003);
            BasicApplication.getContext().startActivity(intent);
        } else {
            // Every other error goes to OkGo's default StringCallback handling.
            super.onError(response);
        }
    }
}
