/*
 * Shows each recommended angle's in-memory bitmap in its item view, with no URL or Fresco request,
 * so the bitmap must already be set on each AbbrBestAngle before binding.
 */
package cn.zenmedor.ipad.adapter.picture;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.AbbrBestAngle;
import cn.zenmedor.ipad.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PictureThreeDRecommendAdapter extends BaseQuickAdapter<AbbrBestAngle, BaseViewHolder> {


    public PictureThreeDRecommendAdapter(List<AbbrBestAngle> data) {
        super(R.layout.item_recommend_angle, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AbbrBestAngle data) {
        final SimpleDraweeView imageView = baseViewHolder.getView(R.id.iv_icon);
        LogUtil.e("setbitmap:", "");
        imageView.setImageBitmap(data.getBitmap());
    }


}
