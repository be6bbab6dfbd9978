/*
 * Has no content of its own to fill. onCreate configures the shared ImagePicker and launches the
 * grid picker at once, and all the rest happens in onActivityResult, which finishes the activity
 * on every path: an unknown request, no data, an empty selection, upload success or upload error.
 */
package cn.zenmedor.ipad.activity.mime;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.upload.UploadHelper;
import cn.zenmedor.ipad.picasso.ImagePickerImageLoader;
import cn.zenmedor.ipad.pojo.event.ChangBgEvent;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Changes the background of the member's dynamics page: opens the picture picker for one image,
 * uploads it (UploadHelper.upLoaderBg) and posts a ChangBgEvent so the page reloads.
 */
public class ChangeStateBgActivity extends BasicActivity {
    /**
     * Request code that onActivityResult matches to recognise the picker's answer.
     */
    private static final int PICK = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        initToolbar((Toolbar) findViewById(R.id.toolbar), true, true, "更换背景");
        // getInstance hands back one shared picker, so these single-image, no-crop settings stay
        // in force for later users of the picker until they set their own.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerImageLoader());
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        startActivityForResult(new Intent(this, ImageGridActivity.class), PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, or a picker closed with no data, closes the screen, since the
        // activity exists only for this pick.
        if (requestCode != PICK || data == null) {
            finish();
            return;
        }
        // The picker returns its selection under "extra_result_items"; only the first item is
        // uploaded, which matches single mode.
        ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        if (items == null || items.isEmpty()) {
            finish();
            return;
        }
        // member comes from BasicActivity, and the chosen image's local path is the file that gets
        // uploaded.
        new UploadHelper().upLoaderBg(member, items.get(0).path, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ChangBgEvent event = new ChangBgEvent();
                event.setChage(true);
                EventBus.getDefault().post(event);
                showToast("背景已更换");
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                showToast("上传失败");
                finish();
            }
        });
    }
}
