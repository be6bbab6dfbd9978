/*
 * Backs a cloud-drive screen with an OSS bucket. It builds a home list from fixed resource entries
 * and the supplied CloudInfo entries. After init, it shows a folder-style view of the objects
 * under a root key and handles create-folder, search, delete, copy/move, rename, share copies,
 * downloads and uploads. bucketName, rootObjectKey and hostDomain are set only by init, so every
 * bucket operation depends on init having succeeded first. Folders are zero-byte objects whose key
 * ends in "/". Recursive operations list every key under a prefix and then act on each key in
 * turn. Blocking work runs on new threads or in OSS async callbacks, and every view update is
 * posted back through mView.getActivity().runOnUiThread.
 */
package cn.zenmedor.ipad.modules.cloudv2.presenter;

import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.cloud.config.CloudBucket;
import cn.zenmedor.ipad.cloud.entity.CloudObjectDirectory;
import cn.zenmedor.ipad.cloud.entity.CloudObjectFile;
import cn.zenmedor.ipad.cloud.entity.CloudObjectResource;
import cn.zenmedor.ipad.cloud.entity.CloudPrefix;
import cn.zenmedor.ipad.cloud.entity.CloudSortType;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;
import cn.zenmedor.ipad.cloud.entity.UploadPartCopyResult;
import cn.zenmedor.ipad.cloud.entity.comparator.ComparatorFactory;
import cn.zenmedor.ipad.im.entity.custom.CustomCloudFileContent;
import cn.zenmedor.ipad.modules.cloudv2.entity.CloudInfo;
import cn.zenmedor.ipad.modules.cloudv2.viewfeatures.CloudView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.OSSAuthCredentialsProvider;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.util.oss.HMAC_SHA1;
import cn.zenmedor.ipad.util.oss.OssUploadUtil;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.CopyObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.alibaba.sdk.android.oss.model.OSSObjectSummary;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PartETag;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Presenter for CloudView. Views are built from EntityCloudObject items: item type 2 is handled as
 * a file (CloudObjectFile) and item type 1 as a folder (CloudObjectDirectory).
 */
public class CloudPresenter extends BasePresenter<CloudView> {

    /**
     * Host passed into every CloudObjectFile built from a listing; set by init.
     */
    private String hostDomain;
    /**
     * OSS client built once in the constructor; it serves both the blocking calls on worker
     * threads and the async calls.
     */
    private OSS oss;
    /**
     * Entries for the home list; may be null, which createCloudInfoObjects treats as empty.
     */
    private List<CloudInfo> cloudInfos;
    /**
     * Guard so a second search started while one is running returns at once; it is cleared on the
     * UI thread when results are shown.
     */
    private boolean searching;
    /**
     * Target bucket and the root key with a trailing "/", both set by init; bucket calls made
     * before init use a null bucket name.
     */
    private String bucketName, rootObjectKey;

    public CloudPresenter(@NonNull CloudView view, List<CloudInfo> cloudInfos) {
        super(view);
        //创建OSSClient实例。
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(this);
        BasicApplication app = BasicApplication.getInstance();
        // The credential provider is given this presenter, and the client is created against a
        // fixed region endpoint.
        this.oss = OssUploadUtil.newClient(app, "oss-cn-hangzhou.aliyuncs.com", credentialProvider);
        this.cloudInfos = cloudInfos;
    }

    /**
     * Fills the home screen without touching the bucket. The fixed organization entries come first
     * and the CloudInfo entries follow. An empty breadcrumb (null) is shown, and the count equals
     * the list length.
     */
    public void initHome() {
        List<EntityCloudObject> objectList = new ArrayList<>();
        // Each builder is called twice, once for the size check and once for addAll, so every call
        // creates new entry objects.
        if (organizationResourceObjects().size() > 0) {
            objectList.addAll(organizationResourceObjects());
        }
        if (createCloudInfoObjects().size() > 0) {
            objectList.addAll(createCloudInfoObjects());
        }
        mView.showPrefixList(null);
        mView.showObjectList(objectList, null, objectList.size());
    }

    private List<EntityCloudObject> organizationResourceObjects() {
        List<EntityCloudObject> list = new ArrayList<>();
        // The five fixed internal-resource entries appear only when the member's
        // hideInternalData() is false; otherwise the list is empty.
        if (!MemberInfo.getInstance().hideInternalData()) {
            list.add(new CloudObjectResource("内部资料-作品"));
            list.add(new CloudObjectResource("内部资料-照片"));
            list.add(new CloudObjectResource("内部资料-视频"));
            list.add(new CloudObjectResource("内部资料-课件"));
            list.add(new CloudObjectResource("内部资料-书籍"));
        }
        return list;
    }

    /**
     * One resource entry labelled "云盘" per CloudInfo, in the given order; a null or empty
     * cloudInfos yields an empty list.
     */
    private List<EntityCloudObject> createCloudInfoObjects() {
        List<EntityCloudObject> list = new ArrayList<>();
        if (cloudInfos != null && cloudInfos.size() > 0) {
            for (CloudInfo cloudInfo : cloudInfos) {
                list.add(new CloudObjectResource("云盘", cloudInfo));
            }
        }
        return list;
    }

