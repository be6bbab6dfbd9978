/*
 * Runs a camera QR scanner and acts on the decoded text. onResume opens the camera once the
 * preview surface exists, either at once or later from surfaceCreated, and the
 * CaptureActivityHandler built in initCamera delivers results to handleDecode. The text must parse
 * as a JSON object with a type field: 101 signs the member in to a class attendance task, 102
 * opens a group profile, 103 joins a class, and anything else shows a hint dialog whose button
 * restarts decoding. Join and sign-in requests go through the presenter, which reports back
 * through showJoinClassResult, showSignInResult or errorData, and each of these dismisses the
 * loading dialog.
 */
package cn.zenmedor.ipad.modules.school.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.modules.im.activity.GroupProfileActivity;
import cn.zenmedor.ipad.modules.school.presenter.ScanQrCodePresenter;
import cn.zenmedor.ipad.modules.school.viewfeatures.ScanQrCodeView;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.event.JoinClassEvent;
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.DefaultLoadingDialog;
import cn.zenmedor.ipad.zxing.AmbientLightManager;
import cn.zenmedor.ipad.zxing.BeepManager;
import cn.zenmedor.ipad.zxing.CaptureActivityHandler;
import cn.zenmedor.ipad.zxing.CaptureView;
import cn.zenmedor.ipad.zxing.InactivityTimer;
import cn.zenmedor.ipad.zxing.ViewfinderView;
import cn.zenmedor.ipad.zxing.camera.CameraManager;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.Result;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the capture view for the scanning classes and as the view for ScanQrCodePresenter. It
 * registers itself as a surface callback only while no surface exists.
 */
public class ScanQrCodeActivity extends BaseCompatActivity<ScanQrCodePresenter> implements SurfaceHolder.Callback, CaptureView, ScanQrCodeView {
    @Bind(R.id.surfaceView)
    SurfaceView surfaceView;
    @Bind(R.id.fl_title)
    FrameLayout flTitle;
    @Bind(R.id.tv_hint)
    AppTextView tvHint;

