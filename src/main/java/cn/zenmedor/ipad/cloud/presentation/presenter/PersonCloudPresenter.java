/*
 * Drives a member's personal cloud drive, stored in an OSS bucket, and reports every result to a
 * CloudView. The constructor builds the client with a credential provider that fetches temporary
 * tokens when they are needed. initPersonCloud then lists the member's root folder, or creates it
 * first. Folders are zero-byte objects whose keys end in "/", so copy, move, rename and delete
 * work key by key over every object under a prefix. Slow work runs on new threads or in async SDK
 * callbacks, and view updates go through runOnUiThread, skipped once the view or its activity is
 * gone.
 */
package cn.zenmedor.ipad.cloud.presentation.presenter;

import android.os.Environment;
import android.text.TextUtils;

import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.cloud.config.CloudBucket;
import cn.zenmedor.ipad.cloud.entity.CloudObjectDirectory;
import cn.zenmedor.ipad.cloud.entity.CloudObjectFile;
import cn.zenmedor.ipad.cloud.entity.CloudPrefix;
import cn.zenmedor.ipad.cloud.entity.CloudSortType;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;
import cn.zenmedor.ipad.cloud.entity.UploadPartCopyResult;
import cn.zenmedor.ipad.cloud.entity.comparator.ComparatorFactory;
import cn.zenmedor.ipad.cloud.presentation.viewfeatures.CloudView;
import cn.zenmedor.ipad.im.entity.custom.CustomCloudFileContent;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.util.oss.HMAC_SHA1;
import cn.zenmedor.ipad.util.oss.OssUploadUtil;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.CopyObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectResult;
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

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 个人云盘：bucket 为 zenmedor-person，根目录是会员 id
 */
public class PersonCloudPresenter {
    private OSS oss;
    /**
     * Every callback checks this view, and its activity, before touching it.
     */
    private CloudView mView;
    /**
     * Set before the search thread starts and cleared on the UI thread when the results are shown,
     * so overlapping searchObjectList calls are ignored.
     */
    private boolean searching;
    /**
     * Filled by initPersonCloud from the member id and used only there.
     */
    private String rootObjectKey;

    public PersonCloudPresenter(CloudView mView) {
        this.mView = mView;
        // 在移动端建议使用STS的方式初始化CredentialProvider。
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() throws ClientException {
                // Blocking request with a 10-second connect timeout; a fresh OkHttp client is
                // built for every token fetch.
                Request request = new Request.Builder().url(NetworkUrlSwitcher.getUrl(HttpServerURI.OSS_STS)).build();
                OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build();
                try {
                    Call call = okHttpClient.newCall(request);
                    Response response = call.execute();
                    ResponseBody responseBody = response.body();
                    // Any failure, whether network, a non-JSON body or a missing field, ends in
                    // the catch below. It becomes a ClientException, so the SDK reports the
                    // pending operation as failed instead of the app crashing.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    String accessKeyId = jsonObject.getString("accessKeyId");
                    String accessKeySecret = jsonObject.getString("accessKeySecret");
                    String securityToken = jsonObject.getString("securityToken");
                    String expiration = jsonObject.getString("expiration");
                    return new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
                } catch (Exception e) {
                    // 抛出异常，网络异常等
                    throw new ClientException(e);
                }
            }
        };

