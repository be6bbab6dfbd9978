/*
 * Binds each Goods item to a related-book row, loading a sized image into the image view and
 * putting the goods name in the title. The BaseQuickAdapter library calls convert once per bound
 * row, passing the holder and its item.
 */
package cn.zenmedor.ipad.adapter.relate;

import android.content.Context;
import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RelateBookAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public RelateBookAdapter(Context context, List<Goods> list) {
        super(R.layout.item_relate_book_adapter, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        SimpleDraweeView iv=helper.getView(R.id.iv);
        // The image path is the attachment's path, else the thumbnail's path, else an empty
        // string. It goes with 180 dp, converted to pixels, to ImageViewUtils.getAutoImageSizeUrl,
        // and the result is parsed into a Uri.
        iv.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(item.getAttachment() != null ? item.getAttachment().getFileRemotePath() : item.getThumbAttachment() != null ? item.getThumbAttachment().getFileRemotePath() : "", DensityUtil.dip2px(mContext, 180))));
        helper.setText(R.id.tv_title, item.getName());
    }
}
