/*
 * Binds Goods to item_inter_book cards with a name, a cover and a selected mark. Selection comes
 * from each item's own checked flag rather than from an outside list, so changing the flag and
 * refreshing the row is enough to update the mark.
 */
package cn.zenmedor.ipad.adapter.book;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 内部资料 adapter
 */

public class BookInterDataAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public BookInterDataAdapter(List<Goods> data) {
        super(R.layout.item_inter_book, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.setText(R.id.tv_name, item.getName());

        ImageView ivSelected = (ImageView) helper.getView(R.id.iv_selected);
        SimpleDraweeView iv = (SimpleDraweeView) helper.getView(R.id.iv_icon);
        int imageWidth = iv.getLayoutParams().width;
        int imageHeight = iv.getLayoutParams().height;

        String fileRemotePath = null;
        // Any exception while reading the attachment, such as a missing one, leaves the path null
        // and the cover empty.
        try {
            fileRemotePath = item.getAttachment().getFileRemotePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(item.isChecked()){
            ivSelected.setVisibility(View.VISIBLE);
        } else{
            ivSelected.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(fileRemotePath)) {
            // The cover is requested at the image view's declared layout width and height.
            iv.setImageURI(ImageViewUtils.getMaxImageURLPNG(fileRemotePath, imageWidth, imageHeight));
        } else {
            iv.setImageURI((android.net.Uri) null);
        }
    }
}
