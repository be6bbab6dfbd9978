/*
 * Plays a just-recorded video on a loop and lets the user keep or discard it. The paths and
 * duration arrive as intent extras, and OK returns them unchanged with RESULT_OK. Cancel or back
 * finishes without a result and deletes the video and cover files. The two buttons stay
 * unclickable until the enter animation ends and they have animated to their final horizontal
 * places. Playback pauses in onPause, restarts in onResume and is released in onDestroy.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.util.LogUtil;

import java.io.File;

/**
 * @ProjectName: 视频预览
 */

public class IMCapturePreviewVideoActivity extends AppCompatActivity {

    @Bind(R.id.video_view)
    VideoView videoView;
    @Bind(R.id.ib_send_cancel)
    ImageButton ibSendCancel;
    @Bind(R.id.ib_send_ok)
    ImageButton ibSendOk;
    @Bind(R.id.constraint_layout)
    ConstraintLayout constraintLayout;
    private String videoPath;
    private String coverPath;
    private long duration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_imcapture_preview_video);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Disabled until onEnterAnimationComplete has moved the buttons, so neither can be tapped
        // mid-animation.
        ibSendOk.setClickable(false);
        ibSendCancel.setClickable(false);

        videoPath = getIntent().getStringExtra("videoPath");
        coverPath = getIntent().getStringExtra("coverPath");
        // Defaults to 0 if the extra is missing.
        duration = getIntent().getLongExtra("duration",0);

        videoView.setVideoPath("file://" + videoPath);
        videoView.start();
        // start() before preparation only requests playback. The prepared listener starts the
        // player and turns on looping so the clip repeats until the screen closes.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true);
            }
        });
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        ibSendCancel.setVisibility(View.VISIBLE);
        ibSendOk.setVisibility(View.VISIBLE);
        ibSendCancel.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself first makes the layout change run on a single frame only.
                ibSendCancel.getViewTreeObserver().removeOnPreDrawListener(this);
                ConstraintSet constraintSet = new ConstraintSet();
                // beginDelayedTransition must come before applyTo so the constraint change is
                // animated rather than applied in one step.
                TransitionManager.beginDelayedTransition(constraintLayout);
                constraintSet.clone(constraintLayout);
                // Bias 0.25 and 0.75 place cancel a quarter and OK three quarters of the way
                // across their constrained span.
                constraintSet.setHorizontalBias(R.id.ib_send_cancel, 0.25f);
                constraintSet.setHorizontalBias(R.id.ib_send_ok, 0.75f);
                constraintSet.applyTo(constraintLayout);
                ibSendCancel.setClickable(true);
                ibSendOk.setClickable(true);
                // Returning true lets this frame draw.
                return true;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // canPause guards against calling pause when the player cannot pause.
            if (videoView.canPause()) {
                videoView.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first launch, right after the start call in initView.
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Cancel also comes through here, so every discard path deletes the files. finish only
        // schedules closing, so deleteFile still runs.
        finish();
        overridePendingTransition(0, 0);
        deleteFile();
    }

    @OnClick({R.id.ib_send_cancel, R.id.ib_send_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_send_cancel:
                onBackPressed();
                break;
            case R.id.ib_send_ok:
                Intent intent = new Intent();
                intent.putExtra("videoPath", videoPath);
                intent.putExtra("coverPath", coverPath);
                intent.putExtra("duration",duration);
                // The files are kept on this path; the capture screen forwards these extras to its
                // own caller.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 删除文件
     */
    private void deleteFile() {
        // Null or empty paths and files that do not exist are skipped. The delete result is only
        // logged, not acted on.
        if (!TextUtils.isEmpty(videoPath)) {
            File videoFile = new File(videoPath);
            if (videoFile.exists()) {
                boolean delete = videoFile.delete();
                LogUtil.i("IMCapturePreviewVideoActivity deleteFile()", "delete video file : " + delete);
            }
        }
        if (!TextUtils.isEmpty(coverPath)) {
            File coverFile = new File(coverPath);
            if (coverFile.exists()) {
                boolean delete = coverFile.delete();
                LogUtil.i("IMCapturePreviewVideoActivity deleteFile()", "delete cover file : " + delete);
            }
        }
    }
}
