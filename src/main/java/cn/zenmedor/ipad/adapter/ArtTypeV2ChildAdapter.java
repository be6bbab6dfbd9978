/*
 * Binds each ArtTypeV2 to a child row with its name and a Fresco icon. The image URL is sized for
 * 200dp converted to pixels through the application context. Unlike the parent list, it sets no
 * per-row padding.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.pojo.ArtTypeV2;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ArtTypeV2ChildAdapter extends BaseQuickAdapter<ArtTypeV2, BaseViewHolder> {

    public ArtTypeV2ChildAdapter(Context context, List<ArtTypeV2> data) {
        super(R.layout.item_art_type_v2_child, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtTypeV2 artTypeV2) {
        SimpleDraweeView draweeView = helper.getView(R.id.iv_fresco);
        // The size hint is in pixels, so the requested image width follows the screen density.
        draweeView.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(artTypeV2.icon, DensityUtil.dip2px(BasicApplication.getContext(), 200))));
        helper.setText(R.id.tv_name, artTypeV2.name);
    }
}
