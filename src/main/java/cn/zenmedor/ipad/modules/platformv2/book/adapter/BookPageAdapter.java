/*
 * Fills the same page layout as the offline adapter, but from a server Resource. The image URL is
 * built from the attachment's remote path by ImageUrlUtils, asking for width 320.
 */
package cn.zenmedor.ipad.modules.platformv2.book.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 图书详情多图片布局
 */
public class BookPageAdapter extends BaseQuickAdapter<Resource, BaseViewHolder> {

    public BookPageAdapter(List<Resource> data) {
        super(R.layout.item_platform_book_page, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Resource book) {
        helper.setText(R.id.tv_page_num, String.format("第%s页", helper.getAdapterPosition() + 1));
        SimpleDraweeView draweeView = helper.getView(R.id.iv_fresco);

        // A null attachment yields an empty string instead of a call on null. Otherwise the remote
        // path and width 320 go to ImageUrlUtils to get the sized URL.
        draweeView.setImageURI(book.attachment != null ?
                ImageUrlUtils.getImageUrlWithWidth(book.attachment.getFileRemotePath(), 320) : "");
    }

}
