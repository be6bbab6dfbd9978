/*
 * As an OSSFederationCredentialProvider, it supplies credentials by posting to OSS_STS
 * synchronously. It then builds an OSSFederationToken from four string fields of the JSON reply.
 * Every failure, whether network, parsing or empty values, reaches the caller as ClientException,
 * the only checked exception the method declares.
 */
package cn.zenmedor.ipad.okgo;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import okhttp3.ResponseBody;

/**
 * OSS 的临时凭证：需要时向服务器的 OSS_STS 接口要 accessKeyId、accessKeySecret、
 * securityToken 和 expiration。请求以调用方为 tag，调用方 detach 时一并取消。
 */
public class OSSAuthCredentialsProvider extends OSSFederationCredentialProvider {

    /**
     * Passed to every STS request, so cancelling this tag in OkGo aborts a pending credential
     * fetch.
     */
    private final Object tag;

    public OSSAuthCredentialsProvider(Object tag) {
        this.tag = tag;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        try {
            // execute() with no callback blocks the calling thread, so this method cannot run on
            // Android's main thread.
            ResponseBody responseBody = OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.OSS_STS)).tag(tag).execute().body();
            if (responseBody == null) {
                throw new ClientException("Failed to obtain federation token!");
            }
            JSONObject jsonObject = new JSONObject(responseBody.string());
            // getString throws JSONException when a key is absent; the final catch wraps that
            // exception.
            String ak = jsonObject.getString("accessKeyId");
            String sk = jsonObject.getString("accessKeySecret");
            String token = jsonObject.getString("securityToken");
            String expiration = jsonObject.getString("expiration");
            // Also rejects values that are present but empty, so a token is built only when all
            // four fields hold text.
            if (TextUtils.isEmpty(ak) || TextUtils.isEmpty(sk) || TextUtils.isEmpty(token) || TextUtils.isEmpty(expiration)) {
                throw new ClientException("Failed to obtain federation token!");
            }
            return new OSSFederationToken(ak, sk, token, expiration);
        } catch (ClientException e) {
            // Rethrown unchanged so it is not wrapped a second time by the catch below.
            throw e;
        } catch (Exception e) {
            // Network and parsing errors are wrapped, so callers see only ClientException.
            throw new ClientException(e);
        }
    }
}
