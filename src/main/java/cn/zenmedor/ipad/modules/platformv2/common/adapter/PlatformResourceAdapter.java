/*
 * Binds each Resource to a grid tile showing its title, its item count, a cover image, and a
 * marker that appears only when top is 1.
 */
package cn.zenmedor.ipad.modules.platformv2.common.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PlatformResourceAdapter extends BaseQuickAdapter<Resource, BaseViewHolder> {

    public PlatformResourceAdapter(List<Resource> data) {
        super(R.layout.item_platform_resource, data);
    }

    /**
     * totalNum is shown as text. The cover url is built for a width of 640, from an empty path
     * when there is no attachment. The new marker is set to GONE unless top is 1.
     */
    @Override
    protected void convert(BaseViewHolder helper, Resource resource) {
        helper.setText(R.id.tv_piece_number, String.valueOf(resource.totalNum))
                .setText(R.id.tv_name, resource.title);
        ((SimpleDraweeView)helper.getView(R.id.iv_fresco)).setImageURI(ImageUrlUtils.getImageUrlWithWidth(resource.attachment != null ? resource.attachment.getFileRemotePath() : "", 640));
        ((ImageView)helper.getView(R.id.iv_icon_new)).setVisibility(resource.top == 1 ? View.VISIBLE : View.GONE);
    }

}
