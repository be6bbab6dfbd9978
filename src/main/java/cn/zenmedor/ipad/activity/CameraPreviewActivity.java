/*
 * Shows a captured bitmap taken from IntentHelper's static slot, optionally overlaid with a
 * translucent reference image that Glide loads from the "imageUrl" extra. The save icon writes the
 * bitmap as a JPEG into the app's goPic folder and adds it to the gallery. A successful save opens
 * a dialog that can pass the bitmap, again through IntentHelper's static slot, on to
 * QiXingImageCompareActivity. setLayout and backLayout switch between stacked halves and a
 * full-size overlay. Both dereference ivGo and photoView, so they need both views to have been
 * created.
 */
package cn.zenmedor.ipad.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.pojo.ResultHolder;
import cn.zenmedor.ipad.util.ToastUtil;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class CameraPreviewActivity extends BasicActivity {
    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.ib_save)
    ImageView ibSave;
    @Bind(R.id.fl_pics)
    RelativeLayout flPics;
    @Bind(R.id.fl_container)
    FrameLayout flContainer;
    private Bitmap bitmap;
    private PhotoView photoView;
    private ImageView ivGo;
    private String imageUrl;

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_camera);
        ButterKnife.bind(this);
        bitmap = IntentHelper.getBitmap();
        IntentHelper.setBitmap(null);//静态的bitmap只使用一次，取出后置空
        // With no bitmap, photoView stays null and saving writes no image.
        if (bitmap != null) {
            photoView = new PhotoView(this);
            photoView.setImageBitmap(bitmap);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Full width and height, so the views stack full size.
            flPics.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        imageUrl = getIntent().getStringExtra("imageUrl");
        // ivGo is added after photoView, so it draws on top of it at 40% opacity.
        if (!TextUtils.isEmpty(imageUrl)) {
            ivGo = new ImageView(this);
            Glide.with(this).load(imageUrl).into(ivGo);
            ivGo.setAlpha(0.4f);
            // The id 1 is what setLayout's BELOW rule refers to when placing photoView under ivGo.
            ivGo.setId(1);//设置一个ID值 以备应用
            ivGo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            flPics.addView(ivGo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    boolean isAbouve = false;

    /**
     * Puts the reference image, now fully opaque, in the top half and the photo in the half below
     * it with a 16 px top margin. For example, with SCREEN_HEIGHT 2048 each view is 1024 px tall.
     */
    public void setLayout() {
        // This call animates the layout-parameter changes made below on the next layout pass.
        TransitionManager.beginDelayedTransition(flPics);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) SCREEN_HEIGHT / 2);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        ivGo.setAlpha(1.0f);
        ivGo.setLayoutParams(params);
        RelativeLayout.LayoutParams photoViewlayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) SCREEN_HEIGHT / 2);
        photoViewlayoutParams.addRule(RelativeLayout.BELOW, ivGo.getId());
        photoViewlayoutParams.setMargins(0, 16, 0, 0);
        photoView.setLayoutParams(photoViewlayoutParams);
    }

    /**
     * Returns both views to full-size overlap. The reference drops to 0.3 opacity, slightly lower
     * than the 0.4 set in onCreate.
     */
    public void backLayout() {
        TransitionManager.beginDelayedTransition(flPics);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        photoView.setLayoutParams(params);
        ivGo.setAlpha(0.3f);
        ivGo.setLayoutParams(params);
    }

    @Override
    public void immersionBarOptions() {
        super.immersionBarOptions();
    }

    @OnClick({R.id.ib_back, R.id.ib_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_save:
                // mkdir creates only this one folder level inside the app's private files
                // directory.
                File tempFile = new File(getFilesDir().getAbsolutePath() + File.separator + "goPic");//文件目录
                if (!tempFile.exists()) {
                    tempFile.mkdir();
                }
                // The file name is ResultHolder's time value plus ".jpg".
                File pictureFile = new File(tempFile, ResultHolder.getTimeToCallback() + ".jpg");//存储图片的位置
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(pictureFile);
                    if (null != bitmap) {
                        // The stream is flushed and closed before insertImage reads the file, so
                        // the gallery copy is complete.
                        boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                        if (isSuccess) {
                            //保存图片到系统相册，并且可以在图库里关联显示
                            try {
                                // The FileNotFoundException is caught on its own, so a failed
                                // gallery insert still lets the broadcast, toast and dialog run.
                                MediaStore.Images.Media.insertImage(getContentResolver(), pictureFile.getAbsolutePath(), pictureFile.getName(), null);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            //发送广播刷新图库
                            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + pictureFile.getAbsolutePath())));
                            ToastUtil.showToast(this, "图片已保存!");
                            showSaveSuccessDialog();
                        } else {
                            ToastUtil.showToast(this, "保存失败");
                        }
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * "查看对比" opens the comparison screen and "取消" closes this screen. Dismissing the dialog any
     * other way leaves the preview open.
     */
    public void showSaveSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("保存图片成功");
        builder.setPositiveButton("查看对比", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goQiXingImageCompareActivity();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).show();
    }

    private void goQiXingImageCompareActivity() {
        // The bitmap is put back into the static slot for the comparison screen to read, and the
        // URL goes along as an extra. finish removes the preview from the back stack.
        IntentHelper.setBitmap(bitmap);
        Intent intent = new Intent(this, QiXingImageCompareActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        startActivity(intent);
        finish();
    }
}
