/*
 * Shows the account name and password passed in through the intent, and can save a screenshot of
 * the screen into the device gallery. initData reads the "username" and "password" extras into two
 * text views. A title tap goes back. A button tap runs screenshotLogin, which needs both storage
 * permissions. It captures the window, writes a JPEG under DCIM, registers it with MediaStore,
 * asks the media scanner to index it, and then closes the screen. Without both permissions it
 * requests them with code 100. onRequestPermissionsResult only hides the permission dialog and
 * warns on denial, so the user has to tap the button again.
 */
package cn.zenmedor.ipad.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

public class AccountToPurchaseInfoActivity extends BasicActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_pay_success)
    ImageView ivPaySuccess;
    @Bind(R.id.tv_pay_success)
    TextView tvPaySuccess;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_password)
    TextView tvPassword;
    @Bind(R.id.bt_screenshot_login)
    Button btScreenshotLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_to_purchase_info);
        // Binding has to follow setContentView, because the views only exist once the layout is
        // inflated.
        ButterKnife.bind(this);
    }

    @Override
    public void immersionBarOptions() {
        super.immersionBarOptions();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();

        String username= getIntent().getStringExtra("username");
        String password = getIntent().getStringExtra("password");
        // String.format renders a missing extra as the text "null", so a null username shows "账号 :
        // null".
        tvUsername.setText(String.format("%s%s","账号 : ",username));
        // A null or empty password shows the fallback prompt to use the original password.
        // Otherwise the password is appended to the same prefix.
        tvPassword.setText(TextUtils.isEmpty(password)?"密码 : 请使用原密码":"密码 : "+password);
    }

    @OnClick({R.id.bt_screenshot_login, R.id.tv_title})
    public void onViewClicked(View view) {
        // Only the two ids bound with @OnClick reach this switch. Any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.bt_screenshot_login:
                screenshotLogin();
                break;
            case R.id.tv_title:
                onBackPressed();
                break;
        }
    }

    private void screenshotLogin(){
        String[] permiss= {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int storagePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int readPermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) only when the permission is held.
        // Both checks must pass before capturing.
        if(storagePermission==0 && readPermission==0) {
            //获取屏幕
            View decorView = this.getWindow().getDecorView();
            // Enabling the cache and building it makes getDrawingCache return a bitmap of the
            // whole decor view as currently drawn.
            decorView.setDrawingCacheEnabled(true);
            decorView.buildDrawingCache();
            Bitmap b1 = decorView.getDrawingCache();

            // The millisecond timestamp gives each tap its own file name, for example
            // 1700000000000.JPEG.
            String fileName = System.currentTimeMillis() + ".JPEG";
            String path = "";

            // The brand comparison is exact and case-sensitive. Only "Xiaomi" goes to DCIM/Camera,
            // and every other brand writes to the DCIM root.
            if (Build.BRAND.equals("Xiaomi")) { // 小米手机
                path = Environment.getExternalStorageDirectory().getPath()
                        + "/DCIM/Camera/" + fileName;
            } else {
                path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/"
                        + fileName;
            }

            //保存图片
            File file = new File(path);
            // An existing file is never overwritten. The method returns with a toast and the
            // screen stays open.
            if (file.exists()) {
                ToastUtil.showToast(BasicApplication.getInstance(),"图片已存在!");
                return;
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // The stream is flushed and closed only when JPEG compression at quality 90
                // succeeds, and insertImage then adds the file to the system gallery.
                if (b1.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                    fos.flush();
                    fos.close();
                    //插入系统图库
                    MediaStore.Images.Media.insertImage(BasicApplication.getInstance().getContentResolver(),file.getAbsolutePath(), fileName, null);
                }
            } catch (Exception e) {
                // Any exception, from opening the file, writing it, or insertImage, shows a
                // failure toast and returns. In that case the screen is not finished.
                e.printStackTrace();
                ToastUtil.showToast(BasicApplication.getInstance(),"保存失败!");
                return;
            }
            //更新图库
            BasicApplication.getInstance().
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
            // After the scanner broadcast for the saved path, the toast confirms the save and
            // finish closes this screen.
            ToastUtil.showToast(BasicApplication.getInstance(),"已保存到相册!");
            finish();
        }else{
            // The request code 100 must match the case handled in onRequestPermissionsResult.
            PermissionsUtils.checkAndRequestPermissions(this,permiss,100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.hidePermissionsDialog();
        switch (requestCode) {
            case 100:
                // Only the first result is examined, which is READ_EXTERNAL_STORAGE because it is
                // first in the requested array. A grant does nothing further, so the user retries
                // the button.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    showToast("需要存储权限!");
                }
                break;
        }
    }
}
