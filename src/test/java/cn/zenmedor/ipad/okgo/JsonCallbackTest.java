/*
 * The tests build OkHttp responses by hand and pass them straight to convertResponse of an
 * anonymous JsonCallback typed as DataResponse<List<OrgConfig>>, so neither a network call nor a
 * success callback is involved. Each test reads the fields of the returned envelope or expects the
 * exception thrown by the conversion.
 */
package cn.zenmedor.ipad.okgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lzy.okgo.model.Response;

import org.junit.Test;

import java.util.List;

import cn.zenmedor.ipad.modules.account.entity.OrgConfig;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * A server answer is parsed into the type the callback declares, nested lists included; a
 * failed envelope keeps its message, and an unauthorized answer becomes the exception that logs
 * the member out.
 */
public class JsonCallbackTest {

    private static okhttp3.Response answer(int code, String body) {
        // OkHttp's builder requires a request, protocol, code and message; the URL is never
        // contacted.
        return new okhttp3.Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/pad/interface/test.do").build())
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message("")
                .body(ResponseBody.create(MediaType.parse("application/json"), body))
                .build();
    }

    /**
     * An anonymous subclass keeps the full type argument in its generic superclass, which remains
     * readable at runtime despite erasure.
     */
    private static JsonCallback<DataResponse<List<OrgConfig>>> callback() {
        return new JsonCallback<DataResponse<List<OrgConfig>>>() {
            // Left empty because only convertResponse is exercised.
            @Override
            public void onSuccess(Response<DataResponse<List<OrgConfig>>> response) {
            }
        };
    }

    @Test
    public void envelopeIsParsedIntoTheDeclaredType() throws Throwable {
        DataResponse<List<OrgConfig>> data = callback().convertResponse(answer(200,
                "{\"result\":\"success\",\"message\":\"ok\",\"state\":\"1\",\"signature\":\"s\","
                        + "\"root\":[{\"id\":7,\"code\":\"org.no.screenshot\",\"url\":\"0\"}]}"));
        assertEquals("success", data.result);
        assertEquals(1, data.root.size());
        // The single root element keeps id 7 and its code through the nested list type.
        assertEquals(7, data.root.get(0).id);
        assertEquals("org.no.screenshot", data.root.get(0).code);
    }

    @Test
    public void failedEnvelopeKeepsTheServerMessage() throws Throwable {
        DataResponse<List<OrgConfig>> data = callback().convertResponse(answer(200,
                "{\"result\":\"failed\",\"message\":\"密码错误\"}"));
        assertEquals("failed", data.result);
        assertEquals("密码错误", data.message);
        // No root in the answer leaves the field null.
        assertNull(data.root);
    }

    @Test(expected = AuthorizationInvalidException.class)
    public void unauthorizedAnswerIsAnAuthorizationError() throws Throwable {
        // Status 401 with a body in it must throw rather than return an envelope.
        callback().convertResponse(answer(401, "{\"result\":\"error\"}"));
    }
}
