/*
 * Shows one course image and offers viewing tools over it. initData reads an image URL and a type
 * code from the launching intent, and Glide loads the picture into photoView. Once loaded, a copy
 * is kept in the bitmap field, and the filters, the whiteboard hand-off and saving all read that
 * copy, so each of them does nothing until it is set (download shows a toast instead). One onClick
 * switches on view id for every button. Tapping toggles the bottom bar and a bright mode that
 * hides the overlays under a screen wake lock, while onStart and onStop re-take and drop that
 * lock. The type code picks both the save folder and the success message.
 */
package cn.zenmedor.ipad.activity.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.WhiteBroadActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.modules.platformv2.common.activity.AlphaImageCameraActivity;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.School;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.ui.GridSurfaceView;
import cn.zenmedor.ipad.util.CommonUtils;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ShareToClassUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lzy.okgo.model.Response;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 课件-图片详情
 */
public class CoursePictureActivity extends BasicActivity {
    //WakeLock 级别，10 即 PowerManager.SCREEN_BRIGHT_WAKE_LOCK
    protected int powerLevel = 10;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.photo_view)
    PhotoView photoView;
    @Bind(R.id.tv_point)
    TextView tvPoint;
    @Bind(R.id.tv_download)
    TextView tvDownload;
    @Bind(R.id.ll_container_bottom)
    LinearLayout llContainerBottom;
    @Bind(R.id.suspension_one)
    RelativeLayout suspensionOne;
    @Bind(R.id.grid_surface_view)
    GridSurfaceView gridSurfaceView;
    @Bind(R.id.tv_share)
    TextView tvShare;

    /**
     * Set once from the intent in initData. When it is empty nothing is loaded and tv_go does
     * nothing.
     */
    private String imageUrl;
    /**
     * The image copy that the filters start from. It is filled either by drawableToBitmap after
     * reLoader succeeds or directly by glideBitMap, and it stays null until one of them succeeds.
     */
    private Bitmap bitmap;
    /**
     * Starts true to match the bar shown on entry. Only the photo click handler flips it.
     */
    private boolean isBottomContainerShow = true;
    /**
     * Whether gridSurfaceView is visible. It starts false, so the first bt_grid click shows the
     * grid.
     */
    private boolean gridShow = false;
    /**
     * True means the overlays are shown and no lock is wanted. False means bright mode is on,
     * which onStart checks before re-acquiring.
     */
    private boolean isSuspensionViewShow = true;
    /**
     * Created on the first entry into bright mode and reused afterwards.
     */
    private PowerManager.WakeLock powerLock;
    /**
     * Save-location code from the intent, 0 when absent. Download handles 0, 1, 2, 4 and 5 and
     * ignores any other value.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_picture);
        // bind must follow setContentView, because the binder looks up every view in the inflated
        // layout and throws if one is missing.
        ButterKnife.bind(this);
    }

    @Override
    public void immersionBarOptions() {
        super.immersionBarOptions();
    }

    @Override
    protected void initView() {
        super.initView();
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar is flipped first and then the flag, so the flag always names the state
                // just applied. For example, starting from true, the first tap hides the bar and
                // sets the flag to false.
                llContainerBottom.setVisibility(isBottomContainerShow ? View.GONE : View.VISIBLE);
                isBottomContainerShow = !isBottomContainerShow;
            }
        });

        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // A tap on the picture itself switches bright mode on or off.
                pictureBright();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Missing extras give a null URL and type 0, which is the "other" download folder.
        imageUrl = getIntent().getStringExtra("imageUrl");
        type = getIntent().getIntExtra("type", 0);

        // Without a URL nothing loads, bitmap stays null and the image tools have no effect.
        if (!TextUtils.isEmpty(imageUrl)) {
            //加载图片
            reLoader();
        }

    }

    /**
     * Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap and stores it in
     * bitmap, so later filters work on pixels independent of the view. Each pixel takes four
     * bytes, so a 2048 by 1536 image uses 12,582,912 bytes. The drawable needs a positive
     * intrinsic width and height, since createBitmap rejects sizes of zero or less.
     */
    private void drawableToBitmap(Drawable drawable) {
        int bitmapWidth = drawable.getIntrinsicWidth();
        int bitmapHeight = drawable.getIntrinsicHeight();
        bitmap = Bitmap.createBitmap(bitmapWidth,
                bitmapHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw; otherwise the drawable draws into whatever bounds it
        // already has.
        drawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
        drawable.draw(canvas);
    }

    /**
     * Main load path. Glide shows the image in photoView with a cross-fade, and the displayed
     * drawable is copied into bitmap. The request uses the application context rather than this
     * activity. On failure the retry goes to glideBitMap, and glideBitMap's retry comes back here,
     * so repeated retries alternate between the two loaders.
     */
    public void reLoader() {
        Glide.with(BasicApplication.getContext()).load(imageUrl)
                .crossFade()
                .into(new GlideDrawableImageViewTarget(photoView) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        // super puts the drawable into photoView first, and the copy is taken
                        // afterwards.
                        super.onResourceReady(resource, animation);
                        drawableToBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // Snackbar.make throws when it finds no suitable parent above tvPoint. The
                        // catch only prints the error, so in that case no retry is offered.
                        try {
                            Snackbar.make(tvPoint, "加载失败", Snackbar.LENGTH_INDEFINITE)
                                    .setAction("重试", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            glideBitMap();
                                        }
                                    })
                                    .show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fallback loader that decodes the URL straight to a Bitmap and fits it inside a SCREEN_WIDTH
     * by SCREEN_HEIGHT box, caching the transformed result on disk. For example, a 4000 by 3000
     * photo on a 2048 by 1536 screen scales by 0.512 and arrives as 2048 by 1536. Glide.with(this)
     * ties the request to this activity.
     */
    public void glideBitMap() {
        Glide.with(this)
                .load(imageUrl).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .fitCenter()
                .into(new SimpleTarget<Bitmap>((int) (SCREEN_WIDTH), (int) (SCREEN_HEIGHT)) {// 根据屏幕大小设置展示缩略图大小
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // On this path the progress bar is hidden, the bitmap is set on the view
                        // by hand and the same object is stored, with no drawable copy.
                        progressBar.setVisibility(View.GONE);
                        photoView.setImageBitmap(resource);
                        bitmap = resource;
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        try {

                            Snackbar.make(tvPoint, "加载失败", Snackbar.LENGTH_INDEFINITE)
                                    .setAction("重试", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            reLoader();
                                        }
                                    })
                                    .show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Single handler for every clickable control, chosen by view id. Each filter works on the
     * stored bitmap, never on what is on screen, so effects do not stack: black-white followed by
     * blur gives a blur of the original, and bt_primary restores the original. Cases that need the
     * bitmap do nothing while it is null.
     */
    @OnClick({R.id.bt_grid, R.id.iv_back, R.id.bt_bright, R.id.bt_primary, R.id.bt_black_white, R.id.bt_rotate, R.id.tv_download, R.id.tv_share, R.id.bt_black_sketch, R.id.bt_black_amelio, R.id.bt_black_blur, R.id.tv_whitebroad, R.id.tv_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_grid:
                // Visibility is set from the old flag and then the flag is flipped, so starting
                // from false the first click shows the grid.
                gridSurfaceView.setVisibility(gridShow ? View.GONE : View.VISIBLE);
                gridShow = !gridShow;
                break;
            case R.id.bt_rotate:
                pictureRotate();
                break;
            case R.id.bt_bright:
                //图片亮度
                pictureBright();
                break;
            case R.id.bt_primary:
                //原图
                if (bitmap != null) {
                    photoView.setImageBitmap(bitmap);
                }
                break;
            case R.id.bt_black_white:
                //黑白
                if (bitmap != null) {
                    photoView.setImageBitmap(ImageViewUtils.convertToBlackWhite(bitmap));
                }
                break;
            case R.id.bt_black_sketch:
                //素描
                if (bitmap != null) {
                    photoView.setImageBitmap(ImageViewUtils.convertToSketch(bitmap));
                }
                break;
            case R.id.bt_black_amelio:
                //锐化
                if (bitmap != null) {
                    photoView.setImageBitmap(ImageViewUtils.sharpenImageAmeliorate(bitmap));
                }
                break;
            case R.id.bt_black_blur:
                //模糊
                if (bitmap != null) {
                    photoView.setImageBitmap(ImageViewUtils.convertToBlur(bitmap));
                }
                break;
            case R.id.tv_whitebroad:
                if (bitmap != null) {
                    // The bitmap travels through IntentHelper.setBitmap, not as an extra;
                    // hasBitMap only signals that it was set. setBitmap comes before startActivity
                    // so the holder already has the image when the new activity starts.
                    Intent intent = new Intent();
                    intent.setClass(CoursePictureActivity.this, WhiteBroadActivity.class);
                    intent.putExtra("hasBitMap", true);
                    IntentHelper.setBitmap(bitmap);
                    startActivity(intent);
                }
                break;
            case R.id.tv_download:
                if (bitmap != null) {
                    String filePath;
                    // type picks the folder, and the file name is that folder plus
                    // DateUtil.getLongTime() and ".jpg". Each click builds a fresh task, since an
                    // AsyncTask instance can run only once.
                    switch (type) {
                        case 5://分享文件夹-图片-分享
                            filePath = CommonUtils.getShareSinglePath() + DateUtil.getLongTime() + ".jpg";
                            MyAsyncTask myAsyncTask = new MyAsyncTask();
                            myAsyncTask.execute(filePath);
                            break;
                        case 4://作业
                            filePath = CommonUtils.getPicSingleHomewworkPic() + DateUtil.getLongTime() + ".jpg";
                            MyAsyncTask myAsyncTask2 = new MyAsyncTask();
                            myAsyncTask2.execute(filePath);
                            break;
                        case 2://课件-单页-带下载
                            filePath = CommonUtils.getCourseSinglePath() + DateUtil.getLongTime() + ".jpg";
                            MyAsyncTask myAsyncTask1 = new MyAsyncTask();
                            myAsyncTask1.execute(filePath);
                            break;
                        case 1://图箱-单页
                            filePath = CommonUtils.getBookSinglePath() + DateUtil.getLongTime() + ".jpg";
                            MyAsyncTask myAsyncTask3 = new MyAsyncTask();
                            myAsyncTask3.execute(filePath);
                            break;
                        case 0:
                            filePath = CommonUtils.getOtherPath() + DateUtil.getLongTime() + ".jpg";
                            MyAsyncTask myAsyncTask5 = new MyAsyncTask();
                            myAsyncTask5.execute(filePath);
                            break;
                    }
                } else {
                    // bitmap is still null while the image loads, or when both loaders have
                    // failed.
                    ToastUtil.showToast(this, "图片加载中，稍后再点下载！");
                }
                break;
            case R.id.tv_go:
                // Passes the URL, not the bitmap, so this works even before the image has finished
                // loading.
                if (!TextUtils.isEmpty(imageUrl)) {
                    Intent intent = new Intent();
                    intent.setClass(this, AlphaImageCameraActivity.class);
                    intent.putExtra("imageUrl", imageUrl);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Swaps between fixed portrait and fixed landscape based on the current configuration, and
     * requests nothing when the orientation is neither. After the first click the orientation
     * stays fixed.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void pictureRotate() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //如果是横屏，强制显示为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //如果是竖屏，强制显示为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * This toggles between hiding the overlays while holding a screen-bright wake lock, and
     * showing them again while releasing it. The lock is acquired with no timeout, so it stays
     * held until the next toggle, onStop or onDestroy, and onStart takes it again while bright
     * mode is still on. Wake locks count references by default, so the
     * isSuspensionViewShow alternation is what keeps acquire and release paired.
     */
    @SuppressLint("InvalidWakeLockTag")
    private void pictureBright() {
        //使用PowerManager API
        if (isSuspensionViewShow) {
            // Created only on the first entry into bright mode; later toggles reuse the same lock.
            if (powerLock == null) {
                PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                powerLock = powerManager.newWakeLock(powerLevel, "camera");
            }
            powerLock.acquire();
            suspensionOne.setVisibility(View.GONE);
            llContainerBottom.setVisibility(View.GONE);
            isSuspensionViewShow = false;
        } else {
            //释放
            if (powerLock != null) {
                powerLock.release();
            }
            suspensionOne.setVisibility(View.VISIBLE);
            llContainerBottom.setVisibility(View.VISIBLE);
            isSuspensionViewShow = true;
        }
    }

    /**
     * When the activity returns in bright mode, the lock is taken again. The isHeld check keeps
     * the reference count at one.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!isSuspensionViewShow && powerLock != null && !powerLock.isHeld()) {
            powerLock.acquire();
        }
    }

    @Override
    protected void onStop() {
        // Drops the lock whenever the activity leaves the screen, so the screen is not kept bright
        // in the background. Bright mode itself stays on, and onStart restores the lock.
        super.onStop();
        if (powerLock != null && powerLock.isHeld()) {
            powerLock.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Final release for the case where the lock is still held. isHeld guards against releasing
        // an unheld reference-counted lock, which throws.
        if (powerLock != null && powerLock.isHeld()) {
            powerLock.release();
        }
    }

    /**
     * Requires a logged-in member and an empty toUserName. A member whose roleId is missing or not
     * 2 picks from a fetched class list. A member with roleId 2 uses their own classId, where 0
     * means no class and only a toast is shown.
     */
    private void share() {
        if (member == null) {
            ToastUtil.showToast(this, "请登录后再试");
            return;
        }
        if (!TextUtils.isEmpty(toUserName)) {
            return;
        }
        if (member.getRoleId() == null || member.getRoleId() != 2) {
            //获取班级列表
            getClassIds(member);
        } else {
            int classId = member.getClassId();
            if (classId == 0) {
                Toast.makeText(this, "您尚未加入任何班级,不能分享!", Toast.LENGTH_SHORT).show();
            } else {
                //直接分享
                shareVideoToClass(String.valueOf(classId));
            }
        }
    }

    private void shareVideoToClass(String classId) {
        if (member != null) {
            member.getOrgId();
        }
    }


    /**
     * Asks PictureHelper for the member's classes and hands the response body to switchClass.
     * Parsing errors are caught and printed, so a malformed body shows nothing. On an HTTP error a
     * toast is shown before the base handling runs.
     */
    private void getClassIds(Member member) {
        PictureHelper.getClassIds(member, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    switchClass(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("获取班级失败");
                super.onError(response);
            }
        });
    }

    /**
     * Expects a JSON object whose root array holds School entries; a body without root throws here
     * and the caller catches it. With at least one class it opens ShareToClassUtil's picker, and
     * it passes the OrgClasses saved under orgclass_share only when fromChat is set. An empty or
     * null list shows the failure toast.
     */
    private void switchClass(String body) {
        List<School> classList;
        String valueOf = body;
        JSONObject jsonObj = JSONObject.parseObject(valueOf);
        String classs = jsonObj.getJSONArray("root").toJSONString();
        classList = JSONArray.parseArray(classs, School.class);
        if (classList != null && classList.size() > 0) {
            ShareToClassUtil shareToClassUtil = new ShareToClassUtil();
            if (fromChat) {
                OrgClasses orgClasses = PrefUtils.getObject(this, "orgclass_share", OrgClasses.class);
                shareToClassUtil.shareToClass(this, R.layout.activity_video_carousel_home, classList, myHandler, orgClasses);
            } else {
                shareToClassUtil.shareToClass(this, R.layout.activity_video_carousel_home, classList, myHandler, null);
            }
        } else {
            ToastUtil.showToast(this, "获取班级失败");
        }
    }

    /**
     * 异步保存图片到本地
     */
    public class MyAsyncTask extends AsyncTask<String, Integer, Boolean> {

        /**
         * Runs on the main thread before the save, so it can show the snackbar.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Snackbar.make(tvPoint, "拼命下载中", Snackbar.LENGTH_SHORT).show();
        }

        /**
         * Runs off the main thread and reads the bitmap field at that moment, so if a reload
         * replaces it in the meantime, the newer image is saved. params[0] is the full file path
         * built in onClick.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            return FileUtil.saveBitmap(params[0], bitmap);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Back on the main thread, a successful save reports the folder chosen by type, while a
         * false result shows nothing.
         */
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if (aBoolean) {
                switch (type) {
                    case 5:
                        ToastUtil.showToast(CoursePictureActivity.this, "图片已保存到我的下载-微信分享");
                        break;
                    case 4:
                        ToastUtil.showToast(CoursePictureActivity.this, "图片已保存到我的下载-作业");
                        break;
                    case 2:
                        ToastUtil.showToast(CoursePictureActivity.this, "图片已保存到我的下载-课件单页");
                        break;
                    case 1:
                        ToastUtil.showToast(CoursePictureActivity.this, "图片已保存到我的下载-图集单页");
                        break;
                    case 0:
                        ToastUtil.showToast(CoursePictureActivity.this, "图片已保存到我的下载-其他");
                        break;
                }
            }
        }
    }


}
