/*
 * Binds each Resource in a quick-adapter list to a row, requesting a reduced version of its image
 * URL and loading it with Glide into the row's image view.
 */
package cn.zenmedor.ipad.modules.platformv2.contrast.adapter;

import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ContrastResourceAdapter extends BaseQuickAdapter<Resource, BaseViewHolder> {

    public ContrastResourceAdapter(List<Resource> data) {
        super(R.layout.item_contrast_resource, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Resource item) {
        // ImageUrlUtils builds the URL for width 200, so list rows load smaller images than the
        // full-size ones the pager shows.
        String image = ImageUrlUtils.getImageUrlWithWidth(item.getImageUrl(), 200);
        ImageView imageView = helper.getView(R.id.iv_image);
        Glide.with(BasicApplication.getContext()).load(image).into(imageView);
    }
}
