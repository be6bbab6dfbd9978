/*
 * Loads the resource lists behind a video resource picker and hands them to the VideoResourceView
 * given to the constructor: a tag list and paged courseware from the server over OkGo, and mp4
 * videos scanned from the device media store. The HTTP requests are tagged with this presenter.
 * The local scan runs as a Bolts background task whose result is shown on the UI thread. Every
 * stage of that chain shares one cancellation token, which detach cancels, so stages that have not
 * started yet are skipped.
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
import bolts.Continuation;
import bolts.Task;

import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.modules.rtc.entity.CourseResource;
import cn.zenmedor.ipad.modules.rtc.entity.NativeVideoResource;
import cn.zenmedor.ipad.modules.rtc.viewfeatures.VideoResourceView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class VideoResourcePresenter extends BasePresenter<VideoResourceView> {
    /**
     * One source and its token serve every stage of the local scan chain; detach cancels the
     * source and then clears both fields.
     */
    private CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    private CancellationToken cancellationToken = cancellationTokenSource.getToken();

    public VideoResourcePresenter(@NonNull VideoResourceView mView) {
        super(mView);
    }

    /**
     * Posts the org id and passes the tag list to the view only when the result is "success"; any
     * other result produces no view call from here.
     */
    public void getTagData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgId", MemberInfo.getInstance().getOrgId());
        PostRequest postRequest = (PostRequest) OkGo.<DataResponse<List<Tag>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CLASSROOM_TAG_LIST))
                .tag(this)
                .params(httpParams);
        postRequest.execute(new JsonCallback<DataResponse<List<Tag>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<Tag>>> response) {
                DataResponse<List<Tag>> dataResponse = response.body();
                if ("success".equals(dataResponse.result)) {
                    mView.showResourceTags(dataResponse.root);
                }
            }
        });
    }

    /**
     * Requests one page of 20 items of fileType 2 for the org; a null tag omits tagId and a null
     * or empty fileName omits name, so both filters are optional.
     */
    public void getVideoData(Tag tag, String fileName, final boolean loadMore) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgId", MemberInfo.getInstance().getOrgId());
        httpParams.put("fileType", 2);
        if(tag != null){
            httpParams.put("tagId", tag.id);
        }
        if (!TextUtils.isEmpty(fileName)) {
            httpParams.put("name", fileName);
        }
        // A fresh load resets to page 1 and loadMore moves one page on. For example, after pages 1
        // and 2, the next loadMore asks for page 3. The counter moves before the response arrives;
        // a loadMore that fails steps it back.
        mDataPageNum = loadMore ? mDataPageNum + 1 : 1;
        httpParams.put("pageNum", mDataPageNum);
        httpParams.put("count", 20);

        PostRequest postRequest = (PostRequest) OkGo.<DataResponse<List<CourseResource>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CLASSROOM_COURSE_WARE_LIST))
                .params(httpParams)
                .tag(this);

        postRequest.execute(new JsonCallback<DataResponse<List<CourseResource>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<CourseResource>>> response) {
                DataResponse<List<CourseResource>> dataResponse = response.body();
                if ("success".equals(dataResponse.result)) {
                    // loadMore is passed through so the view can tell a fresh first page from a
                    // further page.
                    mView.showVideoResources(dataResponse.root, loadMore);
                } else {
                    // Only a loadMore is stepped back, because a fresh load already set the
                    // counter to 1; for example, a failed request for page 3 leaves the counter at
                    // 2, so the next loadMore asks for page 3 again.
                    if (loadMore) mDataPageNum--;
                    mView.errorData(dataResponse.message, loadMore);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<CourseResource>>> response) {
                // A transport failure rolls the page back the same way, then runs the shared error
                // handling before the callback's default handling.
                if (loadMore) mDataPageNum--;
                expenseErrorData();
                super.onError(response);
            }
        });
    }

    /**
     * Returns without calling the view when external storage is not mounted, so the view then gets
     * no local list at all.
     */
    public void listNativeVideo() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }

        // The media store query runs off the UI thread and keeps only video/mp4 rows, newest
        // modification first.
        Task.callInBackground(() -> {
            Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            ContentResolver contentResolver = BasicApplication.getInstance().getContentResolver();
            Cursor cursor = contentResolver.query(videoUri,
                    new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATE_MODIFIED},
                    MediaStore.Video.Media.MIME_TYPE + "=?",
                    new String[]{"video/mp4"}, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
            List<NativeVideoResource> videos = new ArrayList<>();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    NativeVideoResource video = new NativeVideoResource();
                    // The media id is only used to find this video's row in the thumbnail table.
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    video.path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    video.duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    video.name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    video.date = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                    // generates the thumbnail so that it can be found in the thumbnail table below
                    MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id, MediaStore.Video.Thumbnails.MICRO_KIND, null);
                    Cursor thumbCursor = contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Thumbnails._ID, MediaStore.Video.Thumbnails.DATA},
                            MediaStore.Video.Thumbnails.VIDEO_ID + "=?",
                            new String[]{id + ""}, null);
                    String thumbPath = "";
                    if (thumbCursor != null) {
                        // If several thumbnail rows match, the last one read wins; if none match,
                        // thumbPath stays empty.
                        while (thumbCursor.moveToNext()) {
                            thumbPath = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                        }
                    }
                    video.thumbPath = thumbPath;
                    if (thumbCursor != null) {
                        thumbCursor.close();
                    }
                    // Videos whose duration is zero or negative are dropped; for example, a row
                    // with duration 0 is read but never reaches the view.
                    if (video.duration > 0) {
                        videos.add(video);
                    }
                }
                cursor.close();
            }
            return videos;
        }, cancellationToken).onSuccess(new Continuation<List<NativeVideoResource>, Object>() {
            @Override
            public Object then(Task<List<NativeVideoResource>> task) throws Exception {
                mView.showNativeResources(task.getResult());
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(new Continuation<Object, Object>() {
            @Override
            public Object then(Task<Object> task) throws Exception {
                if (task.isFaulted()) {
                    task.getError().printStackTrace();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    @Override
    public void detach() {
        super.detach();
        // The null check makes a second detach a no-op, since the first one clears the source.
        if (cancellationTokenSource != null) {
            cancellationTokenSource.cancel();
            cancellationTokenSource = null;
            cancellationToken = null;
        }
    }
}
