/*
 * Binds OrgMaterial items to a grid of images. Each image is sized to half the screen width minus
 * the y10 gap, with a height that keeps the original image's proportions.
 */
package cn.zenmedor.ipad.adapter.picture;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.OrgMaterial;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * @Describe 图片适配器，图片的宽度为(屏宽-y10)/2,高度根据原图比例计算
 */
public class PictureMoreAdapter extends BaseQuickAdapter<OrgMaterial, BaseViewHolder> {


    public PictureMoreAdapter(List<OrgMaterial> data) {
        super(R.layout.item_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgMaterial item) {

        // The cast applies to the difference before integer division: a 1536 px screen with y10 at
        // 20 px gives (1536 - 20) / 2 = 758.
        int picWith = (int) (BasicActivity.SCREEN_WIDTH - mContext.getResources().getDimensionPixelSize(R.dimen.y10)) / 2;

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_icon);

        // Routes taps on the image to the adapter's child-click listener.
        helper.addOnClickListener(R.id.iv_icon);
        String imageUrl = null;

        try {
            // A missing attachment throws inside the try, leaving imageUrl null, so only the size
            // is applied and no image is set.
            imageUrl = ImageViewUtils.getAutoImageSizeUrlByWidth(item.getAttachment().getFileRemotePath(), picWith);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(picWith, getImageHeight(item, picWith));
        simpleDraweeView.setLayoutParams(layoutParams);
        LogUtil.e("setImageURI", "setImageURI:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            simpleDraweeView.setImageURI(Uri.parse(imageUrl));
        }
    }

    /**
     * Falls back to 270 when the source width is unknown, and to 500 when only the height is
     * missing. Otherwise it scales: width 758 on a 1000 × 1500 source gives 758 / 1000 × 1500 =
     * 1137.
     */
    private int getImageHeight(OrgMaterial item, int width) {
        int height = 270;
        if (item.getAttachment() != null && item.getAttachment().getImageWidthInteger() != null) {
            float ratio = (float) width / item.getAttachment().getImageWidthInteger();
            if (item.getAttachment().getImageHeightInteger() == null) {
                height = 500;
            } else {
                height = (int) (item.getAttachment().getImageHeightInteger() * ratio);
            }
        }
        return height;
    }

}
