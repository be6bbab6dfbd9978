/*
 * Binds each Tag to a tile with its name and an icon whose url is built for a width of 150, from
 * an empty path when the tag has no attachment.
 */
package cn.zenmedor.ipad.modules.platformv2.common.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PlatformTagAdapter extends BaseQuickAdapter<Tag, BaseViewHolder> {

    public PlatformTagAdapter(List<Tag> data) {
        super(R.layout.item_platform_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tag tag) {
        helper.setText(R.id.tv_name, tag.name);
        ((SimpleDraweeView)helper.getView(R.id.iv_fresco)).setImageURI(ImageUrlUtils.getImageUrlWithWidth(tag.attachment != null ? tag.attachment.getFileRemotePath() : "", 150));
    }

}
