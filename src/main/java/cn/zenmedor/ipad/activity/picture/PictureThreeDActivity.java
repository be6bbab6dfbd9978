/*
 * Shows a 3D photo as numbered frames shot from three vertical angles (PS, FS and YS by file-name
 * prefix) and lets the user drag through them. initData checks external storage and permissions,
 * then init creates or restores an OkDownload task for the post's zip. unZip extracts the zip, or
 * skips extraction when the folder already holds its contents, and initImageBitmapList decodes
 * every frame on a worker thread while posting progress to handler. On LOAD_FINISH, handler shows
 * the first PS frame, fills the recommended-angle popup and builds the angle popup. From then on,
 * drags and buttons change the shared currentBitmapList, currentItem and currentAngle. onDestroy
 * nulls the frame lists, and the loader checks for that to stop.
 */
package cn.zenmedor.ipad.activity.picture;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.WhiteBroadActivity;
import cn.zenmedor.ipad.adapter.picture.PictureThreeDRecommendAdapter;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.ui.activity.ChooseConversationActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.pojo.AbbrBestAngle;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.ui.NumberProgressBar;
import cn.zenmedor.ipad.ui.photoview.MatrixImageView;
import cn.zenmedor.ipad.util.CompressStatus;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.util.ZipExtractorTask4Picture3D;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements View.OnClickListener only for the three angle choices in the long-press popup; the
 * toolbar buttons go through onViewClicked instead.
 */
public class PictureThreeDActivity extends BasicActivity implements View.OnClickListener {
    @Bind(R.id.photo_view)
    MatrixImageView photoView;
    @Bind(R.id.number_progress)
    NumberProgressBar numberProgress;
    @Bind(R.id.activity_picture_three_d)
    RelativeLayout activityPictureThreeD;
    @Bind(R.id.more)
    ImageView more;
    @Bind(R.id.rotate)
    ImageView rotate;
    @Bind(R.id.share)
    ImageView share;
    @Bind(R.id.location)
    ImageView ivLocation;
    @Bind(R.id.tv_draw_code)
    TextView tvDrawCode;

    /**
     * Frame files returned for the download folder. handler also divides by its size to turn a
     * frame index into a percentage.
     */
    private List<File> imageList;

    /**
     * There is one list per angle. All three are non-null from construction until onDestroy sets
     * them to null, and initImageBitmapList and its worker thread treat null as the page being
     * gone. currentBitmapList points at one of them, and it is null until loading finishes or an
     * angle is chosen.
     */
    private List<Bitmap> currentBitmapList, bitmapListPS = new ArrayList<>(), bitmapListFS = new ArrayList<>(),
            bitmapListYS = new ArrayList<>();//角度图

    /**
     * The mFirst pair is the reference point for the next drag step. It is set on action-down and
     * moved to the current point after each step, so a long drag advances once per 10 px
     * horizontally or 50 px vertically.
     */
    private float mFirstX = 0, mLocalX = 0, mFirstY = 0, mLocalY = 0;

    /**
     * Index into currentBitmapList. It is kept across angle changes, so switching angle shows the
     * same frame position in the other list.
     */
    private int currentItem = 0;
    private boolean canChangeAngle = true;
    private int currentAngle = 0; //0 平视， 1俯视， -1仰视

