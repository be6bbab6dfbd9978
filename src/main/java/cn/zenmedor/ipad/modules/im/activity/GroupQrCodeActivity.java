/*
 * Shows a group's name and a QR code that encodes the group as JSON. initData reads groupId,
 * groupName and systemGroup from the launching intent and sets the title. It then waits for the
 * image view's layout so its measured size is known. The layout listener builds a payload with a
 * type and a data object holding the three values, encodes it with ZXing at the view's size and
 * paints it into a bitmap. The close button leaves through onBackPressed.
 */
package cn.zenmedor.ipad.modules.im.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.widget.AppTextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class GroupQrCodeActivity extends BaseCompatActivity {

    @Bind(R.id.tv_title)
    AppTextView tvTitle;
    @Bind(R.id.iv_image_qr_code)
    ImageView ivImageQrCode;
    @Bind(R.id.layout_title)
    ConstraintLayout layoutTitle;

    /**
     * Filled from intent extras in initData and read later by the layout listener when it builds
     * the QR payload.
     */
    private String groupId, groupName;
    private boolean systemGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_qr_code;
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        systemGroup = getIntent().getBooleanExtra("systemGroup", false);
        tvTitle.setText(groupName);
        ivImageQrCode.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the code is built only once; global layout fires again on later
                // layout passes and would otherwise re-encode each time.
                ivImageQrCode.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = ivImageQrCode.getMeasuredWidth();
                int height = ivImageQrCode.getMeasuredHeight();
                JSONObject jsonObject = new JSONObject();
                // message type of a group QR code
                jsonObject.put("type", 102);
                JSONObject data = new JSONObject();
                data.put("groupId", groupId);
                data.put("groupName", groupName);
                data.put("systemGroup", systemGroup);
                jsonObject.put("data", data);
                String contents = jsonObject.toJSONString();

                Hashtable<EncodeHintType, String> hint = new Hashtable<>();
                // A zero margin lets the code fill the requested size without a blank border
                // around it.
                hint.put(EncodeHintType.MARGIN, "0");

                try {
                    QRCodeWriter qrCodeWriter = new QRCodeWriter();

                    BitMatrix bitMatrix = qrCodeWriter.encode(contents,
                            BarcodeFormat.QR_CODE, width, height, hint);

                    // Row-major ARGB buffer: pixel (x, y) sits at y * width + x, so with width 300
                    // the pixel (5, 2) is index 605. Set modules become opaque black and the rest
                    // opaque white.
                    int[] pixels = new int[width * height];
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            if (bitMatrix.get(x, y)) {
                                pixels[y * width + x] = 0xff000000;
                            } else {
                                pixels[y * width + x] = 0xffffffff;
                            }
                        }
                    }
                    Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                    ivImageQrCode.setImageBitmap(qrBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.ib_close)
    public void onViewClicked() {
        onBackPressed();
    }
}
