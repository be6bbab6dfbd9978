/*
 * A dialog that explains why permissions are needed while the system permission prompt runs. The
 * Builder creates the dialog and composes its text from the requested permissions in
 * setPermissions. show() then displays the dialog and calls ActivityCompat.requestPermissions. The
 * overrides give BaseDialog its layout, a centred full-height window and no animation resource.
 */
package cn.zenmedor.ipad.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;

public class PermissionsDialog extends BaseDialog {


    /**
     * A public request code for callers; the Builder does not use it and forwards whatever code
     * setPermissions receives.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 100;

    //描述
    @Bind(R.id.tvDescription)
    TextView tvDescription;

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int initHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int initWidth() {

        // The screen width in pixels scaled by widthPercent; with a factor of 1.0, a
        // 1080-pixel-wide screen gives 1080.
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthPercent);
    }

    @Override
    protected int initWindowAnimations() {

        // Returns 0 in place of an animation style resource.
        return 0;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_permissions;
    }

    @Override
    protected void initView(View targetView) {


    }

    @Override
    protected void initData() {

    }

    public PermissionsDialog(Context context) {
        super(context, 1.0f);
    }


    /**
     * Only the Builder calls this, with the text built in setPermissions.
     */
    private void setContent(String content) {

        tvDescription.setText(content);
    }

    /**
     * The intended call order is new Builder(activity), then setPermissions, then show. Calling
     * show first passes a null permissions array to requestPermissions.
     */
    public static class Builder {

        private String[] permissions = null;
        private int requestCode;
        private PermissionsDialog permissionsDialog;
        Activity context;

        public Builder(Activity context) {
            this.context = context;
            permissionsDialog = new PermissionsDialog(context);
        }

        /**
         * Each permission is matched ignoring case. The storage permissions share one sentence,
         * camera and audio each have their own, and the contains checks add each sentence at most
         * once. Account, location, overlay, call-phone and unmatched permissions add nothing. For
         * example, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE and CAMERA give two lines. An
         * empty array gives empty text, and a null array throws when the loop starts.
         */
        public Builder setPermissions(String[] permissions, int requestCode) {

            this.permissions = permissions;

            this.requestCode = requestCode;

            String coutent = "";

            for (String permission : permissions) {
                if (Manifest.permission.READ_EXTERNAL_STORAGE.equalsIgnoreCase(permission) || Manifest.permission.WRITE_EXTERNAL_STORAGE.equalsIgnoreCase(permission)) {
                    if (!coutent.contains("为了实现个性化的图片/音视频等数据的离线保存和取用，请您允许会画了获取存储权限\n")) {
                        coutent += "为了实现个性化的图片/音视频等数据的离线保存和取用，请您允许会画了获取存储权限\n";
                    }
                } else if (Manifest.permission.CAMERA.equalsIgnoreCase(permission)) {
                    if (!coutent.contains("为了实现拍照并上传，请您允许会画了获取相机权限\n")) {
                        coutent += "为了实现拍照并上传，请您允许会画了获取相机权限\n";
                    }
                } else if (Manifest.permission.GET_ACCOUNTS.equalsIgnoreCase(permission) || Manifest.permission.ACCESS_FINE_LOCATION.equalsIgnoreCase(permission) || Manifest.permission.SYSTEM_ALERT_WINDOW.equalsIgnoreCase(permission)) {

                } else if (Manifest.permission.RECORD_AUDIO.equalsIgnoreCase(permission)) {
                    if (!coutent.contains("为了实现录音并发送语音消息，请您允许会画了获取录音权限\n")) {
                        coutent += "为了实现录音并发送语音消息，请您允许会画了获取录音权限\n";
                    }
                } else if (Manifest.permission.CALL_PHONE.equalsIgnoreCase(permission)) {

                }
            }

            permissionsDialog.setContent(coutent);
            return this;
        }

        public Builder show() {
            // The dialog is shown before the system prompt is requested; nothing here dismisses it
            // afterwards.
            permissionsDialog.show();
            ActivityCompat.requestPermissions(context, permissions, requestCode);

            return this;
        }

        public PermissionsDialog builder() {
            // Returns the same instance the Builder created and filled.
            return permissionsDialog;
        }
    }


}
