/*
 * Supplies the image-resource view from two sources: tag and courseware lists fetched from the
 * server with OkGo POST requests, and image files found on the device through MediaStore. Server
 * results reach the view only when the reply's result is "success"; getImageData also reports
 * failures and keeps a page counter that advances on load-more and steps back when that load
 * fails. The MediaStore query runs in a Bolts background task whose result is delivered on the UI
 * thread, and each step of that chain shares one cancellation token that detach cancels.
 */
package cn.zenmedor.ipad.modules.rtc.presenter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Task;

import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.modules.rtc.entity.CourseResource;
import cn.zenmedor.ipad.modules.rtc.entity.NativeImageResource;
import cn.zenmedor.ipad.modules.rtc.viewfeatures.ImageResourceView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class ImageResourcePresenter extends BasePresenter<ImageResourceView> {
    private CancellationTokenSource cancellationTokenSource;
    /**
     * Shared by every step of listNativeImage's task chain; once detach cancels its source, steps
     * not yet started are skipped.
     */
    private CancellationToken cancellationToken;

    public ImageResourcePresenter(@NonNull ImageResourceView view) {
        super(view);
        cancellationTokenSource = new CancellationTokenSource();
        cancellationToken = cancellationTokenSource.getToken();
    }

    /**
     * Tags reach showResourceTags only on a "success" reply; the callback overrides only
     * onSuccess, so other replies are dropped.
     */
    public void getTagData() {
        HttpParams params = new HttpParams();
        params.put("orgId", MemberInfo.getInstance().getOrgId());
        PostRequest postRequest = OkGo.<DataResponse<List<Tag>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CLASSROOM_TAG_LIST))
                .tag(this).params(params);

        postRequest.execute(new JsonCallback<DataResponse<List<Tag>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<Tag>>> response) {
                DataResponse<List<Tag>> result = response.body();
                if ("success".equals(result.result)) {
                    mView.showResourceTags(result.root);
                }
            }
        });
    }

    /**
     * tagId and name are sent only for a non-null tag and a non-empty name; each request asks for
     * count 20 with fileType 1.
     */
    public void getImageData(Tag tag, String name, boolean loadMore) {
        HttpParams params = new HttpParams();
        params.put("orgId", MemberInfo.getInstance().getOrgId());
        params.put("fileType", 1);
        if (tag != null) {
            params.put("tagId", tag.id);
        }
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        // Fresh loads reset the shared counter to 1; load-more advances it first, e.g. after page
        // 3 the request asks for 4.
        mDataPageNum = loadMore ? mDataPageNum + 1 : 1;
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);
        PostRequest postRequest = OkGo.<DataResponse<List<CourseResource>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CLASSROOM_COURSE_WARE_LIST))
                .params(params).tag(this);

        postRequest.execute(new JsonCallback<DataResponse<List<CourseResource>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<CourseResource>>> response) {
                DataResponse<List<CourseResource>> result = response.body();
                if ("success".equals(result.result)) {
                    mView.showImageResources(result.root, loadMore);
                } else {
                    // Undo the advance so a later load-more retries the same page: a failed page 4
                    // puts the counter back at 3.
                    if (loadMore) mDataPageNum--;
                    mView.errorData(result.message, loadMore);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<CourseResource>>> response) {
                if (loadMore) mDataPageNum--;
                expenseErrorData();
                super.onError(response);
            }
        });
    }

    public void listNativeImage() {
        // Without mounted external storage nothing is queried and the view gets no callback.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断sd是否存在
            return;
        }
        Task.callInBackground(() -> {
            Uri fileUri = MediaStore.Files.getContentUri("external");
            ContentResolver resolver = BasicApplication.getInstance().getContentResolver();
            // media_type=1 selects image rows, newest modification first.
            Cursor cursor = resolver.query(fileUri, null, "media_type=1", null, "date_modified DESC");
            // A null cursor or zero rows ends the task with a null result, which onSuccess still
            // passes to showNativeResources.
            if (cursor == null) {
                return null;
            }
            if (cursor.getCount() <= 0) {
                cursor.close();
                return null;
            }
            List<NativeImageResource> imageResources = new ArrayList<>();
            // The finally closes the cursor even if reading a row throws; that error faults the
            // task, skips onSuccess and is printed by the last continuation.
            try {
                while (cursor.moveToNext()) {
                    NativeImageResource nativeImageResource = new NativeImageResource();
                    nativeImageResource.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    imageResources.add(nativeImageResource);
                }
            } finally {
                cursor.close();
            }
            return imageResources;
        }, cancellationToken).onSuccess(task -> {
            List<NativeImageResource> imageResources = task.getResult();
            mView.showNativeResources(imageResources);
            return null;
        }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(task -> {
            if (task.isFaulted() && task.getError() != null) {
                task.getError().printStackTrace();
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    /**
     * Cancelling the token skips listNativeImage steps not yet started; nulling the source makes a
     * second detach do nothing.
     */
    @Override
    public void detach() {
        super.detach();
        if (cancellationTokenSource != null) {
            cancellationTokenSource.cancel();
            cancellationTokenSource = null;
            cancellationToken = null;
        }
    }
}