    /**
     * Must succeed before any other bucket operation. When bucketName or rootDirectory is empty,
     * it reports an error and leaves the fields untouched, so they keep their earlier values (null
     * on first use).
     */
    public void init(String bucketName, String rootDirectory, String hostDomain) {
        if (TextUtils.isEmpty(bucketName) || TextUtils.isEmpty(rootDirectory)) {
            if (mView != null) {
                mView.obtainCloudError();
                mView.hideLoadingDialog();
            }
            return;
        }
        this.bucketName = bucketName;
        // Appends the folder separator, e.g. rootDirectory "org/12" becomes rootObjectKey
        // "org/12/", which is also the key of the root folder's marker object.
        this.rootObjectKey = String.format("%s/", rootDirectory);
        this.hostDomain = hostDomain;
        if (mView != null) {
            mView.showLoadingDialog("加载中···");
        }
        // doesObjectExist is a blocking network call, so it runs on a new thread. If the root
        // marker already exists, its contents are listed. Otherwise the marker is created first,
        // and the listing follows from the create callback.
        new Thread(() -> {
            try {
                if (oss.doesObjectExist(bucketName, rootObjectKey)) { //是否存在文件目录
                    listObjects(rootObjectKey, null, null);
                } else {
                    createNewDirectory(rootObjectKey, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(() -> {
                        mView.obtainCloudError();
                        mView.hideLoadingDialog();
                    });
            }
        }).start();
    }

    /**
     * Creates a folder by uploading a zero-byte object at objectKey; the key needs a trailing "/"
     * to show up as a folder in delimiter listings. When init is true, no second dialog is opened,
     * success goes straight on to list the new folder, and failure becomes a cloud error.
     * Otherwise the outcome is reported through createDirectory(true/false).
     */
    public void createNewDirectory(final String objectKey, final boolean init) {
        if (mView != null && mView.getActivity() != null && !init) {
            mView.getActivity().runOnUiThread(() -> mView.showLoadingDialog("文件夹创建中···"));
        }
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, objectKey, new byte[0]);
        // Asynchronous upload: the callbacks run off the UI thread, which is why each view call
        // below is posted with runOnUiThread.
        oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (init) {
                    listObjects(objectKey, null, null);
                } else {
                    if (mView != null && mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(() -> {
                            mView.createDirectory(true);
                            mView.hideLoadingDialog();
                        });
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (init) {
                    if (mView != null && mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(() -> {
                            mView.hideLoadingDialog();
                            mView.obtainCloudError();
                        });
                } else {
                    if (mView != null && mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(() -> {
                            mView.hideLoadingDialog();
                            mView.createDirectory(false);
                        });
                }
            }
        });
    }

    /**
     * Rebuilds a folder prefix from breadcrumb entries by joining their keys in order with nothing
     * between them, then lists it. A null or empty list does nothing at all, with no dialog and no
     * view update.
     */
    public void listObjectsWithPrefixList(List<CloudPrefix> prefixList, String metadataType, CloudSortType sortType) {
        if (prefixList != null && prefixList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (CloudPrefix prefix : prefixList) {
                builder.append(prefix.getKey());
            }
            listObjects(builder.toString(), metadataType, sortType);
        }
    }

    /**
     * Lists one folder level asynchronously and pushes the breadcrumb, the sorted entries and a
     * raw count to the view. An empty prefix is reported as a cloud error without any request;
     * that branch calls the view directly rather than through runOnUiThread.
     */
    public void listObjects(String prefix, String metadataType, CloudSortType sortType) {
        if (mView != null && mView.getActivity() != null) {
            mView.getActivity().runOnUiThread(() -> mView.showLoadingDialog(""));
        }
        ListObjectsRequest listObjects = new ListObjectsRequest(bucketName);
        if (!TextUtils.isEmpty(prefix)) {
            //设置按照文件夹方式查询
            listObjects.setDelimiter(File.separator);
            // With the "/" delimiter, sub-folders come back as common prefixes and only the direct
            // children come back as object summaries. Only this first page of at most 1000 keys is
            // requested; no marker is followed.
            listObjects.setPrefix(prefix);
            listObjects.setMaxKeys(1000);   //设置分页大小
        } else {
            if (mView != null) {
                mView.obtainCloudError();
                mView.hideLoadingDialog();
            }
            return;
        }
        //异步查询
        oss.asyncListObjects(listObjects, new OSSCompletedCallback<ListObjectsRequest, ListObjectsResult>() {
            @Override
            public void onSuccess(ListObjectsRequest request, ListObjectsResult result) {
                // The request id is logged so that a listing can be matched with the service side.
                LogUtil.i("ListObject", "RequestId:" + result.getRequestId());
                List<EntityCloudObject> objectList = new ArrayList<>();
                // Counts the raw results before any filtering or skipping. For example, 3 prefixes
                // of which 1 matches metadataType, plus 5 summaries including the folder's own
                // marker, give count 8 while the list holds 1 + 4 = 5 entries.
                int count = 0;
                //文件夹列表排序后添加
                List<String> prefixList = result.getCommonPrefixes();
                List<EntityCloudObject> prefixObjectList = new ArrayList<>();
                if (prefixList != null && prefixList.size() > 0) {
                    count += prefixList.size();
                    for (String s : prefixList) {
                        CloudObjectDirectory cloudPrefix = new CloudObjectDirectory(s);
                        // The metadataType filter applies only to folders; files are always kept.
                        if (TextUtils.isEmpty(metadataType)) {
                            prefixObjectList.add(cloudPrefix);
                        } else {
                            if (metadataType.equals(cloudPrefix.getMetadataType())) {
                                prefixObjectList.add(cloudPrefix);
                            }
                        }
                    }
                    // A null sortType, or a type for which the factory returns no comparator,
                    // leaves the service's order unchanged.
                    if (sortType != null && ComparatorFactory.buildComparator(sortType) != null && prefixObjectList.size() > 0) {
                        Collections.sort(prefixObjectList, ComparatorFactory.buildComparator(sortType));
                    }
                }
                //对象列表添加
                List<OSSObjectSummary> objectSummaryList = result.getObjectSummaries();
                List<EntityCloudObject> objects = new ArrayList<>();
                if (objectSummaryList != null && objectSummaryList.size() > 0) {
                    count += objectSummaryList.size();
                    for (OSSObjectSummary summary : objectSummaryList) {
                        // Skips the folder's own zero-byte marker, whose key equals the requested
                        // prefix, so a folder never lists itself.
                        if (summary.getKey().equals(request.getPrefix()))
                            continue;
                        CloudObjectFile cloudObjectFile = new CloudObjectFile(summary, hostDomain);
                        objects.add(cloudObjectFile);
                    }
                    if (sortType != null && ComparatorFactory.buildComparator(sortType) != null && objects.size() > 0) {
                        Collections.sort(objects, ComparatorFactory.buildComparator(sortType));
                    }
                }
                // Folders always come before files, each group sorted on its own.
                if (prefixObjectList.size() > 0) {
                    objectList.addAll(prefixObjectList);
                }
                if (objects.size() > 0) {
                    objectList.addAll(objects);
                }
                //文件夹层次添加
                String[] prefixs = result.getPrefix().split("/");
                // Breadcrumb segments from the listed prefix: "org/12/photos/" splits into "org",
                // "12" and "photos", because String.split drops the trailing empty string.
                List<CloudPrefix> prefixList1 = new ArrayList<>();
                for (String s : prefixs) {
                    prefixList1.add(new CloudPrefix(s));
                }
                //刷新列表
                int finalCount = count;
                // count is copied into a final local so the UI lambda can capture it.
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(() -> {
                        mView.hideLoadingDialog();
                        mView.showPrefixList(prefixList1);
                        mView.showObjectList(objectList, result.getPrefix(), finalCount);
                    });
            }

            @Override
            public void onFailure(ListObjectsRequest request, ClientException clientException, ServiceException serviceException) {
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(() -> {
                        mView.hideLoadingDialog();
                        mView.obtainCloudError();
                    });
            }
        });
    }

    private List<EntityCloudObject> disposeListObjectsResult(String prefix, List<EntityCloudObject> objectList) {
        if (rootObjectKey.equals(prefix) && rootObjectKey.equals(CloudBucket.getOrganizationCloudObjectKey(MemberInfo.getInstance().getOrgId()))) {
            if (objectList == null) {
                objectList = new ArrayList<>();
            }
            objectList.addAll(0, organizationResourceObjects());
        }
        return objectList;
    }

    /**
     * Filters an already loaded list by case-sensitive substring match on getName() in a
     * background thread; entries with an empty name never match. A null or empty list clears the
     * guard at once and leaves the view unchanged.
     */
    public void searchObjectList(final List<EntityCloudObject> objectList, final String key) {
        if (searching)
            return;
        searching = true;
        // The guard is set before this check, so both branches must clear it or later searches
        // would be ignored.
        if (objectList != null && objectList.size() > 0) {
            if (mView != null)
                mView.showLoadingDialog("搜索中···");
            new Thread(() -> {
                List<EntityCloudObject> tempObjectList = new ArrayList<>();
                for (EntityCloudObject object : objectList) {
                    String objectName = object.getName();
                    if (!TextUtils.isEmpty(objectName) && objectName.contains(key)) {
                        tempObjectList.add(object);
                    }
                }
                mView.getActivity().runOnUiThread(() -> {
                    // The guard is cleared on the UI thread together with the result, so a new
                    // search can start only after results are shown.
                    searching = false;
                    mView.hideLoadingDialog();
                    mView.showObjectList(tempObjectList);
                });
            }).start();
        } else {
            searching = false;
        }
    }

    /**
     * Deletes the selected entries one by one in a background thread. Before each entry, the
     * server is asked whether the current org role may delete. The first refusal or exception
     * stops the loop and reports false, and entries already deleted stay deleted. True is reported
     * only when every entry is done.
     */
    public void deleteObjectList(List<EntityCloudObject> objectList) {
        if (mView != null)
            mView.showLoadingDialog("删除中···");
        new Thread(() -> {
            for (EntityCloudObject object : objectList) {
                try {
                    // The permission request is repeated for every entry, with the member's orgId
                    // as its only parameter.
                    HttpParams params = new HttpParams();
                    params.put("orgId", MemberInfo.getInstance().getOrgId());
                    Response response = OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_TEACHER_DEL_ORG_FILE))
                            .tag(this)
                            .params(params)
                            .execute();
                    // The body is read as JSON; a missing "root" field throws from getString and
                    // is handled like any other failure.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if ("yes".equals(jsonObject.getString("root"))) {
                        // A file is a single key. A folder is removed by deleting every key that
                        // listAllObjectSummaries returns under its key, which includes nested
                        // objects and the folder's own marker.
                        if (object.getItemType() == 2) {
                            deleteObject(object.getKey());
                        } else if (object.getItemType() == 1) {
                            List<OSSObjectSummary> objectSummaryList = listAllObjectSummaries(object.getKey());
                            if (objectSummaryList != null && objectSummaryList.size() > 0) {
                                for (OSSObjectSummary summary : objectSummaryList) {
                                    deleteObject(summary.getKey());
                                }
                            }
                        }
                    } else {
                        // A refusal shows a toast, reports false and ends the thread, leaving the
                        // remaining entries untouched.
                        if (mView != null && mView.getActivity() != null)
                            mView.getActivity().runOnUiThread(() -> {
                                ToastUtil.showToast(BasicApplication.getContext(), "当前角色不能删除文件,如有疑问请联系机构管理员");
                                mView.hideLoadingDialog();
                                mView.deleteObjectListComplete(false);
                            });
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mView != null && mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(() -> {
                            mView.hideLoadingDialog();
                            mView.deleteObjectListComplete(false);
                        });
                    return;
                }
            }
            if (mView != null && mView.getActivity() != null)
                mView.getActivity().runOnUiThread(() -> {
                    mView.hideLoadingDialog();
                    mView.deleteObjectListComplete(true);
                });
        }).start();
    }

