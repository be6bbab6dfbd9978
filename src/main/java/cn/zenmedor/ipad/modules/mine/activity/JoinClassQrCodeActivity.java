/*
 * Shows a QR code that a client can scan to join one class. initData reads classId and the class
 * name from the Intent and orgId from the current member. generateQrCode then waits for the image
 * view's layout, because the code is drawn at the view's measured pixel size. The payload is JSON
 * with type 103 and a data object holding classId and orgId. ZXing encodes it without a margin,
 * and each module is painted black or white into a bitmap.
 */
package cn.zenmedor.ipad.modules.mine.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.widget.AppTextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 生成加入班级二维码
 */

public class JoinClassQrCodeActivity extends BaseCompatActivity {
    @Bind(R.id.ib_close)
    ImageView ibClose;
    @Bind(R.id.iv_image_qr_code)
    ImageView ivImageQrCode;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.tv_hint)
    AppTextView tvHint;
    @Bind(R.id.tv_class_name)
    AppTextView tvClassName;

    private int orgId;
    private int classId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_class_by_qrcode;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // A missing extra gives classId 0, which is still encoded.
        classId = getIntent().getIntExtra("classId", 0);
        String orgClassName = getIntent().getStringExtra("orgClassName");
        orgId = MemberInfo.getInstance().getOrgId();
        // Only registers a layout listener; the bitmap is drawn later, so classId and orgId must
        // be set before the first layout.
        generateQrCode();
        tvClassName.setText(TextUtils.isEmpty(orgClassName) ? "" : orgClassName);
        // The bar is hidden at once, before the layout callback has drawn the code.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void initImmersionBar() {

    }

    public void generateQrCode() {
        ivImageQrCode.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = ivImageQrCode.getMeasuredHeight();
                int width = ivImageQrCode.getMeasuredWidth();
                // Removed at once so the code is built on the first layout only, not on every
                // later layout pass.
                ivImageQrCode.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //要转换的文本
                JSONObject textJson = new JSONObject();
                textJson.put("type", 103); //班级码
                JSONObject dataJson = new JSONObject();
                dataJson.put("classId", classId);
                dataJson.put("orgId", orgId);
                textJson.put("data", dataJson);
                String codeText = textJson.toJSONString();
                //生成二维码的时候一些个性化设置
                Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
                //设置边框距，0为无边框白框，默认是有的
                hints.put(EncodeHintType.MARGIN, "0");//white edge
                try {
                    QRCodeWriter qrCodeWriter = new QRCodeWriter();
                    //hints为编码二维码时的微调
                    BitMatrix bitMatrix = qrCodeWriter.encode(codeText, BarcodeFormat.QR_CODE, width, height, hints);
                    // Pixels are stored row by row. With width 300, point (5, 2) lands at index
                    // 2*300+5 = 605, matching the stride passed to setPixels.
                    int[] pixels = new int[width * height];
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            if (bitMatrix.get(x, y)) {
                                pixels[y * width + x] = Color.BLACK;
                            } else {
                                pixels[y * width + x] = Color.WHITE;

                            }
                        }
                    }
                    Bitmap bitmap = Bitmap.createBitmap(width, height,
                            Bitmap.Config.ARGB_8888);
                    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                    ivImageQrCode.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @OnClick(R.id.ib_close)
    public void onViewClicked() {
        finish();
    }
}
