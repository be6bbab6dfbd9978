/*
 * Lets the user pick a video from the device's media store, preview its cover, upload it and
 * publish it through PersonalPublishVideoPresenter, which answers through the
 * PersonalPublishVideoView callbacks. The picker's result is handed to the presenter. The
 * ReleaseVideo that arrives in showVideoContent is stored and uploaded when the next row is
 * tapped. allUploadComplete then publishes it with the uploaded cover path. The uploading flag
 * makes leaving ask for confirmation. A successful publish posts an event so the personal page
 * refreshes, then closes the screen.
 */
package cn.zenmedor.ipad.modules.mine.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseImage;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseVideo;
import cn.zenmedor.ipad.modules.mine.presenter.PersonalPublishVideoPresenter;
import cn.zenmedor.ipad.modules.mine.viewfeatures.PersonalPublishVideoView;
import cn.zenmedor.ipad.pojo.event.PersonDataEvent;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.util.ImageUtil;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.widget.AppTextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布视频
 */
public class PersonalPublishVideoActivity extends BaseCompatActivity<PersonalPublishVideoPresenter> implements PersonalPublishVideoView {


    @Bind(R.id.ib_close)
    ImageView ibClose;

    @Bind(R.id.loading_progress)
    ProgressBar loadingProgress;

    @Bind(R.id.bt_release)
    AppTextView btRelease;

    @Bind(R.id.ll_next)
    LinearLayout llNext;

    @Bind(R.id.tv_hint)
    AppTextView tvHint;

    @Bind(R.id.iv_image)
    SimpleDraweeView ivImage;

    @Bind(R.id.ib_delete)
    ImageView ibDelete;

    @Bind(R.id.view_navigation)
    View viewNavigation;

    @Bind(R.id.ib_nav_video)
    ImageView ibNavVideo;

    @Bind(R.id.progressBar)
    ProgressBar loadingCover;


    private ReleaseImage releaseImage;
    /**
     * Request codes: 100 for the storage permission and 0X066 for the video picker result.
     */
    private final int REQUEST_PERMISSION_CODE = 100;
    private final int REQUEST_VIDEO_CODE = 0X066;
    /**
     * True from upLoadFile until allUploadComplete(String) or uploadError; onBackPressed reads it.
     */
    private Boolean uploading = false;

    /**
     * Null until showVideoContent runs; the next row refuses to upload while it is null.
     */
    ReleaseVideo releaseVideo;
    DraweeController controller;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_publish_video;
    }

    @Override
    protected void initData() {
        // The presenter is created here, and every click handler and callback below calls
        // mPresenter.
        mPresenter = new PersonalPublishVideoPresenter(this);
    }

    @Override
    public void showVideoContent(ReleaseVideo releaseVideo) {
        this.releaseVideo = releaseVideo;
        // The cover file path becomes an image URI, and decoding is capped at 300 by 300 to limit
        // memory.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(ImageUrlUtils.getImageUrlWithFile(releaseVideo.coverPath)))
                .setResizeOptions(new ResizeOptions(300, 300)).build();
        controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).build();
        ivImage.setController(controller);
        ibDelete.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVideoCoverLoading(final int progressing) {
        // Posted to the UI thread so the view updates stay on that thread wherever the progress is
        // reported from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingCover.setVisibility(View.VISIBLE);
                loadingCover.setProgress(progressing);
            }
        });
    }

    /**
     * Replaces the ReleaseImage built on tap with one made from the returned upload path, then
     * publishes.
     */
    @Override
    public void allUploadComplete(String releasePath) {
        uploading = false;
        releaseImage = ImageUtil.createReleaseImage(releasePath);
        mPresenter.publishVideo(releaseVideo, releaseImage);
    }

    @Override
    public void allUploadComplete() {

    }

    @Override
    public void updateItem(int position) {

    }

    /**
     * Restores the idle screen after a failure: spinners hidden, delete and the picker/next
     * controls usable again, flag cleared.
     */
    @Override
    public void uploadError() {
        loadingProgress.setVisibility(View.GONE);
        ibDelete.setVisibility(View.VISIBLE);
        btRelease.setText("上传出错");
        loadingCover.setVisibility(View.GONE);
        uploading = false;
        setGroupEnable(true);
    }

    @Override
    public void showLoading(boolean show, String text) {
        if (show) {
            loadingProgress.setVisibility(View.VISIBLE);
            btRelease.setText(text);
            ibDelete.setVisibility(View.GONE);
            setGroupEnable(false);
        } else {
            loadingProgress.setVisibility(View.GONE);
            ibDelete.setVisibility(View.VISIBLE);
            btRelease.setText(text);
            setGroupEnable(true);
        }

    }

    /**
     * Disabling the picker and next row while busy prevents a second upload or a new pick
     * mid-upload.
     */
    public void setGroupEnable(Boolean enabled) {
        llNext.setEnabled(enabled);
        ibNavVideo.setEnabled(enabled);
    }

    @Override
    public void upDateFinish(boolean success, String text) {
        loadingProgress.setVisibility(View.GONE);
        btRelease.setText(text);
        setGroupEnable(true);
        loadingCover.setVisibility(View.GONE);
        // On failure the screen stays open with the message shown on the release button.
        if (success) {
            PersonDataEvent personDataEvent = new PersonDataEvent();
            personDataEvent.setChange(true);
            EventBus.getDefault().post(personDataEvent);//通知个人页刷新数据
            finish();
        }
    }

    @OnClick({R.id.ib_close, R.id.ib_nav_video, R.id.ll_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                onBackPressed();
                break;
            case R.id.ib_nav_video:
                // Without read permission it only requests it; the picker does not open by itself
                // after the grant, so the user must tap again.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //请求权限
                    PermissionsUtils.checkAndRequestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, REQUEST_VIDEO_CODE);
                }
                break;
            case R.id.ll_next:
                if (releaseVideo != null) {
                    // The ReleaseImage is built from the local cover path before the upload
                    // starts.
                    releaseImage = ImageUtil.createReleaseImage(releaseVideo.coverPath);
                    upLoadFile(releaseVideo);
                } else {
                    showToast("还没选择视频!");
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.hidePermissionsDialog();
        // An empty result array, as when the request is interrupted, counts as a denial here.
        if (requestCode == REQUEST_PERMISSION_CODE && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            showToast("需要权限!");
        }
    }

    public void upLoadFile(ReleaseVideo releaseVideo) {
        uploading = true;
        mPresenter.upLoadFile(releaseVideo, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == REQUEST_VIDEO_CODE && resultCode == RESULT_OK && data != null) {
            mPresenter.createReleaseVideo(data);
        }
    }

    @Override
    public void onBackPressed() {
        // While uploading, back and the close button ask first. The positive button finishes the
        // activity directly, and the negative one just dismisses the dialog.
        if (uploading) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("确定取消发布吗?")
                    .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            super.onBackPressed();
        }
    }
}
