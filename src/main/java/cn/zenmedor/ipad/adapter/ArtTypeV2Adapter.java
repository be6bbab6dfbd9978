/*
 * Binds each ArtTypeV2 to a row showing its name and a Fresco icon whose URL is sized for 200dp in
 * pixels. Every row gets 8dp padding on the left, top and bottom. Only the row holding the data's
 * last entry also gets right padding, so neighbouring rows are separated by a single gap.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.pojo.ArtTypeV2;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ArtTypeV2Adapter extends BaseQuickAdapter<ArtTypeV2, BaseViewHolder> {

    /**
     * Padding in pixels, converted once per adapter from 8dp using the application context.
     */
    private int PADDING_VALUE = DensityUtil.dip2px(BasicApplication.getContext(), 8);

    public ArtTypeV2Adapter(Context context, List<ArtTypeV2> data) {
        super(R.layout.item_art_type_v2, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtTypeV2 artTypeV2) {
        View containerView = helper.getView(R.id.container);
        // The item's last occurrence in the data decides this. With 5 entries, only an item whose
        // last index is 4 gets the right padding.
        if(getData().lastIndexOf(artTypeV2)== getData().size()-1){
            containerView.setPadding(PADDING_VALUE, PADDING_VALUE, PADDING_VALUE, PADDING_VALUE);
        }else{
            containerView.setPadding(PADDING_VALUE, PADDING_VALUE, 0, PADDING_VALUE);
        }
        SimpleDraweeView draweeView = helper.getView(R.id.iv_fresco);
        draweeView.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(artTypeV2.icon, DensityUtil.dip2px(BasicApplication.getContext(), 200))));
        helper.setText(R.id.tv_name, artTypeV2.name);
    }
}