        // One client per presenter, shared by every operation below.
        oss = OssUploadUtil.newClient(BasicApplication.getContext(), "oss-cn-hangzhou.aliyuncs.com", credentialProvider);
    }

    public void initPersonCloud() {
        int memberId = MemberInfo.getInstance().getId();
        // The key is computed even for an invalid id; it is only used after the check below.
        rootObjectKey = CloudBucket.getPersonCloudObjectKey(String.valueOf(memberId));
        if (null != mView) mView.showLoadingDialog("加载中···");
        // An id of zero or less means no logged-in member. The error is shown and the dialog
        // closed without any network call.
        if (memberId <= 0) {
            if (mView != null) {
                mView.obtainCloudError();
                mView.hideLoadingDialog();
            }
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // doesObjectExist blocks, hence the worker thread. On a first visit the root
                    // key is missing; createNewDirectory with init=true creates it and then lists
                    // it from its success callback.
                    if (oss.doesObjectExist(CloudBucket.PERSON_CLOUD_BUCKET_NAME, rootObjectKey)) {
                        //　已存在目录，则列举所有文件
                        listObjects(rootObjectKey, null, null);
                    } else {
                        createNewDirectory(rootObjectKey, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != mView && null != mView.getActivity()) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.obtainCloudError();
                                mView.hideLoadingDialog();
                            }
                        });
                    }
                }
            }
        }).start();
    }

    public void createNewDirectory(final String objectKey, final boolean init) {
        // The dialog is shown only for folders the user creates. With init the dialog from
        // initPersonCloud is still open and stays open until listObjects finishes.
        if (null != mView && null != mView.getActivity() && !init) {
            mView.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mView.showLoadingDialog("文件夹创建中···");
                }
            });
        }
        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest(CloudBucket.PERSON_CLOUD_BUCKET_NAME, objectKey, new byte[0]);
        // The body is empty, so the key itself is the folder. The caller must supply the trailing
        // "/"; a key without it would be listed as a file, not a folder.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // A successful init goes on to list the new folder, and that listing's callback is
                // what hides the dialog.
                if (init) {
                    listObjects(objectKey, null, null);
                } else {
                    if (null != mView && null != mView.getActivity()) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.createDirectory(true);
                                mView.hideLoadingDialog();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Both failure branches hide the dialog; they differ only in whether
                // obtainCloudError or createDirectory(false) is reported.
                if (init) {
                    if (null != mView && null != mView.getActivity()) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.hideLoadingDialog();
                                mView.obtainCloudError();
                            }
                        });
                    }
                } else {
                    if (null != mView && null != mView.getActivity()) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.hideLoadingDialog();
                                mView.createDirectory(false);
                            }
                        });
                    }
                }
            }
        });
    }

    public void listObjectsWithPrefixList(List<CloudPrefix> prefixList, String metaType, CloudSortType sortType) {
        // The breadcrumb keys are joined in order with no separator added, so each key must carry
        // its own trailing "/". A null or empty list does nothing.
        if (prefixList != null && prefixList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (CloudPrefix cloudPrefix : prefixList) {
                builder.append(cloudPrefix.getKey());
            }
            listObjects(builder.toString(), metaType, sortType);
        }
    }

    public void listObjects(String prefix, String metaType, CloudSortType sortType) {
        // Goes through runOnView because listObjects is also called from worker threads and SDK
        // callbacks.
        runOnView(() -> mView.showLoadingDialog(""));
        ListObjectsRequest listRequest = new ListObjectsRequest(CloudBucket.PERSON_CLOUD_BUCKET_NAME);
        // An empty prefix falls back to the member's root key, which needs a valid member id.
        if (TextUtils.isEmpty(prefix)) {
            int memberId = MemberInfo.getInstance().getId();
            if (memberId <= 0) {
                if (mView != null) {
                    mView.obtainCloudError();
                    mView.hideLoadingDialog();
                }
                return;
            }
            prefix = CloudBucket.getPersonCloudObjectKey(String.valueOf(memberId));
        }
        // With "/" as the delimiter, OSS returns only direct children. Objects one level down come
        // back as summaries, and deeper paths collapse into common prefixes, which become
        // subfolders. File.separator is "/" on Android.
        listRequest.setDelimiter(File.separator);
        listRequest.setPrefix(prefix);
        // This fetches a single page of up to 1000 keys; this method does not follow the next
        // marker.
        listRequest.setMaxKeys(1000);
        oss.asyncListObjects(listRequest, new OSSCompletedCallback<ListObjectsRequest, ListObjectsResult>() {
            @Override
            public void onSuccess(ListObjectsRequest request, ListObjectsResult result) {
                LogUtil.i("ListObject", "RequestId:" + result.getRequestId());
                List<EntityCloudObject> entityCloudObjectList = new ArrayList<>();
                int transitTotalNum = 0;
                List<String> commonPrefixList = result.getCommonPrefixes();
                List<EntityCloudObject> entityDirectoryList = new ArrayList<>();
                if (commonPrefixList != null && commonPrefixList.size() > 0) {
                    // The count includes every prefix and summary returned, before the metaType
                    // filter and including the folder's own marker skipped below. For example, 3
                    // subfolders, the marker and 2 files give 6, while at most 5 items are shown.
                    transitTotalNum = commonPrefixList.size();
                    for (String commInfo : commonPrefixList) {
                        EntityCloudObject cloudObjectItem = new CloudObjectDirectory(commInfo);
                        // metaType filters folders only; files are never filtered by it.
                        if (TextUtils.isEmpty(metaType)) {
                            entityDirectoryList.add(cloudObjectItem);
                        } else if (metaType.equals(cloudObjectItem.getMetadataType())) {
                            entityDirectoryList.add(cloudObjectItem);
                        }
                    }
                    // With no sortType, or no comparator for it, the server's lexicographic key
                    // order is kept.
                    if (null != sortType && null != ComparatorFactory.buildComparator(sortType)
                            && entityDirectoryList.size() > 0) {
                        Collections.sort(entityDirectoryList, ComparatorFactory.buildComparator(sortType));
                    }
                }

                List<OSSObjectSummary> summaryList = result.getObjectSummaries();
                List<EntityCloudObject> entityFileList = new ArrayList<>();
                if (summaryList != null && summaryList.size() > 0) {
                    transitTotalNum = transitTotalNum + summaryList.size();
                    for (OSSObjectSummary info : summaryList) {
                        // The folder's own zero-byte object has a key equal to the prefix;
                        // skipping it stops a folder from listing itself.
                        if (info.getKey().equals(request.getPrefix())) continue;
                        entityFileList.add(new CloudObjectFile(info));
                    }
                    if (null != sortType && null != ComparatorFactory.buildComparator(sortType)
                            && entityFileList.size() > 0) {
                        Collections.sort(entityFileList, ComparatorFactory.buildComparator(sortType));
                    }
                }

                final int finalTransitTotalNum = transitTotalNum;
                // Folders always come before files, and each group is sorted separately.
                if (entityDirectoryList.size() > 0)
                    entityCloudObjectList.addAll(entityDirectoryList);
                if (entityFileList.size() > 0) entityCloudObjectList.addAll(entityFileList);
                // Splitting on "/" gives the breadcrumb names, and the trailing empty string is
                // dropped; for example "12/docs/" becomes "12" and "docs".
                String[] keyPrefixArray = result.getPrefix().split("/");
                List<CloudPrefix> prefixList = new ArrayList<>();
                for (String item : keyPrefixArray) {
                    prefixList.add(new CloudPrefix(item));
                }
                final List<EntityCloudObject> finalCloudObjectList = entityCloudObjectList;
                if (null != mView && null != mView.getActivity()) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.hideLoadingDialog();
                            mView.showPrefixList(prefixList);
                            // The prefix is passed along so the view knows which folder is now
                            // current.
                            mView.showObjectList(finalCloudObjectList, result.getPrefix(), finalTransitTotalNum);
                        }
                    });
                }
            }

            @Override
            public void onFailure(ListObjectsRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (null != mView && null != mView.getActivity()) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.hideLoadingDialog();
                            mView.obtainCloudError();
                        }
                    });
                }
            }
        });
    }

    public void searchObjectList(final List<EntityCloudObject> cloudObjectList, final String searchContent) {
        // While a search runs, later calls return at once without any callback.
        if (searching) return;
        searching = true;
        // For an empty or null list the flag is reset at once, and no dialog or result is shown.
        if (cloudObjectList != null && cloudObjectList.size() > 0) {
            if (null != mView) mView.showLoadingDialog("搜索中···");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<EntityCloudObject> searchObjectList = new ArrayList<>();
                    for (EntityCloudObject item : cloudObjectList) {
                        String key = item.getName();
                        // A plain, case-sensitive substring match on the display name; an empty
                        // search text matches every item with a name.
                        if (!TextUtils.isEmpty(key) && key.contains(searchContent)) {
                            searchObjectList.add(item);
                        }
                    }
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            searching = false;
                            mView.hideLoadingDialog();
                            mView.showObjectList(searchObjectList);
                        }
                    });
                }
            }).start();
        } else {
            searching = false;
        }
    }

    public void deleteObjectList(final List<EntityCloudObject> deleteCloudObjectList) {
        if (null != mView) mView.showLoadingDialog("删除中···");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any failure sets success to false, but the loop goes on with the other items, so
                // the view gets one overall result.
                boolean success = true;
                for (EntityCloudObject item : deleteCloudObjectList) {
                    try {
                        // Type 2 is a file, deleted by its key. Type 1 is a folder, deleted by
                        // removing every object under its key at any depth, the folder marker
                        // included.
                        if (item.getItemType() == 2) {
                            deleteObject(item.getKey());
                        } else if (item.getItemType() == 1) {
                            List<OSSObjectSummary> summaryList = listAllObjectSummaries(item.getKey());
                            if (summaryList != null && summaryList.size() > 0) {
                                for (OSSObjectSummary summaryItem : summaryList) {
                                    deleteObject(summaryItem.getKey());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        success = false;
                    }
                }
                final boolean finalSuccess = success;
                if (null != mView && null != mView.getActivity()) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.hideLoadingDialog();
                            mView.deleteObjectListComplete(finalSuccess);
                        }
                    });
                }
            }
        }).start();
    }

    public void pasteObjectList(final List<EntityCloudObject> sourceObjectList, final String targetObject, final boolean cut) {
        // Both checks only show a toast through the application context; no view callback fires.
        if (sourceObjectList == null || sourceObjectList.size() <= 0) {
            ToastUtil.showToast(BasicApplication.getContext(), "还没有选择任何文件");
            return;
        }
        if (TextUtils.isEmpty(targetObject)) {
            ToastUtil.showToast(BasicApplication.getContext(), "没有选择目标文件夹");
            return;
        }

        // Without a view nothing is checked or copied.
        if (mView != null) {
            mView.showPastingView(cut ? "正在移动文件" : "正在复制文件", "文件校验中···");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 首先列举目标虚拟目录下的文件
                        ListObjectsRequest listRequest = new ListObjectsRequest(CloudBucket.PERSON_CLOUD_BUCKET_NAME);
                        // Blocking listing of the target folder's direct children, used only for
                        // the conflict checks below.
                        listRequest.setDelimiter(File.separator);
                        listRequest.setPrefix(targetObject);
                        listRequest.setMaxKeys(1000);
                        ListObjectsResult listResult = oss.listObjects(listRequest);
                        List<EntityCloudObject> targetObjectList = new ArrayList<>();
                        List<String> commonPrefixList = listResult.getCommonPrefixes();
                        if (commonPrefixList != null && commonPrefixList.size() > 0) {
                            for (String commInfo : commonPrefixList) {
                                EntityCloudObject cloudObjectItem = new CloudObjectDirectory(commInfo);
                                targetObjectList.add(cloudObjectItem);
                            }
                        }
                        List<OSSObjectSummary> summaryList = listResult.getObjectSummaries();
                        if (summaryList != null && summaryList.size() > 0) {
                            for (OSSObjectSummary info : summaryList) {
                                // The target's own marker object is not counted as one of its
                                // children.
                                if (targetObject.equals(info.getKey())) continue;
                                targetObjectList.add(new CloudObjectFile(info));
                            }
                        }
                        // 在复制之前先判断目标文件夹是否存在需要移动/复制的文件
                        String tip = "";
                        // The first conflict stops the scan and cancels the whole paste before
                        // anything is copied.
                        boolean allow = true;
                        for (EntityCloudObject item : sourceObjectList) {
                            if (item.getItemType() == 2) {
                                if (targetObjectList.contains(item)) {
                                    allow = false;
                                    tip = "错误:目标文件夹存在相同文件";
                                    break;
                                }
                            } else if (item.getItemType() == 1) {
                                if (targetObjectList.contains(item)) {
                                    allow = false;
                                    tip = "错误:目标文件夹存在相同文件夹";
                                    break;
                                } else if (targetObject.startsWith(item.getKey())) {
                                    allow = false;
                                    tip = "错误:目标文件夹是源文件的子文件夹";
                                    break;
                                }
                            }
                        }
                        if (!allow) {
                            if (null != mView && null != mView.getActivity()) {
                                final String finalTip = tip;
                                mView.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mView.pasteComplete(cut, false, finalTip);
                                    }
                                });
                            }
                            return;
                        }

                        for (EntityCloudObject item : sourceObjectList) {
                            if (item.getItemType() == 2) {
                                runOnView(() -> mView.showPastingView("", item.getKey()));
                                String targetKey = targetObject + item.getTrueName();
                                CloudObjectFile obj = (CloudObjectFile) item;
                                // The summary's object type picks a single copy or a part-by-part
                                // copy. With cut, the source is deleted only after its copy has
                                // returned.
                                copyObject(obj.getOssObjectSummary().getType(), item.getKey(), targetKey);
                                if (cut) {
                                    // 复制完成后删除源文件
                                    deleteObject(item.getKey());
                                }
                            } else if (item.getItemType() == 1) {
                                List<OSSObjectSummary> copyObjectSummaryList = listAllObjectSummaries(item.getKey());
                                if (copyObjectSummaryList != null && copyObjectSummaryList.size() > 0) {
                                    for (OSSObjectSummary copyObjectSummaryItem : copyObjectSummaryList) {
                                        // Each object keeps the part of its key after the source
                                        // folder's parent prefix, so the folder's own name is
                                        // recreated under the target. For example, prefix "12/",
                                        // object "12/a/x.jpg" and target "12/b/" give
                                        // "12/b/a/x.jpg".
                                        int copyLength = item.getPrefix().length();
                                        String objectKey = copyObjectSummaryItem.getKey();
                                        String trueName = objectKey.substring(copyLength, objectKey.length());
                                        String targetKey = targetObject + trueName;
                                        runOnView(() -> mView.showPastingView("", objectKey));
                                        copyObject(copyObjectSummaryItem.getType(), objectKey, targetKey);
                                        if (cut) {
                                            // 复制完成后删除源文件
                                            deleteObject(objectKey);
                                        }
                                    }
                                }
                            }
                        }
                        // Success is reported only after every item is done. If an exception stops
                        // the loop midway, the items already copied, and for cut already deleted,
                        // stay that way.
                        runOnView(() -> mView.pasteComplete(cut, true, ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (e instanceof ServiceException) {
                            // 此外还可以获取ErrorCode，RequestId，HostId等信息。
                            ServiceException oe = (ServiceException) e;
                            LogUtil.i("CopyObject ServiceException", "RequestId:" + oe.getRequestId()
                                    + "  ErrorCode:" + oe.getErrorCode() + "  ErrorMessage:" + oe.getRawMessage());
                        } else if (e instanceof ClientException) {
                            ClientException ce = (ClientException) e;
                            LogUtil.i("CopyObject ClientException", "ErrorMessage:" + ce.getMessage());
                        }

                        // Every exception gets the same message; the details of ServiceException
                        // and ClientException only reach the log.
                        runOnView(() -> mView.pasteComplete(cut, false, "错误：文件复制/移动失败"));
                    }
                }
            }).start();
        }
    }

    public void renameObject(final EntityCloudObject entityCloudObject, final String newName) {
        if (null != mView) mView.showLoadingDialog("正在更名···");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String newObjectKey = "";
                    // A file's new key is built from its parts: "U", the user name and "|" when a
                    // user name exists, then the new name, then getPostfix. For example, user
                    // "u1", name "a" and postfix ".jpg" give prefix + "Uu1|a.jpg".
                    if (entityCloudObject.getItemType() == 2) {
                        CloudObjectFile objectFile = (CloudObjectFile) entityCloudObject;
                        String sample = "";
                        if (!TextUtils.isEmpty(objectFile.getUserName())) {
                            sample = sample + "U";
                            sample = sample + objectFile.getUserName();
                            sample = sample + "|";
                        }
                        sample = sample + newName;
                        newObjectKey = objectFile.getPrefix()
                                + sample + objectFile.getPostfix();
                    } else if (entityCloudObject.getItemType() == 1) {
                        // A folder's new key is the new name, then "|" and the metadata type, "|D"
                        // and the time when nonzero, "|U" and the user name, then "/". For
                        // example, name "x", type "t", time 5 and no user give "x|t|D5/".
                        String sample = "";
                        CloudObjectDirectory cloudObjectDirectory = (CloudObjectDirectory) entityCloudObject;
                        sample = sample + newName;
                        if (!TextUtils.isEmpty(cloudObjectDirectory.getMetadataType())) {
                            sample = sample + "|";
                            sample = sample + cloudObjectDirectory.getMetadataType();
                        }
                        if (cloudObjectDirectory.getTime() != 0) {
                            sample = sample + "|";
                            sample = sample + "D";
                            sample = sample + cloudObjectDirectory.getTime() + "";
                        }
                        if (!TextUtils.isEmpty(cloudObjectDirectory.getUserName())) {
                            sample = sample + "|";
                            sample = sample + "U";
                            sample = sample + cloudObjectDirectory.getUserName();
                        }
                        newObjectKey = entityCloudObject.getPrefix() + sample + "/";
                    }
                    // If the new key already exists, the rename stops with a prompt to choose
                    // another name and nothing is copied.
                    if (oss.doesObjectExist(CloudBucket.PERSON_CLOUD_BUCKET_NAME, newObjectKey)) {
                        if (null != mView && null != mView.getActivity()) {
                            mView.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mView.hideLoadingDialog();
                                    mView.renameObjectComplete(false, "请输入其他名称");
                                }
                            });
                        }
                    } else {
                        if (entityCloudObject.getItemType() == 2) {
                            CloudObjectFile objectFile = (CloudObjectFile) entityCloudObject;
                            String sourceObjectKey = objectFile.getKey();
                            // Renaming is a copy then a delete. If the copy throws, the delete is
                            // never reached and the source survives.
                            copyObject(objectFile.getOssObjectSummary().getType(), sourceObjectKey, newObjectKey);
                            deleteObject(sourceObjectKey);
                        } else if (entityCloudObject.getItemType() == 1) {
                            List<OSSObjectSummary> objectSummaryList = listAllObjectSummaries(entityCloudObject.getKey());
                            if (objectSummaryList != null && objectSummaryList.size() > 0) {
                                for (OSSObjectSummary objectSummaryItem : objectSummaryList) {
                                    String sourceObjectKey = objectSummaryItem.getKey();
                                    String targetKey = newObjectKey;
                                    // The folder's own marker maps to the new key itself. Other
                                    // objects keep their path below the old folder key; for
                                    // example, old "p/x/", object "p/x/a.jpg" and new "p/y/" give
                                    // "p/y/a.jpg".
                                    if (!sourceObjectKey.equals(entityCloudObject.getKey())) {
                                        targetKey = targetKey + sourceObjectKey.substring(entityCloudObject.getKey().length(), sourceObjectKey.length());
                                    }
                                    copyObject(objectSummaryItem.getType(), sourceObjectKey, targetKey);
                                    deleteObject(sourceObjectKey);
                                }
                            }
                        }
                        if (null != mView && null != mView.getActivity()) {
                            mView.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mView.hideLoadingDialog();
                                    mView.renameObjectComplete(true, "");
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != mView && null != mView.getActivity()) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.hideLoadingDialog();
                                mView.renameObjectComplete(false, "网络异常,请检查网络");
                            }
                        });
                    }
                }
            }
        }).start();
    }

    public void copyShareObjectList(final List<EntityCloudObject> entityCloudObjectList, final int requestCode) {
        if (null != mView) mView.showLoadingDialog("正在生成资源,请耐心等待···");
        new Thread(() -> {
            try {
                for (EntityCloudObject entityCloudObject : entityCloudObjectList) {
                    // Folders are skipped; only files are copied for sharing.
                    if (entityCloudObject instanceof CloudObjectDirectory) {
                        continue;
                    }
                    // The share key is the share prefix, the user name, "/" and the display name.
                    String shareObjectKey = CloudBucket.PERSON_CLOUD_SHARE_PREFIX_KEY + MemberInfo.getInstance().getUserName() + "/" + entityCloudObject.getName();
                    //判断文件是否存在
                    boolean isObjectExist = oss.doesObjectExist(CloudBucket.PERSON_CLOUD_BUCKET_NAME, shareObjectKey);
                    // An existing share key is left as it is, so files with the same display name
                    // share the first copy made.
                    if (!isObjectExist) {
                        CloudObjectFile objectFile = (CloudObjectFile) entityCloudObject;
                        copyObject(objectFile.getOssObjectSummary().getType(), objectFile.getKey(), shareObjectKey);
                    }
                }
                if (null != mView && null != mView.getActivity()) {
                    mView.getActivity().runOnUiThread(() -> {
                        mView.hideLoadingDialog();
                        mView.prepareShareObjectComplete(requestCode);
                    });
                }
            } catch (Exception e) {
                if (null != mView && null != mView.getActivity()) {
                    mView.getActivity().runOnUiThread(() -> {
                        mView.hideLoadingDialog();
                        ToastUtil.showToast(BasicApplication.getContext(), "资源生成失败!");
                    });
                }
            }
        }).start();
    }

    public void downloadObjectList(final List<CustomCloudFileContent> fileContents) {
        File pictureDir = BasicApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/image");
        File downloadDir = BasicApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        for (CustomCloudFileContent item : fileContents) {
            String url = item.key;
            ImageBody extra1 = null;
            if (TextUtils.isEmpty(url)) continue;
            // The URL identifies the task in OkGo's download database. A known URL restores the
            // stored task, and a new one is saved first so it can be restored later.
            Progress progress = DownloadManager.getInstance().get(url);
            DownloadTask task;
            if (progress == null) {
                // Images get an ImageBody extra and go to the image folder; other items carry the
                // content object itself and go to the general download folder.
                if ("image".equals(item.contentType)) {
                    extra1 = new ImageBody();
                    extra1.imageUrl = item.key;
                }
                task = OkDownload.request(url, OkGo.get(url))
                        .extra1(extra1 == null ? item : extra1)
                        .folder(extra1 == null ? downloadDir.getAbsolutePath() : pictureDir.getAbsolutePath());
                // save the task to Database
                task.save();
            } else {
                // restore task from Database, Must have.
                task = OkDownload.restore(progress);
            }
            // start task.
            task.start();
        }
    }

    /**
     * Recursive and blocking: with no delimiter it returns every key under the prefix at any
     * depth, including the prefix's own object. It pages with the next marker until the result is
     * no longer truncated.
     */
    private List<OSSObjectSummary> listAllObjectSummaries(String prefix) throws ClientException, ServiceException {
        List<OSSObjectSummary> summaries = new ArrayList<>();
        ListObjectsRequest listObjectsRequest = new ListObjectsRequest(CloudBucket.PERSON_CLOUD_BUCKET_NAME);
        listObjectsRequest.setPrefix(prefix);
        ListObjectsResult listResult;
        do {
            listResult = oss.listObjects(listObjectsRequest);
            if (listResult.getObjectSummaries() != null) summaries.addAll(listResult.getObjectSummaries());
            listObjectsRequest.setMarker(listResult.getNextMarker());
        } while (listResult.isTruncated());
        return summaries;
    }

    private void deleteObject(String sourceObjectKey) throws ClientException, ServiceException {
        // 删除原文件
        DeleteObjectRequest delete = new DeleteObjectRequest(CloudBucket.PERSON_CLOUD_BUCKET_NAME, sourceObjectKey);
        // Blocking; a failure throws, which stops the caller's loop.
        oss.deleteObject(delete);
    }

    private void copyObject(String type, String sourceObjectKey, String targetObjectKey) throws ClientException, ServiceException, IOException {
        LogUtil.i("CopyObject", "type:" + type + "\nsourceKey:" + sourceObjectKey + "\ntargetKey:" + targetObjectKey);
        // "Normal" objects use one server-side copy; any other type, such as Multipart or
        // Appendable, is copied part by part.
        if ("Normal".equals(type)) {
            copyNormalObject(sourceObjectKey, targetObjectKey);
        } else {
            copyMultipartObject(sourceObjectKey, targetObjectKey);
        }
    }

    /**
     * 普通文件复制.
     */
    public void copyNormalObject(String sourceObjectKey, String targetObjectKey) throws ClientException, ServiceException, UnsupportedEncodingException {
        // 构造拷贝请求。
        CopyObjectRequest copyObjectRequest = new CopyObjectRequest(CloudBucket.PERSON_CLOUD_BUCKET_NAME, sourceObjectKey,
                CloudBucket.PERSON_CLOUD_BUCKET_NAME, targetObjectKey);
        // The bytes are copied inside the bucket on the server and never pass through the device.
        oss.copyObject(copyObjectRequest);
    }

    /**
     * 大视频复制.
     */
    private void copyMultipartObject(String sourceObjectKey, String targetObjectKey) throws ClientException, ServiceException, IOException {
        HeadObjectRequest headObjectRequest = new HeadObjectRequest(CloudBucket.PERSON_CLOUD_BUCKET_NAME, sourceObjectKey);
        HeadObjectResult headObjectResult = oss.headObject(headObjectRequest);
        ObjectMetadata sourceMetadata = headObjectResult.getMetadata();
        // Parts are 100 MiB each, and partCount is the length divided by the part size, rounded
        // up. For example, 250 MiB gives 2 full parts plus a remainder, so 3; a zero-length source
        // gives 0.
        long partSize = 100 * 1024 * 1024;
        long sourceLength = sourceMetadata.getContentLength();
        int partCount = (int) (sourceLength / partSize);
        if (sourceLength % partSize != 0) {
            partCount++;
        }

        // 初始化分片。
        InitiateMultipartUploadRequest initiateMultipartUploadRequest = new InitiateMultipartUploadRequest(CloudBucket.PERSON_CLOUD_BUCKET_NAME, targetObjectKey);
        // The upload id ties the parts together and must be passed to completeMultipartUpload
        // along with the part ETags.
        InitiateMultipartUploadResult initiateMultipartUploadResult = oss.initMultipartUpload(initiateMultipartUploadRequest);
        String uploadId = initiateMultipartUploadResult.getUploadId();
        List<PartETag> partETags;
        partETags = uploadPartCopy(sourceMetadata, sourceObjectKey, targetObjectKey, uploadId, partCount, partSize, sourceLength);
        CompleteMultipartUploadRequest completeMultipartUploadRequest = new CompleteMultipartUploadRequest(CloudBucket.PERSON_CLOUD_BUCKET_NAME, targetObjectKey, uploadId, partETags);
        oss.completeMultipartUpload(completeMultipartUploadRequest);
    }

    private List<PartETag> uploadPartCopy(ObjectMetadata sourceMetadata, String sourceObjectKey, String targetObjectKey, String uploadId, int partCount, long partSize, long sourceLength) throws IOException {
        List<PartETag> partETags = new ArrayList<>();
        for (int i = 0; i < partCount; i++) {
            long skipBytes = partSize * i;
            // The last part takes the remainder. For a 250 MiB source at i=2, skip is 209715200,
            // size is 50 MiB and the range is bytes=209715200-262143999, with an inclusive end.
            long size = (partSize < sourceLength - skipBytes) ? partSize : sourceLength - skipBytes;

            String contentMd5 = "";
            String contentType = MediaType.parse(sourceMetadata.getContentType()).toString() + "; charset=utf-8\n";
            // The Date header must match the date in the signed string exactly, so the same text
            // is sent with its newline removed.
            String date = DateUtil.getRfc822DateFormat().format(new Date()).replace("GMT+00:00", "GMT") + "\n";
            String copySource = "/" + CloudBucket.PERSON_CLOUD_BUCKET_NAME + "/" + URLEncoder.encode(sourceObjectKey, "UTF-8");
            String copySourceInfo = "x-oss-copy-source" + ":" + copySource + "\n";
            copySourceInfo += "x-oss-copy-source-range" + ":" + "bytes=" + skipBytes + "-" + (skipBytes + size - 1) + "\n";
            String resource = "/" + CloudBucket.PERSON_CLOUD_BUCKET_NAME + "/" + targetObjectKey;
            String queryString = "?partNumber=" + (i + 1) + "&uploadId=" + uploadId;
            String canonicalResource = resource + queryString;
            // The string to sign is built from the method, an empty MD5, the content type, the
            // date, the two copy-source headers in order, and the target resource with its part
            // number and upload id.
            String dateString = "PUT\n" + contentMd5 + "\n" + contentType + date + copySourceInfo + canonicalResource;
            String data = new String(dateString.getBytes(), "UTF-8");
            // 使用 AccessKey 对请求签名
            String signature = HMAC_SHA1.hmac_sha1_Base64Encode(data, "YOUR_ACCESS_KEY_SECRET");
            String signatureKey = "OSS " + "YOUR_ACCESS_KEY_ID" + ":" + signature;
            HttpUrl httpUrl = new HttpUrl.Builder().scheme("http").host(CloudBucket.PERSON_CLOUD_BUCKET_NAME + ".oss-cn-hangzhou.aliyuncs.com")
                    .addPathSegment(targetObjectKey).addQueryParameter("partNumber", String.valueOf(i + 1))
                    .addQueryParameter("uploadId", uploadId).build();
            Headers headers = new Headers.Builder().add("Connection", "close")
                    .add("Content-Length", String.valueOf(size))
                    .add("Date", date.replace("\n", ""))
                    .add("Authorization", signatureKey)
                    .add("x-oss-copy-source", copySource)
                    .add("x-oss-copy-source-range", "bytes=" + skipBytes + "-" + (skipBytes + size - 1))
                    .build();

            LogUtil.i("UploadPartCopy", "PartNumber:" + (i + 1) + "\nSignatureData:\n" + data + "\nUrl:" + httpUrl.toString());

            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(100, TimeUnit.SECONDS)
                    .readTimeout(100, TimeUnit.SECONDS)
                    .writeTimeout(100, TimeUnit.SECONDS)
                    .build();
            // The request body is empty; the part's data comes from the copy-source headers on the
            // server.
            Request request = new Request.Builder().url(httpUrl)
                    .put(RequestBody.create(MediaType.parse(sourceMetadata.getContentType()), ""))
                    .headers(headers)
                    .build();
            Call call = okHttpClient.newCall(request);
            Response response = call.execute();
            UploadPartCopyResult uploadPartCopyResult = new UploadPartCopyResult(response);
            LogUtil.i("UploadPartCopy", "uploadPartCopyResult:" + uploadPartCopyResult.toString());
            // Part numbers start at 1. The ETag read from each response is collected in order for
            // the completion request.
            partETags.add(new PartETag(i + 1, uploadPartCopyResult.getETag()));
        }
        return partETags;
    }

    public void uploadVideo(final String prefix, final String video, final String videoName) {
        if (null != mView) mView.showLoadingDialog("正在校验文件···");
        String sample = "";
        sample = sample + "U";
        sample = sample + MemberInfo.getInstance().getUserName();
        sample = sample + "|";
        sample = sample + videoName;
        // The object key is the prefix, then "U", the user name, "|" and the file name, so names
        // are stored per uploader.
        final String videoObjectKey = prefix + sample;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean isObjectExist = oss.doesObjectExist(CloudBucket.PERSON_CLOUD_BUCKET_NAME, videoObjectKey);
                    if (isObjectExist && null != mView && null != mView.getActivity()) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.hideLoadingDialog();
                                ToastUtil.showToast(BasicApplication.getContext(), "该文件已存在!");
                            }
                        });
                        return;
                    }
                    // The check dialog closes before the upload starts; after that, progress is
                    // reported only through updateUploadProgress.
                    runOnView(() -> mView.hideLoadingDialog());
                    PutObjectRequest put = new PutObjectRequest(CloudBucket.PERSON_CLOUD_BUCKET_NAME, videoObjectKey, video);
                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                            mView.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // For example, 30 of 120 bytes gives 25.0, shown as "25.00%"
                                    // with a bar value of 25 out of 100. Below 1 the format has no
                                    // leading zero, for example ".50%".
                                    float percent = (currentSize * 1.0f) / totalSize * 100;
                                    DecimalFormat df = new DecimalFormat(".00");
                                    String value = df.format(percent);
                                    int progress = (int) percent;
                                    mView.updateUploadProgress(100, progress, value + "%");
                                }
                            });

                        }
                    });
                    // Asynchronous: the worker thread ends right after this call, and the
                    // callbacks report the result.
                    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            runOnView(() -> mView.uploadComplete(true));
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            runOnView(() -> mView.uploadComplete(false));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnView(() -> mView.uploadComplete(false));
                }
            }
        }).start();
    }

    public void uploadPictures(final String prefix, final List<String> imagePathList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Files upload one after another on this thread, and progress is counted per file;
                // the third of five shows "3/5".
                for (int i = 0; i < imagePathList.size(); i++) {
                    final String image = imagePathList.get(i);
                    String imageName = new File(image).getName();
                    String sample = "";
                    sample = sample + "U";
                    sample = sample + MemberInfo.getInstance().getUserName();
                    sample = sample + "|";
                    sample = sample + imageName;
                    // Spaces are removed from the key, so "a b.jpg" is stored as "ab.jpg", and two
                    // names that differ only in spaces map to the same key.
                    if (sample.contains(" ")) sample = sample.replaceAll(" ", "");
                    final String imageObjectKey = prefix + sample;
                    final int num = i + 1;
                    runOnView(() -> mView.updateUploadProgress(imagePathList.size(), num, num + "/" + imagePathList.size()));
                    try {
                        boolean isObjectExist = oss.doesObjectExist(CloudBucket.PERSON_CLOUD_BUCKET_NAME, imageObjectKey);
                        // A key that already exists is skipped silently and still counts as done.
                        if (!isObjectExist) {
                            PutObjectRequest put = new PutObjectRequest(CloudBucket.PERSON_CLOUD_BUCKET_NAME, imageObjectKey, image);
                            oss.putObject(put);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The first failure stops the remaining files and reports failure; files
                        // already uploaded stay in place.
                        runOnView(() -> mView.uploadComplete(false));
                        return;
                    }
                }
                runOnView(() -> mView.uploadComplete(true));
            }
        }).start();

    }

    /**
     * 界面还在时，在主线程里更新它
     */
    private void runOnView(Runnable action) {
        // The action is dropped when the view or its activity is gone. Otherwise it is posted to
        // the UI thread, or run at once if already on it.
        if (null != mView && null != mView.getActivity()) {
            mView.getActivity().runOnUiThread(action);
        }
    }
}
