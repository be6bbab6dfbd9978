/*
 * Shows which device permissions the app holds and links to the system permission settings. Row
 * visibility is set in two stages. onCreate shows the camera, microphone and storage rows when the
 * matching saved preference equals "1". Every onResume then sets the camera and microphone rows
 * from the permissions actually granted, overriding the preference for those two. The storage row
 * keeps its preference-based state, and the photo and bluetooth rows are not changed here. Tapping
 * the options text hands off to PermissionUtils, and coming back from there triggers onResume,
 * which refreshes the rows.
 */
package cn.zenmedor.ipad.activity.mime.persondatacenter.manager.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.util.PrefUtils;

import com.allen.android.lib.PermissionUtils;

/**
 * 数据授权管理(系统权限)
 */

public class PersonDataAuthorManageActivity extends BasicActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_camera_title)
    TextView tvCameraTitle;//相机标题
    @Bind(R.id.tv_camera)
    TextView tvCamera;
    @Bind(R.id.tv_go_options)
    TextView tv_go_options;
    @Bind(R.id.ll_camera_per)
    LinearLayout llCameraPer;//相机权限

    @Bind(R.id.tv_photo_title)
    TextView tvPhotoTitle;//相册标题
    @Bind(R.id.tv_photo)
    TextView tvPhoto;//相册
    @Bind(R.id.ll_photo_per)
    LinearLayout llPhotoPer;//相册权限

    @Bind(R.id.tv_bluetooth_title)
    TextView tvBluetoothTitle;//蓝牙标题
    @Bind(R.id.tv_bluetooth)
    TextView tvBluetooth;//蓝牙
    @Bind(R.id.ll_bluetooth_per)
    LinearLayout llBluetoothPer;//蓝牙权限

    @Bind(R.id.tv_mic_title)
    TextView tvMicTitle;//话筒标题
    @Bind(R.id.tv_mic)
    TextView tvMic;//话筒
    @Bind(R.id.ll_mic_per)
    LinearLayout llMicPer;//话筒权限

    @Bind(R.id.tv_storage_title)
    TextView tvStorageTitle;//存储标题
    @Bind(R.id.tv_storage)
    TextView tvStorage;//存储
    @Bind(R.id.ll_storage_per)
    LinearLayout llStoragePer;//存储权限

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_data_author_manage);
        // Views must be bound before the preference checks below touch the rows.
        ButterKnife.bind(this);
        // A missing key yields "", which is not "1", so that row keeps the layout's visibility.
        // Only the exact string "1" shows a row.
        String CAMERA_PER = PrefUtils.getString(getApplicationContext(), "checkper_camera", "");
        String RECORD_AUDIO_PER = PrefUtils.getString(getApplicationContext(), "checkper_record_audio", "");
        String Storage_PER = PrefUtils.getString(getApplicationContext(), "checkper_storage", "");
        if (CAMERA_PER.equals("1")) {
            llCameraPer.setVisibility(View.VISIBLE);
        }
        if (RECORD_AUDIO_PER.equals("1")) {
            llMicPer.setVisibility(View.VISIBLE);
        }
        if (Storage_PER.equals("1")) {
            llStoragePer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking in onResume, not only once in onCreate, picks up permissions the user changed
        // in system settings before returning.
        checkPermissions();
    }

    /**
     * 检查权限，动态设置Ui
     */
    private void checkPermissions() {
        int CAMERA_PER = android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int RECORD_AUDIO_PER = android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);

        // Any result other than PERMISSION_GRANTED, such as PERMISSION_DENIED, hides the row. A
        // granted camera shows its row even when the preference was not "1".
        if (CAMERA_PER != PackageManager.PERMISSION_GRANTED) {
            llCameraPer.setVisibility(View.GONE);
        } else {
            llCameraPer.setVisibility(View.VISIBLE);
        }
        if (RECORD_AUDIO_PER != PackageManager.PERMISSION_GRANTED) {
            llMicPer.setVisibility(View.GONE);
        } else {
            llMicPer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, getString(R.string.person_data_center));
    }

    @OnClick(R.id.tv_go_options)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_go_options:
                // toPermissionSetting declares NoSuchFieldException and IllegalAccessException.
                // Both are only printed, so a failure leaves the user on this screen with no
                // message.
                try {
                    PermissionUtils.toPermissionSetting(PersonDataAuthorManageActivity.this);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
