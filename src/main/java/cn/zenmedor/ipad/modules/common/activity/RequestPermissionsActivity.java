/*
 * Asks for read access to external storage when this screen is created, unless that access is
 * already granted.
 */
package cn.zenmedor.ipad.modules.common.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.util.PermissionsUtils;

public class RequestPermissionsActivity extends AppCompatActivity {

    /**
     * Links the request made in initData to the result delivered in onRequestPermissionsResult.
     */
    private final int REQUEST_PERMISSION_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_permissions);

        initData();
    }

    protected void initData() {
        // The request is sent only when the check shows the permission is not yet granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            PermissionsUtils.checkAndRequestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only results for this screen's request code are handled. An empty grant array, which
        // Android delivers when the request is cancelled, is skipped, and index 0 is the one
        // permission that was requested.
        if (requestCode == REQUEST_PERMISSION_CODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {  // 权限打开

            } else {  //拒绝打开权限

            }
        }
    }
}
