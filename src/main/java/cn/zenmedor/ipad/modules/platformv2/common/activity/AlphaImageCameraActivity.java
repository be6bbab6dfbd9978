/*
 * Shows a live back-camera preview in a TextureView, loads the image named by the imageUrl extra
 * into a separate ImageView, and captures the current preview frame. initView opens the camera and
 * works out the display rotation. initData registers the surface listener only when a camera was
 * opened. onSurfaceTextureAvailable then picks a preview size, reshapes the view and attaches the
 * texture, while onResume and onPause start and stop the preview. All these steps share the
 * mCamera field, which is released and set to null when the surface is destroyed.
 */
package cn.zenmedor.ipad.modules.platformv2.common.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.CameraPreviewActivity;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.okgo.IntentHelper;

import com.bumptech.glide.Glide;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AlphaImageCameraActivity extends BaseCompatActivity implements TextureView.SurfaceTextureListener {

    @Bind(R.id.texture_view)
    TextureView textureView;
    @Bind(R.id.iv_image)
    ImageView ivImage;
    /**
     * Null when no back camera was found, opening it failed, or the surface was destroyed;
     * initData, onResume, onPause and onSurfaceTextureDestroyed test for null before using it.
     */
    private Camera mCamera;
    //偏转角度
    private int rotation = 0;
    /**
     * Read from the imageUrl extra and handed on unchanged to CameraPreviewActivity at capture
     * time.
     */
    private String imageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alpha_image_camera;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initCamera();
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected void initData() {

        //判断是否有相机
        if (null == mCamera) {
            showToast("该设备暂无可用相机或相机被其他程序占用!");
            return;
        }

        //设置surface回调
        textureView.setSurfaceTextureListener(this);

        imageUrl = getIntent().getStringExtra("imageUrl");
        // A missing or empty extra skips the Glide load, and ivImage keeps whatever the layout
        // gives it.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).into(ivImage);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Any failure while configuring, such as setParameters rejecting a value, is only logged.
        try {
            //设置对焦模式，设置分辨率，设置预览纹理
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setRotation(rotation);

            //设置持续自动对焦模式
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Each supported mode that contains a continuous mode name overwrites the previous
            // choice, so the last matching entry in the list wins; with no match the camera's
            // focus mode is left as it was.
            for (String item : focusModes) {
                if (item.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    continue;
                }
                if (item.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    continue;
                }

            }

            List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();

            // View height over width is compared with camera sizes taken as width over height; a
            // 1080x1920 view gives 1920/1080 ≈ 1.78, matching a 1920x1080 preview size.
            float screenRatio = (float) height / (float) width;

            Camera.Size bestPreSize = getOptimalSize(screenRatio, supportedPreviewSizes);
            //纠正比例
            if (screenRatio != (float) bestPreSize.width / (float) bestPreSize.height) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) textureView.getLayoutParams();
                lp.dimensionRatio = String.format("%s:%s", bestPreSize.height, bestPreSize.width);
                textureView.setLayoutParams(lp);
            }
            parameters.setPreviewSize(bestPreSize.width, bestPreSize.height);
            mCamera.setParameters(parameters);

            mCamera.setPreviewTexture(surface);//指定一个SurfaceTexture对象，用来接收Camera拍摄的照片

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        //停止预览，销毁
        if (null != mCamera) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        // Returning true lets TextureView release the SurfaceTexture itself after this callback.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    //初始化摄像头
    private void initCamera() {
        // Opens the first back-facing camera found; if opening throws, the search stops and
        // mCamera stays null.
        int numOfCams = Camera.getNumberOfCameras();
        for (int i = 0; i < numOfCams; i++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                //打开后置摄像头
                try {
                    mCamera = Camera.open(i);
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                    break;
                }

                //计算屏幕旋转角度
                int nOrientation = 0;
                // Turns the display rotation constant into degrees; any other value leaves 0.
                switch (getWindowManager().getDefaultDisplay().getRotation()) {
                    case Surface.ROTATION_0:
                        nOrientation = 0;
                        break;
                    case Surface.ROTATION_90:
                        nOrientation = 90;
                        break;
                    case Surface.ROTATION_180:
                        nOrientation = 180;
                        break;
                    case Surface.ROTATION_270:
                        nOrientation = 270;
                        break;
                }
                // Adding 360 before the modulo keeps the result non-negative: sensor 90 with
                // display 0 gives 90, and sensor 90 with display 270 gives (90 - 270 + 360) % 360
                // = 180.
                this.rotation = (cameraInfo.orientation - nOrientation + 360) % 360;
                mCamera.setDisplayOrientation(rotation);
                break;
            }
        }
    }

    /**
     * Returns the first listed size whose width/height ratio is closest to screenRatio. bestRatio
     * 0 means nothing has been chosen yet, the map keeps only the first size for each ratio, and
     * strict less-than keeps the earlier ratio on ties. For 1920x1080, 1280x720 and 640x480 with
     * screenRatio 1.78, both 16:9 sizes share the closest ratio and 1920x1080 is returned. An
     * empty list returns null.
     */
    public Camera.Size getOptimalSize(float screenRatio, List<Camera.Size> supportedSizes) {
        float bestRatio = 0f;
        Map<Float, Camera.Size> map = new LinkedHashMap<>();
        for (Camera.Size size : supportedSizes) {
            if (!map.containsKey((float) size.width / (float) size.height)) {
                map.put((float) size.width / (float) size.height, size);
            }
            if (bestRatio == 0f || Math.abs(screenRatio - (float) size.width / (float) size.height) < Math.abs(screenRatio - bestRatio)) {
                bestRatio = (float) size.width / (float) size.height;
            }
        }
        return map.get(bestRatio);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Without a camera there is nothing to start; if startPreview throws, the activity
            // finishes.
            if (null == mCamera) {
                return;
            }
            mCamera.startPreview();//开始预览
        } catch (Exception ex) {
            ex.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Only the preview stops here; the camera stays open so that onResume can restart it.
        try {
            if (null != mCamera) {
                mCamera.stopPreview();//停止预览
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onPause();
    }

    @OnClick({R.id.ib_capture, R.id.ib_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_capture:
                takePicture();
                break;
            case R.id.ib_cancel:
                onBackPressed();
                break;
            default:
        }
    }

    private void takePicture() {
        // Copies the TextureView's current frame instead of using the camera's picture API, so the
        // bitmap has the view's dimensions.
        Bitmap return_bitmap=textureView.getBitmap();
        // The bitmap goes through IntentHelper; only the image URL travels in the intent.
        IntentHelper.setBitmap(return_bitmap);
        Intent intent = new Intent(this, CameraPreviewActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so leaving the preview does not
        // return to the camera.
        finish();
    }

}
