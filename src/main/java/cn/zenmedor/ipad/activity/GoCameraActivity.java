/*
 * Camera screen that shows a bitmap handed over through IntentHelper, asks for storage and camera
 * permissions, and hosts a CameraFragment in fl_camera. Releasing the shutter button shrinks and
 * restores it and takes a photo. The photo bytes, rotated when needed, are stored in ResultHolder
 * together with the time from release to delivery. CameraPreviewActivity is then started to show
 * them.
 */
package cn.zenmedor.ipad.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.pojo.ResultHolder;
import cn.zenmedor.ipad.util.ImageUtil;
import cn.zenmedor.ipad.util.PermissionsUtils;

import com.github.florent37.camerafragment.CameraFragment;
import com.github.florent37.camerafragment.configuration.Configuration;
import com.github.florent37.camerafragment.listeners.CameraFragmentResultAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class GoCameraActivity extends BasicActivity{
    @Bind(R.id.fl_camera)
    FrameLayout cameraView;
    @Bind(R.id.iv_go)
    ImageView ivGo;
    @Bind(R.id.ib_take)
    ImageButton ibTake;

    private CameraFragment cameraFragment;
    /**
     * Set when the shutter is released; imageCaptured subtracts it to get the callback delay.
     */
    private long captureStartTime;

    /**
     * Lets onRequestPermissionsResult tell this request apart from others.
     */
    private final int REQUEST_PERMISSION_CODE = 163; //请求权限

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_camera);
        ButterKnife.bind(this);
        // Shown only when IntentHelper holds a bitmap; otherwise the image view keeps its layout
        // content.
        Bitmap bitmap = IntentHelper.getBitmap();
        if(bitmap != null){
            ivGo.setImageBitmap(bitmap);
        }
        //申请文件读写权限
        int sdOper = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int cameraVideo = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int writeVideo = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Requests all three permissions if any one is missing; the camera fragment below is
        // attached either way.
        if (sdOper != PackageManager.PERMISSION_GRANTED || cameraVideo != PackageManager.PERMISSION_GRANTED
                || writeVideo != PackageManager.PERMISSION_GRANTED) {
            PermissionsUtils.checkAndRequestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
        }
        //初始化照相机
        Configuration.Builder intentBuilder =  new Configuration.Builder();
        intentBuilder.setMediaQuality(14);
        cameraFragment = CameraFragment.newInstance(intentBuilder.build());
        // replace, not add, so recreating the activity does not stack a second fragment under tag
        // "camera".
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_camera, cameraFragment, "camera")
                .commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.hidePermissionsDialog();//在选择权限后，关闭权限提示Dialog
        if (requestCode == REQUEST_PERMISSION_CODE) {//读写sd卡和相机权限
            // Decides by the first entry only, which matches READ_EXTERNAL_STORAGE in the request
            // order; a denial just shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                showToast("需要权限!");
            }
        }
    }

    @Override
    public void immersionBarOptions() {
        super.immersionBarOptions();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Capture happens on ACTION_UP, not on press: a press shrinks the button to 0.88, and the
     * release restores it and takes the photo.
     */
    @OnTouch(R.id.ib_take)
    boolean onTouchCapture(View view, MotionEvent event){
        handleViewTouchFeedback(view, event);
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                captureStartTime = System.currentTimeMillis();
                if (cameraFragment != null) {
                    cameraFragment.takePhotoOrCaptureVideo(new CameraFragmentResultAdapter() {
                        @Override
                        public void onVideoRecorded(String filePath) {
                            Toast.makeText(getBaseContext(), "onVideoRecorded " + filePath, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onPhotoTaken(byte[] bytes, String filePath) {
                            imageCaptured(bytes, filePath);
                        }
                    }, "/storage/self/primary", "photo" + 0);
                }
                break;
        }
        return true;
    }

    /**
     * 按下和抬起时的缩放反馈
     */
    boolean handleViewTouchFeedback(View view, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                touchDownAnimation(view);
                break;
            case MotionEvent.ACTION_UP:
                touchUpAnimation(view);
                break;
        }
        return true;
    }

    /**
     * The rotation comes from the saved file at imagePath. For a non-zero degree such as 90, the
     * bytes are decoded, rotated and re-encoded as JPEG; otherwise the original bytes pass through
     * unchanged.
     */
    public void imageCaptured(byte[] bytes, String imagePath) {
        int degree = ImageUtil.getBitmapDegree(imagePath);
        byte[] imgByte = bytes;
        if (degree != 0) {//解决某些型号手机拍照会使原相片旋转问题
            Bitmap bitmap = ImageUtil.rotateBitmapByDegree(BitmapFactory.decodeByteArray(bytes, 0, bytes.length), degree);
            imgByte = getBitmapByte(bitmap);
        }
        long callbackTime = System.currentTimeMillis();
        // dispose is called before the new image and delay are stored, and the preview activity
        // reads them from ResultHolder rather than from the intent.
        ResultHolder.dispose();
        ResultHolder.setImage(imgByte);
        ResultHolder.setTimeToCallback(callbackTime - captureStartTime);
        Intent intent = new Intent(this, CameraPreviewActivity.class);
        startActivity(intent);
    }

    /**
     * 手指按下去的动画
     */
    void touchDownAnimation(View view) {
        // Scales to 88% over 300 ms; OvershootInterpolator goes slightly past the target before
        // settling.
        view.animate().scaleX(0.88f).scaleY(0.88f).setDuration(300).setInterpolator(new OvershootInterpolator()).start();
    }

    /**
     * 手指抬起时的动画
     */
    void touchUpAnimation(View view) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(300).setInterpolator(new OvershootInterpolator()).start();
    }

    /**
     * 将图片压缩成JPEG字节数组
     */
    public byte[] getBitmapByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }
}
