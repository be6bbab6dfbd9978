package cn.zenmedor.ipad.activity;

import android.content.Intent;

import cn.zenmedor.ipad.base.BaseWebActivity;

/**
 * School web page for choosing the category of an internal work or picture (the "url" and "title" extras). The page talks through alert():
 * "finish" or "返回" closes the screen; a JSON text (the chosen categories) goes back to the
 * caller as the "tags" extra.
 */
public class OrgCheckPictureTypeUrlActivity extends BaseWebActivity {

    @Override
    public void onJsAlert(String msg) {
        if ("finish".equals(msg) || "返回".equals(msg)) {
            finish();
        } else if (msg != null && (msg.startsWith("[") || msg.startsWith("{"))) {
            setResult(RESULT_OK, new Intent().putExtra("tags", msg));
            finish();
        } else {
            super.onJsAlert(msg);
        }
    }
}
