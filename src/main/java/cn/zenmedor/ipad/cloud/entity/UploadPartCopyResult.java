/*
 * Wraps an OkHttp response, capturing the ETag header, the Date header as LastModified, and the
 * body text once at construction. toString reports all of them together with the headers.
 */
package cn.zenmedor.ipad.cloud.entity;

import java.io.IOException;

import okhttp3.Response;

public class UploadPartCopyResult {
    private Response response;
    private String LastModified;
    private String ETag;
    private String bodyString;

    public UploadPartCopyResult(Response response) throws IOException {
        this.response = response;
        this.ETag = response.header("ETag");
        this.LastModified = response.header("Date");
        // Reads the whole body and closes it, so the response body cannot be read again; a read
        // failure throws IOException from the constructor.
        this.bodyString = response.body().string();
    }

    public String getLastModified() {
        return LastModified;
    }

    public void setLastModified(String lastModified) {
        LastModified = lastModified;
    }

    public String getETag() {
        return ETag;
    }

    public void setETag(String ETag) {
        this.ETag = ETag;
    }

    @Override
    public String toString() {
        return "ResponseHeaders\n" + response.headers().toString() + "\nResponseBody:" + bodyString + "\nLastModified:" + LastModified + "\nETag:" + ETag;
    }
}
