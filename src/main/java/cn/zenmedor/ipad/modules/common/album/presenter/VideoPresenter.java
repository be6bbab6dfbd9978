/*
 * Collects MP4 videos from the media store on a background thread, attaches a thumbnail path to
 * each and groups them by parent directory, then hands the folders to the view on the UI thread.
 * The list opens with a folder holding every video, followed by directories sorted by video count,
 * smallest first. One cancellation token covers the query and both UI steps, and detach cancels it
 * so nothing reaches a detached view.
 */
package cn.zenmedor.ipad.modules.common.album.presenter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;

import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.album.entity.VideoBean;
import cn.zenmedor.ipad.modules.common.album.entity.VideoFolder;
import cn.zenmedor.ipad.modules.common.album.viewfeatures.VideoView;
import cn.zenmedor.ipad.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public class VideoPresenter extends BasePresenter<VideoView> {
    private CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    private CancellationToken cancellationToken = cancellationTokenSource.getToken();

    public VideoPresenter(@NonNull VideoView baseView) {
        super(baseView);
    }

    public void listVideos() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        Task.callInBackground((Callable<List<VideoFolder>>) () -> {
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            ContentResolver contentResolver = BasicApplication.getInstance().getContentResolver();
            // Only rows with MIME type video/mp4 are read, newest first; the projection limits the
            // columns to those read below.
            Cursor cursor = contentResolver.query(
                    uri,
                    new String[]{MediaStore.Video.Media._ID,
                            MediaStore.Video.Media.DATA,
                            MediaStore.Video.Media.DURATION,
                            MediaStore.Video.Media.SIZE,
                            MediaStore.Video.Media.DISPLAY_NAME,
                            MediaStore.Video.Media.DATE_MODIFIED},
                    MediaStore.Video.Media.MIME_TYPE + "=?",
                    new String[]{"video/mp4"},
                    MediaStore.Video.Media.DATE_MODIFIED + " DESC");
            List<VideoFolder> videoFolders = new ArrayList<>();
            // A null cursor yields an empty list rather than null, which the success step treats
            // the same way.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    VideoBean videoMedia = new VideoBean();
                    // The row id links the video to its thumbnail rows below.
                    int id = cursor.getInt(cursor
                            .getColumnIndex(MediaStore.Video.Media._ID));
                    videoMedia.path = cursor
                            .getString(cursor
                                    .getColumnIndex(MediaStore.Video.Media.DATA));
                    videoMedia.duration = cursor
                            .getInt(cursor
                                    .getColumnIndex(MediaStore.Video.Media.DURATION));
                    // Videos without a positive duration are skipped before any thumbnail work is
                    // done.
                    if (videoMedia.duration <= 0) {
                        continue;
                    }
                    videoMedia.name = cursor
                            .getString(cursor
                                    .getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    videoMedia.date = cursor
                            .getLong(cursor
                                    .getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));

                    // The returned bitmap is discarded; the call is made so the media store
                    // creates the micro thumbnail, blocking until it exists, before its row is
                    // looked up.
                    MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id, MediaStore.Images.Thumbnails.MICRO_KIND, null);
                    String thumbPath = "";
                    // One extra query per video, made on this background thread.
                    Cursor thumbCursor = contentResolver.query(
                            MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, new String[]{
                                    MediaStore.Video.Thumbnails._ID,
                                    MediaStore.Video.Thumbnails.DATA}, MediaStore.Video.Thumbnails.VIDEO_ID + "=?",
                            new String[]{id + ""}, null);
                    if (thumbCursor != null) {
                        // If several thumbnail rows match, the last one's path wins; with none the
                        // path stays empty.
                        while (thumbCursor.moveToNext()) {
                            thumbPath = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                        }
                    }
                    videoMedia.thumbPath = thumbPath;
                    if (thumbCursor != null)
                        thumbCursor.close();

                    // Grouping happens after the thumbnail lookup, so a video without a parent
                    // directory still costs that query before being dropped.
                    File parentDir = new File(videoMedia.path).getParentFile();
                    if (parentDir == null) {
                        continue;
                    }
                    LogUtil.w("listVideos", "path:" + videoMedia.path);
                    String parentDirPath = parentDir.getAbsolutePath();
                    VideoFolder videoFolder = null;
                    // Linear search over the directories found so far; the first match is reused.
                    for (VideoFolder folder : videoFolders) {
                        if (folder.path.equals(parentDirPath)) {
                            videoFolder = folder;
                            break;
                        }
                    }
                    if (videoFolder == null) {
                        String parentDirName = parentDir.getName();
                        videoFolder = new VideoFolder();
                        videoFolder.path = parentDirPath;
                        videoFolder.name = parentDirName;
                        videoFolder.videoList = new ArrayList<>();
                        videoFolders.add(videoFolder);
                    }
                    videoFolder.videoList.add(videoMedia);
                }
                if (videoFolders.size() > 0) {
                    // Ascending by video count: folders with 1, 3 and 2 videos end up in order 1,
                    // 2, 3, and the combined folder then lists their videos in that order at index
                    // 0.
                    Collections.sort(videoFolders);
                    VideoFolder allVideosFolder = new VideoFolder();
                    allVideosFolder.name = "全部视频";
                    allVideosFolder.videoList = new ArrayList<>();
                    for (VideoFolder videoFolder : videoFolders) {
                        allVideosFolder.videoList.addAll(videoFolder.videoList);
                    }
                    videoFolders.add(0, allVideosFolder);
                }
                cursor.close();
            }
            return videoFolders;
        }, cancellationToken).onSuccess((Continuation<List<VideoFolder>, Void>) task -> {
            List<VideoFolder> videoFolders = task.getResult();
            // An empty list means no MP4 with a positive duration was found; the view is then left
            // as it was.
            if (videoFolders != null && videoFolders.size() > 0) {
                mView.showVideoFolders(videoFolders);
                mView.showVideoFolder(videoFolders.get(0));
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith((Continuation<Void, Void>) task1 -> {
            if (task1.isFaulted()) {
                Exception error = task1.getError();
                // Failures are printed only; the view is not told.
                error.printStackTrace();
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    @Override
    public void detach() {
        // Cancelling after the base detach and nulling the fields makes repeat calls do nothing
        // further.
        super.detach();
        if (cancellationTokenSource != null) {
            cancellationTokenSource.cancel();
            cancellationTokenSource = null;
            cancellationToken = null;
        }
    }
}
