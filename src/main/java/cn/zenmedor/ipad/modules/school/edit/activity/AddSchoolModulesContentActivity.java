/*
 * Lets the user compose one content entry for a school module: a title plus images, videos or a
 * link, as allowed by the contentType extra. Pickers are launched from onViewClicked, and their
 * results come back through onActivityResult, which fills three lists kept in fields.
 * showReleaseContent merges those lists into a three-column grid whose header row is the title
 * field. Upload checks the title and the lists for the current type, then hands them to the
 * presenter, which drives the loading dialog and calls uploadComplete when finished. initData must
 * have created the presenter before any picked video or upload reaches it.
 */
package cn.zenmedor.ipad.modules.school.edit.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.common.album.activity.MultipleAlbumsActivity;
import cn.zenmedor.ipad.modules.common.release.activity.ReleaseInputActivity;
import cn.zenmedor.ipad.modules.common.release.adapter.ReleaseContentAdapter;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseEntity;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseImage;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseLink;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseVideo;
import cn.zenmedor.ipad.modules.school.edit.presenter.AddModuleContentPresenter;
import cn.zenmedor.ipad.modules.school.edit.viewfeatures.AddModuleContentView;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.DefaultLoadingDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddSchoolModulesContentActivity extends BaseCompatActivity<AddModuleContentPresenter> implements AddModuleContentView {

    @Bind(R.id.recycler_view_content)
    RecyclerView recyclerViewContent;
    @Bind(R.id.ib_nav_image)
    ImageView ibNavImage;
    @Bind(R.id.ib_nav_video)
    ImageView ibNavVideo;
    @Bind(R.id.ib_nav_link)
    ImageView ibNavLink;
    /**
     * Not bound from the layout: initView takes it from the inflated header view that is added to
     * the adapter.
     */
    AppEditTextView etContent;
    private GridLayoutManager gridLayoutManager;
    private ReleaseContentAdapter releaseContentAdapter;
    private List<ReleaseImage> releaseImageList;
    private List<ReleaseLink> releaseLinkList;
    private List<ReleaseVideo> releaseVideoList;
    private final int REQUEST_PERMISSION_CODE = 100;
    private final int REQUEST_IMAGE_CODE = 101;
    private final int REQUEST_VIDEO_CODE = 102;
    /**
     * Request code for the text input screen that returns a link string.
     */
    private final int REQUEST_VIDEO_LINK = 103;
    private DefaultLoadingDialog loadingDialog;
    /**
     * Both come from the launching intent and default to 0; a contentType of 0 or any value other
     * than 1, 2 or 4 leaves every add button hidden and makes upload do nothing after the title
     * check.
     */
    private int moduleId;
    private int contentType;

    @Override
    protected void initImmersionBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        moduleId = getIntent().getIntExtra("moduleId",0);
        contentType = getIntent().getIntExtra("contentType",0);
        // 1: 图片, 2: 视频, 4: 链接(封面 + 链接)
        if (contentType == 1){
            ibNavImage.setVisibility(View.VISIBLE);
        }else if (contentType == 2){
            ibNavVideo.setVisibility(View.VISIBLE);
        }else if (contentType == 4){
            ibNavImage.setVisibility(View.VISIBLE);
            ibNavLink.setVisibility(View.VISIBLE);
        }
        gridLayoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        recyclerViewContent.setLayoutManager(gridLayoutManager);
        // The adapter starts without data; its content is replaced as a whole by
        // showReleaseContent every time a list changes.
        releaseContentAdapter = new ReleaseContentAdapter(this,true,null);
        releaseContentAdapter.bindToRecyclerView(recyclerViewContent);
        View contentView = View.inflate(this,R.layout.layout_header_release_et,null);
        etContent = (AppEditTextView) contentView.findViewById(R.id.et_content);
        etContent.setHint("取个标题吧");
        releaseContentAdapter.addHeaderView(contentView);
        releaseContentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child click on an entry removes it from the list of its own type, and the
                // grid is then rebuilt from all three lists.
                ReleaseEntity releaseEntity = releaseContentAdapter.getItem(position);
                if (releaseEntity instanceof ReleaseImage){
                    releaseImageList.remove(releaseEntity);
                }else if (releaseEntity instanceof ReleaseVideo){
                    releaseVideoList.remove(releaseEntity);
                }else if (releaseEntity instanceof ReleaseLink){
                    releaseLinkList.remove(releaseEntity);
                }
                showReleaseContent();
                return true;
            }
        });
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 只有类型为 1 的条目占一格，其余占满整行
                return releaseContentAdapter.getItemViewType(position) != 1 ? gridLayoutManager.getSpanCount()
                        : 1;
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new AddModuleContentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_school_modules_content;
    }

    @OnClick({R.id.ib_close, R.id.ib_nav_image, R.id.bt_upload, R.id.ib_nav_video,R.id.ib_nav_link})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                onBackPressed();
                break;
            case R.id.bt_upload:
                releaseContent();
                break;
            case R.id.ib_nav_link:
                startActivityForResult(new Intent(this, ReleaseInputActivity.class), REQUEST_VIDEO_LINK);
                break;
            case R.id.ib_nav_image:
                // Type 1 allows up to 20 images; type 4 allows a single image, used as the cover
                // for a link.
                if (contentType == 1){
                    startActivityForResult(new Intent(this, MultipleAlbumsActivity.class)
                            .putExtra("maxNum",20), REQUEST_IMAGE_CODE);
                }else if (contentType == 4){
                    startActivityForResult(new Intent(this, MultipleAlbumsActivity.class)
                            .putExtra("maxNum",1), REQUEST_IMAGE_CODE);
                }
                break;
            case R.id.ib_nav_video:
                // The limit of 5 is checked only before the picker opens; showVideoContent adds a
                // picked video without counting.
                if (releaseVideoList != null && releaseVideoList.size() >= 5){
                    showToast("同时最多只能发布5个视频");
                    return;
                }
                // Without read access to storage this asks for it and returns, and the permission
                // result does not open the picker, so the user has to tap again after granting.
                if (ContextCompat.checkSelfPermission(AddSchoolModulesContentActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    PermissionsUtils.checkAndRequestPermissions(AddSchoolModulesContentActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
                    return;
                }
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), REQUEST_VIDEO_CODE);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.hidePermissionsDialog();
        // An empty result array, as when the request is interrupted, is treated the same as a
        // denial.
        if (requestCode == REQUEST_PERMISSION_CODE && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED))
            showToast("需要权限!");
    }

    /**
     * 显示发布的内容
     */
    private void showReleaseContent() {
        // Entries are always shown in the order images, then videos, then links, whatever order
        // they were added in.
        List<ReleaseEntity> totalList = new ArrayList<>();
        if (releaseImageList != null && releaseImageList.size() > 0){
            totalList.addAll(releaseImageList);
        }
        if (releaseVideoList != null && releaseVideoList.size() > 0){
            totalList.addAll(releaseVideoList);
        }
        if (releaseLinkList != null && releaseLinkList.size() > 0){
            totalList.addAll(releaseLinkList);
        }
        releaseContentAdapter.setNewData(totalList);
    }

    /**
     * 发布内容
     */
    private void releaseContent() {
        // Trimming first means a title of only spaces counts as empty and is rejected.
        String title = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入标题");
            return;
        }
        if (contentType == 1){
            if (releaseImageList == null || releaseImageList.size() <= 0) {
                showToast("还没有选择要上传的图片");
                return;
            }
            mPresenter.addImageListContent(releaseImageList,moduleId,title);
        }else if (contentType == 2){
            if (releaseVideoList == null || releaseVideoList.size() <= 0) {
                showToast("还没有选择要上传的视频");
                return;
            }
            mPresenter.addVideoListContent(releaseVideoList,moduleId,title);
        }else if (contentType == 4){
            // Type 4 needs both a cover image and at least one link; the missing cover is reported
            // before a missing link.
            if (releaseImageList != null && releaseImageList.size() > 0) {
                if (releaseLinkList == null || releaseLinkList.size() <= 0) {
                    showToast("请添加需要发布的链接内容");
                }else {
                    mPresenter.addLinkListContent(releaseImageList,releaseLinkList,moduleId,title);
                }
            }else {
                showToast("请添加封面");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code, and any cancelled picker, leave the lists unchanged.
        switch (requestCode) {
            case REQUEST_VIDEO_LINK:
                if (resultCode == RESULT_OK && data != null) {
                    String stringContent = data.getStringExtra("stringContent");
                    if (!TextUtils.isEmpty(stringContent)) {
                        createReleaseLinkList(stringContent);
                    }
                }
                break;
            case REQUEST_VIDEO_CODE:
                if (resultCode == RESULT_OK && data != null){
                    // Here the video entry is built by the presenter from the returned intent
                    // rather than by this activity.
                    mPresenter.createReleaseVideo(data);
                }
                break;
            case REQUEST_IMAGE_CODE:
                if (resultCode == RESULT_OK && data != null){
                    List<String> imagePathList = data.getStringArrayListExtra("images");
                    createReleaseImageList(imagePathList);
                }
                break;
        }
    }

    /**
     * Every returned link is appended, and duplicates are not checked.
     */
    private void createReleaseLinkList(String stringContent) {
        if (releaseLinkList == null) {
            releaseLinkList = new ArrayList<>();
        }
        ReleaseLink releaseLink = new ReleaseLink();
        releaseLink.url = stringContent;
        releaseLinkList.add(releaseLink);
        showReleaseContent();
    }

    private void createReleaseImageList(List<String> imagePathList) {
        if (imagePathList != null && imagePathList.size() > 0){
            // A fresh list replaces any earlier selection, so picking again discards the previous
            // images rather than adding to them; an empty or null result keeps the old list.
            releaseImageList = new ArrayList<>();
            for (String imagePath : imagePathList) {
                ReleaseImage releaseImage = new ReleaseImage();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeFile only fills in the width and height
                // without loading pixels; if the file cannot be decoded, outWidth and outHeight
                // are left at -1.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                releaseImage.nativePath = imagePath;
                // The remote path starts out as the local path; the entry carries no separate
                // remote location yet.
                releaseImage.fileRemotePath = imagePath;
                releaseImage.imageWidth = options.outWidth;
                releaseImage.imageHeight = options.outHeight;
                if (imagePath.lastIndexOf(".") != -1) {
                    // The extension is everything after the last dot, so "/sdcard/a/photo.jpg"
                    // gives "jpg", while a path with no dot gives null.
                    releaseImage.fileExt = imagePath.substring(imagePath.lastIndexOf(".") + 1, imagePath.length());
                } else {
                    releaseImage.fileExt = null;
                }
                releaseImage.fileName = new File(imagePath).getName();
                releaseImage.fileSize = new File(imagePath).length();
                // The flag is 1 when width is not greater than height: 1080 by 1920 gives 1, 1920
                // by 1080 gives 0, and a square image gives 1.
                releaseImage.isLandscape = releaseImage.imageWidth <= releaseImage.imageHeight ? 1 : 0;
                releaseImageList.add(releaseImage);
            }
            showReleaseContent();
        }
    }

    @Override
    public void showLoadingView(boolean flag, String msg) {
        if (!flag) {
            if (loadingDialog != null) loadingDialog.dismiss();
        } else {
            // One dialog instance is created lazily and then reused, with its message updated on
            // each call.
            if (loadingDialog == null) {
                this.loadingDialog = new DefaultLoadingDialog();
                this.loadingDialog.setCancelable(false);
            }
            this.loadingDialog.setMessage(msg);
            // Pending fragment transactions are run first so that isAdded also sees a show call
            // that is still queued, which keeps the same dialog from being added twice.
            getSupportFragmentManager().executePendingTransactions();
            if (!this.loadingDialog.isShowing() && !this.loadingDialog.isAdded()) {
                this.loadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
            }
        }
    }

    @Override
    public void showVideoContent(ReleaseVideo releaseVideo) {
        // A null video is ignored, and the list is created on the first video.
        if (releaseVideo == null)return;
        if (releaseVideoList == null)releaseVideoList = new ArrayList<>();
        boolean isContains = false;
        if (releaseVideoList.size() > 0){
            for (ReleaseVideo video : releaseVideoList) {
                // Two videos count as the same when their fileRemotePath strings are equal; a
                // duplicate is dropped without a message and the grid is left as it is.
                if (video.fileRemotePath.equals(releaseVideo.fileRemotePath)){
                    isContains = true;
                    break;
                }
            }
        }
        if (!isContains){
            releaseVideoList.add(releaseVideo);
            showReleaseContent();
        }
    }

    @Override
    public void uploadComplete() {
        reStartActivity();
    }
}
