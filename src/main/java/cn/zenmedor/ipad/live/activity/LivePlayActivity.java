/*
 * Hosts a surface view for live playback in a portrait-locked screen. onCreate sets window flags
 * and orientation, inflates the layout and binds the views. It then reads the codec choice from
 * the launching intent and fixes the stream address. onVerticalClickFullScreen switches to
 * landscape fullscreen and stretches the surface over the whole screen, saving its earlier size in
 * mPortWidth and mPortHeight. The setRequestedOrientation override keeps isVertical in step with
 * orientation requests made through it, and the player callbacks do nothing.
 */
package cn.zenmedor.ipad.live.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.video.LogUtil;

import org.json.JSONObject;

@Deprecated
public class LivePlayActivity extends BaseLiveActivity implements View.OnTouchListener {

    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.surfaceLayout)
    FrameLayout surfaceLayout;
    @Bind(R.id.surfaceView)
    SurfaceView surfaceView;
    private boolean isVertical = true;
    private String mPlayerPath;
    private int mCodec;
    private int mPortWidth;
    private int mPortHeight;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // This goes through super, which skips the override below, so isVertical keeps its initial
        // true instead of being set here.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play2);
        // Binding must follow setContentView so the views exist, and initPlayer must follow
        // binding because it uses surfaceView.
        ButterKnife.bind(this);
        initPlayer();
        initVerControl();
        initHorControl();
        init();
    }

    private void initPlayer() {
        surfaceView.setOnTouchListener(this);
        // Falls back to 0 when the intent carries no "mediaCodec" extra.
        mCodec = getIntent().getIntExtra("mediaCodec", 0);
    }

    private void init() {
        mPlayerPath = "rtmp://live.stream-host.example/live-app/live-1";
    }

    private void initVerControl() {

    }

    private void initHorControl() {

    }

    @Override
    protected void toPrepare() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only logs, and returning false leaves the touch unconsumed so the view still handles it.
        LogUtil.i("TOUCH  " + isVertical);
        return false;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void onVerticalClickFullScreen() {
        // This call goes through the override, so isVertical becomes false here.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        // The names are crossed twice, so lp.width ends up as the longer side and lp.height as
        // the shorter, whatever orientation the metrics still report. For example, metrics of
        // 1536x2048 read at this call give a surface 2048 wide and 1536 high.
        int screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        int screenHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
        Log.e("metrics", "heightPixels" + screenWidth);
        Log.e("metrics", "widthPixels" + screenHeight);
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        // These saved values may be the negative MATCH_PARENT or WRAP_CONTENT constants rather
        // than pixel sizes, depending on the layout.
        mPortHeight = lp.height;
        mPortWidth = lp.width;
        Log.e("mSurfaceView", "width" + mPortWidth);
        Log.e("mSurfaceView", "height" + mPortHeight);
        lp.width = screenHeight;
        lp.height = screenWidth;
        surfaceView.setLayoutParams(lp);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
        // Any request other than portrait, including landscape or unspecified, counts as not
        // vertical.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            isVertical = true;
        } else {
            isVertical = false;
        }
    }

    @Override
    public void onPlayerStart() {

    }

    @Override
    public void onConnecting() {

    }

    @Override
    public void onPlayCompleted() {

    }

    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void onConnectFailed() {

    }

    @Override
    public void onReConnecting() {

    }

    @Override
    public void onRoomData(JSONObject data) {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
