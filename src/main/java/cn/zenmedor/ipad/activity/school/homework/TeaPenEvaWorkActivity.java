/*
 * Lets a teacher mark up a student's homework image on a whiteboard while the screen is recorded,
 * then uploads the recording, the marked-up picture and a score. onCreate reads the homework and
 * position from the intent, picks the attachment, adds a WhiteBoardFragment to fl_main and loads
 * the image with Glide. Once the image is on the whiteboard, startRecord asks for screen capture,
 * and onActivityResult creates and starts the ScreenRecorder. The whiteboard's send button posts
 * the picture as message 1002, and handleMessages stops recording and opens the score dialog,
 * whose score leads to fromUpLoad. A successful upload posts a LookHomeworkEvent, returns result
 * code 123 and finishes.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.pojo.StudentsHomework;
import cn.zenmedor.ipad.pojo.event.LookHomeworkEvent;
import cn.zenmedor.ipad.ui.NumberProgressBar;
import cn.zenmedor.ipad.ui.dialog.InputScoreDialog;
import cn.zenmedor.ipad.ui.popu.LoadingPicPopup;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ScreenRecorder;
import cn.zenmedor.ipad.util.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yinghe.whiteboardlib.fragment.WhiteBoardFragment;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 老师画笔点评
 */
public class TeaPenEvaWorkActivity extends BasicActivity {
    @Bind(R.id.pbProgress)
    NumberProgressBar pbProgress;
    @Bind(R.id.fl_main)
    FrameLayout flMain;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_record)
    TextView ivRecord;
    /**
     * Shown or hidden by the whiteboard's menu button, wired up in onStart.
     */
    @Bind(R.id.rl_record)
    public RelativeLayout rlRecord;
    @Bind(R.id.iv_other_work)
    ImageView ivOtherWork;

    private ScreenRecorder screenRecorder;
    private MediaProjectionManager mMediaProjectionManager;
    /**
     * Request code passed with the screen capture intent in startRecord.
     */
    private static final int REQUEST_CODE = 1;

    private Runnable runable;

    private WhiteBoardFragment whiteBoardFragment;
    /**
     * Holds the most recent upload request built by fromUpLoad.
     */
    private PostRequest post;
    private StudentsHomework stuHomeWork;
    /**
     * Chosen in onCreate; it stays null when the homework has no attachment list.
     */
    private Attachment attachment = null;
    private ProgressDialog progressDialog;
    /**
     * Index of the attachment being marked; it is sent back to the caller as "point" after upload.
     */
    private int position;
    private int classId;
    private boolean stop = true;


    @Override
    public void handleMessages(Message msg) {
        switch (msg.what) {
            // picture file sent from the whiteboard
            case 1002:
                // A message without a file is ignored.
                if (msg.obj == null) break;
                File file = null;
                // A payload that is not a File leaves copyPicFile null, so no dialog opens even
                // when a video exists.
                final File copyPicFile = msg.obj instanceof File ? (File) msg.obj : null;
                // Pressing send ends the capture before the video file is checked.
                if (screenRecorder != null)
                    screenRecorder.stop();
                if (screenRecorder != null)
                    file = screenRecorder.getVideoFile();
                // Only a video file that exists and holds at least one byte counts as a recording;
                // otherwise a toast says submission can't happen.
                if (file != null && file.exists() && file.length() > 0) {
                    if (copyPicFile != null) {
                        InputScoreDialog dialog = new InputScoreDialog(this, file.getAbsolutePath(), copyPicFile.getAbsolutePath(), new Callback() {
                            @Override
                            public void onResult(Result result) {
                                // The dialog's result data is parsed as an int score; a score of 0
                                // is later left out of the request by fromUpLoad.
                                int score = Integer.parseInt(result.data.toString());
                                fromUpLoad(copyPicFile, score);
                                stop = false;
                            }
                        });
                        dialog.show();
                    }
                } else {
                    Toast.makeText(this, "录制未开始,无法提交", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uploads the marked-up picture with the recorded video and score; it needs a logged-in
     * member, stuHomeWork and attachment, and returns early with a toast when member is null.
     */
    public void fromUpLoad(final File file, int score) {
        if (member == null) {
            Toast.makeText(this, "请重新登录！", Toast.LENGTH_SHORT).show();
            return;
        }
        post = OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.REPLAY_STU_WORK_THRID));
        // Tagging with the activity lets OkGo cancel this request by that tag.
        post.tag(this);

        // The video is attached only if its file still exists on disk.
        File file1 = screenRecorder == null ? null : screenRecorder.getVideoFile();
        if (file1 != null && file1.exists()) {
            post.params("videoFile", file1);
        }
        if (score != 0) {
            post.params("scoreNumber", score);
        }
        // Falls back to a default name when the member's true name is null or empty.
        String zenmedorName = "无名氏";
        if (null != member.getTrueName() && !TextUtils.isEmpty(member.getTrueName())) {
            zenmedorName = member.getTrueName();
        }
        post.params("zenmedorName", zenmedorName);
        if (!TextUtils.isEmpty(member.getHeadPic()))
            post.params("zenmedorAvatar", member.getHeadPic());
        // The whiteboard picture goes as the cover, with ids for the homework, the teacher and the
        // attachment.
        post.params("coverFile", file)
                .params("stuHomeworkId", stuHomeWork.getId())
                .params("memberId", member.getId())
                .params("attaId", attachment.getId())
                .execute(new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Order matters: dismiss progress, post the event, set result 123 with
                        // position and attachment id, finish, then delete the uploaded picture;
                        // any exception here is only printed.
                        showToast("上传成功");
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        try {
                            LookHomeworkEvent event = new LookHomeworkEvent();
                            event.setLook(true);
                            EventBus.getDefault().post(event);
                            Intent intent = new Intent();
                            intent.putExtra("point", position);
                            intent.putExtra("attaId", attachment.getId());
                            TeaPenEvaWorkActivity.this.setResult(123, intent);
                            TeaPenEvaWorkActivity.this.finish();
                            FileUtil.deleteFiles(file);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showToast("上传失败");
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        super.onError(response);
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        // The progress dialog is created on the first progress callback and reused
                        // after that; it can't be cancelled and runs from 0 to 100.
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(TeaPenEvaWorkActivity.this);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            progressDialog.setTitle("上传点评");
                            progressDialog.setCancelable(false);
                            progressDialog.setMax(100);
                            progressDialog.show();
                        }
                        // The float cast keeps the fraction: 512 of 2048 bytes gives 0.25 × 100 =
                        // 25, where integer division would show 0 until the upload ends.
                        progressDialog.setProgress((int) ((float) progress.currentSize / progress.totalSize * 100));
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pen_work);
        ButterKnife.bind(this);
        // On these versions the permission request is made, and the record-audio flag is stored
        // right after it.
        if (shouldAskPermissions()) {
            askPermissions();
            setPreRecord();

        }
        Intent intent = getIntent();
        stuHomeWork = (StudentsHomework) intent.getSerializableExtra("homework");
        position = intent.getIntExtra("position", 0);
        classId = intent.getIntExtra("classId", 0);
        // A non-empty IntentHelper list takes precedence over the homework's own attachments; in
        // both cases position indexes the list, so position 2 picks the third entry.
        if (stuHomeWork.getAttachments() != null) {
            if (IntentHelper.getIntentAttachment() != null && IntentHelper.getIntentAttachment().size() > 0) {
                attachment = IntentHelper.getIntentAttachment().get(position).getAttachment();
            } else {
                attachment = stuHomeWork.getAttachments().get(position);
            }
        }
        // Any failure during this setup is only printed, and the activity stays open in whatever
        // state it reached.
        try {
            mMediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();
            whiteBoardFragment = WhiteBoardFragment
                    .newInstance(new WhiteBoardFragment.SendBtnCallback() {
                        @Override
                        public void onSendBtnClick(File picFile) {
                            sendFile(picFile);
                        }
                    }, true);
            // The whiteboard fills fl_main under the tag "wb"; its send callback routes the
            // picture through sendFile.
            fragmentTransaction.add(R.id.fl_main, whiteBoardFragment, "wb");
            fragmentTransaction.commit();
            pbProgress.setVisibility(View.GONE);
            glideBitMap(attachment.getFileRemotePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores "1" under the record-audio check key in preferences.
     */
    private void setPreRecord() {
        PrefUtils.putString(getApplicationContext(), "checkper_record_audio", "1");
    }

    public void glideBitMap(String url) {
        uiSwitch(1);
        // Both the memory and disk caches are skipped, so the image is fetched from the URL on
        // every load.
        Glide.with(this)
                .load(url)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .fitCenter()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Recording starts only after the image has been placed on the whiteboard,
                        // so a failed load starts no recording.
                        uiSwitch(2);
                        whiteBoardFragment.addPhotoByBitmap(resource);
                        startRecord();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        try {
                            // The toast includes the failure's message; an error while showing it
                            // is only printed.
                            ToastUtil.showToast(TeaPenEvaWorkActivity.this, "加载失败啦！" + e.getMessage());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Hands the picture file to the handler as message 1002 instead of processing it directly in
     * the whiteboard callback.
     */
    private void sendFile(File picFile) {
        LogUtil.w("TeaPenEvaWorkActivity", "send file currentTime " + System.currentTimeMillis());
        myHandler.sendMessage(myHandler.obtainMessage(1002, picFile));
    }

    protected boolean shouldAskPermissions() {
        // Runtime permissions are requested only when SDK_INT is M or above, and only then is the
        // record-audio flag stored.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each onStart sets a new listener on the whiteboard's menu button, which flips rlRecord
        // between visible and gone.
        whiteBoardFragment.btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlRecord.getVisibility()==View.VISIBLE) {
                    rlRecord.setVisibility(View.GONE);
                } else {
                    rlRecord.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @TargetApi(23)
    protected void askPermissions() {
        // Storage access and audio capture are requested together with request code 200.
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
        };
        int requestCode = 200;
        requestPermissions(permissions, requestCode);
    }


    /**
     * Record starts or offers to stop a recording, back asks for confirmation before closing, and
     * other-work opens a popup; rl_record has no case, so its clicks change nothing.
     */
    @OnClick({R.id.iv_record, R.id.rl_record, R.id.iv_back, R.id.iv_other_work})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_record:
                startRecord();
                break;
            case R.id.iv_back:
                DialogUtil.showWarn(TeaPenEvaWorkActivity.this, "批改作业", "作业批改未提交？要关闭吗？", new Callback() {
                    @Override
                    public void onResult(Result tag) {
                        finish();
                    }
                });
                break;
            case R.id.iv_other_work:
                LayoutInflater inflater = getLayoutInflater();
                View popupView = inflater.inflate(R.layout.popup_class1, null);
                // Each click builds a new popup that receives myHandler, shown below ivOtherWork
                // and offset 48 pixels down.
                LoadingPicPopup popup = new LoadingPicPopup(this, popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,myHandler);
                if (!popup.isShowing()) {
                    popup.showAsDropDown(ivOtherWork, 0, 48);
                } else {
                    popup.dismiss();
                }
                break;
        }
    }

    /**
     * Acts as a toggle: while recording it asks to stop, and otherwise it launches the system
     * screen capture prompt, whose answer arrives in onActivityResult.
     */
    private void startRecord() {
        if (screenRecorder != null && screenRecorder.isRecording()) {
            DialogUtil.showWarn(TeaPenEvaWorkActivity.this, "录屏", "正在录屏，停止录屏？", new Callback() {
                @Override
                public void onResult(Result tag) {
                    screenRecorder.stop();
                    stop = true;
                }
            });
        } else {
            startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(), REQUEST_CODE);
            stop = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getMediaProjection returns null when the user declines the capture prompt, so no
        // recorder is created in that case.
        MediaProjection mediaProjection = mMediaProjectionManager.getMediaProjection(resultCode, data);

        if (mediaProjection == null) {
            Toast.makeText(TeaPenEvaWorkActivity.this, "开启录制失败,请重试!", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new recorder is built for each granted capture, using the application context.
        screenRecorder = new ScreenRecorder(TeaPenEvaWorkActivity.this.getApplicationContext(), mediaProjection);
        if (!screenRecorder.init()) {
            Toast.makeText(TeaPenEvaWorkActivity.this, "开启录制失败,请重试!", Toast.LENGTH_SHORT).show();
        } else {
            // The boolean result of start picks between the started and failed toasts.
            Toast.makeText(TeaPenEvaWorkActivity.this, screenRecorder.start() ? "开始录制" : "开启录制失败,请重试!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back shows the same close confirmation as the back icon, and the activity finishes only
        // if the user confirms.
        DialogUtil.showWarn(TeaPenEvaWorkActivity.this, "批改作业", "作业批改未提交？要关闭吗？", new Callback() {
            @Override
            public void onResult(Result tag) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recorder is destroyed and the reference cleared when the activity ends.
        if (screenRecorder != null) {
            screenRecorder.destroy(true);
            screenRecorder = null;
        }
    }
}
