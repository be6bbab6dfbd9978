/*
 * Adapter for member grid cells. Each ProfileSummary shows its name and either a local drawable or
 * a network avatar loaded into a Fresco view.
 */
package cn.zenmedor.ipad.modules.im.adapter;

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
 * 群资料页的成员头像格子，末尾的加人、删人格子只有图标
 */
public class GroupProfileMemberAdapter extends BaseQuickAdapter<ProfileSummary, BaseViewHolder> {

    public GroupProfileMemberAdapter(Context context, List<ProfileSummary> data) {
        super(R.layout.item_im_chat_profile_summary, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfileSummary item) {
        // An empty name shows as a blank label.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        SimpleDraweeView icon = helper.getView(R.id.iv_fresco_head);
        // With no URL, the drawable from getAvatarRes is shown instead.
        if (TextUtils.isEmpty(item.getAvatarUrl())) {
            icon.setImageResource(item.getAvatarRes());
        } else {
            // Requests an image URL sized to 45dp converted to pixels for this screen, for example
            // 90 px at density 2.
            icon.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(item.getAvatarUrl(), DensityUtil.dip2px(BasicApplication.getContext(), 45))));
        }
    }
}
