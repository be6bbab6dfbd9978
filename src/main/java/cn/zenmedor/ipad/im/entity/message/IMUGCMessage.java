/*
 * Wraps a short-video chat message for display and preview: one constructor wraps a received
 * TIMMessage, the other builds an outgoing one from a local video file, cover file and duration.
 * showMessage fills a bubble with the cover image and duration text. It takes the cover from the
 * local publish path, else from the cache file, else downloads it into the cache. A tap goes to
 * navToPreView, which picks the video file in the same order and downloads it if needed; while the
 * download runs, the saving flag shows a progress bar and blocks further taps. nav then hands the
 * message to MessageBucket and opens BrowseUGCActivity with the paths and duration. Cache file
 * names are built from the element's file id plus the cover or video type.
 */
package cn.zenmedor.ipad.im.entity.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.ui.activity.browse.BrowseUGCActivity;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;
import cn.zenmedor.ipad.im.util.FileUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.util.VideoUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.ugc.TIMUGCCover;
import com.tencent.imsdk.ext.ugc.TIMUGCElem;
import com.tencent.imsdk.ext.ugc.TIMUGCVideo;

import java.io.File;
import java.util.Collections;

public class IMUGCMessage extends IMMessage {
    /**
     * Stays null when element 0 of a received message is not a UGC element; showMessage then adds
     * no bubble content and navToPreView returns at once.
     */
    private TIMUGCElem timugcElem;
    /**
     * True while a video download started by navToPreView runs; showMessage reads it so a row
     * rebound mid-download still shows the spinner.
     */
    private boolean saving;

    public IMUGCMessage(TIMMessage message) {
        this.message = message;
        // Only the first element is examined; any further elements are ignored.
        TIMElem elem = message.getElement(0);
        if (elem != null && elem instanceof TIMUGCElem) {
            timugcElem = (TIMUGCElem) elem;
        }
    }

    public IMUGCMessage(String videoPath, String coverPath, long duration) {
        message = new TIMMessage();
        TIMUGCElem elem = new TIMUGCElem();

        TIMUGCCover cover = new TIMUGCCover();
        int width = 0, height = 0;

        // If the cover file is missing, width and height are sent as 0.
        boolean coverExists = new File(coverPath).exists();
        if (coverExists) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Header-only decode: fills outWidth and outHeight without allocating a bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(coverPath, options);
            height = options.outHeight;
            width = options.outWidth;
        }

        cover.setHeight(height);
        cover.setWidth(width);
        // The type is the text after the last dot, e.g. "/sd/c.jpg" gives "jpg"; with no dot,
        // lastIndexOf returns -1 and the whole path is used.
        cover.setType(coverPath.substring(coverPath.lastIndexOf(".") + 1));

        TIMUGCVideo video = new TIMUGCVideo();
        video.setType(videoPath.substring(videoPath.lastIndexOf(".") + 1));
        video.setDuration(duration);

        elem.setCover(cover);
        elem.setVideo(video);

