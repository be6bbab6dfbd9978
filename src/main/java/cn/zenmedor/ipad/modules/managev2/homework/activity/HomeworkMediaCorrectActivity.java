/*
 * Lets a teacher mark up a student's homework image while the marking area is recorded as video,
 * then submit a score with a snapshot and the video. initView creates the recorder that initData
 * relies on. initData loads the attachment image, starts recording and starts a timer whose
 * callback copies the container view into the recorder's input surface. Submitting stops the timer
 * and recording, asks for a score, and hands the presenter a bitmap of the container and the video
 * path. A successful result posts a refresh event and closes the screen.
 */
package cn.zenmedor.ipad.modules.managev2.homework.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.managev2.homework.entity.HomeworkAttachment;
import cn.zenmedor.ipad.modules.managev2.homework.entity.StudentHomework;
import cn.zenmedor.ipad.modules.managev2.homework.presenter.HomeworkCorrectPresenter;
import cn.zenmedor.ipad.modules.managev2.homework.viewfeatures.HomeworkCorrectView;
import cn.zenmedor.ipad.modules.managev2.homework.widget.CorrectBoardView;
import cn.zenmedor.ipad.modules.managev2.homework.widget.CorrectScoreDialog;
import cn.zenmedor.ipad.modules.mine.collect.entity.RefreshEvent;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.util.MediaRecordUtil;
import cn.zenmedor.ipad.util.Timer;

import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

public class HomeworkMediaCorrectActivity extends BaseCompatActivity<HomeworkCorrectPresenter> implements HomeworkCorrectView {

    @Bind(R.id.iv_fresco)
    SimpleDraweeView ivFresco;
    @Bind(R.id.board_view)
    CorrectBoardView boardView;
    @Bind(R.id.container)
    FrameLayout container;

    private CorrectScoreDialog correctScoreDialog;
    private Timer timer;

    /**
     * 作业附件
     */
    private HomeworkAttachment homeworkAttachment;
    /**
     * 学生作业id
     */
    private int studentHomeworkId;
    /**
     * 录制工具
     */
    private MediaRecordUtil recordUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_media_correct;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recordUtil = new MediaRecordUtil(getApplicationContext());
    }


    @Override
    protected void initData() {
        mPresenter = new HomeworkCorrectPresenter(this);
        homeworkAttachment = (HomeworkAttachment) getIntent().getSerializableExtra("homeworkAttachment");
        // A missing extra gives id 0, which is still sent to the presenter on submit.
        studentHomeworkId = getIntent().getIntExtra("studentHomeworkId", 0);
        if (homeworkAttachment != null && homeworkAttachment.attachment != null) {
            // Asks for the image at a width of 1080 through ImageUrlUtils rather than at the
            // remote file's own size.
            ivFresco.setImageURI(ImageUrlUtils.getImageUrlWithWidth(homeworkAttachment.attachment.getFileRemotePath(), 1080));
        }
        // If the recorder cannot be set up, no recording or timer is started and the only way
        // forward is the dialog, which finishes the activity.
        if (!recordUtil.init()) {
            alertNotSupportDialog();
            return;
        }
        recordUtil.start();
        // The recorder's surface is its video input, so whatever is drawn and posted to it becomes
        // a frame of the video.
        final Surface surface = recordUtil.getMediaRecorder().getSurface();
        timer = new Timer(50L, true) {
            @Override
            public void onFinish() {
                Canvas canvas = null;
                try {
                    // Passing null locks the whole surface, and a canvas must be locked before it
                    // can be drawn on and posted.
                    canvas = surface.lockCanvas(null);
                    //将批改区域绘制到位图
                    Bitmap bitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas bitmapCanvas = new Canvas(bitmap);
                    container.draw(bitmapCanvas);
                    //缩放到录制画布的尺寸
                    float scaleX = (float) canvas.getWidth() / (float) bitmap.getWidth();
                    float scaleY = (float) canvas.getHeight() / (float) bitmap.getHeight();
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleX, scaleY);
                    canvas.drawBitmap(bitmap, matrix, null);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Posting happens in finally, so a canvas that was locked is always released
                    // even when drawing fails.
                    if (canvas != null) {
                        try {
                            //提交画布到surface
                            surface.unlockCanvasAndPost(canvas);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    private void alertNotSupportDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setCancelable(false);
        builder.setMessage("当前设备不支持录制");
        builder.setPositiveButton("确定", (dialog, which) -> finish()).show();
    }

    @Override
    public void setExcellentResult(boolean success) {
    }


    @Override
    public void showStudentHomework(StudentHomework studentHomework) {
    }

    @Override
    public void correctResult(boolean success) {
        hideDefaultDialog();
        if (success) {
            EventBus.getDefault().post(new RefreshEvent());
            finish();
        }
    }

    @OnClick({R.id.ib_back, R.id.tb_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_submit:
                // The timer is cancelled before recording stops, so no frame is drawn into the
                // surface after the recorder has stopped.
                timer.cancel();
                recordUtil.stop();
                // The dialog is created once and reused, but its listener is set again on every
                // submit tap.
                if (correctScoreDialog == null) {
                    correctScoreDialog = new CorrectScoreDialog(this);
                }
                correctScoreDialog.setOnDialogViewClickListener(view1 -> {
                    int viewId = view1.getId();
                    switch (viewId) {
                        case R.id.tb_submit_score:
                            //提交分数
                            int score = correctScoreDialog.getScore();
                            // An out-of-range score returns before dismiss, so the dialog stays
                            // open for the score to be corrected.
                            if (score > 100 || score < 0) {
                                showToast("请输入正确的分数(0-100)");
                                return;
                            }
                            submit(score);
                            break;
                        case R.id.tb_submit_without_score:
                            //不打分提交
                            submit(-1);
                            break;
                    }
                    correctScoreDialog.dismiss();
                });
                correctScoreDialog.show();
                break;
        }
    }

    /**
     * 提交批改
     */
    private void submit(int score) {
        // The progress dialog shown here is hidden in correctResult.
        showDefaultDialog();
        // Takes a snapshot of the container as it is now, including the board drawn over the
        // image, as the corrected picture.
        Bitmap bitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        container.draw(canvas);

        mPresenter.correct(studentHomeworkId, score, "",
                homeworkAttachment == null ? 0 : homeworkAttachment.attaId,
                bitmap,
                recordUtil.getVideoFile().getAbsolutePath());
    }

    @Override
    protected void onPause() {
        if (recordUtil != null) {
            //Android版本过低不支持暂停录制
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                recordUtil.pause();
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (recordUtil != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                recordUtil.resume();
            }
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("当前点评尚未提交,确定退出吗?");
        builder.setNegativeButton("取消", null);
        // Only the confirm button reaches the default back handling that closes the activity; the
        // back button in the layout is routed through this dialog too.
        builder.setPositiveButton("确定", (dialog, which) -> HomeworkMediaCorrectActivity.super.onBackPressed()).show();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // The recorder is stopped and then destroyed, and the field is cleared so the null checks
        // in onPause and onResume skip it.
        if (recordUtil != null) {
            recordUtil.stop();
            recordUtil.destroy(true);
            recordUtil = null;
        }

        if (correctScoreDialog != null) {
            // The dialog is detached and dropped so it does not outlive the activity.
            correctScoreDialog.detach();
            correctScoreDialog = null;
        }
        super.onDestroy();
    }
}
