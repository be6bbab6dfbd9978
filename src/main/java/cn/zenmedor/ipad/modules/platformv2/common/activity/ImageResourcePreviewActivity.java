/*
 * Shows a swipeable set of images taken from one of several shared data holders, chosen by the
 * holderName extra, and offers actions on each image from a title bar and a tool menu. initView
 * sets the window flags, the temp folder and the page listener, and initData builds the pager
 * adapter on a copy of the holder's list. Most tools change a flag on the current EntityImage and
 * call notifyDataSetChanged so the adapter redraws it, while guidelines and blur go through other
 * activities and return by request code. Sharing an image with drawn guidelines renders a file on
 * a worker thread, uploads it through IMOkGo and finishes in the OSS callbacks. Each page change
 * also records how long the previous image was viewed.
 */
package cn.zenmedor.ipad.modules.platformv2.common.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.WhiteBroadActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.app.ScreenshotManager;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.ui.activity.ChooseConversationActivity;
import cn.zenmedor.ipad.im.util.IMOkGo;
import cn.zenmedor.ipad.modules.managev2.homework.holder.HomeworkImageDataHolder;
import cn.zenmedor.ipad.modules.mine.collect.holder.CollectContentDataHolder;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.ResourceImagePagerAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.entity.BrowseRecord;
import cn.zenmedor.ipad.modules.platformv2.common.entity.EntityImage;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.holder.AttachmentDataHolder;
import cn.zenmedor.ipad.modules.platformv2.common.holder.ImageBodyDataHolder;
import cn.zenmedor.ipad.modules.platformv2.common.holder.ResourceDataHolder;
import cn.zenmedor.ipad.modules.platformv2.common.holder.WebImageDataHolder;
import cn.zenmedor.ipad.modules.platformv2.common.presenter.ImagePreviewPresenter;
import cn.zenmedor.ipad.modules.platformv2.common.viewfeatures.ImagePreviewView;
import cn.zenmedor.ipad.modules.platformv2.relationship.activity.RelationshipResourceActivity;
import cn.zenmedor.ipad.modules.school.holder.SchoolHomeContentHolder;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.ui.GuidelinesView;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.chrisbanes.photoview.PhotoView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.yinghe.whiteboardlib.Utils.BtnQuickClickUtil;
import com.yinghe.whiteboardlib.Utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageResourcePreviewActivity extends BaseCompatActivity<ImagePreviewPresenter>
        implements ImagePreviewView, IMOkGo.OnOSSUploadProgressListener {

    /**
     * Stays empty if getExternalFilesDir returns null in initView; startShare writes its rendered
     * file into this folder.
     */
    public String TEMP_FILE_PATH = "";
    public static final String TEMP_FILE_NAME = "temp_";

    public static final String FILE_PATH = Environment.getExternalStorageDirectory().toString() + "/.YingHe/sharePhoto/";

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.ib_collect)
    ImageView ibCollect;
    @Bind(R.id.ib_share)
    ImageView ibShare;
    @Bind(R.id.ib_download)
    ImageView ibDownload;
    @Bind(R.id.layout_title)
    ConstraintLayout layoutTitle;
    @Bind(R.id.tb_high_definition)
    TextView tbHighDefinition;
    @Bind(R.id.ib_relationship)
    ImageView ibRelationship;
    @Bind(R.id.ib_setting)
    ImageView ibSetting;
    @Bind(R.id.layout_menu)
    ConstraintLayout layoutMenu;
    @Bind(R.id.tv_page_num)
    TextView tvPageNum;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Stays null until initData matches a known holderName; canTrans and collect check it before
     * reading data.
     */
    ResourceImagePagerAdapter imagePagerAdapter;

    @Bind(R.id.tb_series_number)
    TextView tbSeriesNumber;

    /**
     * lastImage and startDate together form the open viewing interval; onPageSelected closes it
     * into a BrowseRecord when the page changes.
     */
    private EntityImage lastImage;

    private long startDate;

    boolean extraOperateEnable;//是否需要展示额外的操作,比如下载分享收藏等
    /**
     * Read once from the intent; onPageSelected combines it with the page index or content id to
     * build the code shown on tbSeriesNumber.
     */
    private String seriesCode;
    Member member;
    /**
     * Created lazily in onStart and kept across stop and start so the same listener is reused.
     */
    ScreenshotManager screenshotManager;

    @Override
    protected void initImmersionBar() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_resource_preview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered before any share can start, because upload results arrive only through this
        // listener; onDestroy clears it again.
        IMOkGo.getInstance().setOnOSSUploadProgressListener(this);
        DBplayer dbPlayer = new DBplayer(this, Member.class);
        // May be null when no stored Member has state 1; sharePic then only hides the loading dialog.
        member = (Member) dbPlayer.queryByState(1);
        // getExternalFilesDir returns null when shared storage is unavailable, in which case
        // TEMP_FILE_PATH keeps its empty default.
        File filesDir = this.getExternalFilesDir("/YinHe/temp/");
        if (filesDir != null) {
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }
            TEMP_FILE_PATH = filesDir.getAbsolutePath();
        }
        if (!MemberInfo.getInstance().screenShotEnable()) {
            // FLAG_SECURE blocks screenshots and screen recording of this window while screenshots
            // are disabled for the member.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Defaults to true, so callers that send no flag get share, download and collect buttons.
        extraOperateEnable = getIntent().getBooleanExtra("extraOperateEnable", true);
        seriesCode = getIntent().getStringExtra("seriesCode");
        ibShare.setVisibility(extraOperateEnable ? View.VISIBLE : View.GONE);
        ibDownload.setVisibility(extraOperateEnable ? View.VISIBLE : View.GONE);
        ibCollect.setVisibility(extraOperateEnable ? View.VISIBLE : View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The adapter can be absent if no holder name matched, so the counter is only
                // updated when one is set.
                if (viewPager.getAdapter() != null) {
                    tvPageNum.setText(String.format("%s/%s", position + 1, viewPager.getAdapter().getCount()));
                }
                // Forwards to the private method of the same name, which updates per-image buttons
                // and browse timing.
                ImageResourcePreviewActivity.this.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new ImagePreviewPresenter(this);

        Intent intent = getIntent();
        // Zero-based index of the image to open on; the counter shows it one-based.
        int position = intent.getIntExtra("position", 0);
        String holderName = getIntent().getStringExtra("holderName");
        // Each branch copies the holder's list into a new ArrayList, so changes to the holder
        // after this point do not reach the pager; a null list stays null.
        if ("resource".equals(holderName)) {
            List data = ResourceDataHolder.getInstance().getData();
            viewPager.setAdapter(imagePagerAdapter = new ResourceImagePagerAdapter<>(this, data != null ? new ArrayList<>(data) : null));
        } else if ("collectContent".equals(holderName)) {
            List data = CollectContentDataHolder.getInstance().getData();
            viewPager.setAdapter(imagePagerAdapter = new ResourceImagePagerAdapter<>(this, data != null ? new ArrayList<>(data) : null));
        } else if ("webImage".equals(holderName)) {
            List data = WebImageDataHolder.getInstance().getData();
            viewPager.setAdapter(imagePagerAdapter = new ResourceImagePagerAdapter<>(this, data != null ? new ArrayList<>(data) : null));
        } else if ("imageBody".equals(holderName)) {
            List data = ImageBodyDataHolder.getInstance().getData();
            viewPager.setAdapter(imagePagerAdapter = new ResourceImagePagerAdapter<>(this, data != null ? new ArrayList<>(data) : null));
        } else if ("attachment".equals(holderName)) {
            List data = AttachmentDataHolder.getInstance().getData();
            viewPager.setAdapter(imagePagerAdapter = new ResourceImagePagerAdapter<>(this, data != null ? new ArrayList<>(data) : null));
        } else if ("homeworkImage".equals(holderName)) {
            List data = HomeworkImageDataHolder.getInstance().getData();
            viewPager.setAdapter(imagePagerAdapter = new ResourceImagePagerAdapter<>(this, data != null ? new ArrayList<>(data) : null));
        } else if ("schoolHomeContent".equals(holderName)) {
            List data = SchoolHomeContentHolder.getInstance().getData();
            viewPager.setAdapter(imagePagerAdapter = new ResourceImagePagerAdapter<>(this, data != null ? new ArrayList<>(data) : null));
        }
        // Example: position 2 with five images shows "3/5"; a null data list shows a total of 0.
        tvPageNum.setText(String.format("%s/%s", position + 1, imagePagerAdapter.getData() != null ? imagePagerAdapter.getData().size() : 0));
        // ViewPager does not report a selection when the requested item is already current
        // (position 0), so onPageSelected is also called directly to set up the first page's
        // buttons and timer.
        try {
            viewPager.setCurrentItem(position);
            onPageSelected(position);
        } catch (Exception e) {

        }
    }

    /**
     * Reads the current page's views on the UI thread before starting the worker, since view
     * lookup must not happen off the main thread.
     */
    private void startShare() {
        View pageView = findCurrentPageView();
        PhotoView photoView = pageView.findViewById(R.id.photo_view);
        View guidelineView = pageView.findViewById(R.id.guidelineView);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Repeated taps in quick succession are dropped here, and only the loading dialog
                // opened by onViewClicked is closed.
                if (BtnQuickClickUtil.isNotQuickClick()) {
                    // The timestamp suffix gives each rendered file its own name within
                    // TEMP_FILE_PATH.
                    String fileName = TEMP_FILE_NAME + TimeUtils.getNowTimeString();
                    // Passes the photo's current display rect from its attacher along with the
                    // guideline overlay, so the saved file is built from what is on screen.
                    File file = FileUtil.saveInOI(photoView, guidelineView, photoView.getAttacher().getDisplayRect(), TEMP_FILE_PATH, fileName, 50);
                    if (file != null){
                        sharePic(file);
                    }else {
                        // When no file is produced it falls back to sharing the plain image
                        // through share, without the guidelines.
                        runOnUiThread(() -> hideDefaultLoadingDialog());
                        share();
                    }
                } else {
                    runOnUiThread(() -> hideDefaultLoadingDialog());
                }

            }
        }).start();

    }

    /**
     * ViewPager children are not ordered by page, so this picks the child whose left edge is
     * closest to the scroll offset. Example: scrollX 2000, padding 0, children at left 1000, 2000
     * and 3000 give distances 1000, 0 and 1000, so the child at 2000 wins. Returns null when the
     * pager has no children.
     */
    private View findCurrentPageView() {
        View current = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View child = viewPager.getChildAt(i);
            int distance = Math.abs(child.getLeft() - viewPager.getPaddingLeft() - viewPager.getScrollX());
            if (distance < best) {
                best = distance;
                current = child;
            }
        }
        return current;
    }

    /**
     * Runs on the share worker thread, so every UI change is posted with runOnUiThread.
     */
    private void sharePic(File file) {
        if (member != null) {
            if (!file.exists()) {
                runOnUiThread(() -> hideDefaultLoadingDialog());
                ToastUtil.showToast(this, "文件不存在");
                return;
            }
            String imgPath = file.getAbsolutePath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the image header and fills outWidth without allocating
            // pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, options);
            // Rejects the file only when it is both empty and undecodable; a non-empty file goes
            // on to upload even if its header could not be read.
            if (file.length() == 0 && options.outWidth == 0) {
                runOnUiThread(() -> {
                    hideDefaultLoadingDialog();
                    Toast.makeText(this, "文件不存在,发送失败", Toast.LENGTH_SHORT).show();
                });
                return;
            } else {
                // Only starts the upload; the loading dialog stays open until onOSSUploadSuccess
                // or onOSSUploadFailure closes it.
                IMOkGo.getInstance().uploadHeadImageWithOSS(member, imgPath);
            }
        } else {
            runOnUiThread(() -> hideDefaultLoadingDialog());
        }
    }

    /**
     * Called on every page change and once from initData. Any exception, such as an index outside
     * the data or a null list, is swallowed and leaves the buttons and timer as they were.
     */
    private void onPageSelected(int selected) {
        try {
            EntityImage image = (EntityImage) imagePagerAdapter.getData().get(selected);
            if (!TextUtils.isEmpty(seriesCode) && image.contentId() > 0) {
                // Example: seriesCode "1023" on page index 4 gives "111023-5"; seriesCode "2023"
                // with contentId 77 gives "11202377".
                if (seriesCode.startsWith("10")) {
                    tbSeriesNumber.setText(String.format("11%s-%s", seriesCode, selected + 1)); //编码规则加前缀11，加后缀递增
                } else {
                    tbSeriesNumber.setText(String.format("11%s%s", seriesCode, image.contentId()));
                }
                tbSeriesNumber.setVisibility(View.VISIBLE);
            } else {
                tbSeriesNumber.setText("");
                tbSeriesNumber.setVisibility(View.GONE);
            }

            // Collecting needs an OSS image and extra operations enabled, matching the check in
            // collect.
            ibCollect.setVisibility(image.ossImage() && extraOperateEnable ? View.VISIBLE : View.GONE);
            // The HD button shows only for OSS images not yet switched to high definition; loadHd
            // hides it once set.
            tbHighDefinition.setVisibility(image.ossImage() && !image.loadHd() ? View.VISIBLE : View.GONE);
            ibRelationship.setVisibility(image.contentId() > 0 ? View.VISIBLE : View.GONE);
            // Download progress is keyed by image URL; once a download has finished the download
            // button is hidden.
            Progress progress = DownloadManager.getInstance().get(image.getImageUrl());
            if (progress != null) {
                ibDownload.setVisibility(progress.status == Progress.FINISH || !extraOperateEnable ? View.GONE : View.VISIBLE);
            } else {
                ibDownload.setVisibility(extraOperateEnable ? View.VISIBLE : View.GONE);
            }

            // Closes the previous interval by storing its content id with startDate and the
            // current time, then clears it so each interval is written once.
            if (lastImage != null) {
                try {
                    BrowseRecord record = new BrowseRecord(lastImage.contentId(), startDate, System.currentTimeMillis());
                    DBplayer dbplayer = new DBplayer(BasicApplication.getContext(), BrowseRecord.class);
                    dbplayer.insert(record);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                lastImage = null;
            }
            // Only images with a positive content id start a new interval; others leave lastImage
            // null, so nothing is recorded for them.
            if (image.contentId() > 0) {
                lastImage = image;
                startDate = System.currentTimeMillis();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any exception thrown while dispatching the touch is swallowed, and the event is then
        // reported as handled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {

        }
        return true;
    }

    @OnClick({R.id.iv_back, R.id.ib_collect, R.id.ib_share, R.id.ib_download, R.id.tb_high_definition, R.id.ib_relationship,
            R.id.ib_setting, R.id.ib_gridding, R.id.ib_structure, R.id.ib_black_white, R.id.ib_rotate,
            R.id.ib_original, R.id.ib_shape, R.id.ib_draw_board,
            R.id.ib_divide_line, R.id.ib_guidelines, R.id.ib_blur, R.id.tb_series_number})
    public void onViewClicked(View view) {
        // One handler serves every bound view; the view id selects the action.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ib_collect:
                collect();
                break;
            case R.id.ib_share:
                // Share reads the current item without canTrans, so it checks for a missing or
                // empty list itself.
                if (imagePagerAdapter.getData() == null || imagePagerAdapter.getData().size() == 0) {
                    return;
                }
                EntityImage image = (EntityImage) imagePagerAdapter.getData().get(viewPager.getCurrentItem());
                // Images with drawn guidelines are rendered to a file and uploaded so the lines
                // travel with them; plain images are sent as an image message directly.
                if (image.getShowGuidelines() != null && image.getShowGuidelines().size() > 0) {
                    showDefaultLoadingDialog();
                    startShare();
                } else {
                    share();
                }
                break;
            case R.id.ib_download:
                download();
                break;
            case R.id.tb_series_number:
                // Copies whatever code onPageSelected last put on tbSeriesNumber.
                ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("SeriesNumber", tbSeriesNumber.getText());
                clipboard.setPrimaryClip(clip);
                showToast("已复制编码");
                break;
            case R.id.tb_high_definition:
                loadHd();
                break;
            case R.id.ib_relationship:
                if (!canTrans()) return;
                EntityImage imageRelationship = (EntityImage) imagePagerAdapter.getData().get(viewPager.getCurrentItem());
                if (imageRelationship.contentId() > 0) {
                    startActivity(new Intent(this, RelationshipResourceActivity.class).putExtra("contentId", imageRelationship.contentId()));
                } else {
                    showToast("该图片暂无相关推荐");
                }
                break;
            case R.id.ib_setting:
                // Toggles the tool menu between VISIBLE and GONE.
                layoutMenu.setVisibility(layoutMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.ib_gridding:
                showGrid();
                break;
            case R.id.ib_structure:
                transImage(1);
                break;
            case R.id.ib_black_white:
                transImage(2);
                break;
            case R.id.ib_original:
                // Resetting to original clears the blur first; transImage(0) then also clears
                // orientation and the transform type when these differ.
                setBlurRadius(0);
                transImage(0);
                break;
            case R.id.ib_rotate:
                rotation();
                break;
            case R.id.ib_shape:
                loadShape();
                break;
            case R.id.ib_draw_board:
                try {
                    // Picks the best source: the local file of a finished download, else an OSS
                    // URL sized to width 1920 in HD mode or 1280 otherwise, else the raw URL.
                    EntityImage image1 = (EntityImage) imagePagerAdapter.getData().get(viewPager.getCurrentItem());
                    String imagePath = image1.getImageUrl();
                    Progress progress = DownloadManager.getInstance().get(imagePath);
                    if (progress != null && progress.status == Progress.FINISH) {
                        imagePath = progress.filePath;
                    } else if (image1.ossImage()) {
                        imagePath = ImageUrlUtils.getImageUrlWithWidth(imagePath, image1.loadHd() ? 1920 : 1280);
                    }
                    showDefaultLoadingDialog();
                    Glide.with(getApplicationContext())
                            .load(imagePath)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    hideDefaultLoadingDialog();
                                    Intent intent = new Intent();
                                    intent.setClass(ImageResourcePreviewActivity.this, WhiteBroadActivity.class);
                                    intent.putExtra("hasBitMap", true);
                                    // The bitmap is handed over through IntentHelper; the intent
                                    // itself carries only the hasBitMap flag.
                                    IntentHelper.setBitmap(resource);
                                    startActivity(intent);
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    hideDefaultLoadingDialog();
                                }
                            });
                } catch (Exception e) {

                }
                break;
            case R.id.ib_divide_line:
                showDivideLine();
                break;
            case R.id.ib_guidelines:
                try {
                    // Uses the same source choice as the draw board; the image's current
                    // guidelines are passed along once the bitmap loads.
                    EntityImage image2 = (EntityImage) imagePagerAdapter.getData().get(viewPager.getCurrentItem());
                    String imagePath = image2.getImageUrl();
                    Progress progress = DownloadManager.getInstance().get(imagePath);
                    if (progress != null && progress.status == Progress.FINISH) {
                        imagePath = progress.filePath;
                    } else if (image2.ossImage()) {
                        imagePath = ImageUrlUtils.getImageUrlWithWidth(imagePath, image2.loadHd() ? 1920 : 1280);
                    }
                    showDefaultLoadingDialog();
                    Glide.with(getApplicationContext())
                            .load(imagePath)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    goGuidelinesActivity(resource, image2.getShowGuidelines());
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    hideDefaultLoadingDialog();
                                }
                            });
                } catch (Exception e) {

                }
                break;
            case R.id.ib_blur:
                blurImage();
                break;
        }
    }

    /**
     * Closes the loading dialog and the menu, then opens the guideline editor with request code
     * 99, whose returned rect onActivityResult adds to the current image.
     */
    private void goGuidelinesActivity(Bitmap resource, ArrayList<GuidelinesView.RatioRect> list) {
        hideDefaultLoadingDialog();
        layoutMenu.setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.setClass(ImageResourcePreviewActivity.this, GuidelinesActivity.class);
        intent.putExtra("hasBitMap", true);
        intent.putParcelableArrayListExtra("RatioRectList", list);
        IntentHelper.setBitmap(resource);
        startActivityForResult(intent, 99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(this, "onActivityResult,resultCode:" + resultCode + ",requestCode:" + requestCode);
        // Only RESULT_OK replies are applied; cancelled editors leave the image unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 99) {
                // 在回调里拿到ActivityResult的结果
                GuidelinesView.RatioRect ratioRect = data.getParcelableExtra("RatioRect");
                EntityImage image = (EntityImage) imagePagerAdapter.getData().get(viewPager.getCurrentItem());
                // Adds the returned rect to the current page's image and redraws, so the guideline
                // appears on the page the user was viewing.
                image.addShowGuidelines(ratioRect);
                imagePagerAdapter.notifyDataSetChanged();
                LogUtil.d(this, "onActivityResult,ratioRect:" + ratioRect.ratioRectF + ",type:" + ratioRect.miType + ",lineColor=" + ratioRect.lineColor);
            } else if (requestCode == 8989) {
                // Request code 8989 is the blur editor started by blurImage; a missing extra
                // resets the radius to 0.
                int blurRadius = data.getIntExtra("blurRadius", 0);
                EntityImage image = (EntityImage) imagePagerAdapter.getData().get(viewPager.getCurrentItem());
                image.setBlurRadius(blurRadius);
                imagePagerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Passes the current radius so the blur editor starts from the image's existing setting.
     */
    private void blurImage() {
        EntityImage image = (EntityImage) imagePagerAdapter.getData().get(viewPager.getCurrentItem());
        Intent intent = new Intent(this, BlurImageActivity.class);
        intent.putExtra("imageUrl", image.getImageUrl());
        intent.putExtra("blurRadius", image.getBlurRadius());
        startActivityForResult(intent, 8989);
    }

    /**
     * The switch is one-way: once loadHd is true, later taps do nothing. Recomputing visibility
     * after setting it always hides the HD button.
     */
    private void loadHd() {
        if (!canTrans()) return;
        EntityImage image = (EntityImage) imagePagerAdapter.getData().get(viewPager.getCurrentItem());
        if (!image.loadHd()) {
            image.setLoadHd(true);
            tbHighDefinition.setVisibility(image.ossImage() && !image.loadHd() ? View.VISIBLE : View.GONE);
            imagePagerAdapter.notifyDataSetChanged();
        }
    }

    private void loadShape() {
        if (!canTrans()) return;
        // Without camera permission it requests it with code 201, and onRequestPermissionsResult
        // calls loadShape again once it is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            PermissionsUtils.checkAndRequestPermissions(this, new String[]{Manifest.permission.CAMERA}, 201);
        } else {
            EntityImage imageShap = (EntityImage) imagePagerAdapter.getData().get(viewPager.getCurrentItem());
            Intent intent = new Intent();
            intent.setClass(ImageResourcePreviewActivity.this, AlphaImageCameraActivity.class);
            intent.putExtra("imageUrl", imageShap.getImageUrl());
            startActivity(intent);
        }
    }

    /**
     * The divider, grid and rotation tools each flip a flag on the current image and rely on the
     * adapter redraw to show it.
     */
    private void showDivideLine() {
        if (!canTrans()) return;
        EntityImage image = (EntityImage) imagePagerAdapter.getData().get(viewPager.getCurrentItem());
        image.showDivideLine(!image.showDivideLine());
        imagePagerAdapter.notifyDataSetChanged();
    }

    private void showGrid() {
        if (!canTrans()) return;
        EntityImage image = (EntityImage) imagePagerAdapter.getData().get(viewPager.getCurrentItem());
        image.setShowGrid(!image.showGrid());
        imagePagerAdapter.notifyDataSetChanged();
    }

    private void rotation() {
        if (!canTrans()) return;
        EntityImage image = (EntityImage) imagePagerAdapter.getData().get(viewPager.getCurrentItem());
        image.rotation();
        imagePagerAdapter.notifyDataSetChanged();
    }

    /**
     * targetType 0 means original: the blur radius is always cleared. Orientation and type are
     * reset only when the type differs. Example: type 1 with a rotation, then original, gives blur
     * 0, orientation 0, type 0 and two redraws. If the type is already 0, the rotation is kept.
     */
    private void transImage(int targetType) {
        if (!canTrans()) return;
        EntityImage image = (EntityImage) imagePagerAdapter.getData().get(viewPager.getCurrentItem());
        if (targetType == 0) {
            image.setBlurRadius(0);
            imagePagerAdapter.notifyDataSetChanged();
        }
        if (targetType != image.transType()) {
            if (targetType == 0) {
                image.setOrientation(0);
            }
            image.setTransType(targetType);
            imagePagerAdapter.notifyDataSetChanged();
        }
    }

    private void setBlurRadius(int i) {
        EntityImage image = (EntityImage) imagePagerAdapter.getData().get(viewPager.getCurrentItem());
        image.setBlurRadius(i);
        imagePagerAdapter.notifyDataSetChanged();
    }

    /**
     * Guards the tools that index into the current page: it needs an adapter with a non-empty
     * list.
     */
    private boolean canTrans() {
        if (imagePagerAdapter == null) return false;
        List<EntityImage> data = imagePagerAdapter.getData();
        return data != null && data.size() > 0;
    }

    /**
     * 收藏
     */
    public void collect() {
        if (imagePagerAdapter == null) return;
        List<EntityImage> data = imagePagerAdapter.getData();
        if (data != null) {
            EntityImage image = (EntityImage) imagePagerAdapter.getData().get(viewPager.getCurrentItem());
            if (!image.ossImage()) {
                showToast("该图片暂不支持收藏!");
                return;
            }
            mPresenter.addCollection(image instanceof Resource ? image.imageId() : -1, image.getImageUrl(), image.getImageWidth(), image.getImageHeight());
        }
    }

    public void share() {
        if (!canTrans()) return;
        // Stores the single-image message in MessageBucket before opening the conversation picker.
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildImageBodyMessage(Collections.singletonList(createImageBody((EntityImage) imagePagerAdapter.getData().get(viewPager.getCurrentItem())))));
        startActivity(new Intent(this, ChooseConversationActivity.class));
    }

    private ImageBody createImageBody(EntityImage image) {
        ImageBody imageBody = new ImageBody();
        imageBody.imageId = image.imageId();
        imageBody.contentId = image.contentId();
        imageBody.imageUrl = image.getImageUrl();
        imageBody.imageWidth = image.getImageWidth();
        imageBody.imageHeight = image.getImageHeight();
        // The flag is inverted into an int: OSS images map to 0 and all others to 1.
        imageBody.ossImage = image.ossImage() ? 0 : 1;
        return imageBody;
    }

    public void download() {
        // Both storage permissions must be granted; if either is missing it requests both with
        // code 200 and retries from onRequestPermissionsResult.
        int permissionCode1 = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCode2 = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permissionCode1 != PackageManager.PERMISSION_GRANTED ||
                permissionCode2 != PackageManager.PERMISSION_GRANTED) {
            PermissionsUtils.checkAndRequestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,}, 200);
        } else {
            if (!canTrans()) return;
            EntityImage image = (EntityImage) imagePagerAdapter.getData().get(viewPager.getCurrentItem());
            String url = image.getImageUrl();
            if (TextUtils.isEmpty(url)) {
                showToast("图片地址不存在,无法下载");
                return;
            }
            if (!"mounted".equalsIgnoreCase(Environment.getExternalStorageState())) {
                showToast("当前设备外部存储不可用,无法下载");
                return;
            }
            // Files go to the app-specific Downloads/image folder, which can be null when external
            // storage is unavailable.
            File targetDir = BasicApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/image");
            if (targetDir == null) {
                showToast("当前设备外部存储不可用,无法下载");
                return;
            }
            DownloadTask task;
            // An existing progress entry for the same URL is restored rather than creating a
            // second task. A new task stores the image body as extra1 and is saved before it
            // starts.
            Progress progress = DownloadManager.getInstance().get(url);
            if (progress == null) {
                task = OkDownload.request(url, OkGo.get(url));
                task.extra1(createImageBody(image));
                task.folder(targetDir.getAbsolutePath());
                task.save();
            } else {
                task = OkDownload.restore(progress);
            }
            task.start();
            showToast("已加入下载列表");
            startActivity(new Intent(this, DownloadedActivity.class));
        }
    }

    @Override
    public void collectResult(String message) {
        showToast(message);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The manager and its listener are created once; each later onStart only resumes
        // listening, and each detected screenshot is recorded through PictureHelper.
        if (screenshotManager == null) {
            screenshotManager = ScreenshotManager.newInstance(this);
            screenshotManager.setListener(
                    s -> PictureHelper.addScreenCaptureRecords());
        }
        screenshotManager.startListen();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (screenshotManager != null) {
            screenshotManager.stopListen();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        if (viewPager != null) {
            // The result code carries the current page index instead of an OK or cancel code.
            // Example: leaving on page 3 returns 3, while page 0 returns the same value as
            // RESULT_CANCELED.
            setResult(viewPager.getCurrentItem());
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        screenshotManager = null;
        // Clears the singleton's listener so upload results no longer reach this destroyed
        // activity.
        IMOkGo.getInstance().setOnOSSUploadProgressListener(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.hidePermissionsDialog();
        switch (requestCode) {
            case 200:
                // Code 200 needs both storage grants, checked at indices 0 and 1 in the order
                // download requested them.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    download();
                } else {
                    showToast("需要存储权限!");
                }
                break;
            case 201:
                // Code 201 is the single camera request from loadShape.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadShape();
                } else {
                    showToast("使用起形功能需要打开相机权限,请先开启相机权限!");
                }
                break;
        }
    }

    @Override
    public void onOSSUploadProgress(PutObjectRequest putObjectRequest, long currentSiz, long totalSiz) {
        // Each progress callback posts another show of the loading dialog with its progress label.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDefaultLoadingDialog("正在生成资源");
            }
        });
    }

    @Override
    public void onOSSUploadSuccess(PutObjectRequest putObjectRequest, PutObjectResult result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    hideDefaultLoadingDialog();
                    // The shared URL is built from PIC_URL plus the uploaded object key and
                    // wrapped in a Posts whose id and attachment id are both 0.
                    String imageUrl = HttpServerURI.PIC_URL + "/" + putObjectRequest.getObjectKey();
                    Posts posts = new Posts();
                    posts.setId(0);
                    Attachment attachment = new Attachment();
                    attachment.setFileRemotePath(imageUrl);
                    attachment.setId(0);
                    posts.setAttachment(attachment);
                    // Like share, it places the built message in MessageBucket and then opens the
                    // conversation picker.
                    MessageBucket.setTimMessageList(CustomMessageBuilder.buildWorksOrPictures(2, CustomMessageBuilder.FROM_DOWNLOAD, Collections.singletonList(posts)));
                    startActivity(new Intent(ImageResourcePreviewActivity.this, ChooseConversationActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public void onOSSUploadFailure(PutObjectRequest putObjectRequest, ClientException clientExcepion, ServiceException serviceException) {
        // Closes the dialog and shows a failure toast; the rendered temp file is left where it was
        // written.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideDefaultLoadingDialog();
                ToastUtil.showToast(ImageResourcePreviewActivity.this, "资源生成失败");
            }
        });
    }
}
