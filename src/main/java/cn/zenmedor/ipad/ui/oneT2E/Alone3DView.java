/*
 * Shows a 3D object as a series of image frames that come from a zip identified by thumb. start
 * picks one of three paths: download the zip, unzip an existing download, or load files that are
 * already unzipped. Download and unzip progress arrive as messages on alone3DHandler, and a
 * finished unzip ends in initFileList. initFileList splits the frames into three angle lists by
 * path substring. Touch moves forwarded by OneT2EActivity step through frames on one axis and
 * switch angle lists on the other, and destroy cancels downloads tagged with this view and
 * unregisters from the activity.
 */
package cn.zenmedor.ipad.ui.oneT2E;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.OneT2EActivity;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.ui.NumberProgressBar;
import cn.zenmedor.ipad.ui.photoview.MatrixImageView;
import cn.zenmedor.ipad.util.CommonUtils;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.Multi3dUtils;
import cn.zenmedor.ipad.util.ViewUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Alone3DView extends FrameLayout  implements OneT2EActivity.OnActivityTouchEventListener {

    @Bind(R.id.photo_view)
    MatrixImageView photoView;
    @Bind(R.id.tv_load)
    TextView tvLoad;
    @Bind(R.id.number_progress)
    NumberProgressBar numberProgress;
    @Bind(R.id.iv_lock)
    ImageView ivLock;
    private Context mContext;

    private Multi3dUtils multi3dUtils;

    /**
     * These lists are only ever appended to, so a second pass through initFileList on the same
     * view adds each file again.
     */
    private List<File> psFileList = new ArrayList<>(), fsFileList = new ArrayList<>(), ysFileList = new ArrayList<>();
    /**
     * This list is not a copy: it refers to whichever of the three angle lists is current.
     */
    private List<File> currentFileList = new ArrayList<>();

    public int thumb;
    /**
     * thumb and path are kept so that handler case 10004 can download again without new arguments.
     */
    public String path;

    public Alone3DView(@NonNull Context context) {
        this(context, null);
    }

    public Alone3DView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public Alone3DView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_alone_3d, this);
        ButterKnife.bind(this, view);
        // The view takes part in swipe handling only when its context is OneT2EActivity, and
        // destroy removes the registration.
        if (mContext instanceof OneT2EActivity) {
            ((OneT2EActivity) mContext).addOnActivityTouchEventListener(this);
        }
    }

    public void start(int thumb, String path) {
        this.thumb = thumb;
        this.path = path;
        // A non-positive thumb or an empty path stops here, before any Multi3dUtils work starts.
        if (thumb <= 0 || TextUtils.isEmpty(path)) {
            tvLoad.setText("加载失败,错误的文件包");
            return;
        }
        multi3dUtils = new Multi3dUtils();
        boolean check = multi3dUtils.check3DDownload(thumb);
        if (check) {
            //已下载，解压、检查解压
            if (multi3dUtils.check3dUnZip(thumb)) {
                checkFiles();
            } else {
                multi3dUtils.unZip3DFile(thumb, alone3DHandler);
            }
        } else {
            download(thumb, path);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler alone3DHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10000:
                    tvLoad.setText("正在解压···");
                    break;
                case 10001:
                    Bundle bundle = msg.getData();
                    int progress = bundle.getInt("PERCENT");
                    numberProgress.setProgress(progress);
                    break;
                case 10002:
                    checkFiles();
                    break;
                case 10003:
                    tvLoad.setText("解压出错");
                    break;
                case 10004:
                   //解压出错，重新下载
                    LogUtil.e("解压出错","开始下载---------------");
                     download(thumb, path);
                    break;
            }
        }
    };

    private void download(final int thumb, String path) {
        LogUtil.e("开始下载","-----------------------");
        String dirPath = CommonUtils.get3DPicPath(thumb);
        String fileName = thumb + ".zip";
        File file = new File(dirPath + fileName);
        // Any zip left at the target path is deleted first, so the download writes to a fresh
        // file.
        if (file.exists()) {
            boolean delete = file.delete();
            LogUtil.e("Alone3DView", "the file already exists,add file:" + delete);
        }
        tvLoad.setText("正在下载···");
        // This view is passed as the request tag, and destroy cancels by that same tag.
        multi3dUtils.okGoDownload(this, path, new FileCallback(dirPath, fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                // A successful download hands off to the unzip step, whose 10002 message later
                // reaches checkFiles through alone3DHandler.
                multi3dUtils.unZip3DFile(thumb, alone3DHandler);
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // For example, 512 of 2048 bytes gives 0.25 * 100 = 25. The float cast keeps the
                // division from truncating to 0 before the multiplication.
                int percent = ((int) ((float) progress.currentSize / progress.totalSize * 100f));
                numberProgress.setProgress(percent);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                tvLoad.setText("下载失败");
            }
        });
    }

    private void checkFiles() {
        initFileList();
    }

    public boolean isLock;

    @OnClick({ R.id.iv_lock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_lock:
                lockImageView();
                break;
        }
    }

    private void lockImageView() {
        isLock = !isLock;
        photoView.setLock(isLock);
        ivLock.setImageResource(isLock ? R.drawable.location_checked : R.drawable.location_normal);
    }

    /**
     * The first coordinates are the anchor of the last frame or angle step, and the move
     * coordinates are the latest touch position. Only the axis that caused a step gets a new
     * anchor.
     */
    private float mFirstX = 0, mMoveX = 0;
    private float mFirstY = 0, mMoveY = 0;
    public boolean canChangeAngle = true;

    private void initFileList() {
        tvLoad.setText("加载中···");
        List<File> fileList = multi3dUtils.get3DFileList(thumb);
        if (null != fileList && fileList.size() > 0) {
            for (File f : fileList) {
                String absolutePath = f.getAbsolutePath();
                // PS is tested first, so a path that holds several markers goes to the PS list,
                // and a path with none of the three is dropped. The test runs on the absolute
                // path, so directory names count as well.
                if (absolutePath.contains("PS")) {
                    psFileList.add(f);
                } else if (absolutePath.contains("YS")) {
                    fsFileList.add(f);
                } else {
                    if (absolutePath.contains("FS")) {
                        ysFileList.add(f);
                    }
                }
            }
            //判断文件是否至少包含一个角度的文件包
            if (null != psFileList && psFileList.size() > 0) {
                currentAngle = 0;
                currentFileList = psFileList;
            } else if (null != ysFileList && ysFileList.size() > 0) {
                currentAngle = -1;
                currentFileList = ysFileList;
            } else if (null != fsFileList && fsFileList.size() > 0) {
                currentAngle = 1;
                currentFileList = fsFileList;
            }
            tvLoad.setVisibility(GONE);
            numberProgress.setVisibility(GONE);
            photoView.setVisibility(VISIBLE);

            // When no file matched a marker, the photo view is shown but left without a bitmap.
            if (null != currentFileList && currentFileList.size() > 0) {
                setImage2PhotoView();
            }

        } else {
            tvLoad.setText("错误的文件包");
        }
    }


    /**
     * currentItem is kept when the angle list changes. If the new list is shorter, the index can
     * be out of range, and setImage2PhotoView then catches the exception and keeps the old bitmap.
     */
    public int currentItem = 0;
    public int currentAngle = 0;

    /**
     * A positive dy moves the angle one step from 1 to 0 to -1, and a negative dy moves it from -1
     * to 0 to 1. At an end, or when the target list is empty, the angle stays the same, but the
     * current frame is still redrawn.
     */
    private void changeAngle(float dy) {
        if (dy > 0) {
            if (currentAngle == 1) {
                if (null != psFileList && psFileList.size() > 0) {
                    currentFileList = psFileList;
                    currentAngle = 0;
                }
            } else if (currentAngle == 0) {
                if (null != ysFileList && ysFileList.size() > 0) {
                    currentFileList = ysFileList;
                    currentAngle = -1;
                }
            }
        } else {
            if (currentAngle == -1) {
                if (null != psFileList && psFileList.size() > 0) {
                    currentFileList = psFileList;
                    currentAngle = 0;
                }
            } else if (currentAngle == 0) {
                if (null != fsFileList && fsFileList.size() > 0) {
                    currentFileList = fsFileList;
                    currentAngle = 1;
                }
            }
        }
        setImage2PhotoView();
    }

    /**
     * The index wraps around. With 36 frames, moving right from item 35 gives 0, and moving left
     * from item 0 gives 35. A dx of exactly 0 only redraws.
     */
    private void setImage(float dx) {
        if (null != currentFileList && currentFileList.size() > 0) {
            if (dx > 0) {
                currentItem++;
                if (currentItem > currentFileList.size() - 1) {
                    currentItem = 0;
                }
            } else if (dx < 0) {
                currentItem--;
                if (currentItem < 0) {
                    currentItem = currentFileList.size() - 1;
                }
            }
            setImage2PhotoView();
        }
    }

    /**
     * Failures while decoding or looking up the frame are caught and printed, so a bad file leaves
     * the previous image on screen.
     */
    private void setImage2PhotoView() {
        try {
            photoView.setImageBitmap(decodeSampledBitmapFromFile(currentFileList.get(currentItem).getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        OkGo.getInstance().cancelTag(Alone3DView.this);
        if (null != mContext && mContext instanceof OneT2EActivity) {
            ((OneT2EActivity) mContext).removeOnActivityTouchEventListener(this);
        }
        if (null != alone3DHandler) {
            // Pending unzip messages are dropped, so handleMessage can no longer touch the views
            // after teardown.
            alone3DHandler.removeCallbacksAndMessages(null);
            alone3DHandler = null;
        }
        System.gc();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                actionDown(ev);
                break;
        }
        // Only the down point is recorded here. Returning super's result keeps child views
        // receiving the gesture, and the moves arrive through onActivityTouchEvent instead.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onActivityTouchEvent(MotionEvent event) {
        // Events whose raw screen position fails ViewUtils.isTouchPointInView against the root
        // view are ignored.
        if (!ViewUtils.isTouchPointInView(getRootView(), event.getRawX(), event.getRawY())) {
            return;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            // ACTION_DOWN is handled like a move, measured against whatever anchor is current at
            // that moment.
            case MotionEvent.ACTION_MOVE:
                actionMove(event);
                break;
            case MotionEvent.ACTION_UP:
                actionUp(event);
                break;
            default:
                break;
        }
    }

    private void actionDown(MotionEvent ev) {
        LogUtil.e("Alone3DView event", "ACTION_DOWN");
        mFirstX = ev.getRawX();
        mFirstY = ev.getRawY();
        mMoveX = mFirstX;
        mMoveY = mFirstY;
    }

    private void actionMove(MotionEvent ev) {
        LogUtil.e("Alone3DView event", "ACTION_MOVE");
        mMoveX = ev.getRawX();
        mMoveY = ev.getRawY();

        float dx = mMoveX - mFirstX;
        float dy = mMoveY - mFirstY;

        float rotation = getRotation();

        // Unrotated, a vertical move of at least 50 px that is more than six times the horizontal
        // one switches the angle. For example, dy 60 with dx 8 gives 60 > 48. Otherwise, a
        // horizontal move of at least 10 px that exceeds the vertical one steps one frame, for
        // example dx 25 with dy 2.
        if (rotation == 0) {
            if (canChangeAngle && Math.abs(dy) >= 50 && Math.abs(dy) > Math.abs(dx) * 6) {
                changeAngle(dy);
                mFirstY = mMoveY;
            } else if (Math.abs(dx) >= 10 && Math.abs(dx) > Math.abs(dy)) {
                setImage(dx);
                mFirstX = mMoveX;
            }
        } else if (rotation == 90) {
            if (canChangeAngle && Math.abs(dx) >= 50 && Math.abs(dx) > Math.abs(dy) * 6) {
                changeAngle(-dx);
                mFirstX = mMoveX;
            } else if (Math.abs(dy) >= 10 && Math.abs(dy) > Math.abs(dx)) {
                setImage(dy);
                mFirstY = mMoveY;
            }
        } else if (rotation == -90) {
            if (canChangeAngle && Math.abs(dx) >= 50 && Math.abs(dx) > Math.abs(dy) * 6) {
                changeAngle(dx);
                mFirstX = mMoveX;
            } else if (Math.abs(dy) >= 10 && Math.abs(dy) > Math.abs(dx)) {
                setImage(-dy);
                mFirstY = mMoveY;
            }
        }
    }

    private void actionUp(MotionEvent event) {
        LogUtil.e("Alone3DView event", "ACTION_UP");
        // This is the only place in this class that sets canChangeAngle, so nothing here turns
        // angle switching off.
        canChangeAngle = true;
    }

    /**
     * The file is decoded twice: the first pass reads only the dimensions, and the second decodes
     * with a sample size aimed at half the screen in each direction.
     */
    public Bitmap decodeSampledBitmapFromFile(String pathName) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        int reqWidth = (int) BasicActivity.SCREEN_WIDTH / 2;
        int reqHeight = (int) BasicActivity.SCREEN_HEIGHT / 2;
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * The result is the smaller of the two rounded ratios. For example, a 2048×1536 image with a
     * 1024×768 target gives ratios of 2 and 2, so it is sampled at 2. A 900×700 image with that
     * target stays at 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
}
