/*
 * Lets the user pick an avatar from the gallery, crop it square at 480x480, save it and preview
 * it, with the saved path available from getThumbPath. A button click opens the gallery when all
 * three permissions are held, otherwise requests them, and in either case records the
 * checkper_camera preference. onRequestPermissionsResult opens the gallery only when all three
 * results are grants. The gallery result starts a crop into fileCropUri, and the crop result
 * decodes that file, saves a timestamp-named copy and displays it; initView must have set
 * fileCropUri before either result arrives.
 */
package cn.zenmedor.ipad.modules.mine.profile.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.util.PhotoUtils;
import cn.zenmedor.ipad.util.PrefUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

import static android.app.Activity.RESULT_OK;

public class ProfileSetHeadFragment extends BaseFragmentLazy {
    @Bind(R.id.view_bt_upload_image)
    View viewBtUploadImage;
    @Bind(R.id.iv_image)
    SimpleDraweeView ivImage;

    private String Tag = "ProfileSetHeadFragment";
    /**
     * Request codes that separate the gallery pick, the crop and the permission request in the
     * callbacks.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    private final int REQUEST_PERMISSION_CODE = 101;
    private String thumbPath;
    private File fileCropUri = null;

    @Override
    protected void initView() {
        // Every crop writes to this one file in the app's external pictures directory, so a new
        // crop replaces the last one.
        fileCropUri = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/crop_photo.jpg");
    }

    @OnClick(R.id.view_bt_upload_image)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.view_bt_upload_image) {
            int permissionRead = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            int permissionStorage = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
            int permissionWriteStorage = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // 0 is PERMISSION_GRANTED, so the gallery opens only when all three checks pass.
            if (permissionRead == 0 && permissionStorage == 0 && permissionWriteStorage == 0) {
                PhotoUtils.openPic(mActivity, CODE_GALLERY_REQUEST);// 打开图库
            } else {
                PermissionsUtils.checkAndRequestPermissions(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
            }
            // Runs after either branch, so the flag is written on every click whether or not the
            // permissions were granted.
            PrefUtils.putString(getActivity().getApplicationContext(), "checkper_camera", "1");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.hidePermissionsDialog();
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // Requires at least three results, all granted; fewer than three, or any denial, shows
            // the refusal toast.
            if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                PhotoUtils.openPic(mActivity, CODE_GALLERY_REQUEST);// 打开图库 CODE_GALLERY_REQUEST代表的是我自己定义的处理常量
            } else {
                showToast(getString(R.string.refuse_grant));
            }
        }
    }

    private Uri cropImageUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) { // 如果返回码是可以用的
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    // A null intent ends this branch with no toast; the SD card message appears
                    // only when data is present.
                    if (data != null) {
                        if (FileUtil.hasSdcard()) {
                            cropImageUri = Uri.fromFile(fileCropUri);
                            Uri newUri = Uri.parse(PhotoUtils.getPath(mActivity, data.getData()));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                newUri = FileProvider.getUriForFile(mActivity, "cn.zenmedor.ipad.fileProvider", new File(newUri.getPath()));
                            }

                            LogUtil.e(Tag, "cropImageUri" + cropImageUri.toString());
                            LogUtil.e(Tag, "newUri" + newUri.toString());

                            // Aspect 1:1 with a 480x480 output gives a square avatar.
                            PhotoUtils.cropImageUri(mActivity, newUri, cropImageUri, 1, 1, 480, 480, CODE_RESULT_REQUEST);
                        } else {
                            Toast.makeText(getActivity(), "设备没有SD卡!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case CODE_RESULT_REQUEST:
                    String fileName = String.valueOf(System.currentTimeMillis());
                    // Null when this instance did not start the crop; the fallback names the same
                    // fixed file the crop writes to.
                    if (cropImageUri == null) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                    }
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, getContext());
                    // The millisecond timestamp names the saved copy, so successive crops land in
                    // distinct files while the crop file itself is reused.
                    thumbPath = FileUtil.saveBitmap(bitmap, fileName);
                    setThumbPath(thumbPath);
                    ivImage.setImageURI("file://" + thumbPath);
                    break;
                default:
                    break;
            }
        }
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_profile_set_head;
    }

    public void setEnable(boolean enable) {
        viewBtUploadImage.setEnabled(enable);
    }

}