    /**
     * True between surfaceCreated and surfaceDestroyed. onResume reads it to decide whether to
     * open the camera at once or wait for surfaceCreated.
     */
    private boolean isHasSurface = false;
    private InactivityTimer inactivityTimer;
    private CaptureActivityHandler handler;
    private BeepManager beepManager;
    private CameraManager cameraManager;
    private AmbientLightManager ambientLightManager;
    private DefaultLoadingDialog loadingDialog;
    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_qr_code;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps the display from sleeping while the camera is aimed at a code.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    /**
     * Overrides the base hook with no action.
     */
    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // These helpers live as long as the activity. onResume and onPause start and stop the
        // timer, beep and light helpers, and onDestroy shuts the timer down.
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        ambientLightManager = new AmbientLightManager(this);
    }

    @Override
    protected void initData() {
        mPresenter = new ScanQrCodePresenter(this);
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

    /**
     * Looked up by id on every call instead of being bound as a field.
     */
    @Override
    public ViewfinderView getViewfinderView() {
        return (ViewfinderView) findViewById(R.id.viewfinder_view);
    }

    @Override
    public void handleDecode(Result result, Bitmap barcode, float scaleFactor) {
        // Every decode, whether it has content or not, counts as activity for the inactivity timer
        // and plays the beep before the text is checked.
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        // A null result or empty text only updates the hint label and shows no dialog.
        if (result == null || result.getText().equalsIgnoreCase("")) {
            tvHint.setText("未识别到内容");
            return;
        }
        saveResult(result);
    }

    private void saveResult(Result result) {
        String value = result.getText();

        // A parse failure is caught and leaves jsonObject null, so plain text such as a web link
        // reaches the default hint dialog instead of crashing.
        JSONObject jsonObject = null;
        try {
            jsonObject = JSONObject.parseObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //检验数据的有效性
        if (jsonObject == null || !jsonObject.containsKey("type")) {
            // A null message makes showHintDialog use its default text, and its button restarts
            // decoding so another code can be tried.
            showHintDialog(null);
            return;
        }
        parseData(jsonObject);
    }

    void showLoadingDialog() {
        // The dialog is created once, on first need, and the same instance is shown for every
        // later request.
        if (loadingDialog == null) loadingDialog = new DefaultLoadingDialog();
        loadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
    }


    private void parseData(JSONObject jsonObject) {
        // The type is read as an int after saveResult has checked that the key exists. For
        // example, a payload with type 102 and data.groupId g1 goes to parseGroupData, while type
        // 104 falls to the default hint.
        switch (jsonObject.getIntValue("type")) {
            case 101:
                parseClassAttendanceData(jsonObject);
                break;
            case 102:
                parseGroupData(jsonObject);
                break;
            case 103:
                parseJoinClassData(jsonObject);
                break;
            default:
                showHintDialog(null);
        }
    }

    private void parseJoinClassData(JSONObject jsonObject) {
        if (!jsonObject.containsKey("data")) {
            showHintDialog(null);
            return;
        }
        // The payload needs a data object that holds classId; if either is missing, the default
        // hint is shown.
        JSONObject data = jsonObject.getJSONObject("data");
        if (data == null || !data.containsKey("classId")) {
            showHintDialog(null);
            return;
        }
        int classId = data.getIntValue("classId");
        int roleId = MemberInfo.getInstance().getRoleId();
        // A role-2 member who already has a positive class id is asked to confirm before joining,
        // and anyone else joins at once. Example: role 2 with class 5 scanning class 9 sees the
        // prompt, while role 2 with class 0 joins directly.
        if (roleId == 2 && MemberInfo.getInstance().getClassId() > 0) {
            showTip(classId);
        } else {
            mPresenter.joinClass(classId);
        }
    }

    private void showTip(int classId) {
        // Only the positive button sends the join request; cancel just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您已加入过班级,是否加入新班级？");
        builder.setPositiveButton("确定加入", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.joinClass(classId);

            }
        }).setNegativeButton("取消", null).show();
    }

    public void parseGroupData(JSONObject jsonObject) {
        if (!jsonObject.containsKey("data")) {
            showHintDialog(null);
            return;
        }
        JSONObject data = jsonObject.getJSONObject("data");
        if (data == null || !data.containsKey("groupId")) {
            showHintDialog(null);
            return;
        }
        // The group id is passed on as a string extra, and the scanner finishes so back from the
        // profile does not return here.
        startActivity(new Intent(ScanQrCodeActivity.this, GroupProfileActivity.class).putExtra("groupId", data.getString("groupId")));
        ScanQrCodeActivity.this.finish();
    }

    private void parseClassAttendanceData(JSONObject jsonObject) {
        if (!jsonObject.containsKey("data")) {
            showHintDialog(null);
            return;
        }
        JSONObject data = jsonObject.getJSONObject("data");
        // Both classId and checkAttenId are required, and checkAttenId is the task id sent to
        // signIn.
        if (data == null || !data.containsKey("classId") || !data.containsKey("checkAttenId")) {
            showHintDialog(null);
            return;
        }
        int classId = data.getIntValue("classId");
        int classAttendanceTaskId = data.getIntValue("checkAttenId");
        int roleId = MemberInfo.getInstance().getRoleId();
        // Only role 2 can sign in, and only to its own class. Example: a member in class 7
        // scanning a code for class 7 gets the loading dialog and a signIn call; a code for class
        // 8 shows the mismatch hint; a class id of 0 or below shows the not-joined hint. Roles 1
        // and 4 get their own hints.
        if (2 == roleId) {//学生角色
            //检验是否加入班级
            int classId1 = MemberInfo.getInstance().getClassId();
            if (classId1 <= 0) {
                showHintDialog("您还没有加入班级");
            } else if (classId1 != classId) {
                showHintDialog("您不在此班级,无法签到");
            } else {
                showLoadingDialog();
                mPresenter.signIn(classAttendanceTaskId);
            }
        } else if (1 == roleId) {//老师角色提示
            showHintDialog("老师不能进行签到");
        } else if (4 == roleId) {//角色(管理员)提示
            showHintDialog("管理员角色不能进行签到!");
        }
    }

    private void showJoinClassWarn(final int classId) {
        new android.app.AlertDialog.Builder(this).setTitle("提示")
                .setMessage("您当前不在此班级,需要加入班级吗?")
                .setPositiveButton("加入班级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingDialog();
                        mPresenter.joinClass(classId);
                    }
                }).setNegativeButton("取消", null);
    }

    @Override
    public void showHintDialog(String message) {
        // Not cancelable, so the user must press the button. A null or empty message shows the
        // default text.
        new android.app.AlertDialog.Builder(this)
                .setCancelable(false).setTitle("提示")
                .setMessage(TextUtils.isEmpty(message) ? "内容无法识别!" : message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Resumes scanning after a rejected code. The handler is null while
                            // paused, and any exception from restarting is only logged.
                            if (handler != null) handler.restartPreviewAndDecode();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }).show();
    }

    /**
     * Nothing is drawn here; the method only satisfies CaptureView.
     */
    @Override
    public void drawViewfinder() {

    }

    @Override
    public void errorData(String message, boolean loadMore) {
        // Closes any loading dialog left open by a join or sign-in request, after the base error
        // handling runs.
        super.errorData(message, loadMore);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new CameraManager is made on each resume and handed to the viewfinder and the light
        // manager before the camera opens.
        cameraManager = new CameraManager(getApplication());
        SurfaceView surfaceView = this.surfaceView;
        surfaceView.setVisibility(View.VISIBLE);
        ViewfinderView viewfinderView = getViewfinderView();
        viewfinderView.setVisibility(View.VISIBLE);
        viewfinderView.setCameraManager(cameraManager);
        beepManager.updatePrefs();
        ambientLightManager.start(cameraManager);
        // Cleared so that initCamera creates a new handler bound to this CameraManager.
        handler = null;
        // If the surface survived the pause, the camera opens now; otherwise this activity
        // registers for surfaceCreated, which opens it once the surface exists.
        if (isHasSurface) {
            initCamera(surfaceView.getHolder());
        } else {
            surfaceView.getHolder().addCallback(this);
        }
        inactivityTimer.onResume();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Prevents a second open when both onResume and surfaceCreated reach this method.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            // Any exception from opening the driver or creating the handler leads to an error
            // dialog that closes the screen.
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                // The handler is made only after the driver is open, and only if none exists yet.
                handler = new CaptureActivityHandler(this, null, null, null, cameraManager);
            }

        } catch (Exception e) {
            displayFrameworkBugMessageAndExit();
        }
    }

    private void displayFrameworkBugMessageAndExit() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("相机打开出错，请稍后重试");
        // Both pressing the button and cancelling the dialog finish the activity, so the screen
        // never stays open without a camera.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }

    @Override
    protected void onPause() {
        // Drops anything posted to mHandler so nothing from it runs after the pause.
        mHandler.removeCallbacksAndMessages(null);
        // The decode handler is stopped and cleared before the camera driver is closed and the
        // other helpers are stopped.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        ambientLightManager.stop();
        beepManager.close();
        cameraManager.closeDriver();
        // The callback is registered only while no surface exists, so it is removed only in that
        // case.
        if (!isHasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The timer is shut down once, here, rather than on each pause.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @OnClick(R.id.iv_bt_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag makes the camera open only once even if the callback repeats for the same
        // surface.
        if (!isHasSurface) {
            isHasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated again.
        isHasSurface = false;
    }

    @Override
    public void showJoinClassResult(boolean isJoinSuccess, String message,int classId) {
        if (loadingDialog != null) loadingDialog.dismiss();
        new android.app.AlertDialog.Builder(this)
                .setCancelable(false).setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> {
                    // On success, a role-2 member's stored class id is updated, a JoinClassEvent
                    // with join set to true is posted on the default EventBus, and the scanner
                    // closes. On failure, scanning restarts instead.
                    if (isJoinSuccess) {
                        //判断是否是学生
                        if (MemberInfo.getInstance().getRoleId() == 2) {
                            //更新用户信息的班级ID
                            DBplayer<Member> dBplayer = new DBplayer<>(getApplicationContext(), Member.class);
                            Member member = MemberInfo.getInstance().getMember();
                            // Sets the class id on the member returned by MemberInfo and writes
                            // that member to the database through DBplayer.
                            member.setClassId(classId);
                            dBplayer.update(member);
                        }
                        JoinClassEvent event = new JoinClassEvent();
                        event.setJoin(true);
                        EventBus.getDefault().post(event);
                        finish();
                    } else if (handler != null) {
                        handler.restartPreviewAndDecode();
                    }
                }).show();
    }

    @Override
    public void showSignInResult(boolean isSignSuccess, String message) {
        if (loadingDialog != null) loadingDialog.dismiss();
        new android.app.AlertDialog.Builder(this)
                .setCancelable(false).setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The screen closes after sign-in whether it succeeded or not, and no
                        // rescan is offered.
                        finish();
                    }
                }).show();
    }
}
