/*
 * Screen where a school member creates or edits their live room and then starts a push stream.
 * initData asks the presenter for the member's room. Callbacks then either leave a blank form or
 * fill in the title, cover and stream address and set liveHomeState to 2. Saving with a newly
 * picked cover first uploads it; uploadSuccess then creates or modifies the room with that image,
 * and the uploading flag blocks other buttons meanwhile. Starting a live stream needs camera,
 * audio and storage permissions. The room use count is then requested, and the startLive callback
 * opens the push screen and closes this one.
 */
package cn.zenmedor.ipad.modules.school.live.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.live.activity.AliLivePushActivity;
import cn.zenmedor.ipad.modules.common.album.activity.MultipleAlbumsActivity;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseImage;
import cn.zenmedor.ipad.modules.school.live.presenter.SchoolLiveHomePresenter;
import cn.zenmedor.ipad.modules.school.live.viewfeatures.SchoolLiveHomeView;
import cn.zenmedor.ipad.pojo.LiveHome;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.ArrayList;

public class SchoolLiveHomeActivity extends BaseCompatActivity<SchoolLiveHomePresenter> implements SchoolLiveHomeView {

    @Bind(R.id.et_title)
    AppEditTextView etTitle;
    @Bind(R.id.iv_image)
    SimpleDraweeView ivImage;
    @Bind(R.id.tv_stream_address)
    TextView tvStreamAddress;
    @Bind(R.id.bt_start)
    AppTextView btStart;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.group_address_info)
    Group groupAddressInfo;
    /**
     * The two request codes must stay distinct: they route results to onRequestPermissionsResult
     * and onActivityResult.
     */
    private final int REQUEST_PERMISSION_CODE = 100;
    private final int REQUEST_IMAGE_CODE = 101;

    /**
     * Cover picked in the album but not yet saved. It is null when no new cover is chosen, and it
     * is reset after room info loads.
     */
    ReleaseImage releaseImage;
    /**
     * True from the start of a cover upload until uploadSuccess or uploadFailure. While true,
     * onViewClicked allows only the close button.
     */
    boolean uploading;
    /**
     * Id of the existing room, used only when liveHomeState is 2 to modify it.
     */
    int liveHomeId;
    /**
     * 直播间状态：1 未创建；2 已创建
     */
    int liveHomeState = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_live_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The loading dialog stays up until a presenter callback (haveNoLiveHome,
        // showLiveHomeInfo, getLiveHomeInfoError or errorData) hides it.
        etTitle.clearFocus();
        showDefaultDialog();
        mPresenter = new SchoolLiveHomePresenter(this);
        mPresenter.findLiveHomeByMember();
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        // Every presenter error hides the loading dialog here, so a failed request does not leave
        // the screen blocked.
        super.errorData(message, isLoadMore);
        hideDefaultDialog();
    }

    @OnClick({R.id.ib_close, R.id.tb_copy_stream_address, R.id.view_bt_upload_image, R.id.bt_save, R.id.bt_start})
    public void onViewClicked(View view) {
        // During an upload, every button except close shows a toast and does nothing.
        if (uploading && view.getId() != R.id.ib_close) {
            showToast("封面上传中...");
            return;
        }
        etTitle.clearFocus();
        switch (view.getId()) {
            case R.id.ib_close:
                onBackPressed();
                break;
            case R.id.tb_copy_stream_address:
                String streamAddress = tvStreamAddress.getText().toString();
                // An empty address means no room exists yet, so nothing is copied.
                if (!TextUtils.isEmpty(streamAddress)) {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText(null, streamAddress);
                    // 将ClipData内容放到系统剪贴板里。
                    if (cm != null) {
                        cm.setPrimaryClip(mClipData);
                    }
                    showToast("已复制推流地址");
                }
                break;
            case R.id.view_bt_upload_image:
                // The album is limited to one image. The result comes back in onActivityResult
                // under REQUEST_IMAGE_CODE.
                startActivityForResult(new Intent(this, MultipleAlbumsActivity.class).putExtra("maxNum", 1), REQUEST_IMAGE_CODE);
                break;
            case R.id.bt_save:
                saveLiveHomeInfo();
                break;
            case R.id.bt_start:
                //检查是否拥有权限
                int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                int audioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
                int systemPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // If any one of the three permissions is missing, all three are requested
                // together. The use-count query then runs from onRequestPermissionsResult.
                if (cameraPermission != PackageManager.PERMISSION_GRANTED || audioPermission != PackageManager.PERMISSION_GRANTED || systemPermission != PackageManager.PERMISSION_GRANTED) {
                    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    PermissionsUtils.checkAndRequestPermissions(this, perms, REQUEST_PERMISSION_CODE);
                } else {
                    showDefaultDialog();
                    mPresenter.findOrgLiveHomeUseCount();
                }
                // Runs on both branches, so the two preference flags are written whether or not
                // the permissions were already granted.
                setPreRecord();
                break;
            default:
                break;
        }
    }

    private void setPreRecord() {
        PrefUtils.putString(getApplicationContext(), "checkper_camera", "1");
        PrefUtils.putString(getApplicationContext(), "checkper_record_audio", "1");
    }

    /**
     * Validates the title, then takes one of two paths. With a new cover it uploads first and
     * continues in uploadSuccess. Without one it creates the room (state 1) or modifies it (state
     * 2) and passes no image.
     */
    private void saveLiveHomeInfo() {
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            etTitle.setError("请输入标题!");
            return;
        }
        if (releaseImage != null) {
            // Locking the title while uploading keeps uploadSuccess from reading a title the user
            // changed mid-upload.
            progressBar.setVisibility(View.VISIBLE);
            uploading = true;
            etTitle.setEnabled(false);
            mPresenter.uploadImage(releaseImage);
        } else {
            showDefaultDialog();
            if (liveHomeState == 1)
                mPresenter.addLiveHome(title, null);
            else
                mPresenter.modifyLiveHome(liveHomeId, title, null);
        }
    }

    @Override
    public void haveNoLiveHome() {
        //可以创建直播间
        hideDefaultDialog();
    }

    @Override
    public void showLiveHomeInfo(LiveHome liveHome) {
        hideDefaultDialog();
        // The state switches to 2 even when liveHome is null. A later save then calls
        // modifyLiveHome with whatever liveHomeId holds.
        liveHomeState = 2;
        // Dropping the pending cover means the next save does not upload an image that is already
        // stored.
        releaseImage = null;
        if (liveHome == null) return;
        liveHomeId = liveHome.getId();
        groupAddressInfo.setVisibility(View.VISIBLE);
        btStart.setVisibility(View.VISIBLE);
        etTitle.setText(liveHome.getTitle());
        if (liveHome.getAttachment() != null) {
            // The requested image width comes from the view's current measured size.
            String imageUrl = ImageUrlUtils.getImageUrlWithWidth(liveHome.getAttachment().getFileRemotePath(), ivImage.getMeasuredWidth());
            ivImage.setImageURI(Uri.parse(imageUrl));
        }
        tvStreamAddress.setText(liveHome.getPushUrl());
    }

    @Override
    public void getLiveHomeInfoError() {
        hideDefaultDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The only button finishes the activity, so the user cannot stay on a screen without room
        // data.
        builder.setTitle("提示").setMessage("获取直播间信息失败").setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        builder.show();
    }

    @Override
    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void uploadSuccess() {
        progressBar.setVisibility(View.GONE);
        uploading = false;
        etTitle.setEnabled(true);
        showToast("封面上传成功");
        showDefaultDialog();
        // Re-reads the title because the upload ran asynchronously. It then sends the uploaded
        // releaseImage to add or modify the room, depending on liveHomeState.
        String title = etTitle.getText().toString().trim();
        if (liveHomeState == 1)
            mPresenter.addLiveHome(title, releaseImage);
        else
            mPresenter.modifyLiveHome(liveHomeId, title, releaseImage);
    }

    @Override
    public void uploadFailure() {
        progressBar.setVisibility(View.GONE);
        uploading = false;
        etTitle.setEnabled(true);
        showToast("上传封面失败");
    }

    @Override
    public void startLive() {
        hideDefaultDialog();
        // finish removes this screen from the back stack, so leaving the push screen does not
        // return here.
        startActivity(new Intent(this, AliLivePushActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful album result with data is handled. An empty or missing images list
        // leaves any earlier selection in place.
        if (requestCode == REQUEST_IMAGE_CODE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> imagePath = data.getStringArrayListExtra("images");
            if (imagePath != null && imagePath.size() > 0) {
                String path = imagePath.get(0);
                releaseImage = new ReleaseImage();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeFile reads only the width and height into
                // options, without loading pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);//读取图片信息
                releaseImage.nativePath = path;
                releaseImage.imageWidth = options.outWidth;
                releaseImage.imageHeight = options.outHeight;
                // The extension is everything after the last dot, e.g. "/sdcard/a/cover.jpg" gives
                // "jpg". A path with no dot gives null.
                if (path.lastIndexOf(".") != -1) {
                    releaseImage.fileExt = path.substring(path.lastIndexOf(".") + 1, path.length());
                } else {
                    releaseImage.fileExt = null;
                }
                releaseImage.fileName = new File(path).getName();
                releaseImage.fileSize = new File(path).length();
                releaseImage.isLandscape = releaseImage.imageWidth <= releaseImage.imageHeight ? 1 : 0;
                // The preview decodes the local file at most 300x300 to limit memory. The full
                // file is what gets uploaded later.
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(ImageUrlUtils.getImageUrlWithFile(path))).setResizeOptions(new ResizeOptions(300, 300)).build();
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).build();
                ivImage.setController(controller);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.hidePermissionsDialog();
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // The grant results arrive in the order of the perms array (camera, audio, storage),
            // and all three must be granted. A shorter or partly denied result only shows a toast.
            if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                showDefaultDialog();
                mPresenter.findOrgLiveHomeUseCount();
            } else {
                showToast("需要相关权限!");
            }
        }
    }
}
