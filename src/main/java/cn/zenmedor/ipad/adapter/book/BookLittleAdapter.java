/*
 * Shows only a cover image for each Goods in item_book_little. The attachment's remote path is
 * turned into a sized image url, and the view is cleared when no path is available.
 */
package cn.zenmedor.ipad.adapter.book;

import android.net.Uri;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BookLittleAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public BookLittleAdapter(List<Goods> data) {
        super(R.layout.item_book_little, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        SimpleDraweeView iv = (SimpleDraweeView) helper.getView(R.id.iv_icon);

        // Declared layout sizes are passed on unchanged, so match_parent or wrap_content would
        // arrive as -1 or -2.
        int imageWidth = iv.getLayoutParams().width;
        int imageHeight = iv.getLayoutParams().height;

        String fileRemotePath = null;
        try {
            fileRemotePath = item.getAttachment().getFileRemotePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(fileRemotePath)) {
            iv.setImageURI(ImageViewUtils.getMaxImageURLPNG(fileRemotePath, imageWidth, imageHeight));
        } else {
            // Clearing is needed because rows are recycled and would otherwise keep a previous
            // book's cover.
            iv.setImageURI((Uri) null);
        }
    }
}
