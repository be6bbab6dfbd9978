/*
 * Builds the address for the parent web screen before that screen starts. When a params map is
 * passed, the member fields and those params are appended as an encoded query; otherwise the url
 * extra is passed through unchanged.
 */
package cn.zenmedor.ipad.modules.managev2.common.activity;

import android.os.Bundle;
import android.text.TextUtils;

import cn.zenmedor.ipad.activity.school.SchoolURLActivity;
import cn.zenmedor.ipad.app.MemberInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 学校管理的 H5 页面：url 为服务器上的页面路径，params 为页面参数，appendDefaultParams（默认 true）
 * 时先带上会员参数（memberId、orgId、roleId、memberName）。页面加载、JS 桥和返回都同 SchoolURLActivity
 */
public class WebActivity extends SchoolURLActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The url extra is rewritten before super.onCreate, so anything the parent reads from the
        // intent during creation sees the composed address.
        getIntent().putExtra("url", composeUrl());
        super.onCreate(savedInstanceState);
    }

    /**
     * 没有 params 时原样交给 SchoolURLActivity（由 HtmlHelper 加会员参数）；有 params 时在这里拼好，
     * 带 "?" 的地址 HtmlHelper 只补主机
     */
    private String composeUrl() {
        String url = getIntent().getStringExtra("url");
        if (url == null) url = "";
        Map<String, String> params = null;
        Object extra = getIntent().getSerializableExtra("params");
        if (extra instanceof Map) {
            //noinspection unchecked
            params = (Map<String, String>) extra;
        }
        if (params == null || params.isEmpty()) {
            return url;
        }
        Map<String, String> query = new LinkedHashMap<>();
        if (getIntent().getBooleanExtra("appendDefaultParams", true)) {
            MemberInfo memberInfo = MemberInfo.getInstance();
            String memberName = !TextUtils.isEmpty(memberInfo.getTrueName()) ? memberInfo.getTrueName()
                    : !TextUtils.isEmpty(memberInfo.getNickName()) ? memberInfo.getNickName() : "无名氏";
            query.put("memberId", String.valueOf(memberInfo.getId()));
            query.put("orgId", String.valueOf(memberInfo.getOrgId()));
            query.put("roleId", String.valueOf(memberInfo.getRoleId()));
            query.put("memberName", memberName);
        }
        // Params are added after the member fields, so a param with the same key overrides the
        // member value while keeping that key's earlier position in the LinkedHashMap.
        query.putAll(params);
        StringBuilder builder = new StringBuilder(url);
        // Example: url "page/list" with appendDefaultParams false and params {type: "a b"} gives
        // "page/list?type=a+b". If url already contains a "?", the query is joined with "&"
        // instead.
        builder.append(url.contains("?") ? "&" : "?");
        boolean first = true;
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (!first) builder.append("&");
            first = false;
            // Only values are encoded; keys are appended as given.
            builder.append(entry.getKey()).append("=").append(encode(entry.getValue()));
        }
        return builder.toString();
    }

    private static String encode(String value) {
        // A null value becomes an empty string, so the pair is sent as "key=".
        if (value == null) return "";
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
