/*
 * Lets the user enter a name for a new group and optionally pick an avatar, then creates the group
 * on the server and opens its group chat. Typing enables the submit button only while the name is
 * 2 to 10 characters long. Tapping the avatar opens a context menu; after a permission check it
 * launches the camera or the gallery, and either result goes through an image preview screen
 * (request 400) before facePath is set. On submit, with no avatar the group is created with an
 * empty URL; otherwise the image is first uploaded through the IMOkGo singleton, whose success
 * callback calls createGroup with the uploaded image's URL. The upload listener is registered in
 * initView and cleared in onDestroy.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.util.FileUtil;
import cn.zenmedor.ipad.im.util.IMOkGo;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMConversationType;

import java.io.File;

public class IMChatCreateGroupActivity extends BasicActivity implements TextWatcher, IMOkGo.OnOSSUploadProgressListener {
    /**
     * Ids of the two context-menu items, added in onCreateContextMenu and matched in
     * onContextItemSelected.
     */
    private static final int CAMERA = 1;
    private static final int PHOTO = 2;
    @Bind(R.id.iv_fresco_head)
    SimpleDraweeView ivFrescoHead;
    @Bind(R.id.et_group_name)
    EditText etGroupName;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    /**
     * File the camera app is asked to write the photo into; onActivityResult reads it back. If
     * FileUtil gives no temp file, this keeps its previous value, which may be null.
     */
    private Uri fileUri;
    /**
     * Path of the avatar accepted after preview and the size check; while empty, submit creates
     * the group without an avatar.
     */
    private String facePath;
    /**
     * Used as the request code of the camera capture, so the camera result is handled under this
     * case in onActivityResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imchat_create_group);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The button starts unclickable and is enabled only by onTextChanged once the name length
        // is valid.
        btSubmit.setClickable(false);
        etGroupName.addTextChangedListener(this);
        ivFrescoHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the menu built by onCreateContextMenu, which the listener registered just
                // below supplies.
                ivFrescoHead.showContextMenu();
            }
        });
        ivFrescoHead.setOnCreateContextMenuListener(this);
        // Registers this activity with the shared uploader so the onOSSUpload callbacks below
        // reach it; onDestroy removes it again.
        IMOkGo.getInstance().setOnOSSUploadProgressListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length is counted in chars: "ab" (2) and a 10-character name enable the button,
        // while "a" or an 11-character name disable it and restore the normal style.
        if (s == null || s.length() < 2 || s.length() > 10) {
            btSubmit.setClickable(false);
            btSubmit.setBackgroundResource(R.drawable.im_chat_bt_submit_normal);
            btSubmit.setTextColor(getResources().getColor(R.color.im_chat_bt_submit_text_normal));
        } else {
            btSubmit.setClickable(true);
            btSubmit.setBackgroundResource(R.drawable.im_chat_bt_submit_pressed);
            btSubmit.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The order values 0 and 1 put the camera item above the gallery item.
        menu.add(0, CAMERA, 0, "拍照");
        menu.add(0, PHOTO, 1, "从相册选择");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case CAMERA:
                // If the permission is missing, a request is sent and nothing is launched.
                // onRequestPermissionsResult does not relaunch, so the user has to pick the item
                // again after granting.
                if (requestCamera(IMChatCreateGroupActivity.this)) {
                    getHeadFromCamera();
                }
                break;
            case PHOTO:
                if (requestStorage(IMChatCreateGroupActivity.this)) {
                    getHeadFromPhoto();
                }
                break;
        }
        return super.onContextItemSelected(item);
    }

    @OnClick({R.id.bt_submit})
    public void onClick() {
        // Without an avatar the group is created at once with an empty URL. With an avatar only
        // the upload starts here, and onOSSUploadSuccess continues to createGroup.
        if (TextUtils.isEmpty(facePath)) {
            createGroup("");
        } else {
            IMOkGo.getInstance().uploadHeadImageWithOSS(member, facePath);
        }
    }

    /**
     * 从摄像头获取图片
     */
    public void getHeadFromCamera() {
        Intent intentFromCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle image capture, the tap does nothing.
        if (intentFromCamera.resolveActivity(getPackageManager()) != null) {
            File fileTemp = FileUtil.getTempFile(FileUtil.FileType.IMG);
            if (fileTemp != null) {
                fileUri = Uri.fromFile(fileTemp);
            }
            // With EXTRA_OUTPUT set, the camera writes the full image to fileUri, and the result
            // intent is not needed to find it.
            intentFromCamera.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intentFromCamera, REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

    /**
     * 从相册获取
     */
    public void getHeadFromPhoto() {
        // The result comes back under request code 200, where the returned content Uri is turned
        // into a file path by FileUtil.
        Intent intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
        intentFromGallery.setType("image/*"); // 设置文件类型
        startActivityForResult(intentFromGallery, 200);
    }

    /**
     * 动态获取摄像权限
     */
    private boolean requestCamera(Activity activity) {
        // Below API 23 permissions are granted at install time, so the method returns true without
        // checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果 API level 是大于等于 23(Android 6.0) 时
            //判断是否具有权限
            if (activity.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The request outcome arrives in onRequestPermissionsResult. Returning false stops
                // the caller from launching the camera before access is granted.
                PermissionsUtils.checkAndRequestPermissions(activity, new String[]{
                        android.Manifest.permission.CAMERA}, 100);
                return false;
            }
        }
        return true;
    }

    /**
     * 动态获取读写权限
     */
    private boolean requestStorage(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果 API level 是大于等于 23(Android 6.0) 时
            //判断是否具有权限
            if (activity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                PermissionsUtils.checkAndRequestPermissions(activity, new String[]{
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.hidePermissionsDialog();
        // On a grant nothing is done, and the user repeats the menu choice. A denial or an empty
        // result, as when the dialog is cancelled, shows the toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

        } else {
            showToast("需要权限!");
        }
    }

    private void createGroup(final String url) {
        final String groupName = etGroupName.getText().toString();
        // Returns silently with no dialog shown; the length check in onTextChanged normally keeps
        // an empty name from getting here.
        if (TextUtils.isEmpty(groupName)) {
            return;
        }
        // The dialog is hidden in both onSuccess and onError.
        showDefaultLoadingDialog("正在创建群");
        IMOkGo.getInstance().createIMGroup(member, groupName, url, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                hideDefaultLoadingDialog();
                JSONObject jsonObject = null;
                try {
                    // A body that does not parse leaves jsonObject null, which falls through to
                    // the failure toast below.
                    jsonObject = JSONObject.parseObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    String result = jsonObject.getString("result");
                    // Expects a body like {"result":"success","root":{"id":123}}. The id becomes
                    // the conversation id "123" for the group chat, and fastjson's getIntValue
                    // yields 0 when id is absent.
                    if ("success".equals(result)) {
                        ToastUtil.showToast(IMChatCreateGroupActivity.this, "群创建成功!");
                        // finish() only marks this screen for removal, so the chat started below
                        // still opens and this screen is not left behind it.
                        finish();
                        JSONObject root = jsonObject.getJSONObject("root");
                        if (root != null) {
                            int groupId = root.getIntValue("id");
                            String conversationId = String.valueOf(groupId);
                            IMChatActivity.navToChat(IMChatCreateGroupActivity.this, conversationId, TIMConversationType.Group);
                        }
                    } else {
                        ToastUtil.showToast(IMChatCreateGroupActivity.this, "群创建失败!");
                    }
                } else {
                    ToastUtil.showToast(IMChatCreateGroupActivity.this, "群创建失败!");
                }
            }

            @Override
            public void onError(Response<String> response) {
                hideDefaultLoadingDialog();
                showToast("群创建失败");
                super.onError(response);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Camera result: the photo is at fileUri and is sent to the preview screen with
            // request code 400, without the original-image checkbox.
            case REQUEST_CODE_ASK_PERMISSIONS://点击拍照后回调
                if (resultCode == Activity.RESULT_OK) {
                    if (fileUri != null) {
                        if (fileUri.getPath() == null) return;
                        Intent intent = new Intent(this, IMChatImagePreviewActivity.class);
                        intent.putExtra("path", fileUri.getPath());
                        intent.putExtra("showOriBox", false);//不显示原图的复选框
                        startActivityForResult(intent, 400);
                    }
                }
                break;
            case 200:
                // Gallery result: data carries the picked content Uri. If FileUtil cannot map it
                // to a path, the method returns.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String filePath = FileUtil.getFilePath(this, data.getData());
                    if (filePath == null) return;
                    Intent intent = new Intent(this, IMChatImagePreviewActivity.class);
                    intent.putExtra("path", filePath);
                    intent.putExtra("showOriBox", false);//不显示原图的复选框
                    startActivityForResult(intent, 400);
                }
                break;
            case 400:
                // The preview screen returns the confirmed image path in the "path" extra.
                if (resultCode == Activity.RESULT_OK) {
                    String path = data.getStringExtra("path");
                    File file = new File(path);
                    if (!file.exists()) {
                        ToastUtil.showToast(this, "文件不存在!");
                        return;
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inJustDecodeBounds set, only the image header is read into options, and
                    // no bitmap is allocated.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    if (file.length() == 0 && options.outWidth == 0) {
                        Toast.makeText(this, "文件不存在!", Toast.LENGTH_SHORT).show();
                    } else if (file.length() > 1024 * 1024 * 10) {
                        Toast.makeText(this, "文件太大!", Toast.LENGTH_SHORT).show();
                    } else {
                        facePath = path;
                        ivFrescoHead.setImageURI(Uri.parse("file://" + facePath));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onOSSUploadProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // runOnUiThread moves the dialog call onto the main thread, as view work requires. It runs
        // once per progress report, showing the dialog again each time.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDefaultLoadingDialog("正在上传头像");
            }
        });
    }

    @Override
    public void onOSSUploadSuccess(final PutObjectRequest request, final PutObjectResult result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The avatar URL is PIC_URL joined with the uploaded object key. For example, key
                // "head/x.jpg" gives PIC_URL + "/head/x.jpg".
                createGroup(HttpServerURI.PIC_URL + "/" + request.getObjectKey());
            }
        });
    }

    @Override
    public void onOSSUploadFailure(PutObjectRequest request, final ClientException clientException, final ServiceException serviceException) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failure only hides the dialog; facePath is kept, so the next submit uploads
                // again.
                hideDefaultLoadingDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        hideDefaultLoadingDialog();
        // Clearing the listener stops later upload callbacks on the singleton from reaching this
        // destroyed activity.
        IMOkGo.getInstance().setOnOSSUploadProgressListener(null);
        super.onDestroy();
    }
}
