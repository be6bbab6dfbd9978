/*
 * Closes the page or returns the page's JSON reply to the caller, depending on the text the page
 * passes to alert(); any other alert text falls through to H5WebUrlActivity's own handling.
 */
package cn.zenmedor.ipad.activity;

import android.content.Intent;

/**
 * School web page for the picture-book categories (the "url" extra, a path on the app's host, and "title"). The page talks through alert():
 * "finish" or "返回" closes the screen; a JSON text (the chosen categories) goes back to the
 * caller as the "tags" extra.
 */
public class CheckTagActivity extends H5WebUrlActivity {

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
