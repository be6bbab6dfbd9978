/*
 * Uploads files to a fixed OSS bucket through one shared client, and lets callers cancel their
 * uploads. The client is built lazily and rebuilt whenever NetworkUrlSwitcher maps the OSS
 * endpoint to a different address; newClient derives the proxy settings from that address. Each
 * upload is recorded as a task tagged with its listener. The completion callbacks remove it, and
 * cancelTag or cancelAll cancel and remove it sooner. The task list has its own lock because
 * completion callbacks modify it too.
 */
package cn.zenmedor.ipad.util.oss;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.OSSAuthCredentialsProvider;

/**
 * 上传到 OSS 的 zenmedor 存储空间。凭证来自服务器（OSSAuthCredentialsProvider），
 * 地址经 NetworkUrlSwitcher，内网时传到校内服务器。每个上传以它的监听者为 tag，可以取消。
 */
public class OssUploadUtil {

    private static final String BUCKET_NAME = "zenmedor";
    private static final String ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";

    public interface OnOSSUploadProgressListener {
        void onOSSUploadProgress(PutObjectRequest request, long currentSize, long totalSize);

        void onOSSUploadSuccess(PutObjectRequest request, PutObjectResult result);

        void onOSSUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
    }

    /**
     * Created on the first getInstance call and never cleared afterwards.
     */
    private static OssUploadUtil instance;

    private OSS oss;
    /**
     * The mapped endpoint the current client was built for, compared again on every upload.
     */
    private String ossUrl;

    private final List<TaggedTask> tasks = new ArrayList<>();

    private static class TaggedTask {
        final Object tag;
        final OSSAsyncTask task;

        TaggedTask(Object tag, OSSAsyncTask task) {
            this.tag = tag;
            this.task = task;
        }
    }

    public static synchronized OssUploadUtil getInstance() {
        if (instance == null) {
            instance = new OssUploadUtil();
        }
        return instance;
    }

    private synchronized OSS oss() {
        String url = NetworkUrlSwitcher.getUrl(ENDPOINT);
        // Example: after a network switch the mapped URL no longer equals ossUrl, so the next
        // upload gets a new client.
        if (oss == null || !url.equals(ossUrl)) {
            oss = newClient(BasicApplication.getInstance(), ENDPOINT, new OSSAuthCredentialsProvider(this));
            ossUrl = url;
        }
        return oss;
    }

    /**
     * 按当前网络环境建 OSS 客户端：外网直连 endpoint；内网时 SDK 把 IP 端点的请求发到 "//key" 且不设 Host 头，
     * 所以仍请求 OSS 的域名（http），由校内服务器（NetworkUrlSwitcher 的主机）代理
     */
    public static OSS newClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        ClientConfiguration conf = new ClientConfiguration();
        String url = NetworkUrlSwitcher.getUrl(ENDPOINT);
        // An unchanged mapping means direct access; otherwise requests go through the mapped host
        // as an HTTP proxy.
        if (!url.equals(ENDPOINT)) {
            Uri server = Uri.parse(url);
            conf.setProxyHost(server.getHost());
            // Uri.getPort gives -1 when the address names no port, so 80 is used; a mapped address
            // with port 8080 gives 8080.
            conf.setProxyPort(server.getPort() < 0 ? 80 : server.getPort());
            // Through the proxy, requests use plain http to the same OSS host name.
            endpoint = endpoint.replace("https://", "http://");
        }
        return new OSSClient(context, endpoint, credentialProvider, conf);
    }

    /**
     * 上传到 dir + videoName。video 可以是本地路径（String）、Uri 或字节数组。
     */
    public <T> void uploadVideoWithOSS(T video, String videoName, String dir, final OnOSSUploadProgressListener listener) {
        // No separator is added: dir "video/" and name "a.mp4" give "video/a.mp4", while dir
        // "video" would give "videoa.mp4".
        String objectKey = dir + videoName;
        PutObjectRequest request;
        if (video instanceof Uri) {
            request = new PutObjectRequest(BUCKET_NAME, objectKey, (Uri) video);
        } else if (video instanceof byte[]) {
            request = new PutObjectRequest(BUCKET_NAME, objectKey, (byte[]) video);
        } else {
            // Any other value, a File included, is turned into a string with String.valueOf and
            // used as a local path.
            request = new PutObjectRequest(BUCKET_NAME, objectKey, String.valueOf(video));
        }
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                listener.onOSSUploadProgress(request, currentSize, totalSize);
            }
        });
        // A one-element array lets the callbacks, which are created before the task exists, reach
        // the TaggedTask assigned just after asyncPutObject returns.
        final TaggedTask[] holder = new TaggedTask[1];
        OSSAsyncTask task = oss().asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Removing before notifying means the listener can start a new upload or cancel by
                // tag without meeting this finished task.
                remove(holder[0]);
                listener.onOSSUploadSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                remove(holder[0]);
                listener.onOSSUploadFailure(request, clientException, serviceException);
            }
        });
        // The listener doubles as the tag, so cancelTag(listener) cancels every pending upload
        // that reports to it.
        holder[0] = new TaggedTask(listener, task);
        synchronized (tasks) {
            tasks.add(holder[0]);
        }
    }

    private void remove(TaggedTask task) {
        synchronized (tasks) {
            tasks.remove(task);
        }
    }

    /**
     * 取消以 tag 发起、还没结束的上传
     */
    public void cancelTag(Object tag) {
        synchronized (tasks) {
            Iterator<TaggedTask> iterator = tasks.iterator();
            while (iterator.hasNext()) {
                TaggedTask taggedTask = iterator.next();
                // Tags compare by identity, not equals, so cancelling needs the same listener
                // instance.
                if (taggedTask.tag == tag) {
                    taggedTask.task.cancel();
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // scanning.
                    iterator.remove();
                }
            }
        }
    }

    public void cancelAll() {
        synchronized (tasks) {
            for (TaggedTask taggedTask : tasks) {
                taggedTask.task.cancel();
            }
            tasks.clear();
        }
    }
}
