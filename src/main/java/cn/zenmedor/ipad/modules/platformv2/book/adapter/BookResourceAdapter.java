/*
 * Builds one grid cell per Resource, such as a book or a paper. Each cell shows the cover image at
 * width 320, the title, and a "new" badge that depends on the top field.
 */
package cn.zenmedor.ipad.modules.platformv2.book.adapter;

import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 图书，试卷等资源
 */
public class BookResourceAdapter extends BaseQuickAdapter<Resource, BaseViewHolder> {

    public BookResourceAdapter(List<Resource> data) {
        super(R.layout.item_platform_resource_book, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Resource book) {
        SimpleDraweeView draweeView = helper.getView(R.id.iv_fresco);
        // The null check on attachment matches the page adapter: no attachment means an empty URI
        // string.
        draweeView.setImageURI(book.attachment != null ?
                ImageUrlUtils.getImageUrlWithWidth(book.attachment.getFileRemotePath(), 320) : "");
        helper.setText(R.id.tv_name, book.title);
        // Only top == 1 shows the badge; 0 or any other value hides it with GONE, so it takes no
        // space. Both branches are set because rows are recycled.
        helper.getView(R.id.iv_icon_new).setVisibility(book.top == 1 ? View.VISIBLE : View.GONE);
    }

}
