/*
 * Records a short video with the Tencent UGC recorder and hands the resulting file paths back to
 * whoever started this screen. The camera preview starts in onStart and is torn down in onStop,
 * which also drops the recorder so the next onStart fetches it again. The capture button drives
 * recordStart and recordEnd. A finished recording arrives in onRecordComplete, which opens the
 * preview screen with request code 101, and onActivityResult passes the accepted paths and
 * duration back as this activity's own result. mRecording, txugcRecord, mFront and duration are
 * shared across these callbacks.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.ui.CaptureButton;
import cn.zenmedor.ipad.util.ToastUtil;

import com.tencent.rtmp.ugc.TXRecordCommon;
import com.tencent.rtmp.ugc.TXUGCRecord;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * @ProjectName 视频拍摄
 */

public class IMCaptureActivity extends AppCompatActivity implements TXRecordCommon.ITXVideoRecordListener, CaptureButton.CaptureButtonListener {

    @Bind(R.id.tx_cloud_video_view)
    TXCloudVideoView txCloudVideoView;
    @Bind(R.id.captureButton)
    CaptureButton captureButton;
    @Bind(R.id.bt_switch_camera)
    ImageView btSwitchCamera;
    @Bind(R.id.bt_close)
    ImageView btClose;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    /**
     * False selects the rear camera. onViewClicked flips it and onStart reads it, so the choice
     * survives a stop and restart.
     */
    private boolean mFront = false;
    private TXUGCRecord txugcRecord;
    /**
     * Length in milliseconds taken from the last recordEnd, later sent to the preview screen.
     */
    private long duration;
    /**
     * True only between a successful startRecord and the next recordEnd or onStop; recordEnd
     * ignores calls while it is false.
     */
    private boolean mRecording;

    public IMCaptureActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags and the no-title feature are set before setContentView, because a
        // window feature cannot be requested once content has been added.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_imcapture);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        captureButton.setCaptureButtonListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStop nulls the recorder, so each return to the foreground fetches the instance again
        // and reattaches this listener.
        if (null == txugcRecord) {
            txugcRecord = TXUGCRecord.getInstance(getApplicationContext());        // SDK Context 类型
        }
        txugcRecord.setVideoRecordListener(this);

        //启用硬解
        txCloudVideoView.enableHardwareDecode(true);

        TXRecordCommon.TXUGCSimpleConfig simpleConfig = new TXRecordCommon.TXUGCSimpleConfig();
        simpleConfig.videoQuality = 1;                                                //视频分辨率
        simpleConfig.isFront = mFront;                                                //摄像头方向

        // 启动相机预览
        txugcRecord.startCameraSimplePreview(simpleConfig, txCloudVideoView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        btSwitchCamera.setVisibility(View.VISIBLE);
        btClose.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The listener is removed before stopRecord so that any completion from this stop does not
        // reach onRecordComplete and open the preview while the screen is leaving.
        if (txugcRecord != null) {
            txugcRecord.setVideoRecordListener(null);
            if (mRecording) {
                txugcRecord.stopRecord();
            }
            mRecording = false;
            captureButton.handlerUnPressByState();
            txugcRecord.stopCameraPreview();
            txugcRecord = null;
        }
    }

    @Override   //事件回调
    public void onRecordEvent(int event, Bundle param) {
    }

    @Override     //进度回调
    public void onRecordProgress(long milliSecond) {
    }

    @Override    //视频录制完成
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        // Any other retCode leaves the user on the camera screen with no message.
        if (result.retCode == 0) {    //录制成功，进入预览界面
            previewVideo(result.videoPath, result.coverPath);
        }
    }

    /**
     * 进入预览界面
     *
     * @param videoPath 视频路径
     * @param coverPath 封面路径
     */
    private void previewVideo(String videoPath, String coverPath) {
        // Request code 101 is matched in onActivityResult; duration is the value stored by the
        // recordEnd that stopped this recording.
        startActivityForResult(new Intent(this, IMCapturePreviewVideoActivity.class)
                .putExtra("videoPath", videoPath).putExtra("coverPath", coverPath).putExtra("duration", duration), 101);
        overridePendingTransition(0, 0);
    }

    @Override    //点击拍照
    public void takePhoto() {

    }

    @Override    //录制开始
    public void recordStart() {
        // The recorder is null here if onStop has run since the last onStart, so it is fetched
        // again.
        if (null == txugcRecord) {
            txugcRecord = TXUGCRecord.getInstance(getApplicationContext());// SDK Context
        }
        txugcRecord.setVideoRecordListener(this);
        // A nonzero return from startRecord is a failure: the listener is detached, the recorder
        // stopped and the button reset. mRecording stays false, so the following recordEnd returns
        // early.
        if (txugcRecord.startRecord() != 0) {
            ToastUtil.showToast(getApplicationContext(), "录制失败");
            txugcRecord.setVideoRecordListener(null);
            txugcRecord.stopRecord();
            captureButton.handlerUnPressByState();
            return;
        }
        // Hiding the close, switch and hint views keeps them from being tapped while recording.
        mRecording = true;
        btClose.setVisibility(View.GONE);
        btSwitchCamera.setVisibility(View.GONE);
        tvHint.setVisibility(View.GONE);
    }

    @Override     //录制结束
    public void recordEnd(long recordTime) {
        // Returns without effect when no recording is running, such as after a failed start.
        if (!mRecording) {
            return;
        }
        // For example, a 1500 ms hold: the listener is detached so onRecordComplete is not called
        // on this activity and no preview opens, but the recorder is still stopped below and the
        // controls restored.
        if (recordTime <= 2000) {    //时间小于两秒提示
            txugcRecord.setVideoRecordListener(null);
            ToastUtil.showToast(BasicApplication.getContext(), "录制时间太短,最少两秒");
        }

        if (txugcRecord != null)
            txugcRecord.stopRecord();
        // previewVideo later sends this value to the preview screen.
        duration = recordTime;
        mRecording = false;
        btClose.setVisibility(View.VISIBLE);
        btSwitchCamera.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.VISIBLE);
    }

    @Override     //录制缩放
    public void recordZoom(float zoom) {

    }

    @OnClick({R.id.bt_close, R.id.bt_switch_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_close:
                onBackPressed();
                break;
            case R.id.bt_switch_camera:
                // The flag is flipped even when the recorder is null, so the next onStart opens
                // the chosen camera.
                mFront = !mFront;
                if (txugcRecord != null)
                    txugcRecord.switchCamera(mFront);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the preview's OK button sets RESULT_OK. Cancel or back finishes without setResult,
        // which yields RESULT_CANCELED, and this screen stays open for another take.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null) {
                Intent intent = new Intent();
                intent.putExtra("videoPath", data.getStringExtra("videoPath"));
                intent.putExtra("coverPath", data.getStringExtra("coverPath"));
                // A missing duration falls back to 0.
                intent.putExtra("duration", data.getLongExtra("duration", 0));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
