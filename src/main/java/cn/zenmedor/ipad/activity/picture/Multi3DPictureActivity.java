/*
 * Shows a post's multi-angle 3D picture set as swipeable image frames, first for a main model and
 * then, once one is picked, for a child model in a second photo view. Each model's zip is
 * downloaded with OkGo if absent and unzipped through Multi3dUtils. Progress and completion come
 * back to Multi3dHandler, whose completion runs parseSortFileList to split the frames into Ps, Fs
 * and Ys lists for angles 0, 1 and -1. Horizontal drags step both views through their frames
 * together, and vertical drags switch the angle. currentType is shared state, so it must name the
 * model being loaded.
 */
package cn.zenmedor.ipad.activity.picture;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.ui.MyPhotoView;
import cn.zenmedor.ipad.ui.NumberProgressBar;
import cn.zenmedor.ipad.util.CommonUtils;
import cn.zenmedor.ipad.util.CompressStatus;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.Multi3dUtils;
import cn.zenmedor.ipad.util.OfflineSave;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Multi3DPictureActivity extends BasicActivity{

    @Bind(R.id.number_main_progress)
    NumberProgressBar numberMainProgress;
    @Bind(R.id.layout_main_progress)
    LinearLayout layoutMainProgress;
    @Bind(R.id.photo_view_main)
    MyPhotoView photoViewMain;
    @Bind(R.id.photo_view_model)
    MyPhotoView photoViewModel;
    @Bind(R.id.layout_content)
    LinearLayout layoutContent;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.layout_child_image)
    RelativeLayout layoutChildImage;
    @Bind(R.id.number_child_progress)
    NumberProgressBar numberChildProgress;
    @Bind(R.id.layout_child_progress)
    LinearLayout layoutChildProgress;
    @Bind(R.id.tv_draw_code)
    TextView tvDrawCode;
    private Posts posts;
    private Multi3dUtils multi3dUtils;
    private Multi3dHandler multi3dHandler;
    /**
     * Tells the handler's progress and completion messages which model they belong to.
     * initMainModel and initChildModel set it before their unzip or download starts.
     */
    private int currentType = Multi3dUtils.TYPE_MODEL_MAIN;//1001 main model, 1002 child model
    /**
     * Frame list for the current angle in the main view. setImage wraps currentItem within this
     * list's size, so it sets the frame count for both views.
     */
    private List<File> currentParent;
    private List<File> mainPsFiles;
    private List<File> mainFsFiles;
    private List<File> mainYsFiles;
    /**
     * Frame list for the current angle in the child view. It may be null or shorter than
     * currentParent, and then the child view keeps its last image for frames out of its range.
     */
    private List<File> currentChild;
    private List<File> modelYsFiles;
    private List<File> modelPsFiles;
    private List<File> modelFsFiles;
    /**
     * One shared index into both currentParent and currentChild, so both views turn together.
     */
    private int currentItem = 0;
    /**
     * -1 selects the Ys lists, 0 the Ps lists and 1 the Fs lists. Only vertical drags change it,
     * one step at a time.
     */
    private int currentAngle = 0;//-1 0 1
    private List<Attachment> tdPhotoList;
    private String currentChildModelName;
    /**
     * mFirstX and mFirstY form the drag reference point, set on action down in either photo view
     * and moved after each step. mLocalX and mLocalY hold the latest raw position.
     */
    private float mFirstX = 0;
    private float mLocalX = 0;
    private float mFirstY = 0;
    private float mLocalY = 0;
    /**
     * Checked before an angle change and set back to true on ACTION_UP.
     */
    private boolean canChangeAngle = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi3_dpicture);
    }

    @Override
    protected void initView() {
        super.initView();

        // The checked button's text is the child model's name. It is kept in currentChildModelName
        // because parseSortFileList reads it later, when the unzip completes, after this callback
        // has returned.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                RadioButton radioButton = (RadioButton) findViewById(checkedId);
                String text = radioButton.getText().toString();
                currentChildModelName = text;
                initChildModel(text);
            }
        });
        // Both photo views share one listener, so a drag starting on either sets the same
        // reference point that onTouchEvent measures its offsets from.
        MyPhotoView.OnActionDownListener onActionDownListener = new MyPhotoView.OnActionDownListener() {
            @Override
            public void onActionDown(float x, float y) {
                mFirstX = x;
                mFirstY = y;

                mLocalX = mFirstX;
                mLocalY = mFirstY;
            }
        };
        photoViewMain.setOnActionDownListener(onActionDownListener);
        photoViewModel.setOnActionDownListener(onActionDownListener);
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a "post" extra the activity closes at once, since every later step reads posts.
        posts = (Posts) getIntent().getSerializableExtra("post");
        if (posts == null) {
            finish();
            return;
        }
        // Each is created only while still null, so calling initData again keeps the existing
        // helper and handler.
        if (multi3dUtils == null) {
            multi3dUtils = new Multi3dUtils();
        }
        if (multi3dHandler == null) {
            multi3dHandler = new Multi3dHandler();
        }
        initMainModel();
        // Shows the post id after a fixed prefix.
        tvDrawCode.setText(String.format("1116%s", posts.getId()));
    }

    @Override
    public void immersionBarOptions() {
        super.immersionBarOptions();
    }

    /**
     * Loads the main model by the shortest path available: frames already unzipped are parsed at
     * once, a downloaded zip is unzipped, and otherwise the zip is downloaded first. currentType
     * is set to main before anything starts, because unzip progress and completion arrive at
     * multi3dHandler.
     */
    private void initMainModel() {
            currentType = Multi3dUtils.TYPE_MODEL_MAIN;
            boolean multiDownload = multi3dUtils.checkMultiDownload(posts, "主模型");
            DBplayer dBplayer = new DBplayer(this, OffLineRes.class);
            //主模型存入数据库
            if (posts.getZipUrl() != null) {
                // An offline record is saved only when no row exists yet for this zip URL. A null
                // zip URL skips the check entirely.
                OffLineRes offLineRes = (OffLineRes) dBplayer.queryMulitePic(posts.getZipUrl());
                if (offLineRes == null) {
                    new OfflineSave().saveMulti3D(this, posts);
                }
            }
        if (multiDownload) {
            //判断是否解压成功
            if (multi3dUtils.checkMultiUnZip(posts, "主模型")) {
                parseSortFileList();
            } else {
                multi3dUtils.upZipModelFile(posts, "主模型", multi3dHandler);
            }
        } else {
            // The bar runs from 0 to 100 because download progress is converted to a percentage
            // below.
            numberMainProgress.setMax(100);
            String picMulti3dPath = CommonUtils.getPicMulti3dPath(posts, "主模型");
            //没有下载,从网络下载
            OfflineSave offlineSave = new OfflineSave();
            // The offline record is saved here again before downloading, whether or not the
            // earlier check already saved it.
            offlineSave.saveMulti3D(this, posts);
            // The zip is saved as 主模型.zip in the model's picture directory. onSuccess passes that
            // file on to be unzipped, and the unzip reports back through multi3dHandler.
            multi3dUtils.okGoDownload(this,posts,new FileCallback(picMulti3dPath, "主模型.zip") {
                @Override
                public void onSuccess(Response<File> response) {
                    multi3dUtils.upZipModelFile(response.body(), posts, "主模型", multi3dHandler);
                }

                @Override
                public void downloadProgress(Progress progress) {
                    // Percentage of bytes received; for example, 512 of 2048 bytes gives 0.25 ×
                    // 100 = 25.
                    numberMainProgress.setProgress((int) ((float)progress.currentSize/(float) progress.totalSize * 100f));
                    super.downloadProgress(progress);
                }
            });
        }
    }

    /**
     * Switches the child view to the named model, hiding the image area and showing its progress
     * until parseSortFileList has a frame to display. The name must match an entry of tdPhotoList,
     * which is filled when the main model finishes. If none matches, the method returns with the
     * progress still showing.
     */
    private void initChildModel(final String modelName) {
        layoutChildImage.setVisibility(View.GONE);
        layoutChildProgress.setVisibility(View.VISIBLE);
        // Must be set before any unzip, so the handler routes progress to the child bar and
        // parseSortFileList fills the model lists.
        currentType = Multi3dUtils.TYPE_MODEL_CHILD;
        Attachment tdPhoto = null;
        for (Attachment tdPhoto2 : tdPhotoList) {
            if (modelName.equals(tdPhoto2.getName())) {
                tdPhoto = tdPhoto2;
                break;
            }
        }
        if (tdPhoto == null) {
            return;
        }
        final Attachment finalTdPhoto = tdPhoto;
        // Makes the same three-way choice as the main model: parse, unzip, or download and then
        // unzip. The zip is fetched for the matching attachment and saved under the model name
        // plus ".zip".
        if (multi3dUtils.checkMultiDownload(posts, modelName)) {
            if (multi3dUtils.checkMultiUnZip(posts, modelName)) {
                parseSortFileList();
            } else {
                multi3dUtils.upZipModelFile(posts, modelName, multi3dHandler);
            }
        } else {
            numberChildProgress.setMax(100);
            String picMulti3dPath = CommonUtils.getPicMulti3dPath(posts, modelName);
            String fileName = modelName + ".zip";
            multi3dUtils.okGoDownload(this,finalTdPhoto, new FileCallback(picMulti3dPath, fileName) {
                @Override
                public void onSuccess(Response<File> response) {
                    multi3dUtils.upZipModelFile(response.body(), posts, modelName, multi3dHandler);
                }

                @Override
                public void downloadProgress(Progress progress) {
                    super.downloadProgress(progress);
                    numberChildProgress.setProgress((int) ((float)progress.currentSize /(float) progress.totalSize * 100f));
                }
            });
        }
    }

    /**
     * Splits the unzipped frames of the model chosen by currentType into Ps, Fs and Ys lists
     * through Multi3dUtils, then shows a frame. For the main model it restarts at frame 0 and
     * angle 0 and builds one radio button per child attachment. For a child model it keeps the
     * current frame and angle, so the child opens matching the main view.
     */
    private void parseSortFileList() {
        if (currentType == Multi3dUtils.TYPE_MODEL_MAIN) {
            // New lists are made on each call and filled in place by
            // Multi3dUtils.parseSortFileList.
            mainPsFiles = new ArrayList<>();
            mainFsFiles = new ArrayList<>();
            mainYsFiles = new ArrayList<>();
            if (multi3dUtils == null) {
                multi3dUtils = new Multi3dUtils();
            }
            List<File> multiFileList = multi3dUtils.getMultiFileList(posts, "主模型");
            multi3dUtils.parseSortFileList(multiFileList, mainPsFiles, mainFsFiles, mainYsFiles);
            if (mainPsFiles == null) {
                return;
            }
            currentParent = mainPsFiles;
            currentItem = 0;
            currentAngle = 0;
            // The bounds check leaves the view unchanged when the Ps list is empty.
            if (currentParent != null && currentItem <= currentParent.size() - 1) {
                photoViewMain.setImageURI(Uri.parse("file://" + currentParent.get(currentItem).getAbsolutePath()));
            }
            layoutMainProgress.setVisibility(View.GONE);
            tdPhotoList = posts.getTdphotoAttaList();
            if (tdPhotoList != null && tdPhotoList.size() > 0) {
                layoutChildImage.setVisibility(View.VISIBLE);
                // Old buttons are cleared first, so a repeated completion does not add duplicates.
                radioGroup.removeAllViews();
                RadioButton radioButton;
                for (Attachment tdPhoto : tdPhotoList) {
                    radioButton = new RadioButton(this);
                    radioButton.setText(tdPhoto.getName());
                    radioButton.setTextColor(Color.WHITE);
                    radioButton.setPadding(0, 0, 0, 0);
                    radioGroup.addView(radioButton);
                }
            }
        } else if (currentType == Multi3dUtils.TYPE_MODEL_CHILD) {
            modelPsFiles = new ArrayList<>();
            modelFsFiles = new ArrayList<>();
            modelYsFiles = new ArrayList<>();
            if (multi3dUtils == null) {
                multi3dUtils = new Multi3dUtils();
            }
            List<File> multiFileList = multi3dUtils.getMultiFileList(posts, currentChildModelName);
            multi3dUtils.parseSortFileList(multiFileList, modelPsFiles, modelFsFiles, modelYsFiles);
            // Picks the child list for the current angle. If that list is empty the method returns
            // early, leaving the child progress visible and the image hidden.
            switch (currentAngle) {
                case -1:
                    if (modelYsFiles == null || modelYsFiles.size() <= 0) {
                        return;
                    }
                    currentChild = modelYsFiles;
                    break;
                case 0:
                    if (modelPsFiles == null || modelPsFiles.size() <= 0) {
                        return;
                    }
                    currentChild = modelPsFiles;
                    break;
                case 1:
                    if (modelFsFiles == null || modelFsFiles.size() <= 0) {
                        return;
                    }
                    currentChild = modelFsFiles;
                    break;
                default:
                    break;
            }
            if (currentChild != null && currentChild.size() > 0) {
                // If currentItem is past the end of this model's list, nothing is shown and the
                // progress stays visible; for example, frame 40 with a 36-frame child list.
                if (currentItem <= currentChild.size() - 1) {
                    layoutChildImage.setVisibility(View.VISIBLE);
                    layoutChildProgress.setVisibility(View.GONE);
                    photoViewModel.setImageURI(Uri.parse("file://" + currentChild.get(currentItem).getAbsolutePath()));
                }
            }
        }
    }

    /**
     * Sends zip progress to the main or child bar according to currentType at the moment each
     * message is handled. START and HANDLING only touch the bars, while COMPLETED parses and shows
     * the frames.
     */
    @SuppressLint("HandlerLeak")
    private class Multi3dHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CompressStatus.START:
                    if (currentType == Multi3dUtils.TYPE_MODEL_MAIN) {
                        numberMainProgress.setMax(100);
                    } else if (currentType == Multi3dUtils.TYPE_MODEL_CHILD) {
                        numberChildProgress.setMax(100);
                    }
                    break;
                case CompressStatus.HANDLING:
                    Bundle bundle = msg.getData();
                    if (currentType == Multi3dUtils.TYPE_MODEL_MAIN) {
                        // The percentage is read as an int under "PERCENT" from the message's data
                        // bundle.
                        numberMainProgress.setProgress(bundle.getInt("PERCENT"));
                    } else if (currentType == Multi3dUtils.TYPE_MODEL_CHILD) {
                        numberChildProgress.setProgress(bundle.getInt("PERCENT"));
                    }
                    break;
                case CompressStatus.COMPLETED:
                    parseSortFileList();
                    break;
            }
        }
    }

    /**
     * Turns drags into frame steps and angle changes, measured from the reference point set on
     * action down. A vertical move of at least 50 px that is larger than the horizontal one
     * changes the angle. Otherwise, when the vertical move is under 50, a horizontal move of at
     * least 10 steps one frame. For example, moving from (100, 100) to (115, 120) gives offsets 15
     * and 20, which is one frame forward. Returning true consumes every event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtil.e("-- MotionEvent.ACTION_DOWN-------", "手指按下");
                break;
            case MotionEvent.ACTION_MOVE:
                mLocalX = event.getRawX();
                mLocalY = event.getRawY();

                float offsetX = mLocalX - mFirstX;
                float offsetY = mLocalY - mFirstY;

                // When the vertical offset reaches 50 but the horizontal one is larger, neither
                // branch runs and no reference is moved.
                if (canChangeAngle && Math.abs(offsetY) >= 50) {
                    LogUtil.e("--onCustomTouchEvent-----切换视角-------", "切换视角");
                    if (Math.abs(offsetY) > Math.abs(offsetX)) {
                        changeAngle(offsetY);
                        //重置参考值
                        mFirstY = mLocalY;
                    }
                } else if (Math.abs(offsetX) >= 10) {
                    // Moving the reference after each step makes every further 10 px of drag one
                    // more frame.
                    setImage(offsetX);
                    //重置参考值
                    mFirstX = mLocalX;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Zeroing the references ends the gesture. The next action down in a photo view
                // sets them again.
                canChangeAngle = true;
                mFirstX = 0;
                mFirstY = 0;
                mLocalX = 0;
                mLocalY = 0;
                break;
        }
        return true;
    }

    /**
     * Steps the angle one place, with no wrap at either end: upward drags go 1 to 0 to -1, and
     * downward drags go -1 to 0 to 1. A step happens only if the main list for the new angle has
     * frames, and the child list is switched with it even when that child list is null or empty.
     * Both views are then redrawn at the same currentItem.
     */
    private void changeAngle(float offsetY) {
        if (offsetY < 0) {//上滑
            if (currentAngle == 1) {
                if (mainPsFiles != null && mainPsFiles.size() > 0) {
                    currentParent = mainPsFiles;
                    currentChild = modelPsFiles;
                    currentAngle = 0;
                }
            } else if (currentAngle == 0) {
                if (mainYsFiles != null && mainYsFiles.size() > 0) {
                    currentParent = mainYsFiles;
                    currentChild = modelYsFiles;
                    currentAngle = -1;
                }
            }
        } else if (offsetY > 0) {//下滑
            if (currentAngle == -1) {
                if (mainPsFiles != null && mainPsFiles.size() > 0) {
                    currentParent = mainPsFiles;
                    currentChild = modelPsFiles;
                    currentAngle = 0;
                }
            } else if (currentAngle == 0) {
                if (mainFsFiles != null && mainFsFiles.size() > 0) {
                    currentParent = mainFsFiles;
                    currentChild = modelFsFiles;
                    currentAngle = 1;
                }
            }
        }

        // currentItem is not reset, so the new angle opens at the same frame index when that angle
        // has it.
        if (currentParent != null && currentParent.size() > 0) {
            if (currentItem <= currentParent.size() - 1) {
                photoViewMain.setImageBitmap(decodeSampledBitmapFromFile(currentParent.get(currentItem).getAbsolutePath()));
            }
        }

        if (currentChild != null && currentChild.size() > 0) {
            if (currentItem <= currentChild.size() - 1) {
                photoViewModel.setImageBitmap(decodeSampledBitmapFromFile(currentChild.get(currentItem).getAbsolutePath()));
            }
        }
    }

    /**
     * Moves currentItem one frame, forward for a rightward drag and back for a leftward one,
     * wrapping at both ends of currentParent. With 36 frames, for example, 35 goes to 0 and 0 goes
     * to 35. Both views are redrawn at that index, and the child only when it has that many
     * frames.
     */
    private void setImage(float offsetX) {
        if (currentParent == null || currentParent.size() <= 0) {
            LogUtil.e("--setImage-----Return-------", "Return");
            LogUtil.e("currentParent", "currentParent == null" + currentParent);
            return;
        }
        if (offsetX > 0) {
            currentItem++;
            if (currentItem > currentParent.size() - 1) {
                currentItem = 0;
            }
        } else if (offsetX < 0) {
            currentItem--;
            if (currentItem < 0) {
                currentItem = currentParent.size() - 1;
            }
        }
        LogUtil.e("setImage", "Item" + currentItem);
        LogUtil.e("--onCustomTouchEvent-----设置图片旋转-------", "设置图片旋转");
        if (currentParent != null && currentParent.size() > 0) {
            if (currentItem <= currentParent.size() - 1) {
                photoViewMain.setImageBitmap(decodeSampledBitmapFromFile(currentParent.get(currentItem).getAbsolutePath()));
            }
        }

        if (currentChild != null && currentChild.size() > 0) {
            if (currentItem <= currentChild.size() - 1) {
                photoViewModel.setImageBitmap(decodeSampledBitmapFromFile(currentChild.get(currentItem).getAbsolutePath()));
            }
        }
    }


    /**
     * Decodes in two passes. The first pass, with inJustDecodeBounds, reads only the image size,
     * which calculateInSampleSize turns into a downscale factor against half the screen size. The
     * second pass decodes the pixels at that factor.
     */
    public Bitmap decodeSampledBitmapFromFile(String mImgPath) {
        // 获得图片的宽、高并不把图片加载到内存中
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mImgPath, options);
        //计算要压缩成多少倍
        options.inSampleSize = calculateInSampleSize(options, ((int) BasicActivity.SCREEN_WIDTH) / 2, ((int) BasicActivity.SCREEN_HEIGHT) / 2);
        options.inJustDecodeBounds = false;
        //用新的宽高属性进一步转化成bitmap
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(mImgPath, options);
    }


    /**
     * Returns 1 when the image already fits, and otherwise the smaller of the rounded height and
     * width ratios, so the less oversized side decides. For example, 2048×1536 against 1024×768
     * gives ratios 2 and 2, so 2. An image 3000 wide and 1000 high against 1024×768 gives a width
     * ratio of 3 and a height ratio of 1, so 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                     int reqHeight) {
        // 选择一个压缩比例值用作inSampleSize的值
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // 取高、宽比例中较小的一个
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
}
