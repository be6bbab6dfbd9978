/*
 * Lets the user pick a cover picture from the gallery, crop it to a wide 125:44 shape, save the
 * result and preview it, with the saved path available through getThumbPath. A click on the upload
 * button opens the gallery when all three permissions are held; otherwise it requests them, and
 * onRequestPermissionsResult opens the gallery on a grant. The gallery result starts a crop that
 * writes into fileCropUri, and the crop result decodes that file, saves a copy and shows it.
 * initView must run before any result arrives, since both result branches build their Uri from
 * fileCropUri.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.util.PhotoUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

import static android.app.Activity.RESULT_OK;

public class ProfileSetCoverFragment extends BaseFragmentLazy {
    @Bind(R.id.iv_image)
    SimpleDraweeView ivImage;
    @Bind(R.id.view_bt_upload_image)
    View viewBtUploadImage;

    /**
     * Request codes that tell the gallery pick, the crop and the permission request apart in the
     * result callbacks.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa4;
    private static final int CODE_RESULT_REQUEST = 0xa5;
    private final int REQUEST_PERMISSION_CODE = 0xa3;
    /**
     * Stays null until a crop result is saved, so getThumbPath returns null if no crop has
     * finished.
     */
    private String thumbPath;

    private File fileCropUri = null;

    @Override
    protected void initView() {
        // Every crop writes to this one file in the app's external pictures directory, so a new
        // crop replaces the previous one.
        fileCropUri = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/crop_cover.jpg");
    }

    @OnClick(R.id.view_bt_upload_image)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.view_bt_upload_image) {
            int permissionRead = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            int permissionStorage = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
            int permissionWriteStorage = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) for a held permission, so the
            // gallery opens only when all three checks pass.
            if (permissionRead == 0 && permissionStorage == 0 && permissionWriteStorage == 0) {
                PhotoUtils.openPic(mActivity, CODE_GALLERY_REQUEST);// 打开图库
            } else {
                PermissionsUtils.checkAndRequestPermissions(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
            }
        }
    }

    /**
     * Kept as a field because the crop's result arrives in a later onActivityResult call than the
     * one that starts the crop.
     */
    private Uri cropImageUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the gallery or the crop, matches
        // no case and does nothing.
        switch (resultCode) {
            case RESULT_OK:  // 如果返回码是可以用的
                switch (requestCode) {
                    case CODE_GALLERY_REQUEST:
                        if (FileUtil.hasSdcard() && data != null) {
                            cropImageUri = Uri.fromFile(fileCropUri);
                            Uri newUri = Uri.parse(PhotoUtils.getPath(mActivity, data.getData()));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                newUri = FileProvider.getUriForFile(mActivity, "cn.zenmedor.ipad.fileProvider", new File(newUri.getPath()));
                            }
                            // Aspect 125:44 with an output of 1125x396 keeps one ratio, since
                            // 125x9 is 1125 and 44x9 is 396.
                            PhotoUtils.cropImageUri(mActivity, newUri, cropImageUri, 125, 44, 1125, 396, CODE_RESULT_REQUEST);
                        } else {
                            Toast.makeText(getActivity(), "设备没有SD卡!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case CODE_RESULT_REQUEST:
                        String fileName = String.valueOf(System.currentTimeMillis());
                        // Null when this instance never ran the gallery branch; the fallback
                        // points at the same fixed file the crop writes to.
                        if (cropImageUri == null) {
                            cropImageUri = Uri.fromFile(fileCropUri);
                        }
                        Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, getContext());
                        thumbPath = FileUtil.saveBitmap(bitmap, fileName);
                        setThumbPath(thumbPath);
                        ivImage.setImageURI("file://" + thumbPath);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getThumbPath() {
        return this.thumbPath;
    }


    @Override
    protected void initData() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_profile_set_cover;
    }

    /**
     * Works only while views are bound; after onDestroyView unbinds, viewBtUploadImage is null.
     */
    public void setEnable(boolean enable) {
        viewBtUploadImage.setEnabled(enable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.hidePermissionsDialog();
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // Only the first grant result is checked here before the gallery is opened.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoUtils.openPic(mActivity, CODE_GALLERY_REQUEST);// 打开图库 CODE_GALLERY_REQUEST代表的是我自己定义的处理常量
            } else {
                showToast(getString(R.string.refuse_grant));
            }
        }
    }
}
