/*
 * Binds Posts to a grid of images where one position shows a selected mark, starting with position
 * 0 until setSelect is called. Selection is held by position in the adapter, not on the items.
 * setSelect records the new position and re-binds both it and the position last drawn as selected.
 * convert updates that last position whenever it draws the selected row.
 */
package cn.zenmedor.ipad.adapter.picture;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * @Describe 图片单选适配器，图片的宽度为(屏宽-y10)/2,高度根据原图比例计算
 */
public class PictureSingleSelectAdapter extends BaseQuickAdapter<Posts, BaseViewHolder> {

    int currPostion = 0;
    int oldPostion = 0;

    public PictureSingleSelectAdapter(List<Posts> data) {
        super(R.layout.item_picture_select, data);
    }

    /**
     * For example, with row 2 selected, setSelect(5) re-binds rows 5 and 2. Row 5 draws its mark
     * and becomes oldPostion, and row 2 hides its mark.
     */
    public void setSelect(int position) {
        currPostion = position;
        notifyItemChanged(position);
        notifyItemChanged(oldPostion);
    }

    public int getSelcet() {
        return currPostion;
    }

    @Override
    protected void convert(BaseViewHolder helper, Posts item) {

        int picWith = (int) (BasicActivity.SCREEN_WIDTH - mContext.getResources().getDimensionPixelSize(R.dimen.y10)) / 2;

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_icon);

        String imageUrl = null;

        try {
            // Only the thumbnail is read; a post without one throws, the exception is caught, and
            // the row shows no image.
            imageUrl = ImageViewUtils.getAutoImageSizeUrlByWidth(item.getThumbAttachment().getFileRemotePath(), picWith);
        } catch (Exception e) {
            e.printStackTrace();
        }


        View chekedView = helper.getView(R.id.iv_selected);

        // Compares against the holder's current adapter position, so the check follows the row
        // even after it is recycled.
        if (currPostion == helper.getAdapterPosition()) {
            chekedView.setVisibility(View.VISIBLE);
            oldPostion = helper.getAdapterPosition();
        } else {
            chekedView.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(picWith, getImageHeight(item, picWith));
        simpleDraweeView.setLayoutParams(layoutParams);
        LogUtil.e("setImageURI", "setImageURI:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            simpleDraweeView.setImageURI(Uri.parse(imageUrl));
        }
    }

    /**
     * Defaults to 270, uses 500 when only the thumbnail height is missing, and otherwise scales
     * the width by the thumbnail's aspect ratio.
     */
    private int getImageHeight(Posts item, int width) {
        int height = 270;
        if (item.getThumbAttachment() != null && item.getThumbAttachment().getImageWidthInteger() != null) {
            float ratio = (float) width / item.getThumbAttachment().getImageWidthInteger();
            if (item.getThumbAttachment().getImageHeightInteger() == null) {
                height = 500;
            } else {
                height = (int) (item.getThumbAttachment().getImageHeightInteger() * ratio);
            }

        }
        return height;
    }

}
