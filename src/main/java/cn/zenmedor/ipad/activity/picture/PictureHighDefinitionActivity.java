/*
 * Shows one image full screen, taking its URL and options from intent extras, and lets the user
 * transform it with rotation, grayscale, sketch, sharpen and edge detection. The loaded image is
 * kept twice: bitmap is the original, and currentBitmap is the working copy that rotation and
 * grayscale start from. Button clicks arrive through onClick, which also toggles the overlay
 * panels and the grid and can launch a camera or whiteboard screen. While started, the screen
 * listens for screenshots to offer sharing and report a capture record. Ten seconds after initData
 * it posts a view record.
 */
package cn.zenmedor.ipad.activity.picture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.WhiteBroadActivity;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.app.ScreenshotManager;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.ui.activity.ChooseConversationActivity;
import cn.zenmedor.ipad.modules.platformv2.common.activity.AlphaImageCameraActivity;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.ui.GridSurfaceView;
import cn.zenmedor.ipad.ui.dialog.ScreenshotShareDialog;
import cn.zenmedor.ipad.ui.photoview.RealPhotoView;
import cn.zenmedor.ipad.util.BitmapUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.RobertsEdgeDetect;
import cn.zenmedor.ipad.util.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lzy.okgo.model.Response;
import com.yinghe.whiteboardlib.Utils.BtnQuickClickUtil;

import java.util.Collections;
import java.util.concurrent.Callable;

public class PictureHighDefinitionActivity extends BasicActivity {

