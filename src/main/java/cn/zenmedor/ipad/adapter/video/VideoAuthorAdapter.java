/*
 * Binds Member entries to item_author rows, showing the true name and a head image requested at
 * half the screen width.
 */
package cn.zenmedor.ipad.adapter.video;

import android.content.Context;
import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class VideoAuthorAdapter extends BaseQuickAdapter<Member, BaseViewHolder> {
    public VideoAuthorAdapter(Context mContext, List<Member> videoList) {
        super(R.layout.item_author, videoList);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Member item) {
        // Any exception thrown while binding is printed, and the row keeps whatever was set before
        // the failure.
        try {
            helper.setText(R.id.tv_author_name, item.getTrueName());
            SimpleDraweeView iv_author_head = (SimpleDraweeView) helper.getView(R.id.iv_author_head);
            // The cast applies before the division, so the width is an integer half. For example,
            // 2048 gives 1024 and 1537 gives 768.
            String fileRemotePath = ImageViewUtils.getAutoImageSizeUrlByWidth(item.getHeadPic(), (int) BasicActivity.SCREEN_WIDTH / 2);
            iv_author_head.setImageURI(Uri.parse(fileRemotePath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
