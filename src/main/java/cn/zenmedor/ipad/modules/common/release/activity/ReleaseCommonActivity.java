/*
 * Lets the user compose either a dynamic (releaseType 1) or a notice (releaseType 2). A post is
 * built from text typed into a header of a grid list plus attached images, a video, links and
 * files. Picker screens report back through onActivityResult, which fills one list per kind.
 * showReleaseContent then rebuilds the adapter from those lists, so the lists are the source of
 * truth. Pressing release checks the content and the member's real name, sets uploading and hands
 * the adapter data to ReleasePresenter. The presenter answers through ReleaseView with updateItem
 * for progress and allUploadComplete or uploadError, and allUploadComplete sends the actual
 * release. Notices also need a selected target; setNoticeTargetList builds the targets from class
 * data and NoticeTargetDialog lets the user pick.
 */
package cn.zenmedor.ipad.modules.common.release.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.im.util.FileUtil;
import cn.zenmedor.ipad.modules.common.album.activity.MultipleAlbumsActivity;
import cn.zenmedor.ipad.modules.common.entity.DynamicEnableEntity;
import cn.zenmedor.ipad.modules.common.release.adapter.ReleaseContentAdapter;
import cn.zenmedor.ipad.modules.common.release.entity.NoticeTarget;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseEntity;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseFile;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseImage;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseLink;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseVideo;
import cn.zenmedor.ipad.modules.common.release.presenter.ReleasePresenter;
import cn.zenmedor.ipad.modules.common.release.viewfeatures.ReleaseView;
import cn.zenmedor.ipad.modules.common.release.widget.NoticeTargetDialog;
import cn.zenmedor.ipad.modules.managev2.common.activity.WebActivity;
import cn.zenmedor.ipad.modules.mine.profile.activity.MineProfileSetActivity;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.MediaFile;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.DefaultLoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReleaseCommonActivity extends BaseCompatActivity<ReleasePresenter> implements ReleaseView {
    public static final int RELEASE_DYNAMIC = 0X12;
    @Bind(R.id.tv_title)
    AppTextView tvTitle;
    @Bind(R.id.ib_nav_link)
    ImageView ibNavLink;
    @Bind(R.id.ib_nav_folder)
    ImageView ibNavFolder;
    @Bind(R.id.tv_target)
    AppTextView tvTarget;
    /**
     * Not bound by annotation. initView takes it from the inflated list header, so it is set
     * before initData and before any click can reach it.
     */
    AppEditTextView etContent;
    @Bind(R.id.recycler_view_content)
    RecyclerView recyclerViewContent;
    @Bind(R.id.bt_release)
    AppTextView btRelease;
    private ReleaseContentAdapter releaseContentAdapter;

    /**
     * Each album result replaces this whole list rather than adding to it.
     */
    private List<ReleaseImage> releaseImageList;

    /**
     * Holds at most one video. The presenter sets it through showVideoContent, and deleting the
     * item sets it back to null.
     */
    private ReleaseVideo releaseVideo;

    /**
     * This list and the file list are created on first use and stay null until then. Every reader
     * checks for null or empty.
     */
    private List<ReleaseLink> releaseLinkList;
    private List<ReleaseFile> releaseFileList;

    private int releaseType = 1;  //发布的内容类型 1动态 ,2通知
    private int noticeType;  //通知类型 0、1全校通知，2按班级通知

    private GridLayoutManager gridLayoutManager;

    private NoticeTargetDialog noticeTargetDialog;

    private List<NoticeTarget> noticeTargetList;  //通知发布对象的数据

    private List<NoticeTarget> selectedTargetList; //已选的通知发布对象

    /**
     * True from the release press until allUploadComplete or uploadError. While it is true, every
     * button except close is blocked and back asks for confirmation.
     */
    private boolean uploading;

    /**
     * The permission code is shared by the folder and video buttons. The other four codes tell
     * onActivityResult which picker answered: album, video, link input or file.
     */
    private final int REQUEST_PERMISSION_CODE = 100;
    private final int REQUEST_IMAGE_CODE = 101;
    private final int REQUEST_VIDEO_CODE = 102;
    private final int REQUEST_VIDEO_LINK = 103;
    private final int REQUEST_VIDEO_FILE = 104;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both extras default when missing: releaseType to a dynamic, and noticeType to 0, which
        // setNoticeTargetList treats like 1.
        releaseType = getIntent().getIntExtra("releaseType", 1);
        noticeType = getIntent().getIntExtra("noticeType", 0);

        // Any releaseType other than 1 or 2 keeps the layout's title and visibility. A notice only
        // shows tvTarget and leaves the link and folder buttons as the layout sets them.
        if (releaseType == 1) {
            tvTitle.setText(getString(R.string.release_dynamic));
            ibNavLink.setVisibility(View.GONE);
            ibNavFolder.setVisibility(View.GONE);
            tvTarget.setVisibility(View.GONE);
        } else if (releaseType == 2) {
            tvTitle.setText(getString(R.string.release_notice));
            tvTarget.setVisibility(View.VISIBLE);
        }

        //避免闪烁
        ((SimpleItemAnimator) recyclerViewContent.getItemAnimator()).setSupportsChangeAnimations(false);

        // Three columns; the lookup below decides how many of them each item spans.
        gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerViewContent.setLayoutManager(gridLayoutManager);
        releaseContentAdapter = new ReleaseContentAdapter(this, true, null);
        releaseContentAdapter.bindToRecyclerView(recyclerViewContent);
        //添加 RecyclerView headerView 的内容输入框
        View headerReleaseEt = View.inflate(this, R.layout.layout_header_release_et, null);
        // The text field lives inside the adapter header, so it scrolls with the attachments.
        etContent = (AppEditTextView) headerReleaseEt.findViewById(R.id.et_content);
        releaseContentAdapter.addHeaderView(headerReleaseEt);
        //添加删除item的事件
        releaseContentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ReleaseEntity releaseEntity = releaseContentAdapter.getItem(position);
            if (releaseEntity instanceof ReleaseImage) {
                releaseImageList.remove(releaseEntity);
            } else if (releaseEntity instanceof ReleaseVideo) {
                releaseVideo = null;
            } else if (releaseEntity instanceof ReleaseLink) {
                releaseLinkList.remove(releaseEntity);
            } else if (releaseEntity instanceof ReleaseFile) {
                releaseFileList.remove(releaseEntity);
            }
            showReleaseContent();
            return true;
        });
        // For example, four items of type 1 fill a row of three and then a row of one. Any other
        // item starts a full row of its own.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 类型为1的条目占一格，其余占满整行
                return releaseContentAdapter.getItemViewType(position) != 1 ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }

    @Override
    protected void initData() {
        // A notice loads the class list, and showClassList then builds the targets. A dynamic asks
        // whether publishing is allowed, and showDynamicEnable gets the answer.
        mPresenter = new ReleasePresenter(this);
        if (releaseType == 2) {
            //获取班级列表
            mPresenter.getClassListData();
        }
        if (releaseType == 1) {
            mPresenter.enablePublishDynimic();
        }
    }

    @OnClick({R.id.ib_close, R.id.bt_release, R.id.tv_target, R.id.ib_nav_image, R.id.ib_nav_video, R.id.ib_nav_link, R.id.ib_nav_folder})
    public void onViewClicked(View view) {
        // Close still works during an upload, so onBackPressed can offer to abandon it.
        if (uploading && view.getId() != R.id.ib_close) {
            showToast("正在上传文件...");
            return;
        }
        switch (view.getId()) {

            case R.id.ib_nav_folder:
                // Without storage permission, the code asks for it and returns without opening the
                // picker. onRequestPermissionsResult does not retry, so the user taps again after
                // granting.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    PermissionsUtils.checkAndRequestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
                    return;
                }
                // Opens a picker for any MIME type, limited to openable content.
                // createReleaseFileList handles the result.
                Intent ifile = new Intent(Intent.ACTION_GET_CONTENT);
                ifile.setType("*/*");
                ifile.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(ifile, REQUEST_VIDEO_FILE);
                break;
            case R.id.ib_nav_link:
                // ReleaseInputActivity returns the typed link under the extra "stringContent".
                startActivityForResult(new Intent(this, ReleaseInputActivity.class), REQUEST_VIDEO_LINK);
                break;
            case R.id.ib_nav_image:
                // A dynamic cannot mix images with a video, and the video button checks the
                // reverse. A notice may carry both.
                if (releaseType == 1) {
                    if (releaseVideo != null) {
                        showToast("只能同时发布一种内容!");
                        return;
                    }
                }
                startActivityForResult(new Intent(this, MultipleAlbumsActivity.class), REQUEST_IMAGE_CODE);
                break;
            case R.id.ib_nav_video:
                if (releaseType == 1) {
                    if (releaseImageList != null && releaseImageList.size() > 0) {
                        showToast("只能同时发布一种内容!");
                        return;
                    }
                }
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    PermissionsUtils.checkAndRequestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
                    return;
                }
                // Picks from the external video media store. The presenter turns the result into a
                // ReleaseVideo.
                Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent1, REQUEST_VIDEO_CODE);
                break;
            case R.id.tv_target:
                noticeTargetClick(view);
                break;
            case R.id.bt_release:
                //判断内容
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    if ((releaseImageList == null || releaseImageList.size() <= 0) && releaseVideo == null) {
                        if ((releaseLinkList == null || releaseLinkList.size() <= 0)) {
                            if ((releaseFileList == null || releaseFileList.size() <= 0)) {
                                showToast("还没有填写任何需要发布的内容");
                                return;
                            }
                        }
                    }
                }
                // A member without a real name is sent to the real-name dialog instead of
                // uploading.
                if (TextUtils.isEmpty(MemberInfo.getInstance().getMember().getTrueName())) {
                    showDynamicTip();
                    return;
                }
                // Editing and item deletion are switched off before the upload starts.
                // allUploadComplete and uploadError switch them back on.
                if (releaseType == 1) {
                    uploading = true;
                    releaseContentAdapter.setRelease(false);
                    etContent.setEnabled(false);
                    // The upload gets the adapter's current items, which are the same objects held
                    // in the per-kind lists.
                    mPresenter.uploadFileList(releaseContentAdapter.getData());
                } else if (releaseType == 2) {
                    // For a notice, an empty target selection stops the upload before it starts.
                    if (selectedTargetList != null && selectedTargetList.size() > 0) {
                        uploading = true;
                        releaseContentAdapter.setRelease(false);
                        etContent.setEnabled(false);
                        mPresenter.uploadFileList(releaseContentAdapter.getData());
                    } else {
                        showToast("没有选择通知发布对象");
                    }
                }
                break;
            case R.id.ib_close:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permissions dialog is hidden for every request code, before the result is checked.
        PermissionsUtils.hidePermissionsDialog();
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // 如果请求被取消，则结果数组为空
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showToast("需要存储权限!");
            }
        }
    }


    //发布对象对话框
    private void noticeTargetClick(View view) {
        // The dialog is created once and reused, so its state carries over between openings. It
        // reads and writes the targets back through this ReleaseView.
        if (noticeTargetDialog == null) {
            noticeTargetDialog = new NoticeTargetDialog();
            noticeTargetDialog.setReleaseView(this);
        }
        noticeTargetDialog.show(getSupportFragmentManager(), "NoticeTargetDialog");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case ignores cancelled results and null data.
        switch (requestCode) {
            case REQUEST_IMAGE_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    List<String> stringArrayList = data.getStringArrayListExtra("images");
                    createReleaseImageList(stringArrayList);
                }
                break;
            case REQUEST_VIDEO_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    mPresenter.createReleaseVideo(data);
                }
                break;
            case REQUEST_VIDEO_LINK:
                if (resultCode == RESULT_OK && data != null) {
                    String stringContent = data.getStringExtra("stringContent");
                    // An empty link text adds nothing.
                    if (!TextUtils.isEmpty(stringContent)) {
                        createReleaseLinkList(stringContent);
                    }
                }
                break;
            case REQUEST_VIDEO_FILE:
                if (resultCode == RESULT_OK && data != null) {
                    createReleaseFileList(data);
                }
                break;
        }
    }

    /**
     * Turns the picked content URI into a local path with FileUtil. An exception there leaves the
     * path null, so the method returns without a message.
     */
    private void createReleaseFileList(Intent data) {
        // The list is created before the null-data check, so it can be empty. showReleaseContent
        // treats an empty list the same as null.
        if (releaseFileList == null) {
            releaseFileList = new ArrayList<>();
        }
        ReleaseFile releaseFile;
        String filePath = null;
        if (data.getData() == null) {
            return;
        }
        try {
            filePath = FileUtil.getFilePath(BasicApplication.getContext(), data.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            ToastUtil.showToast(this, "文件不存在!");
            return;
        }
        String fileName = file.getName();
        // With no dot in the name, lastIndexOf gives -1 and the +1 makes 0, so the whole name is
        // compared. For "clip.MP4" this gives "MP4", which matches below because the comparison
        // ignores case.
        String fileExt = fileName.substring(fileName.lastIndexOf(".") + 1);
        MediaFile.MediaFileType mediaFileType = MediaFile.getFileType(filePath);
        //排除图片和视频文件
        if (mediaFileType != null && MediaFile.isImageFileType(mediaFileType.fileType)) {
            showToast("只能选择非媒体类文件!");
        } else if ("3gp".equalsIgnoreCase(fileExt) || "mp4".equalsIgnoreCase(fileExt)) {
            showToast("只能选择非媒体类文件!");
        } else {
            //判断不能重复添加
            for (ReleaseFile releaseFile1 : releaseFileList) {
                if (filePath.equals(releaseFile1.nativePath)) {
                    return;
                }
            }
            releaseFile = new ReleaseFile();
            releaseFile.nativePath = filePath;
            releaseFile.fileName = file.getName();// 要上传文件的名字，可以不指定文件路径
            releaseFile.fileSize = file.length();
            // Unlike the local fileExt above, a name without a dot stores null here. For
            // "report.final.pdf" the stored value is "pdf".
            if (releaseFile.fileName.lastIndexOf(".") != -1) {
                releaseFile.fileExt = releaseFile.fileName.substring(releaseFile.fileName.lastIndexOf(".") + 1, releaseFile.fileName.length());
            } else {
                releaseFile.fileExt = null;
            }
            releaseFileList.add(releaseFile);
        }
        showReleaseContent();
    }

    /**
     * Links are not checked for duplicates; each result is added to the end.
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

    /**
     * A null or empty album result keeps the current images. Any other result replaces them all.
     */
    private void createReleaseImageList(List<String> data) {
        ReleaseImage releaseImage;
        if (data != null && data.size() > 0) {
            releaseImageList = new ArrayList<>();
            for (String s : data) {
                releaseImage = new ReleaseImage();
                // Decoding only the bounds fills outWidth and outHeight without building a Bitmap.
                BitmapFactory.Options options = new BitmapFactory.Options();
                //只获取图片的宽高，不加载图片
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(s, options);
                int imageHeight = options.outHeight;
                int imageWidth = options.outWidth;
                releaseImage.nativePath = s;
                releaseImage.imageWidth = options.outWidth;
                releaseImage.imageHeight = options.outHeight;
                // The extension is read from the full path, so "/sdcard/a.jpg" gives "jpg".
                if (s.lastIndexOf(".") != -1) {
                    releaseImage.fileExt = s.substring(s.lastIndexOf(".") + 1, s.length());
                } else {
                    releaseImage.fileExt = null;
                }
                releaseImage.fileName = new File(s).getName();
                releaseImage.fileSize = new File(s).length();

                // 1920x1080 gives 0, while 1080x1920 or a square 1080x1080 gives 1.
                releaseImage.isLandscape = imageWidth > imageHeight ? 0 : 1;
                releaseImageList.add(releaseImage);
            }
            showReleaseContent();
        }
    }

    @Override
    public void showVideoContent(ReleaseVideo releaseVideo) {
        this.releaseVideo = releaseVideo;
        showReleaseContent();
    }


    @Override
    public void showReleaseContent() {
        List<ReleaseEntity> releaseEntityList = new ArrayList<>();
        if (releaseImageList != null && releaseImageList.size() > 0) {
            releaseEntityList.addAll(releaseImageList);
        }
        if (releaseVideo != null) {
            releaseEntityList.add(releaseVideo);
        }
        if (releaseLinkList != null && releaseLinkList.size() > 0) {
            releaseEntityList.addAll(releaseLinkList);
        }
        if (releaseFileList != null && releaseFileList.size() > 0) {
            releaseEntityList.addAll(releaseFileList);
        }
        releaseContentAdapter.setNewData(releaseEntityList);
    }

    private DefaultLoadingDialog loadingDialog;

    @Override
    public void showLoadingView(boolean show, String tip) {
        if (!show) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new DefaultLoadingDialog();
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(tip);
        // Pending fragment transactions are run first, so isAdded also sees a show that is still
        // queued. This stops the same fragment from being added twice.
        getSupportFragmentManager().executePendingTransactions();
        if (loadingDialog.isShowing() || loadingDialog.isAdded()) {
            return;
        }
        loadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
    }

    @Override
    public void releaseComplete(boolean success) {
        if (success) {
            showToast("发布成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    private List<OrgClasses> classesList;

    @Override
    public void showClassList(List<OrgClasses> classesList) {
        this.classesList = classesList;
        setNoticeTargetList(null);
    }

    @Override
    public List<OrgClasses> getClassList() {
        return classesList;
    }

    @Override
    public void setNoticeTargetList(List<NoticeTarget> noticeTargetList) {
        if (noticeTargetList == null) {
            this.noticeTargetList = new ArrayList<>();
            // noticeType 0 or 1 gives two whole-school targets of type 1, with root 1 and root 2.
            // noticeType 2 gives one type 2 target per class. Any other value leaves the list
            // empty and selects nothing.
            if (noticeType == 0 || noticeType == 1) {
                NoticeTarget noticeTarget = new NoticeTarget();
                noticeTarget.type = 1;
                noticeTarget.name = "全校成员";
                noticeTarget.root = 1;
                this.noticeTargetList.add(noticeTarget);
                NoticeTarget teacherTarget = new NoticeTarget();
                teacherTarget.type = 1;
                teacherTarget.name = "全校教师";
                teacherTarget.root = 2;
                this.noticeTargetList.add(teacherTarget);
            }
            if (noticeType == 2) {
                List<OrgClasses> classList = getClassList();
                if (classList != null && classList.size() > 0) {
                    NoticeTarget classTarget;
                    for (OrgClasses orgClasses : classList) {
                        classTarget = new NoticeTarget();
                        classTarget.type = 2;
                        classTarget.name = orgClasses.getClassName();
                        classTarget.classId = orgClasses.getId();
                        this.noticeTargetList.add(classTarget);
                    }
                }
            }
            // The first target is pre-selected. If it is the root 1 entry, every other target is
            // unchecked and locked. If it is the root 2 entry, only the class targets are locked.
            // With noticeType 0 or 1 the first entry has root 1, so the teachers entry is locked.
            // With noticeType 2 the first is a class and nothing is locked.
            if (this.noticeTargetList.size() > 0) {
                //默认选择第一个
                NoticeTarget noticeTarget = this.noticeTargetList.get(0);
                noticeTarget.check = true;
                if (noticeTarget.type == 1 && noticeTarget.root == 1) {  //全校成员
                    for (NoticeTarget target : this.noticeTargetList) {
                        if (target != noticeTarget) {
                            target.check = false;
                            target.checkable = false;
                        }
                    }
                } else if (noticeTarget.type == 1 && noticeTarget.root == 2) {  //全校老师
                    for (NoticeTarget target : this.noticeTargetList) {
                        if (target != noticeTarget && target.type == 2) {
                            target.check = false;
                            target.checkable = false;
                        }
                    }
                }

                // The selection is stored as an immutable one-element list.
                setSelectedTargetList(Collections.singletonList(noticeTarget));
            }
        } else {
            this.noticeTargetList = noticeTargetList;
        }
    }

    @Override
    public List<NoticeTarget> getNoticeTargetList() {
        return noticeTargetList;
    }

    @Override
    public int getNoticeType() {
        return noticeType;
    }

    @Override
    public void setSelectedTargetList(List<NoticeTarget> selectedTargetList) {
        String streamTarget = "";
        String defaultTarget = "发布对象";
        if (selectedTargetList != null && selectedTargetList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < selectedTargetList.size(); i++) {
                NoticeTarget target = selectedTargetList.get(i);
                stringBuilder.append(i == 0 ? target.name : ("," + target.name));
            }
            //设置按钮文字
            streamTarget = stringBuilder.toString();
            tvTarget.setText(!TextUtils.isEmpty(streamTarget) ? streamTarget : defaultTarget);
        } else {
            tvTarget.setText("发布对象");
        }
        this.selectedTargetList = selectedTargetList;
    }

    @Override
    public void allUploadComplete() {
        uploading = false;
        etContent.setEnabled(true);
        releaseContentAdapter.setRelease(true);
        String contentStr = etContent.getText().toString().trim();
        if (releaseType == 1) {
            mPresenter.releasedDynamic(releaseImageList, releaseVideo, releaseFileList, contentStr);
        } else if (releaseType == 2) {
            // The target is checked again because the selection may have changed while the files
            // uploaded.
            if (selectedTargetList != null && selectedTargetList.size() > 0) {
                mPresenter.releaseNotice(releaseImageList, releaseVideo, releaseLinkList, releaseFileList, contentStr, selectedTargetList);
            } else {
                showToast("没有选择通知发布对象");
            }
        }
    }

    @Override
    public void uploadError() {
        showToast("上传失败");
        uploading = false;
        etContent.setEnabled(true);
        releaseContentAdapter.setRelease(true);
    }

    @Override
    protected void initImmersionBar() {
    }

    /**
     * Time of the last list refresh, used by updateItem to limit refreshes.
     */
    public long lastUpdateTime;

    @Override
    public void updateItem(int position) {
        long currentTimeMillis = System.currentTimeMillis();
        if ((currentTimeMillis - lastUpdateTime) < 100) {
            return;
        }
        lastUpdateTime = currentTimeMillis;
        releaseContentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDynamicEnable(DynamicEnableEntity dynamicEnableEntity) {
        if ("yes".equals(dynamicEnableEntity.orgDynamic) && "yes".equals(dynamicEnableEntity.memberDynamic)) {
            btRelease.setEnabled(true);
        } else {
            btRelease.setEnabled(false);
            btRelease.setText("权限不足");
        }
    }

    /**
     * A member whose role id is 2 is sent to the web page. Anyone else goes to the profile screen
     * with the extra "TrueNameFragment" set to 3.
     */
    private void showDynamicTip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("实名后，才能发布动态 ").setPositiveButton("确定填写", (dialog, which) -> {
            if (MemberInfo.getInstance().getRoleId() == 2) {
                startActivity(new Intent(this, WebActivity.class).putExtra("url", "/SchoolManage/Studenfiles/includes.html"));
            } else {
                Intent intent2 = new Intent();
                intent2.setClass(this, MineProfileSetActivity.class);
                intent2.putExtra("TrueNameFragment", 3);
                startActivity(intent2);
            }

        }).setNegativeButton("取消", null).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_common;
    }

    @Override
    public void onBackPressed() {
        if (!uploading) {
            super.onBackPressed();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("确定取消发布吗?").setPositiveButton("退出", (dialog, which) -> {
                ReleaseCommonActivity.this.finish();
            }).setNegativeButton("取消", null).show();
        }

    }
}