    @Bind(R.id.photo_view)
    RealPhotoView photoView;
    @Bind(R.id.bt_bright)
    Button btBright;
    @Bind(R.id.suspension_one)
    RelativeLayout suspensionOne;
    @Bind(R.id.suspension_two)
    FrameLayout suspensionTwo;
    @Bind(R.id.loading)
    ProgressBar loading;
    /**
     * Working image. The loaders set it, bt_primary resets it to bitmap, and convertToBlackWhite
     * replaces it with its gray result; rotate reads it but never writes it.
     */
    private Bitmap currentBitmap;
    @Bind(R.id.grid_surface_view)
    GridSurfaceView gridSurfaceView;
    private boolean gridShow = false;
    private String imageUrl;
    @Bind(R.id.tv_go)
    TextView tvGo;
    private CancellationTokenSource cancellationTokenSource;
    private CancellationToken cancellationToken;
    /**
     * Original loaded image. Sketch, sharpen, edge detection and the whiteboard hand-off all read
     * from it.
     */
    private Bitmap bitmap;
    /**
     * Multiplier for the 90-degree turn, incremented after every rotate click. Because rotation
     * always starts from the same currentBitmap, the angle accumulates: the first click shows 90
     * degrees, the second 180, the fourth 360.
     */
    private int rotate = 1;
    private boolean isRotate = false;
    /**
     * Tracks whether both overlay panels are visible, so pictureBright can flip them.
     */
    private boolean isSuspensionViewShow = true;
    private boolean isInner;
    private ScreenshotManager screenshotManager;
    private Posts post;
    private int fromCode;
    private CountDownTimer timer;
    private int typeCode;
    private SimpleTarget<Bitmap> simpleTarget;
    private GlideDrawableImageViewTarget glideDrawableImageViewTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the picture is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_picture_high_definition);
        // The token is passed to every background edge-detection task, and onDestroy cancels it so
        // pending continuations do not touch the views.
        cancellationTokenSource = new CancellationTokenSource();
        cancellationToken = cancellationTokenSource.getToken();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The manager and its listener are created once per activity instance; later onStart calls
        // only restart listening.
        if (screenshotManager == null) {
            screenshotManager = ScreenshotManager.newInstance(this);
            screenshotManager.setListener(
                    new ScreenshotManager.OnScreenShotListener() {
                        @Override
                        public void onShot(String imagePath) {
                            // Screenshots are only acted on when a post was passed in.
                            if (post != null) {
                                ScreenshotShareDialog screenshotShareDialog = new ScreenshotShareDialog();
                                screenshotShareDialog.show(getSupportFragmentManager(), "ScreenshotShareDialog");
                                screenshotShareDialog.setOnShareClickListener(new ScreenshotShareDialog.OnShareClickListener() {
                                    @Override
                                    public void onShare() {
                                        // The message list is built from the single post before
                                        // the conversation chooser opens, so the chooser can find
                                        // it there.
                                        MessageBucket.setTimMessageList(CustomMessageBuilder.buildWorksOrPictures(typeCode, fromCode, Collections.singletonList(post)));
                                        startActivity(new Intent(PictureHighDefinitionActivity.this, ChooseConversationActivity.class));
                                    }
                                });
                                // The record is submitted as soon as the dialog is shown, whether
                                // or not the user shares.
                                submitScreenshotRecord(post);
                            }
                        }
                    }
            );
        }
        screenshotManager.startListen();
    }

    /**
     * Always calls addScreenCaptureRecords first, even for a null post. It then maps fromCode to a
     * record type: FROM_SYSTEM and FROM_GRK give 1, FROM_INTERNAL gives 2, and any other code
     * stops here. The attachment id is preferred, with the thumbnail's id as fallback, and an id
     * of 0 means no record is sent.
     */
    private void submitScreenshotRecord(Posts post){
        PictureHelper.addScreenCaptureRecords();
        if (post == null) return;
        int type = 0;
        int id = 0;
        switch (fromCode){
            case CustomMessageBuilder.FROM_SYSTEM:
                type = 1;
                break;
            case CustomMessageBuilder.FROM_INTERNAL:
                type = 2;
                break;
            case CustomMessageBuilder.FROM_GRK:
                type = 1;
                break;
            default:
                break;
        }
        if (type == 0) return;
        if (post.getAttachment() != null && post.getAttachment().getId() != null) id = post.getAttachment().getId();
        else if (post.getThumbAttachment() != null && post.getThumbAttachment().getId() != null) id = post.getThumbAttachment().getId();
        if (id == 0) return;
        PictureHelper.addScreenCaptureRecord(type, id, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (screenshotManager != null) {
            // Listening stops whenever the screen leaves view and resumes in onStart.
            screenshotManager.stopListen();
        }
    }

    @Override
    public void immersionBarOptions() {
        super.immersionBarOptions();
    }

    @Override
    protected void initView() {
        super.initView();
        // The go-to-camera entry is hidden when the member's org id is 134 and shown otherwise.
        tvGo.setVisibility(MemberInfo.getInstance().getOrgId() == 134 ? View.GONE : View.VISIBLE);
    }

    /**
     * Loads imageUrl unscaled as a drawable into photoView, then copies it into bitmap so the
     * filters can work. On failure, its retry calls glideBitMap with the raw URL, while
     * glideBitMap's retry calls reLoader, so the two load paths alternate.
     */
    public void reLoader() {
        glideDrawableImageViewTarget = new GlideDrawableImageViewTarget(photoView) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
                loading.setVisibility(View.GONE);
                // The filters need a Bitmap, so the displayed drawable is rendered into one.
                drawableToBitmap(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // The Snackbar is wrapped in a try block so a failure while showing it is only
                // logged.
                try {
                    loading.setVisibility(View.GONE);
                    Snackbar.make(btBright, "加载失败", Snackbar.LENGTH_INDEFINITE).setAction("重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            glideBitMap(imageUrl);

                        }
                    }).show();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        };
        Glide.with(this)
                .load(imageUrl)
                .into(glideDrawableImageViewTarget);
    }

    @Override
    protected void initData() {
        super.initData();
        imageUrl = getIntent().getStringExtra("imageUrl");
        isInner = getIntent().getBooleanExtra("isInner", false);
        boolean local = getIntent().getBooleanExtra("local", false);
        post = (Posts) getIntent().getSerializableExtra("data");
        fromCode = getIntent().getIntExtra("fromCode", CustomMessageBuilder.FROM_SYSTEM);
        typeCode = getIntent().getIntExtra("typeCode", 1);
        LogUtil.e("imageUrl", "imageUrl:" + imageUrl);
        // With an empty URL nothing is loaded and the timer never starts, so no view record is
        // saved.
        if (TextUtils.isEmpty(imageUrl)) return;
        if (local) {
            reLoader();
        } else {
            try {
                // Requests a size variant at twice the screen width. If building the URL throws,
                // nothing is loaded, but the timer below still starts.
                String currentUrl = ImageViewUtils.getAutoImageSizeUrlByWidth(imageUrl, (int) (SCREEN_WIDTH * 2));
                glideBitMap(currentUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A ten-second one-shot countdown with empty ticks; onFinish saves the view record.
        // onDestroy cancels it, so leaving before ten seconds records nothing.
        timer = new CountDownTimer(10*1000, 1 * 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                saveLookRecord();
            }

        };
        timer.start();
    }

    public void glideBitMap(String url) {
        // On success, bitmap and currentBitmap both point to the same loaded bitmap.
        simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                loading.setVisibility(View.GONE);
                photoView.setImageBitmap(resource);
                bitmap = resource;
                currentBitmap = bitmap;
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                try {
                    loading.setVisibility(View.GONE);
                    Snackbar.make(btBright, "加载失败", Snackbar.LENGTH_INDEFINITE).setAction("重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reLoader();
                        }
                    }).show();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        };
        // Lets Glide use a larger memory cache for these full-screen bitmaps.
        Glide.get(this).setMemoryCategory(MemoryCategory.HIGH);
        // The RESULT disk cache stores the fitCenter-scaled bitmap, so a reload skips decoding and
        // scaling again.
        Glide.with(this)
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .fitCenter()
                .into(simpleTarget);
    }

    /**
     * Drawable转换成Bitmap
     */
    private void drawableToBitmap(Drawable drawable) {
        // The bitmap has the drawable's intrinsic size, and the drawable's bounds are set to the
        // same box so it fills the bitmap exactly.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // A new ARGB_8888 bitmap replaces the original; currentBitmap is then pointed at the same
        // object.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        currentBitmap = bitmap;
    }

    @OnClick({R.id.photo_view, R.id.bt_bright, R.id.bt_rotate, R.id.tv_go, R.id.bt_grid,
            R.id.bt_black_white,R.id.iv_back, R.id.bt_primary, R.id.bt_black_sketch,R.id.bt_black_amelio,
            R.id.bt_structure_blur,R.id.tv_whitebroad})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the photo and pressing bt_bright both toggle the overlay panels.
            case R.id.photo_view:
                pictureBright();
                break;
            case R.id.bt_bright:
                pictureBright();
                break;
            case R.id.bt_rotate:
                // pictureRotate uses the current multiplier, and the increment after it affects
                // the next click.
                pictureRotate();
                rotate++;
                break;
            //黑板模式
            case R.id.bt_black_white:
                // Grayscale starts from currentBitmap, and convertToBlackWhite stores its result
                // back there, so later rotations turn the gray image.
                if(currentBitmap!=null){
                    photoView.setImageBitmap(convertToBlackWhite(currentBitmap));
                }
                break;
            //黑板模式
            case R.id.bt_black_sketch:
                // Sketch and sharpen start from the original bitmap and leave currentBitmap
                // unchanged, so their results are not the base for rotation or grayscale.
                if(bitmap !=null){
                    photoView.setImageBitmap(ImageViewUtils.convertToSketch(bitmap));
                }
                break;
            //黑板模式
            case R.id.bt_black_amelio:
                if(bitmap !=null){
                    photoView.setImageBitmap(ImageViewUtils.sharpenImageAmeliorate(bitmap));
                }
                break;
            case R.id.bt_structure_blur:
                if (bitmap != null) {
                    if (BtnQuickClickUtil.isNotQuickClick()) {
                        ToastUtil.showToast(this, "结构提取中，请稍后");
                    }
                    ToastUtil.showToast(this, "结构提取中，请稍后");
                    // edge detection runs in the background, the result is shown on the UI thread
                    Task.callInBackground(new Callable<Bitmap>() {
                        @Override
                        public Bitmap call() throws Exception {
                            BitmapUtil.bitmap2Gray(bitmap);
                            RobertsEdgeDetect edgeDetect = new RobertsEdgeDetect(10);
                            edgeDetect.readImage(bitmap);
                            return edgeDetect.createEdgeImage();
                        }
                    }, cancellationToken).onSuccess(new Continuation<Bitmap, Void>() {
                        @Override
                        public Void then(Task<Bitmap> task) {
                            // Runs on the UI thread only when the background step succeeded and
                            // the token was not cancelled.
                            photoView.setImageBitmap(task.getResult());
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(new Continuation<Void, Void>() {
                        @Override
                        public Void then(Task<Void> task) {
                            // Any error from the background step or the display step ends up here
                            // and is only logged.
                            if (task.isFaulted() && task.getError() != null) {
                                task.getError().printStackTrace();
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR, cancellationToken);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_primary:
                // Restores the original as the working image; the rotate counter is not reset, so
                // the next rotation still uses the accumulated angle.
                if(bitmap!=null) {
                    currentBitmap = bitmap;
                    photoView.setImageBitmap(currentBitmap);
                    isRotate = false;
                } else {
                    ToastUtil.showToast(this, "咦，图片去哪了？");
                }
                break;
            case R.id.bt_grid:
                // The grid is shown or hidden based on the flag's old value, then the flag is
                // flipped.
                gridSurfaceView.setVisibility(gridShow ? View.GONE : View.VISIBLE);
                gridShow = !gridShow;
                break;
            case R.id.tv_go:
                // Passes the original imageUrl, not the size variant that was loaded.
                if (!TextUtils.isEmpty(imageUrl)) {
                    Intent intent = new Intent();
                    intent.setClass(this, AlphaImageCameraActivity.class);
                    intent.putExtra("imageUrl", imageUrl);
                    startActivity(intent);
                }
                break;
            case R.id.tv_whitebroad:
                if (bitmap!=null) {
                    Intent intent = new Intent();
                    intent.setClass(this, WhiteBroadActivity.class);
                    intent.putExtra("hasBitMap", true);
                    // The bitmap is handed over through IntentHelper, not as an intent extra;
                    // hasBitMap tells the whiteboard to read it from there.
                    IntentHelper.setBitmap(bitmap);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Both panels are always hidden or shown together, keeping them in step with the flag.
     */
    private void pictureBright() {
        if (isSuspensionViewShow) {
            suspensionOne.setVisibility(View.GONE);
            suspensionTwo.setVisibility(View.GONE);
            isSuspensionViewShow = false;
        } else {
            suspensionOne.setVisibility(View.VISIBLE);
            suspensionTwo.setVisibility(View.VISIBLE);
            isSuspensionViewShow = true;
        }
    }

    private void pictureRotate() {

        // Only bitmap is checked, but both loaders set currentBitmap together with it, so
        // currentBitmap is set whenever bitmap is.
        if (bitmap == null) return;
        photoView.setImageBitmap(rotate(currentBitmap));
    }

    /***
     * 图片的旋转
     */
    public Bitmap rotate(Bitmap bitmap) {
        // Returns a new bitmap turned by 90 × rotate degrees and does not store it. For example,
        // rotate = 3 gives 270 degrees; filtering is on, so the turned image is smoothed.
        Matrix m = new Matrix();
        int width = bitmap.getWidth();   //图片的原始大小
        int height = bitmap.getHeight();
        m.postRotate(90 * rotate);   //旋转角度，正为顺时针，负为逆时针
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
        return bitmap;
    }

    /**
     * create image to set view
     */
    public Bitmap convertToBlackWhite(Bitmap bitmap) {
        // Gray value is 0.3·R + 0.59·G + 0.11·B, truncated. For example, pixel 0xFF804020 gives
        // 128·0.3 + 64·0.59 + 32·0.11 = 79.68, so 79, and it is written as 0xFF4F4F4F. Alpha is
        // always forced to opaque.
        int width = bitmap.getWidth(); // 原始图片的宽
        int height = bitmap.getHeight(); // 原始图片的高
        int[] pixels = new int[width * height];//保存所有的像素的数组
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int index = i * width + j;
                int pixel = pixels[index];
                int red = (pixel & 0xff0000) >> 16;
                int green = (pixel & 0xff00) >> 8;
                int blue = pixel & 0xff;
                int color = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
                int color2 = color | 0xff000000;
                color2 = color2 | color << 16;
                color2 = color2 | color << 8;
                pixels[index] = color2; //将修改后的值，再赋值
            }
        }
        //参数：1.像素数组，2.要设置的位图 宽高
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        bmp.setPixels(pixels, 0, width, 0, 0, width, height);
        // Extracting a thumbnail at the same width and height keeps the size, and the result
        // becomes the new working image.
        currentBitmap = ThumbnailUtils.extractThumbnail(bmp, width, height);
        return currentBitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending view record, cancels background edge detection, and releases both
        // Glide targets so no load callback reaches the destroyed views.
        if(timer!=null)timer.cancel();
        if (cancellationTokenSource != null) {
            cancellationTokenSource.cancel();
        }
        if (simpleTarget != null){
            Glide.clear(simpleTarget);
        }
        if (glideDrawableImageViewTarget != null){
            Glide.clear(glideDrawableImageViewTarget);
        }
    }

    private void saveLookRecord() {
        // Inner images are recorded as type 2 and all others as type 1.
        int type = isInner ? 2 : 1;

        // Without a member id, no view record is sent.
        if (member == null || member.getId() == null) {
            return;
        }
        // The outcome is not used: success is ignored and errors only go to the base callback.
        PictureHelper.addOrgImgRecord(member.getId(), imageUrl, type, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }
}
