package cn.zenmedor.ipad.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.pojo.result.ResultRecordBean;
import cn.zenmedor.ipad.zxing.camera.CameraManager;

import com.google.zxing.Result;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

/**
 * 扫试卷上的码录入成绩：由成绩录入页带着分数（score）和科目（subjectId）打开，每扫到一张试卷的码（学生账号），
 * 就把这个分数记到本地 ResultRecord 表里（同一科目同一账号再扫一次则改成这次的分数），响一声，稍后接着扫下一张。
 * 没有相机时只显示提示。
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, CaptureView {

    /**
     * 记下一张后等一会再扫，免得同一张试卷连着记好几次。
     */
    private static final long NEXT_SCAN_DELAY = 1500L;

    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private TextView tvHint;

    private boolean hasSurface;
    private CameraManager cameraManager;
    private CaptureActivityHandler handler;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private AmbientLightManager ambientLightManager;
    private int score;
    private int subjectId;

    private final Runnable restartRunnable = new Runnable() {
        @Override
        public void run() {
            if (handler != null) {
                handler.restartPreviewAndDecode();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);
        surfaceView = (SurfaceView) findViewById(R.id.capture_surface);
        viewfinderView = (ViewfinderView) findViewById(R.id.capture_viewfinder);
        tvHint = (TextView) findViewById(R.id.capture_hint);
        findViewById(R.id.capture_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        score = getIntent().getIntExtra("score", 0);
        subjectId = getIntent().getIntExtra("subjectId", -1);
        tvHint.setText(String.format("将试卷上的码放入框内，录入 %s 分", score));
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        ambientLightManager = new AmbientLightManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = new CameraManager(getApplication());
        viewfinderView.setCameraManager(cameraManager);
        beepManager.updatePrefs();
        ambientLightManager.start(cameraManager);
        inactivityTimer.onResume();
        handler = null;
        if (hasSurface) {
            initCamera(surfaceView.getHolder());
        } else {
            surfaceView.getHolder().addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        tvHint.removeCallbacks(restartRunnable);
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        ambientLightManager.stop();
        beepManager.close();
        cameraManager.closeDriver();
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                handler = new CaptureActivityHandler(this, null, null, null, cameraManager);
            }
        } catch (IOException | RuntimeException e) {
            tvHint.setText("相机打开出错，请稍后重试");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public CaptureActivityHandler getHandler() {
        return handler;
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.invalidate();
    }

    @Override
    public void handleDecode(Result result, Bitmap barcode, float scaleFactor) {
        inactivityTimer.onActivity();
        String userName = result == null || result.getText() == null ? "" : result.getText().trim();
        if (TextUtils.isEmpty(userName)) {
            tvHint.setText("未识别到内容");
        } else {
            beepManager.playBeepSoundAndVibrate();
            record(userName);
            tvHint.setText(String.format("%s 已录入 %s 分", userName, score));
        }
        tvHint.postDelayed(restartRunnable, NEXT_SCAN_DELAY);
    }

    /**
     * 把分数记到本地表：同一科目同一账号已有记录就改分数，否则新加一条。
     */
    private void record(String userName) {
        DBplayer<ResultRecordBean> dBplayer = new DBplayer<>(getApplicationContext(), ResultRecordBean.class);
        List<ResultRecordBean> records = null;
        try {
            records = dBplayer.queryBuilder().where().eq("subjectId", subjectId).and().eq("userName", userName).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (records != null && !records.isEmpty()) {
            for (ResultRecordBean record : records) {
                record.score = score;
                dBplayer.update(record);
            }
        } else {
            ResultRecordBean record = new ResultRecordBean();
            record.userName = userName;
            record.memberIdString = userName;
            record.memberId = TextUtils.isDigitsOnly(userName) && userName.length() < 10 ? Integer.parseInt(userName) : 0;
            record.score = score;
            record.subjectId = subjectId;
            dBplayer.insert(record);
        }
    }
}