    /**
     * These values match the literals 1, 0 and -1 used by onAngleImageClick, onClick and
     * changeAngle(int, int).
     */
    private final int angleFS = 1, anglePS = 0, angleYS = -1;
    private Posts post;
    private DownloadTask downloadTask;
    private String downloadFolderPath;
    /**
     * These are the message codes handled by handler. The worker thread sends the matching
     * literals 0, 1 and 2.
     */
    private final int SET_MAX = 0, SET_PROGRESS = 1, LOAD_FINISH = 2;
    private PopupWindow popupWindow;
    private PopupWindow popupWindowAngle;
    private PictureThreeDRecommendAdapter recommendAdapter;
    /**
     * File names of the recommended frames, filled in init. bestAngleList receives one entry for
     * each decoded file whose name is in this list.
     */
    private List<String> reCommendList = new ArrayList<>();
    private List<AbbrBestAngle> bestAngleList = new ArrayList<>();
    private BitmapFactory.Options newOpts;
    private PictureHelper pictureHelper;
    /**
     * The action-down x, kept unchanged during the gesture. The long-click listener compares it
     * with mLocalX so the angle popup opens only while the finger has stayed within 10 px
     * horizontally.
     */
    private float pointX;
    private String seriesCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_three_d);
        toUserName = getIntent().getStringExtra("shareToUserName");
        fromChat = getIntent().getBooleanExtra("fromChat", false);
        // fromCode defaults to FROM_SYSTEM and is passed to the share message builder.
        fromCode = getIntent().getIntExtra("fromCode", CustomMessageBuilder.FROM_SYSTEM);
        numberProgress.setMax(100);
        // The angle popup exists only after frames are loaded, so a long press before that shows
        // nothing. Returning false reports the long click as not consumed.
        photoView.setOnLongClickListener(v -> {
            LogUtil.e("111111111111", "lONG Click !!!!!!!!!!!!!!!!");
            // The offset is measured from the view's pivot, because Gravity.CENTER positions the
            // window relative to the center. For example, a pivot of 400 and a touch at 500 place
            // the popup 100 px right of center.
            if (null != popupWindowAngle && Math.abs(pointX - mLocalX) < 10)
                popupWindowAngle.showAtLocation(photoView, Gravity.CENTER, (int) (mFirstX - v.getPivotX()), (int) (mFirstY - v.getPivotY()));
            return false;
        });
        // Stores the touch-down point both as the drag origin and as the reference for the
        // long-press check.
        photoView.setOnActionDownListener((x, y) -> {
            mFirstX = x;
            mFirstY = y;

            pointX = x;
            mLocalX = mFirstX;
            mLocalY = mFirstY;
        });
    }

    @Override
    public void immersionBarOptions() {
        super.immersionBarOptions();
    }

    @Override
    protected void initData() {
        // The recommend popup must exist before loading, because LOAD_FINISH calls
        // recommendAdapter.setNewData. newOpts must be ready before the worker thread decodes
        // frames.
        super.initData();
        pictureHelper = new PictureHelper();
        initPopupWindow();//先初始化推荐角度的PopupWindow
        initOptions();
        //设备是否支持SdCard的检查
        if (!Environment.MEDIA_MOUNTED.equalsIgnoreCase(Environment.getExternalStorageState())) {
            showToast("当前设备外部存储不可用,无法浏览3D照片");
        } else {
            int permissionCheck1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionCheck2 = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            // Both permissions are needed. If either is missing, the request uses code 200 and
            // onRequestPermissionsResult calls init once both are granted; otherwise init runs at
            // once.
            if (permissionCheck1 != PackageManager.PERMISSION_GRANTED || permissionCheck2 != PackageManager.PERMISSION_GRANTED) {
                PermissionsUtils.checkAndRequestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                }, 200);
            } else {
                init();
            }
        }
    }

    /**
     * 存储权限判断完成后的初始化方法
     */
    private void init() {
        post = (Posts) getIntent().getSerializableExtra("post");
        seriesCode = getIntent().getStringExtra("seriesCode");
        // seriesCode feeds the draw code below and the share message type.
        if (TextUtils.isEmpty(seriesCode))
            seriesCode = "15";
        // Returning here leaves downloadTask null, so a later reDownload does nothing.
        if (null == post || TextUtils.isEmpty(post.getZipUrl())) {
            showToast("下载链接不存在");
            return;
        }
        // bestAngle names the recommended frames' files, separated by commas. Decoding collects
        // each frame so named for the more button.
        if (!TextUtils.isEmpty(post.getBestAngle()))
            reCommendList.addAll(Arrays.asList(post.getBestAngle().split(",")));
        if (null != post.getId()) {
            // The draw code is "11" followed by seriesCode and the post id. For example,
            // seriesCode "15" and id 42 give "111542".
            tvDrawCode.setText(String.format("11%s%s", seriesCode, post.getId()));
        }
        // Each post gets its own folder named after its thumb. unZip and the frame loader both
        // read from this folder. getExternalFilesDir returns null when the storage cannot be used.
        File downloadFolder = BasicApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/3d_picture" + "/" + post.getThumb());
        if (null == downloadFolder) {
            showToast("外部存储不可用");
            return;
        }
        downloadFolderPath = downloadFolder.getAbsolutePath();
        String url = post.getZipUrl();
        // Downloads are keyed by URL. An existing record is restored so a finished or paused
        // download is not started from scratch. A new task is saved with the Resource as extra1
        // and this folder as its target.
        Progress progress = DownloadManager.getInstance().get(url);
        if (progress == null) {
            downloadTask = OkDownload.request(url, OkGo.<File>get(url));
            downloadTask.extra1(createResource(post));
            downloadTask.folder(downloadFolderPath);
            downloadTask.save();
        } else {
            downloadTask = OkDownload.restore(progress);
        }

        int status = downloadTask.progress.status;//新任务 = 0,等待中 = 1,下载中 = 2,暂停 = 3,错误 = 4,下载完成 = 5
        // Status DOWNLOADING has no case because the task is already running, and the listener
        // registered below receives its progress.
        switch (status) {
            case Progress.NONE://0
                //刚点击下载
                downloadTask.start();
                break;
            case Progress.WAITING://1
                //任务排队等待中
                showToast("等待下载中");
                break;
            case Progress.PAUSE://3
            case Progress.ERROR://4
                downloadTask.start();
                break;
            // The record says finished but the file may have been deleted since, so a missing file
            // restarts the download.
            case Progress.FINISH://5
                //文件下载完成
                File file = new File(downloadTask.progress.filePath);
                if (file.exists()) {
                    unZip(post, file);
                } else {
                    reDownload();
                }
                break;
        }

        //显式的指出，需要对该任务进行某些数据的监听
        downloadTask.register(new DownloadListener("ExtraListener") {
            @Override
            public void onStart(Progress progress) {
            }

            @Override
            public void onProgress(Progress progress) {
                numberProgress.setMax(100);
                // Uses a float ratio so the integer division does not truncate to zero. For
                // example, 3 MB of 12 MB gives 25.
                numberProgress.setProgress((int) (progress.currentSize / (float) progress.totalSize * 100));
            }

            @Override
            public void onError(Progress progress) {
                // An indefinite Snackbar stays on screen until acted on. Its action restarts the
                // task from the beginning.
                Snackbar snackbar = Snackbar.make(photoView, "下载出错", Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
                snackbar.setAction("重新下载", v -> {
                    reDownload();
                });
            }

            @Override
            public void onFinish(File file, Progress progress) {
                numberProgress.setVisibility(View.GONE);
                showToast("下载完成");
                // Takes the same path as the FINISH case above, once the progress bar is hidden.
                unZip(post, file);
            }

            @Override
            public void onRemove(Progress progress) {
            }
        });
    }

    /**
     * 重新下载
     */
    private void reDownload() {
        // downloadTask is null when init returned early.
        if (null != downloadTask)
            downloadTask.restart();
    }

    private Resource createResource(Posts posts) {
        Resource resource = new Resource();
        resource.id = posts.getId();
        resource.title = posts.getTitle();
        // The category id is fixed at 17 for every 3D photo record.
        resource.catId = 17;
        resource.attachment = posts.getAttachment();
        resource.tdPhoto = new Resource.ThreeDPhoto();
        resource.tdPhoto.zipUrl = posts.getZipUrl();
        resource.tdPhoto.bestAngle = posts.getBestAngle();
        return resource;
    }

    /**
     * 推荐角度展示弹框
     */
    private void initPopupWindow() {
        // A two-column grid of recommended frames. The adapter starts with no data and receives
        // bestAngleList at LOAD_FINISH.
        View contentView = View.inflate(this, R.layout.layout_recommed_angle, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        recommendAdapter = new PictureThreeDRecommendAdapter(null);
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            AbbrBestAngle angle = recommendAdapter.getData().get(position);
            onAngleImageClick(angle);
        });
        recyclerView.setAdapter(recommendAdapter);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set, even from a null bitmap, so the focusable window can be
        // dismissed by touches outside it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * 触摸图片时，显示仰视/平视/俯视的切换框
     */
    private void initAnglePopup() {
        // Built only at LOAD_FINISH, after the lists are filled, so choices for angles that have
        // no frames can be hidden.
        View view = View.inflate(this, R.layout.layout_angle, null);
        popupWindowAngle = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowAngle.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        TextView tvFs = view.findViewById(R.id.tv_fs);
        TextView tvPs = view.findViewById(R.id.tv_ps);
        TextView tvYs = view.findViewById(R.id.tv_ys);
        if (null == bitmapListFS || bitmapListFS.size() <= 0) {
            tvFs.setVisibility(View.GONE);
        }
        if (null == bitmapListPS || bitmapListPS.size() <= 0) {
            tvPs.setVisibility(View.GONE);
        }
        if (null == bitmapListYS || bitmapListYS.size() <= 0) {
            tvYs.setVisibility(View.GONE);
        }
        tvFs.setOnClickListener(this);
        tvPs.setOnClickListener(this);
        tvYs.setOnClickListener(this);
    }

    /**
     * 点击角度图片
     */
    private void onAngleImageClick(AbbrBestAngle abbrBestAngle) {
        // The two-letter prefix comes from the frame's file name. Any prefix other than FS, PS or
        // YS leaves 0, the PS angle.
        String angle = abbrBestAngle.getAngle();
        int item = abbrBestAngle.getItem();
        int ang = 0;
        if (angle.equals("FS")) {
            ang = 1;
        } else if (angle.equals("PS")) {
            ang = 0;
        } else if (angle.equals("YS")) {
            ang = -1;
        }
        changeAngle(ang, item);
        popupWindow.dismiss();
    }

    /**
     * 解压方法
     *
     * @param file 下载完成的zip文件
     */
    private void unZip(Posts post, File file) {
        // A folder with more than two entries is treated as already extracted, so the frames are
        // loaded directly. Otherwise the code finds a .zip by case-insensitive suffix, so "A.ZIP"
        // also matches, extracts it into the same folder and loads the frames when its listener
        // fires.
        File[] listFiles = file.getParentFile().listFiles();
        if (null != listFiles && listFiles.length > 2) {
            initImageBitmapList();
        } else {
            String zipFileName = null;
            String extractPath = file.getParentFile().getAbsolutePath();
            for (File file1 : listFiles) {
                if (file1.getName().toUpperCase().endsWith(".zip".toUpperCase())) {
                    zipFileName = file1.getName();
                    break;
                }
            }
            if (TextUtils.isEmpty(zipFileName)) {
                // With no zip to extract, the activity closes.
                ToastUtil.showToast(this, "没有找到文件包");
                finish();
                return;
            }
            ZipExtractorTask4Picture3D zipExtractorTask4Picture3D = new ZipExtractorTask4Picture3D(file.getAbsolutePath(), extractPath, getApplicationContext(), numberProgress, post, true);
            zipExtractorTask4Picture3D.setListener(this::initImageBitmapList);
            zipExtractorTask4Picture3D.execute();
        }
    }

    /**
     * 初始化三种角度的图片资源
     */
    private void initImageBitmapList() {
        if (null != bitmapListFS && null != bitmapListPS && null != bitmapListYS) {//页面销毁后列表会被置空
            isShowProgress(true);
            // Decoding runs off the main thread. Every view update goes through handler.
            new Thread() {
                @Override
                public void run() {
                    if (null == pictureHelper) {
                        return;
                    }

                    // An empty or missing frame list restarts the download.
                    imageList = pictureHelper.getImagePathFromSD(downloadFolderPath);
                    if (null != imageList && imageList.size() > 0) {
                        Message m = Message.obtain();
                        // This is SET_MAX, which handler ignores because the bar's maximum is
                        // already 100.
                        m.what = 0;
                        m.arg1 = imageList.size();
                        handler.sendMessage(m);
                        // "\\d*" also yields empty matches. The loop below skips those and keeps
                        // the last run of digits, so "FS12.jpg" gives item 12 and "PS3_7.png"
                        // gives 7. changeAngle later uses that number as an index into the angle's
                        // list.
                        Pattern pattern = Pattern.compile("\\d*");
                        Bitmap bitmap = null;
                        String name;
                        //获取图片的路径添加到图片列表
                        for (int i = 0; i < imageList.size(); i++) {
                            // Checked on every pass so that onDestroy, which nulls the lists,
                            // stops the loop.
                            if (null == bitmapListFS || null == bitmapListPS || null == bitmapListYS)
                                break;
                            File file = imageList.get(i);//获得每张图片的文件
                            name = file.getName();
                            // The stream is closed by try-with-resources. If opening or decoding
                            // throws, the exception is printed and bitmap still holds the previous
                            // file's result.
                            try (FileInputStream inputStream = new FileInputStream(file.getPath())) {
                                bitmap = BitmapFactory.decodeStream(inputStream, null, newOpts);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Matching is case-sensitive. Files without one of the three prefixes
                            // are decoded but kept only if they are recommended.
                            if (name.startsWith("PS") && null != bitmapListPS) {
                                bitmapListPS.add(bitmap);
                            } else if (name.startsWith("FS") && null != bitmapListFS) {
                                bitmapListFS.add(bitmap);
                            } else if (name.startsWith("YS") && null != bitmapListYS) {
                                bitmapListYS.add(bitmap);
                            }

                            // A frame counts as recommended only on an exact file-name match with
                            // an entry of bestAngle.
                            if (null != reCommendList && reCommendList.contains(name)) {
                                AbbrBestAngle abbrBestAngle = new AbbrBestAngle();
                                Matcher matcher = pattern.matcher(name);
                                int item = 0;
                                while (matcher.find()) {
                                    if (!("").equals(matcher.group())) {
                                        item = Integer.parseInt(matcher.group());
                                    }
                                }
                                abbrBestAngle.setItem(item);
                                abbrBestAngle.setBitmap(bitmap);
                                abbrBestAngle.setAngle(name.substring(0, 2));
                                bestAngleList.add(abbrBestAngle);
                            }
                            Message message = Message.obtain();
                            message.what = 1;
                            // handler turns the index into a percentage: index 4 of 10 files shows
                            // 40.
                            message.arg1 = i;
                            handler.sendMessage(message);
                        }
                        // LOAD_FINISH is sent even when the loop stopped early.
                        Message m1 = Message.obtain();
                        m1.what = 2;
                        handler.sendMessage(m1);
                    } else {
                        reDownload();
                    }
                }
            }.start();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SET_MAX:
                    break;
                case SET_PROGRESS:
                    numberProgress.setProgress((int) (msg.arg1 * 1.0F / imageList.size() * 100.0F));
                    break;
                case LOAD_FINISH:
                    isShowProgress(false);
                    // Viewing starts on the first PS frame. With no PS frames, currentBitmapList
                    // stays null and drags change nothing until an angle is picked from a popup.
                    if (bitmapListPS != null && bitmapListPS.size() > 0) {
                        currentBitmapList = bitmapListPS;
                        photoView.setImageBitmap(bitmapListPS.get(0));
                    }
                    recommendAdapter.setNewData(bestAngleList);
                    initAnglePopup();
                    break;
                case CompressStatus.START://解压开始
                    Snackbar.make(photoView, "解压开始", Snackbar.LENGTH_SHORT).show();
                    numberProgress.setMax(100);
                    break;
                case CompressStatus.HANDLING://解压进度
                    Bundle bundle = msg.getData();
                    Snackbar.make(photoView, "解压进行！", Snackbar.LENGTH_SHORT).show();
                    numberProgress.setProgress(bundle.getInt("PERCENT"));
                    break;
                case CompressStatus.COMPLETED://解压完成
                    Snackbar.make(photoView, "解压完成", Snackbar.LENGTH_SHORT).show();
                    // The frames are reloaded from the extracted folder, and the post's thumb is
                    // appended to the comma-separated "abbrId" preference. An empty value becomes
                    // "a", and "a" becomes "a,b". Duplicates are not filtered.
                    initImageBitmapList();
                    numberProgress.setVisibility(View.GONE);
                    //保存下载到本地的zip包id
                    String zipPostId = PrefUtils.getString(PictureThreeDActivity.this, "abbrId", "");
                    if (TextUtils.isEmpty(zipPostId)) {
                        PrefUtils.putString(PictureThreeDActivity.this, "abbrId", post.getThumb() + "");
                    } else {
                        PrefUtils.putString(PictureThreeDActivity.this, "abbrId", zipPostId + "," + post.getThumb());
                    }
                    break;
                case CompressStatus.ERROR:
                case CompressStatus.ZIP_FAIL://解压失败
                    Snackbar.make(photoView, "解压包有问题", Snackbar.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                // get current location
                mLocalX = event.getRawX();
                mLocalY = event.getRawY();

                // get offset
                float offsetX = mLocalX - mFirstX;
                float offsetY = mLocalY - mFirstY;

                // A vertical drag of at least 50 px that outweighs the horizontal one changes
                // angle. Otherwise a horizontal drag of at least 10 px steps a frame. With dx 12
                // and dy 30, a frame steps. With dx 20 and dy 60, the angle changes. With dx 80
                // and dy 60, the first test passes but the inner test fails, so nothing happens.
                if (canChangeAngle && Math.abs(offsetY) >= 50) {
                    if (Math.abs(offsetY) > Math.abs(offsetX)) {
                        changeAngle(offsetY);
                        // reset first point
                        mFirstY = mLocalY;
                    }
                } else {
                    if (Math.abs(offsetX) >= 10) {
                        setImage(offsetX);
                        // reset first point
                        mFirstX = mLocalX;
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                // Coordinates are zeroed so the next gesture starts from the values set on
                // action-down. Returning true consumes every event.
                canChangeAngle = true;
                mFirstX = 0;
                mFirstY = 0;
                mLocalX = 0;
                mLocalY = 0;
                break;
        }

        return true;
    }

    private void setImage(float offsetX) {
        //update image
        if (currentBitmapList != null && currentBitmapList.size() > 0) {
            // Stepping wraps in both directions. With 36 frames, moving right from 35 gives 0, and
            // moving left from 0 gives 35.
            if (offsetX > 0) { // 向右滑
                currentItem++;
                if (currentItem > currentBitmapList.size() - 1) {
                    currentItem = 0;
                }
            } else if (offsetX < 0) { // 向左滑
                currentItem--;
                if (currentItem < 0) {
                    currentItem = currentBitmapList.size() - 1;
                }
            }
            photoView.setImageBitmap(currentBitmapList.get(currentItem));
        }
    }

    private void changeAngle(float offsetY) {
        // An upward drag (negative y) moves FS to PS to YS, and a downward drag moves YS to PS to
        // FS. A step happens only if the target list has a frame at currentItem; otherwise the
        // angle stays. There is no step beyond YS or FS.
        if (offsetY < 0) {
            if (currentAngle == angleFS) {
                if (bitmapListPS != null && bitmapListPS.size() > 0 && currentItem < bitmapListPS.size()) {
                    currentBitmapList = bitmapListPS;
                    photoView.setImageBitmap(currentBitmapList.get(currentItem));
                    currentAngle = anglePS;
                }
            } else if (currentAngle == anglePS) {
                if (bitmapListYS != null && bitmapListYS.size() > 0 && currentItem < bitmapListYS.size()) {
                    currentBitmapList = bitmapListYS;
                    photoView.setImageBitmap(currentBitmapList.get(currentItem));
                    currentAngle = angleYS;
                }
            }
        } else if (offsetY > 0) {
            if (currentAngle == angleYS) {
                if (bitmapListPS != null && bitmapListPS.size() > 0 && currentItem < bitmapListPS.size()) {
                    currentBitmapList = bitmapListPS;
                    photoView.setImageBitmap(currentBitmapList.get(currentItem));
                    LogUtil.e("---------------", "缩放比例:" + photoView.getScale());
                    currentAngle = anglePS;
                }
            } else if (currentAngle == anglePS) {
                if (bitmapListFS != null && bitmapListFS.size() > 0 && currentItem < bitmapListFS.size()) {
                    currentBitmapList = bitmapListFS;
                    photoView.setImageBitmap(currentBitmapList.get(currentItem));
                    currentAngle = angleFS;
                }
            }
        }
    }

    /**
     * The item is not range-checked here. An out-of-range index is caught and printed, which
     * leaves the old image shown while currentItem has already changed. An angle outside -1, 0 and
     * 1 keeps the previous list.
     */
    private void changeAngle(int angle, int item) {
        currentAngle = angle;
        currentItem = item;
        if (currentAngle == 0) {
            currentBitmapList = bitmapListPS;
        } else if (currentAngle == 1) {
            currentBitmapList = bitmapListFS;
        } else if (currentAngle == -1) {
            currentBitmapList = bitmapListYS;
        }
        try {
            photoView.setImageBitmap(currentBitmapList.get(currentItem));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化加载3D图的图片选项
     */
    private void initOptions() {
        if (null == newOpts) {
            newOpts = new BitmapFactory.Options();
            newOpts.inJustDecodeBounds = false;
            newOpts.inPurgeable = true;
            newOpts.inInputShareable = true;
            // Decodes at half width and height, so a 2000x1500 frame becomes 1000x750, a quarter
            // of the pixels.
            newOpts.inSampleSize = 2;//减小图片尺寸，避免内存溢出,调节该属性会影响图片质量，一般设为2正好
            newOpts.inPreferredConfig = Bitmap.Config.RGB_565;//这种解码方式3D图片质量没有明显变化，但占用的内存却只有ARGB的一半
        }
    }

    /**
     * @param isShow true->Show, false->Cancle
     */
    public void isShowProgress(boolean isShow) {
        if (isShow) {
            numberProgress.setVisibility(View.VISIBLE);
        } else {
            numberProgress.setVisibility(View.GONE);
        }
    }

    @Override
    protected int setStatusBarColor() {
        return Color.BLACK;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity. Nulling the lists stops
        // initImageBitmapList and its worker thread.
        OkGo.getInstance().cancelTag(this);
        currentBitmapList = null;
        bitmapListFS = null;
        bitmapListPS = null;
        bitmapListYS = null;
        System.gc();
        // Only the listener is removed, so download callbacks stop touching this page's views. Any
        // exception from unRegister is ignored.
        if (null != downloadTask) {
            try {
                downloadTask.unRegister("ExtraListener");
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fs:
                // The popup choices keep the current frame index while switching angle.
                changeAngle(1, currentItem);
                popupWindowAngle.dismiss();
                break;
            case R.id.tv_ps:
                changeAngle(0, currentItem);
                popupWindowAngle.dismiss();
                break;
            case R.id.tv_ys:
                changeAngle(-1, currentItem);
                popupWindowAngle.dismiss();
                break;
        }
    }

    /**
     * 画廊界面横竖屏旋转
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void rotate() {
        // Orientations other than landscape or portrait leave the request unchanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {  //横屏
            //竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏
            //横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 课件分享
     *
     * @param view 分享按钮
     */
    public void share(View view) {
        if (post == null) {
            ToastUtil.showToast(this, "当前资源不支持分享!");
            return;
        }
        // The message type is 666 when seriesCode is "25", otherwise 6. The message list is handed
        // over through MessageBucket before the conversation picker opens.
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildWorksOrPictures("25".equals(seriesCode) ? 666 : 6, fromCode, Collections.singletonList(post)));
        startActivity(new Intent(this, ChooseConversationActivity.class));
    }

    /**
     * Toggled by the location button. It is passed to photoView.setLock and selects the button's
     * icon.
     */
    private boolean isLock;

    @OnClick({R.id.more, R.id.rotate, R.id.share, R.id.location, R.id.tv_bt_palette})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more:
                // The popup only toggles when at least one recommended frame was decoded.
                if (null == bestAngleList || bestAngleList.size() <= 0) {
                    ToastUtil.showToast(this, "暂无推荐角度");
                    return;
                }
                try {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        popupWindow.showAtLocation(activityPictureThreeD, Gravity.CENTER, 0, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rotate:
                rotate();
                break;
            case R.id.share:
                share(view);
                break;
            case R.id.location:
                isLock = !isLock;
                photoView.setLock(isLock);
                ivLocation.setImageResource(isLock ? R.drawable.location_checked : R.drawable.location_normal);
                break;
            case R.id.tv_bt_palette:
                Bitmap bitmap = null;
                try {
                    // Before frames load, currentBitmapList is null. The exception is caught and
                    // no whiteboard opens.
                    bitmap = currentBitmapList.get(currentItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null != bitmap) {
                    Intent intent = new Intent();
                    intent.setClass(this, WhiteBroadActivity.class);
                    intent.putExtra("hasBitMap", true);
                    // The bitmap goes through IntentHelper rather than the intent extras. The
                    // "hasBitMap" extra tells the whiteboard to fetch it.
                    IntentHelper.setBitmap(bitmap);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.hidePermissionsDialog();
        switch (requestCode) {
            case 200:
                // Both results must be granted. They arrive in request order, read then write.
                if (grantResults.length > 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    init();
                } else {
                    showToast("需要存储权限!");
                }
                break;
        }
    }
}
