/*
 * Binds a list of ProfileSummary items, people or groups, to item_im_chat_profile_summary_head
 * rows that show only the avatar.
 */
package cn.zenmedor.ipad.im.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.ProfileSummary;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 用户(个人或者群组)列表适配器
 */

public class IMChatProfileSummaryHeadAdapter<T extends ProfileSummary> extends BaseQuickAdapter<T, BaseViewHolder> {

    public IMChatProfileSummaryHeadAdapter(Context mContext, List<T> datas) {
        super(R.layout.item_im_chat_profile_summary_head, datas);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        SimpleDraweeView icon = helper.getView(R.id.iv_fresco_head);
        String avatar = item.getAvatarUrl();
        // An empty or null avatar URL uses the item's local avatar resource; otherwise the remote
        // URL is requested through ImageViewUtils at 45dp converted to device pixels, then loaded
        // into the SimpleDraweeView.
        if (TextUtils.isEmpty(avatar)) {
            icon.setImageResource(item.getAvatarRes());
        } else {
            Uri uri = Uri.parse(ImageViewUtils.getAutoImageSizeUrl(avatar, DensityUtil.dip2px(BasicApplication.getContext(), 45)));
            icon.setImageURI(uri);
        }
    }
}