        // Keeping the local paths lets the sender's own bubble show the cover and play the video
        // without downloading.
        elem.setVideoPath(videoPath);
        elem.setCoverPath(coverPath);
        message.addElement(elem);
    }

    @Override
    public String getSummary() {
        return "视频";
    }

    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);

        if (checkRevoke(viewHolder)) return;

        View ugcView = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_ugc, null);

        if (timugcElem != null) {
            SimpleDraweeView ivFresco = ugcView.findViewById(R.id.iv_fresco);
            TextView tvDuration = ugcView.findViewById(R.id.tv_duration);
            ProgressBar progressBar = ugcView.findViewById(R.id.progress_bar);
            ImageView ivPlay = ugcView.findViewById(R.id.iv_bt_play);

            // The spinner and the play icon are mutually exclusive.
            progressBar.setVisibility(saving ? View.VISIBLE : View.GONE);
            ivPlay.setVisibility(saving ? View.GONE : View.VISIBLE);

            TIMUGCCover cover = timugcElem.getCover();
            String publishCoverPath = timugcElem.getCoverPath();
            // getCoverCachePath is recomputed for each check; the third branch downloads into that
            // same path, so a later bind finds the file in the second branch.
            if (!TextUtils.isEmpty(publishCoverPath) && new File(publishCoverPath).exists()) {
                setImage(ivFresco, publishCoverPath);
            } else if (!TextUtils.isEmpty(getCoverCachePath(timugcElem)) && new File(getCoverCachePath(timugcElem)).exists()) {
                setImage(ivFresco, getCoverCachePath(timugcElem));
            } else if (cover != null) {
                String coverCachePath = getCoverCachePath(timugcElem);
                // Errors are ignored, so the bubble just stays without an image.
                cover.getImage(coverCachePath, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onSuccess() {
                        setImage(ivFresco, coverCachePath);
                    }
                });
            }

            TIMUGCVideo video = timugcElem.getVideo();
            if (video != null) {
                tvDuration.setText(VideoUtil.formatVideoDuration(video.getDuration()));
            }

            FrameLayout bubbleContainerView = getBubbleContainerView(viewHolder);
            bubbleContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navToPreView(context, viewHolder);
                }
            });

            bubbleContainerView.addView(ugcView);
        }

        showStatus(viewHolder);
    }

    private void setImage(SimpleDraweeView ivFresco, String imagePath) {
        ivFresco.setImageURI(Uri.parse("file://" + imagePath));
        ViewGroup.LayoutParams params = ivFresco.getLayoutParams();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        int screenWidth = DensityUtil.getDisplayWidthPixels();
        // landscape covers take half the screen width, portrait ones a quarter
        if (width > height) {
            width = screenWidth / 2;
        } else {
            width = screenWidth / 4;
        }
        // Height keeps the aspect ratio with integer division, e.g. screen 2048 px and cover
        // 720x1280 (portrait): width 512, height 512*1280/720 = 910.
        height = (width * options.outHeight) / options.outWidth;
        params.width = width;
        params.height = height;
        ivFresco.setLayoutParams(params);
    }

    private void navToPreView(Context context, IMChatMessageListAdapter.ViewHolder viewHolder) {
        // An Activity context is required because nav calls startActivity without adding a
        // new-task flag.
        if (timugcElem == null || context == null || !(context instanceof Activity)) return;
        // Taps during a running download are ignored.
        if (saving) return;

        // Duration falls back to 0 when the element carries no video info.
        long duration = timugcElem.getVideo() != null ? timugcElem.getVideo().getDuration() : 0;

        // Stays empty when no local cover file exists; the preview is then opened without a cover
        // rather than waiting for a download.
        String coverPath = "";
        String publishCoverPath = timugcElem.getCoverPath();
        String coverCachePath = getCoverCachePath(timugcElem);
        if (!TextUtils.isEmpty(publishCoverPath) && new File(publishCoverPath).exists()) {
            coverPath = "file://" + publishCoverPath;
        } else if (!TextUtils.isEmpty(coverCachePath) && new File(coverCachePath).exists()) {
            coverPath = "file://" + coverCachePath;
        }

        String publishVideoPath = timugcElem.getVideoPath();
        String videoCachePath = getVideoCachePath(timugcElem);
        // Same order as for the cover: publish file, then cache file, then download into the cache
        // path.
        if (!TextUtils.isEmpty(publishVideoPath) && new File(publishVideoPath).exists()) {
            nav(context, publishVideoPath, coverPath, duration);
        } else if (!TextUtils.isEmpty(videoCachePath) && new File(videoCachePath).exists()) {
            nav(context, videoCachePath, coverPath, duration);
        } else if (timugcElem.getVideo() != null) {
            // Set before the request starts so repeated taps are dropped until a callback clears
            // it.
            saving = true;

            // The views are looked up now so that both callbacks toggle the same spinner and play
            // icon.
            final View progressBar = getBubbleContainerView(viewHolder).findViewById(R.id.progress_bar);
            final View ivPlay = getBubbleContainerView(viewHolder).findViewById(R.id.iv_bt_play);
            progressBar.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.GONE);

            // Effectively final copy for use inside the anonymous callback.
            final String finalCoverPath = coverPath;
            timugcElem.getVideo().getVideo(videoCachePath, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    saving = false;
                    LogUtil.i("IMUGCMessage getVideo()", "error i:" + i + ",s:" + s);
                    ToastUtil.showToast(BasicApplication.getContext(), "获取视频失败!");

                    progressBar.setVisibility(View.GONE);
                    ivPlay.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess() {
                    saving = false;

                    progressBar.setVisibility(View.GONE);
                    ivPlay.setVisibility(View.VISIBLE);

                    // Opens the preview from the downloaded cache file, which the second branch
                    // will find on the next tap.
                    nav(context, videoCachePath, finalCoverPath, duration);
                }
            });
        }
    }

    private void nav(Context context, String videoPath, String coverPath, long duration) {
        // The message itself is passed to the preview as a one-element list through MessageBucket,
        // not through the intent extras.
        MessageBucket.setTimMessageList(Collections.singletonList(message));
        context.startActivity(new Intent(context, BrowseUGCActivity.class)
                .putExtra("coverPath", coverPath)
                .putExtra("videoPath", videoPath)
                .putExtra("duration", duration));
    }

    @Override
    public void save() {

    }

    @Override
    public void showMessage(BaseViewHolder holder, Context context) {
    }

    private String getCoverCachePath(TIMUGCElem timugcElem) {
        // Cover file name is fileId plus the cover type, e.g. "abc" and "png" give "abc.png"; with
        // no cover or an empty type it falls back to "abc.jpg".
        String cover = timugcElem.getCover() != null && !TextUtils.isEmpty(timugcElem.getCover().getType()) ? "." + timugcElem.getCover().getType() : ".jpg";
        return FileUtil.getCacheFilePath(timugcElem.getFileId() + cover);
    }

    private String getVideoCachePath(TIMUGCElem timugcElem) {
        // Same scheme for the video, falling back to ".mp4" when the type is unknown.
        String video = timugcElem.getVideo() != null && !TextUtils.isEmpty(timugcElem.getVideo().getType()) ? "." + timugcElem.getVideo().getType() : ".mp4";
        return FileUtil.getCacheFilePath(timugcElem.getFileId() + video);
    }

}
