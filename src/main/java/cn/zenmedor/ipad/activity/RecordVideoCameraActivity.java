/*
 * Hands recording to whatever camera app handles video capture and shows no screen of its own;
 * when the camera returns, a toast confirms a saved video and the activity closes.
 */
package cn.zenmedor.ipad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.zenmedor.ipad.base.BasicActivity;

/**
 * Records a lesson video ("录制" on the school tab) with the device's camera app, which keeps it
 * in the gallery; the screen closes when the camera returns.
 */
public class RecordVideoCameraActivity extends BasicActivity {
    /**
     * Request code that matches the camera's reply to this request.
     */
    private static final int RECORD = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // resolveActivity returns null when no installed app handles video capture; the screen
        // then closes with a toast instead of starting an activity that does not exist.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, RECORD);
        } else {
            showToast("没有可用的相机");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RECORD && resultCode == RESULT_OK) {
            showToast("视频已保存");
        }
        // Closes whatever the camera returns, including a cancel, since the activity has nothing
        // else to show.
        finish();
    }
}
