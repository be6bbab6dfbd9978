/*
 * Binds each Posts item into a picture-only cell, requesting the attachment's image at a size
 * derived from the list's width, or from the screen width before the list exists.
 */
package cn.zenmedor.ipad.adapter.grk;

import android.content.Context;
import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GRKPictureAdapter extends BaseQuickAdapter<Posts, BaseViewHolder> {

    public GRKPictureAdapter(Context context, List<Posts> data) {
        super(R.layout.item_grk_picture, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Posts item) {
        SimpleDraweeView imageView = helper.getView(R.id.iv_img);
        // 默认按屏宽估算，列表已布局时取其宽度的三分之一
        int size = (int) (BasicActivity.SCREEN_WIDTH / 3f * 2 / 3f);
        if (getRecyclerView() != null) {
            // Integer division of the list's current width, so a width of 1000 gives 333. Before
            // the first layout the width can still be 0, giving 0.
            size = getRecyclerView().getWidth() / 3;
        }
        //封面
        String path = "";
        if (item.getAttachment() != null) {
            path = ImageViewUtils.getAutoImageSizeUrl(item.getAttachment().getFileRemotePath(), size);
        }
        imageView.setImageURI(Uri.parse(path));
    }
}
