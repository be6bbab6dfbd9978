/*
 * Shows post images as thumbnails, each requested at width 300 through the image URL helper.
 */
package cn.zenmedor.ipad.modules.curriculum.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CurriculumPictureAdapter extends BaseQuickAdapter<Posts, BaseViewHolder> {

    public CurriculumPictureAdapter(List<Posts> items) {
        super(R.layout.item_curriculum_picture, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, Posts item) {
        SimpleDraweeView ivIcon = helper.getView(R.id.iv_icon);
        // Both taps and long presses on the image go to the adapter's child listeners, so the host
        // tells them apart by listener type, not by view.
        helper.addOnLongClickListener(R.id.iv_icon);
        helper.addOnClickListener(R.id.iv_icon);
        ivIcon.setImageURI(ImageUrlUtils.getImageUrlWithWidth(item.getImageUrl(),300));
    }
}
