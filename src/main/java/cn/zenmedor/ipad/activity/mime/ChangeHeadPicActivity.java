/*
 * Lets the member pick one image, compresses it into a new local file and previews it. The
 * toolbar's upload action then sends it as the new head picture. A click on the button or on the
 * current head image opens the picker. Its result sends the chosen path through myHandler to
 * handleMessages, which writes the compressed copy and stores its path in thumbPath. Upload does
 * nothing until thumbPath is set and a member is present. On success the returned head_pic is
 * saved into the member row, a LoginEvent is posted and the screen closes.
 */
package cn.zenmedor.ipad.activity.mime;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.upload.UploadHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.event.LoginEvent;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.ImageUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ChangeHeadPicActivity extends BasicActivity {

    /**
     * Request code that ties the picker launch to its result; a picker result under another
     * request code only gets the no-image toast.
     */
    private int IMAGE_PICKER = 12;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.btn_add_pic)
    Button btnAddPic;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.sdw_head)
    SimpleDraweeView sdwHead;
    @Bind(R.id.txt)
    TextView txt;
    @Bind(R.id.ll_add_pic)
    LinearLayout llAddPic;
    /**
     * Path of the compressed copy. It stays null until an image has been handled, and while it is
     * null upLoad does nothing.
     */
    private String thumbPath;

    @Override
    public void handleMessages(Message message) {
        // 121 is the what value sent from onActivityResult; other messages are ignored here.
        if (message.what == 121) {
            if (message.obj != null) {
                String thumbPath_tmp = (String) message.obj;
                // The name uses the current millisecond time, so each pick writes a new file
                // instead of overwriting the previous one.
                String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
                Bitmap mBitmap = ImageUtil.compressImageFromFile(thumbPath_tmp);
                thumbPath = FileUtil.saveBitmap(mBitmap, fileName);
                // The preview loads the saved copy through a file URI, so the image shown is the
                // compressed one that will be uploaded.
                sdwHead.setImageURI(Uri.parse("file://" + thumbPath));
                // Hiding llAddPic leaves only the preview; nothing on this screen shows it again.
                llAddPic.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_headpic);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        initToolbar(toolbar, false, true, getString(R.string.updateHeadImageView));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's own result code is handled; any other result, such as a cancelled
        // pick, is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                // The picker returns its selection under "extra_result_items"; with multi-select
                // off, only the first item is used.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // The path is handed to the handler instead of being processed here, so
                // compression and saving run in handleMessages.
                Message message = myHandler.obtainMessage(121, images.get(0).path);
                myHandler.sendMessage(message);
            } else {
                Toast.makeText(this, "没有图片", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @OnClick({R.id.btn_add_pic, R.id.sdw_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_pic:
                // Both cases set up the shared ImagePicker instance the same way, with single
                // selection and cropping, then start the grid for IMAGE_PICKER.
                ImageUtil.getPremisson();
                Intent intent1 = new Intent(this, ImageGridActivity.class);
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setMultiMode(false);
                imagePicker.setCrop(true);
                startActivityForResult(intent1, IMAGE_PICKER);
                break;
            case R.id.sdw_head:
                ImageUtil.getPremisson();
                Intent intent = new Intent(this, ImageGridActivity.class);
                ImagePicker imagePicker1 = ImagePicker.getInstance();
                imagePicker1.setMultiMode(false);
                imagePicker1.setCrop(true);
                startActivityForResult(intent, IMAGE_PICKER);
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_upload_text, menu);
        // The upload item uses an action view, so the click listener is set on that view.
        menu.findItem(R.id.action_upload).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upLoad();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    private void upLoad() {
        if(member != null) {
            if(thumbPath != null) {
                uiSwitch(1);
                // uiSwitch(1) runs before the request, and onSuccess calls uiSwitch(2) first.
                new UploadHelper().upLoaderHead(member, thumbPath, new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        uiSwitch(2);
                        try {
                            DBplayer<Member> dBplayer = new DBplayer<>(getApplicationContext(),Member.class);
                            // The success toast appears before the body is parsed; if parsing or
                            // the database update throws, the exception is printed and the screen
                            // stays open.
                            Toast.makeText(ChangeHeadPicActivity.this, "头像上传成功", Toast.LENGTH_SHORT).show();
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            // The server's head_pic value replaces the member's head picture, then
                            // the row is updated so the stored member matches.
                            String head_pic = jsonObject.getString("head_pic");
                            member.setHeadPic(head_pic);
                            dBplayer.update(member);
                            LoginEvent loginEvent = new LoginEvent();
                            loginEvent.setLogin(true);
                            // The LoginEvent with login true is posted before finish closes this
                            // screen.
                            EventBus.getDefault().post(loginEvent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showToast("请求失败");
                        super.onError(response);
                    }
                });
            }

        }
    }
}
