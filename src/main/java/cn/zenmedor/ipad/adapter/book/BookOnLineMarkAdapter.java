/*
 * Shows page thumbnails for an online list whose items are image url strings, and labels each
 * thumbnail with its 1-based page number.
 */
package cn.zenmedor.ipad.adapter.book;

import android.net.Uri;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 联机列表的缩略图
 */

public class BookOnLineMarkAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BookOnLineMarkAdapter(List<String> data) {
        super(R.layout.item_book_online_mark, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        SimpleDraweeView iv = (SimpleDraweeView) helper.getView(R.id.iv);
        TextView tv = (TextView) helper.getView(R.id.tv_page_num);
        // Each url passes through ImageViewUtils with the fixed value 220 before it is parsed into
        // a Uri.
        iv.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(item, 220)));
        // Position 0 yields 1, because the addition runs before the string concatenation.
        tv.setText(helper.getAdapterPosition() + 1 + "");
    }
}
