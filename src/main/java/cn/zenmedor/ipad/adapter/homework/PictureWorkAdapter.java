/*
 * Lays out Posts as pictures in two columns, with each height following the thumbnail's aspect
 * ratio. Each row computes the column width, sizes the image view to that width and a scaled
 * height, then loads the resized thumbnail URL.
 */
package cn.zenmedor.ipad.adapter.homework;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PictureWorkAdapter extends BaseQuickAdapter<Posts, BaseViewHolder> {

    public PictureWorkAdapter(List<Posts> date) {
        super(R.layout.item_picture, date);
    }

    @Override
    protected void convert(BaseViewHolder helper, Posts item) {

        // Takes the screen width minus the y10 gap and halves it. Example: 1536 minus 20 gives 758
        // per column.
        int width = (int) (BasicActivity.SCREEN_WIDTH - mContext.getResources().getDimensionPixelSize(R.dimen.y10)) / 2;

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_icon);

        String url = null;
        try {
            // A missing thumbnail leaves url null, which clears the image below.
            url = ImageViewUtils.getAutoImageSizeUrlByWidth(item.getThumbAttachment().getFileRemotePath(), width);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, getImageHeight(item, width));
        simpleDraweeView.setLayoutParams(layoutParams);
        LogUtil.e("setImageURI", "setImageURI:" + url);

        // Clearing with a null Uri stops a recycled view from showing an earlier picture.
        if (!TextUtils.isEmpty(url))
            simpleDraweeView.setImageURI(Uri.parse(url));
        else
            simpleDraweeView.setImageURI((Uri) null);


    }

    /**
     * 获取图片高度
     */
    private int getImageHeight(Posts item, int imageWidth) {
        // Height is the stored height scaled by column width over stored width. Example: a
        // thumbnail 1000 wide and 800 high in a 758 column gives a ratio of 0.758 and a height of
        // 606. A known width with no height gives 500, and no thumbnail or no width gives 270.
        if (item.getThumbAttachment() != null && item.getThumbAttachment().getImageWidthInteger() != null) {
            float ratio = (float) imageWidth / item.getThumbAttachment().getImageWidthInteger();
            return item.getThumbAttachment().getImageHeightInteger() == null ? 500 : (int) (item.getThumbAttachment().getImageHeightInteger() * ratio);
        } else {
            return 270;
        }
    }


}