    /**
     * Copies or moves the selected entries into pastePrefix in two phases: a conflict check
     * against the target's direct contents, then per-key copies followed by deletes when delete is
     * true. A null or empty selection or an empty target only shows a toast. When mView is null,
     * nothing happens at all.
     */
    public void pasteObjectList(List<EntityCloudObject> objectList, String pastePrefix, boolean delete) {
        if (objectList != null && objectList.size() > 0) {
            if (TextUtils.isEmpty(pastePrefix)) {
                ToastUtil.showToast(BasicApplication.getContext(), "没有选择目标文件夹");
                return;
            }
            if (mView != null) {
                mView.showPastingView(delete ? "正在移动文件" : "正在复制文件", "文件校验中···");
                new Thread(() -> {
                    try {
                        ListObjectsRequest listObjectsRequest = new ListObjectsRequest(bucketName);
                        //设置按照文件夹方式查询
                        listObjectsRequest.setDelimiter(File.separator);
                        // A one-level listing of the target folder, limited to its first 1000
                        // keys, gives the names that would collide.
                        listObjectsRequest.setPrefix(pastePrefix);
                        listObjectsRequest.setMaxKeys(1000);   //设置分页大小
                        ListObjectsResult result = oss.listObjects(listObjectsRequest);
                        List<EntityCloudObject> existsObjectList = new ArrayList<>();
                        //目标文件夹列表获取
                        List<String> prefixList = result.getCommonPrefixes();
                        if (prefixList != null && prefixList.size() > 0) {
                            for (String s : prefixList) {
                                CloudObjectDirectory cloudPrefix = new CloudObjectDirectory(s);
                                existsObjectList.add(cloudPrefix);
                            }
                        }
                        //目标文件列表获取
                        List<OSSObjectSummary> objectSummaryList = result.getObjectSummaries();
                        if (objectSummaryList != null && objectSummaryList.size() > 0) {
                            for (OSSObjectSummary summary : objectSummaryList) {
                                // Skips the target folder's own marker so it is not counted as an
                                // existing entry.
                                if (pastePrefix.equals(summary.getKey()))
                                    continue;
                                CloudObjectFile cloudObjectFile = new CloudObjectFile(summary, hostDomain);
                                existsObjectList.add(cloudObjectFile);
                            }
                        }
                        //是否在当前目标文件夹下已经存在
                        String errorDesc = "";
                        boolean checkComplete = true;
                        // The check stops at the first conflict, and that entry's message is the
                        // one reported.
                        for (EntityCloudObject object : objectList) {
                            if (object.getItemType() == 2) {
                                // contains() compares using the equals method of the entity
                                // classes, so what counts as "the same file" is decided there.
                                if (existsObjectList.contains(object)) {
                                    checkComplete = false;
                                    errorDesc = "错误:目标文件夹存在相同文件";
                                    break;
                                }
                            } else if (object.getItemType() == 1) {
                                if (existsObjectList.contains(object)) {
                                    checkComplete = false;
                                    errorDesc = "错误:目标文件夹存在相同文件夹";
                                    break;
                                } else if (pastePrefix.startsWith(object.getKey())) {
                                    checkComplete = false;
                                    errorDesc = "错误:目标文件夹是源文件的子文件夹";
                                    break;
                                }
                            }
                        }
                        // Copied into a final local so the UI callback can capture it.
                        final String finalErrorDesc = errorDesc;
                        if (!checkComplete) {
                            if (mView != null && mView.getActivity() != null)
                                mView.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mView.pasteComplete(delete, false, finalErrorDesc);
                                    }
                                });
                            return;
                        }
                        //拷贝\粘贴累加
                        for (EntityCloudObject object : objectList) {
                            // Each key is copied first and deleted only after its copy returns, so
                            // a failure part-way leaves earlier keys already moved or copied and
                            // later ones untouched.
                            if (object.getItemType() == 2) { //文件
                                if (mView != null && mView.getActivity() != null)
                                    mView.getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mView.showPastingView("", object.getKey());
                                        }
                                    });
                                CloudObjectFile cloudObjectFile = (CloudObjectFile) object;
                                // A file lands directly in the target folder under its
                                // getTrueName().
                                String targetKey = pastePrefix + object.getTrueName();
                                // The object summary's type decides between a single server-side
                                // copy and a part-by-part copy.
                                copyObject(cloudObjectFile.getOssObjectSummary().getType(), object.getKey(), targetKey);
                                if (delete) {
                                    deleteObject(object.getKey());
                                }
                            } else if (object.getItemType() == 1) { //文件夹
                                // The recursive listing is fetched in full before anything is
                                // deleted, so deleting during a move does not change the list
                                // being walked.
                                objectSummaryList = listAllObjectSummaries(object.getKey());
                                if (objectSummaryList != null && objectSummaryList.size() > 0) {
                                    for (OSSObjectSummary summary : objectSummaryList) {
                                        String key = summary.getKey();
                                        // Strips the first getPrefix().length() characters of each
                                        // key and appends the rest to the target. For example, if
                                        // getPrefix() is "org/12/" and the key is
                                        // "org/12/a/x.png", with target "org/12/b/", the result is
                                        // "org/12/b/a/x.png". The folder marker itself maps the
                                        // same way.
                                        String targetKey = pastePrefix + key.substring(object.getPrefix().length(), key.length());
                                        if (mView != null && mView.getActivity() != null)
                                            mView.getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mView.showPastingView("", key);
                                                }
                                            });
                                        copyObject(summary.getType(), key, targetKey);
                                        if (delete) {
                                            deleteObject(key);
                                        }
                                    }
                                }
                            }
                        }
                        //拷贝成功
                        if (mView != null && mView.getActivity() != null)
                            mView.getActivity().runOnUiThread(() -> mView.pasteComplete(delete, true, ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Only the OSS exception types get their details logged; every exception
                        // ends with the same failure message, whatever was copied before it.
                        if (e instanceof ServiceException) {
                            // 查看详细错误信息。
                            ServiceException oe = (ServiceException) e;
                            LogUtil.i("CopyObject ServiceException", "RequestId:" + oe.getRequestId()
                                    + "  ErrorCode:" + oe.getErrorCode()
                                    + "  ErrorMessage:" + oe.getRawMessage());
                        } else if (e instanceof ClientException) {
                            // 查询ErrorMessage。
                            ClientException oe = (ClientException) e;
                            LogUtil.i("CopyObject ClientException", "ErrorMessage:" + oe.getMessage());
                        }
                        if (mView != null && mView.getActivity() != null)
                            mView.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mView.pasteComplete(delete, false, "错误：文件复制/移动失败");
                                }
                            });
                    }
                }).start();
            }
        } else {
            ToastUtil.showToast(BasicApplication.getContext(), "还没有选择任何文件");
        }
    }

    /**
     * Renames by copying to a newly built key and then deleting the source, on a background
     * thread. The rename is not atomic: a failure between the two steps can leave both keys or a
     * partly moved folder.
     */
    public void renameObject(EntityCloudObject object, final String newName) {
        if (mView != null)
            mView.showLoadingDialog("正在更名···");
        new Thread(() -> {
            String tempTrueName = newName;
            try {
                String targetObjectKey = "";
                // File key is getPrefix() + optional "U" + userName + "|" + newName +
                // getPostfix(). For example, prefix "org/12/docs/", user "u1", name "plan" and
                // postfix ".pdf" give "org/12/docs/Uu1|plan.pdf".
                if (object.getItemType() == 2) {
                    CloudObjectFile objectFile = ((CloudObjectFile) object);
                    if (!TextUtils.isEmpty(objectFile.getUserName())) {
                        targetObjectKey += "U" + ((CloudObjectFile) object).getUserName();
                        targetObjectKey += "|";
                    }
                    targetObjectKey += tempTrueName;
                    String prefix = objectFile.getPrefix();
                    String postfix = objectFile.getPostfix();
                    targetObjectKey = prefix + targetObjectKey + postfix;
                } else if (object.getItemType() == 1) {
                    CloudObjectDirectory objectDirectory = ((CloudObjectDirectory) object);
                    if (!TextUtils.isEmpty(objectDirectory.getMetadataType())) {
                        tempTrueName += "|";
                        tempTrueName += objectDirectory.getMetadataType();
                    }
                    if (objectDirectory.getTime() != 0) {
                        tempTrueName += "|";
                        tempTrueName += "D";
                        tempTrueName += objectDirectory.getTime();
                    }
                    if (!TextUtils.isEmpty(objectDirectory.getUserName())) {
                        tempTrueName += "|";
                        tempTrueName += "U";
                        tempTrueName += objectDirectory.getUserName();
                    }
                    targetObjectKey = object.getPrefix() + tempTrueName + "/";
                }
                //是否存在相同文件命名
                boolean exist = oss.doesObjectExist(bucketName, targetObjectKey);
                // Only the exact target key is checked, so a folder whose marker is absent but
                // which has objects under that key would not be detected.
                if (exist) {
                    if (mView != null && mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.hideLoadingDialog();
                                mView.renameObjectComplete(false, "请输入其他名称");
                            }
                        });
                    return;
                }
                // A file is a single copy of the source key followed by deleting it.
                if (object.getItemType() == 2) {
                    CloudObjectFile cloudObjectFile = (CloudObjectFile) object;
                    String sourceObject = cloudObjectFile.getKey();
                    copyObject(cloudObjectFile.getOssObjectSummary().getType(), sourceObject, targetObjectKey);
                    deleteObject(sourceObject);
                } else if (object.getItemType() == 1) {
                    List<OSSObjectSummary> objectSummaryList = listAllObjectSummaries(object.getKey());
                    if (objectSummaryList != null && objectSummaryList.size() > 0) {
                        for (OSSObjectSummary summary : objectSummaryList) {
                            String sourceKey = summary.getKey();
                            String tempKey;
                            // The folder's own marker maps straight to the new folder key; every
                            // other key keeps its path below the old folder. For example,
                            // "p/old/a.png" becomes "p/new/a.png".
                            if (sourceKey.equals(object.getKey())) {
                                tempKey = targetObjectKey;
                            } else {
                                tempKey = targetObjectKey + sourceKey.substring(object.getKey().length(), sourceKey.length());
                            }
                            copyObject(summary.getType(), sourceKey, tempKey);
                            deleteObject(sourceKey);
                        }
                    }
                }
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(() -> {
                        mView.hideLoadingDialog();
                        mView.renameObjectComplete(true, "");
                    });
            } catch (Exception e) {
                e.printStackTrace();
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(() -> {
                        mView.hideLoadingDialog();
                        mView.renameObjectComplete(false, "网络异常,请检查网络");
                    });
            }
        }).start();
    }

    /**
     * Ensures each selected file also exists under "share/" + rootObjectKey + name, copying only
     * when that key is absent, and then reports the untouched shareType. Folders are skipped. For
     * example, root "org/12/" and name "a.png" give "share/org/12/a.png". Any exception shows a
     * toast and skips the completion callback.
     */
    public void copyShareObjectList(List<EntityCloudObject> objectList, final int shareType) {
        if (mView != null)
            mView.showLoadingDialog("正在生成资源,请耐心等待···");
        new Thread(() -> {
            try {
                for (EntityCloudObject entityCloudObject : objectList) {
                    if (entityCloudObject instanceof CloudObjectDirectory) {
                        //do nothing
                    } else {
                        String targetKey = "share/" + rootObjectKey + entityCloudObject.getName();
                        boolean exist = oss.doesObjectExist(bucketName, targetKey);
                        if (!exist) {
                            CloudObjectFile cloudObjectFile = (CloudObjectFile) entityCloudObject;
                            copyObject(cloudObjectFile.getOssObjectSummary().getType(), cloudObjectFile.getKey(), targetKey);
                        }
                    }
                }
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(() -> {
                        mView.hideLoadingDialog();
                        mView.prepareShareObjectComplete(shareType);
                    });
            } catch (Exception e) {
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(() -> {
                        mView.hideLoadingDialog();
                        ToastUtil.showToast(BasicApplication.getContext(), "资源生成失败!");
                    });
            }
        }).start();
    }

    /**
     * Starts one download per entry that has a key, running on the caller's thread with no dialog.
     * The key is used both as the download tag and as the GET URL. A stored Progress for that tag
     * resumes the saved task; otherwise a new task is created and persisted.
     */
    public void downloadObjectList(List<CustomCloudFileContent> list) {
        File folder = BasicApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/image");
        File downloadFolder = BasicApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        for (CustomCloudFileContent content : list) {
            String key = content.key;
            if (!TextUtils.isEmpty(key)) {
                Progress progress = DownloadManager.getInstance().get(key);
                DownloadTask task = null;
                if (progress == null) {
                    ImageBody imageBody = null;
                    // Image entries are wrapped in an ImageBody and saved under Downloads/image in
                    // app-specific external storage; all other entries keep the content itself as
                    // the extra and go directly to Downloads.
                    if ("image".equals(content.contentType)) {
                        imageBody = new ImageBody();
                        imageBody.imageUrl = content.key;
                    }
                    task = OkDownload.request(key, OkGo.get(key))
                            .extra1(imageBody != null ? imageBody : content)
                            .folder(imageBody == null ? downloadFolder.getAbsolutePath() : folder.getAbsolutePath())
                            .save();
                } else {
                    task = OkDownload.restore(progress);
                }
                task.start();
            }
        }
    }

    /**
     * Recursive, blocking listing: without a delimiter, it returns every key under the prefix at
     * any depth, including the prefix's own marker. Pages are followed by setting the next marker
     * until the result is no longer truncated. It must run off the UI thread.
     */
    private List<OSSObjectSummary> listAllObjectSummaries(String prefix) throws ClientException, ServiceException {
        List<OSSObjectSummary> summaries = new ArrayList<>();
        ListObjectsRequest listObjectsRequest = new ListObjectsRequest(bucketName);
        listObjectsRequest.setPrefix(prefix);
        ListObjectsResult result;
        do {
            result = oss.listObjects(listObjectsRequest);
            if (result.getObjectSummaries() != null) summaries.addAll(result.getObjectSummaries());
            listObjectsRequest.setMarker(result.getNextMarker());
        } while (result.isTruncated());
        return summaries;
    }

    private void deleteObject(String key) throws ClientException, ServiceException {
        // 删除文件。
        DeleteObjectRequest deleteObjectRequest = new DeleteObjectRequest(bucketName, key);
        // Blocking delete of one key; failures are thrown to the caller, which stops its loop.
        oss.deleteObject(deleteObjectRequest);
    }

    /**
     * 拷贝对象
     *
     * @param type
     * @param sourceKey
     * @param key
     */
    private void copyObject(String type, String sourceKey, String key) throws ClientException, ServiceException, IOException {
        // Only the type string "Normal" uses a single copy request; any other type goes through
        // the part-by-part copy.
        LogUtil.i("CopyObject", "type:" + type + "\nsourceKey:" + sourceKey + "\ntargetKey:" + key);
        if ("Normal".equals(type)) {
            copyNormalObject(sourceKey, key);
        } else {
            copyMultipartObject(sourceKey, key);
        }
    }

    /**
     * 拷贝单文件
     *
     * @param sourceObject
     * @param targetObject
     * @throws ClientException
     * @throws ServiceException
     * @throws UnsupportedEncodingException
     */
    public void copyNormalObject(String sourceObject, String targetObject) throws ClientException, ServiceException, UnsupportedEncodingException {
        CopyObjectRequest copyObjectRequest = new CopyObjectRequest(bucketName, sourceObject, bucketName, targetObject);
        oss.copyObject(copyObjectRequest);
    }

    /**
     * 拷贝分片文件
     *
     * @param sourceObject
     * @param targetObject
     * @throws ClientException
     * @throws ServiceException
     */
    private void copyMultipartObject(String sourceObject, String targetObject) throws ClientException, ServiceException, IOException {
        // 根据文件名查询文件详细信息。
        HeadObjectRequest head = new HeadObjectRequest(bucketName, sourceObject);
        // A HEAD request supplies both the size used to split the copy and the content type used
        // when signing each part.
        ObjectMetadata objectMetadata = oss.headObject(head).getMetadata();
        // 文件大小。
        long objectSize = objectMetadata.getContentLength();

        //分片大小
        long partSize = 1024 * 1024 * 100;

        // 计算需要分块的个数。
        int partCount = (int) (objectSize / partSize);
        // Parts are 100 MiB (104,857,600 bytes), rounded up. For example, 250 MiB gives 2 full
        // parts plus a remainder, so 3 parts; a zero-byte object gives 0 parts.
        if (objectSize % partSize != 0) {
            partCount++;
        }

        // Starting the multipart upload on the target yields the uploadId that ties the parts
        // together; it must come before any part is sent.
        InitiateMultipartUploadRequest initiateMultipartUpload = new InitiateMultipartUploadRequest(bucketName, targetObject);
        InitiateMultipartUploadResult uploadResult = oss.initMultipartUpload(initiateMultipartUpload);
        String uploadId = uploadResult.getUploadId();

        // UploadPartCopy。
        List<PartETag> eTagList = uploadPartCopy(objectMetadata, sourceObject, targetObject, uploadId, partCount, partSize, objectSize);

        // CompleteMultipartUpload。
        CompleteMultipartUploadRequest completeMultipartUpload = new CompleteMultipartUploadRequest(bucketName, targetObject, uploadId, eTagList);
        // Completing the upload with the ETags in part-number order assembles the target object.
        oss.completeMultipartUpload(completeMultipartUpload);
    }

    /**
     * Copies each byte range of the source into the upload with a hand-built, signed HTTP PUT, one
     * part at a time, and collects an ETag for each part. Parts are numbered from 1, and the
     * ranges are inclusive.
     */
    private List<PartETag> uploadPartCopy(ObjectMetadata objectMetadata, String sourceObject, String targetObject, String uploadId, int partCount, long partSize, long objectSize) throws IOException {
        long endPos;
        List<PartETag> eTagList = new ArrayList<>();
        for (int i = 0; i < partCount; i++) {
            // 计算每次上传的开始和结束位置。
            long startPos = i * partSize;
            // The last part takes whatever remains. For 262,144,000 bytes (250 MiB), the ranges
            // are 0-104857599, 104857600-209715199 and 209715200-262143999.
            long curPartSize = objectSize - startPos < partSize ? objectSize - startPos : partSize;
            if (curPartSize < partSize) {
                endPos = startPos + curPartSize - 1;
            } else {
                // For a full part, curPartSize equals partSize, so (i + 1) * curPartSize - 1 is
                // the same as startPos + partSize - 1.
                endPos = (i + 1) * curPartSize - 1;
            }

            int partNumber = i + 1;

            // Each line ends in "\n" because the lines are joined directly into the string to
            // sign. The "GMT+00:00" suffix is shortened to "GMT" in the date.
            String contentType = MediaType.parse(objectMetadata.getContentType()).toString() + "; charset=utf-8\n";
            String GMTDate = DateUtil.getRfc822DateFormat().format(new Date()).replace("GMT+00:00", "GMT") + "\n";
            // The source key is URL-encoded in the copy-source value, and the same value is both
            // signed and sent as a header; the target key in the signed resource is not encoded.
            String record = "/" + bucketName + "/" + URLEncoder.encode(sourceObject, "UTF-8");
            String date = "x-oss-copy-source:" + record + "\nx-oss-copy-source-range:bytes=" +
                    startPos + "-" + endPos + "\n";
            String res = "/" + bucketName + "/" + targetObject;

            String subResource = res + "?partNumber=" + partNumber + "&uploadId=" + uploadId;
            // Lines to sign, in order: verb, an empty Content-MD5 line, content type, date, the
            // two x-oss copy headers, and the resource with its partNumber and uploadId
            // subresources.
            String stringToSign = "PUT" + "\n" + "" + "\n" + contentType + GMTDate + date + subResource;
            String dateString = new String(stringToSign.getBytes(), "UTF-8");
            // The string is signed with HMAC-SHA1 and Base64-encoded, and the header takes the
            // form "OSS <id>:<signature>".
            String signature = HMAC_SHA1.hmac_sha1_Base64Encode(dateString, "YOUR_ACCESS_KEY_SECRET");
            String authParam = "OSS" + " " + "YOUR_ACCESS_KEY_ID" + ":" + signature;

            //生成请求url
            HttpUrl url = new HttpUrl.Builder()
                    .scheme("http")
                    .host(bucketName + ".oss-cn-hangzhou.aliyuncs.com")
                    .addPathSegment(targetObject)
                    .addQueryParameter("partNumber", String.valueOf(partNumber))
                    .addQueryParameter("uploadId", uploadId).build();

            //生成请求头
            Headers headers = new Headers.Builder()
                    .add("Connection", "close")
                    .add("Content-Length", String.valueOf(curPartSize))
                    .add("Date", GMTDate.replace("\n", ""))
                    .add("Authorization", authParam)
                    .add("x-oss-copy-source", record)
                    .add("x-oss-copy-source-range", "bytes=" + startPos + "-" + endPos).build();

            // The URL targets the bucket's virtual host with partNumber and uploadId as query
            // parameters; the range header carries the same inclusive bytes as the signed string.
            LogUtil.i("UploadPartCopy", "PartNumber:" + partNumber + "\nSignatureData:\n" + dateString +
                    "\nSignature:" + signature + "\nUrl:" + url.toString() + "\nHeaders:\n" + headers.toString());
            // A fresh client with 100-second timeouts is built for every part.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(100, TimeUnit.SECONDS)
                    .readTimeout(100, TimeUnit.SECONDS)
                    .writeTimeout(100, TimeUnit.SECONDS)
                    .build();
            // The body is empty because the service reads the bytes from the source range named in
            // the headers; the call blocks until the part finishes.
            Response response = client.newCall(
                    new Request.Builder()
                            .url(url)
                            .put(RequestBody.create(MediaType.parse(objectMetadata.getContentType()), ""))
                            .headers(headers)
                            .build()
            ).execute();

            // UploadPartCopyResult reads the ETag from the response, and it is paired with this
            // part's number for the completion request.
            UploadPartCopyResult uploadPartCopyResult = new UploadPartCopyResult(response);
            LogUtil.i("UploadPartCopy", "uploadPartCopyResult:" + uploadPartCopyResult.toString());
            eTagList.add(new PartETag(partNumber, uploadPartCopyResult.getETag()));
        }
        return eTagList;
    }

    /**
     * 视频上传
     *
     * @param prefix
     * @param filePath
     * @param fileName
     */
    public void uploadVideo(final String prefix, final String filePath, final String fileName) {
        // The key is prefix + "U" + userName + "|" + fileName. For example, prefix
        // "org/12/video/", user "u1" and file "a.mp4" give "org/12/video/Uu1|a.mp4". The existence
        // check runs on a new thread; the upload itself is asynchronous and reports through
        // uploadComplete.
        if (mView != null) {
            mView.showLoadingDialog("正在校验文件···");
        }
        String tempFileName = "";
        tempFileName += "U" + MemberInfo.getInstance().getUserName();
        tempFileName += "|";
        tempFileName += fileName;
        final String objectKey = prefix + tempFileName;
        new Thread(() -> {
            try {
                //检查文件是否存在
                boolean exists = oss.doesObjectExist(bucketName, objectKey);
                // An existing key ends the thread with a toast, so a file is never overwritten
                // here.
                if (exists && mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(() -> {
                        mView.hideLoadingDialog();
                        ToastUtil.showToast(BasicApplication.getContext(), "该文件已存在!");
                    });
                    return;
                }
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(() -> mView.hideLoadingDialog());
                }
                // 构造上传请求。
                PutObjectRequest putRequest = new PutObjectRequest(bucketName, objectKey, filePath);
                //设置进度回调
                putRequest.setProgressCallback((request, currentSize, totalSize) ->
                        mView.getActivity().runOnUiThread(() -> {
                            //当前的progress是进度的显示百分比=curProgress长度的百分比
                            float curProgress = currentSize * 1.0f / totalSize * 100;
                            // Percent is currentSize / totalSize * 100 with two decimals. For
                            // example, 512 of 2048 gives 25.0, shown as "25.00%", and the bar gets
                            // the truncated int 25 out of 100. Values below 1 lose the leading
                            // zero: 0.5 gives ".50".
                            DecimalFormat df1 = new DecimalFormat(".00");//".00"特指保留两位小数
                            String progressText = df1.format(curProgress);
                            mView.updateUploadProgress(100, (int) curProgress, progressText + "%");
                        }));
                //异步上传
                oss.asyncPutObject(putRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        if (mView != null && mView.getActivity() != null)
                            mView.getActivity().runOnUiThread(() -> mView.uploadComplete(true));
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        if (mView != null && mView.getActivity() != null)
                            mView.getActivity().runOnUiThread(() -> mView.uploadComplete(false));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(() -> mView.uploadComplete(false));
            }
        }).start();
    }

    /**
     * 图片上传
     *
     * @param prefix
     * @param pathList
     */
    public void uploadPictures(final String prefix, final List<String> pathList) {
        // Uploads the images one after another with blocking puts on a single background thread.
        // Before each file, the view is told "i/n" using 1-based numbering. An existing key is
        // skipped silently and still counts as success. The first exception stops the remaining
        // files and reports failure, leaving earlier uploads in place. An empty list reports
        // success at once.
        new Thread(() -> {
            for (int i = 0; i < pathList.size(); i++) {
                String path = pathList.get(i);
                String targetFileName = new File(path).getName();
                targetFileName = "U" + MemberInfo.getInstance().getUserName() + "|" + targetFileName;
                // Only space characters are removed from the name; other whitespace is kept. For
                // example, "U" + "u1" + "|my pic.png" becomes "Uu1|mypic.png".
                if (targetFileName.contains(" ")) {
                    targetFileName = targetFileName.replaceAll(" ", "");
                }
                final String objectKey = prefix + targetFileName;
                final int currentProgress = i + 1;
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(() -> mView.updateUploadProgress(pathList.size(), currentProgress, currentProgress + "/" + pathList.size()));
                try {
                    //检查文件是否存在
                    boolean exists = oss.doesObjectExist(bucketName, objectKey);
                    if (exists) {
                        continue;
                    }
                    // 构造上传请求。
                    PutObjectRequest putRequest = new PutObjectRequest(bucketName, objectKey, path);
                    // Blocking put from the local path; its exception ends the loop through the
                    // catch below.
                    oss.putObject(putRequest);

                } catch (Exception e) {
                    e.printStackTrace();
                    if (mView != null && mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(() -> mView.uploadComplete(false));
                    return;
                }
            }
            if (mView != null && mView.getActivity() != null)
                mView.getActivity().runOnUiThread(() -> mView.uploadComplete(true));
        }).start();
    }

    /**
     * 文档上传
     *
     * @param prefix
     * @param pathList
     */
    public void uploadDocument(final String prefix, final ArrayList<String> pathList) {
        // Same flow as uploadPictures, with the same key rule, "i/n" progress, skipping of
        // existing keys and stop at the first failure, except that empty files are skipped.
        new Thread(() -> {
            for (int i = 0; i < pathList.size(); i++) {
                String path = pathList.get(i);
                String targetFileName = new File(path).getName();
                targetFileName = "U" + MemberInfo.getInstance().getUserName() + "|" + targetFileName;
                if (targetFileName.contains(" ")) {
                    targetFileName = targetFileName.replaceAll(" ", "");
                }
                final String objectKey = prefix + targetFileName;
                final int currentProgress = i + 1;
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(() -> mView.updateUploadProgress(pathList.size(), currentProgress, currentProgress + "/" + pathList.size()));
                try {
                    File mFile = new File(path);
                    long s = mFile.length();
                    // File.length() is 0 both for an empty file and for a path that does not
                    // exist, so both are skipped without an error and still count towards success.
                    if (s > 0) {
                        //检查文件是否存在
                        boolean exists = oss.doesObjectExist(bucketName, objectKey);
                        // An existing key is not overwritten; the loop moves on to the next path.
                        if (exists) {
                            continue;
                        }
                        // 构造上传请求。
                        PutObjectRequest putRequest = new PutObjectRequest(bucketName, objectKey, path);
                        oss.putObject(putRequest);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mView != null && mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(() -> mView.uploadComplete(false));
                    return;
                }
            }
            if (mView != null && mView.getActivity() != null)
                mView.getActivity().runOnUiThread(() -> mView.uploadComplete(true));
        }).start();
    }
}
