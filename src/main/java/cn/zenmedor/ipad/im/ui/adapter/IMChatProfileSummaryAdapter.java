/*
 * Binds contacts and groups of any ProfileSummary subtype into item_im_chat_profile_summary rows
 * with avatar, name, subtitle and a type tag. The subtitle shows a description for GroupProfile
 * and SystemGroup items and the identifier for all others. The type tag marks friends for
 * FriendProfile items and marks system, public or private groups for GroupProfile items.
 */
package cn.zenmedor.ipad.im.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.FriendProfile;
import cn.zenmedor.ipad.im.entity.FriendshipInfo;
import cn.zenmedor.ipad.im.entity.GroupProfile;
import cn.zenmedor.ipad.im.entity.ProfileSummary;
import cn.zenmedor.ipad.im.entity.SystemGroup;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 用户(个人或者群组)列表适配器
 */

public class IMChatProfileSummaryAdapter<T extends ProfileSummary> extends BaseQuickAdapter<T, BaseViewHolder> {

    public IMChatProfileSummaryAdapter(Context mContext, List<T> datas) {
        super(R.layout.item_im_chat_profile_summary, datas);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Empty string used as the subtitle when a non-group item has no identifier.
        String sub = "";
        //redraw
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getName()) ? "" : item.getName());

        // Groups show their description, with "暂无群描述" when it is empty; every other type shows its
        // identifier instead.
        if(item instanceof GroupProfile || item instanceof SystemGroup){
            helper.setText(R.id.tv_sub, TextUtils.isEmpty(item.getDescription()) ? "暂无群描述" : item.getDescription());
        }else{
            helper.setText(R.id.tv_sub, TextUtils.isEmpty(item.getIdentify()) ? sub : item.getIdentify());
        }

        TextView tvType = helper.getView(R.id.tv_type);
        // The tag colour is reset to the default subtitle colour on every bind because system
        // groups switch it to another colour and rows are recycled.
        tvType.setTextColor(ContextCompat.getColor(BasicApplication.getContext(), R.color.im_chat_user_sub_title));
        // A FriendProfile gets the im_profile_mf tag only when FriendshipInfo reports its
        // identifier as a friend; otherwise the tag is hidden.
        if (item instanceof FriendProfile) {
            if (FriendshipInfo.getInstance().isFriend(item.getIdentify())) {
                tvType.setText(R.string.im_profile_mf);
                tvType.setVisibility(View.VISIBLE);
            } else {
                tvType.setVisibility(View.GONE);
            }
        } else if (item instanceof GroupProfile) {
            GroupProfile groupProfile = (GroupProfile) item;
            // The tag is made visible first and hidden again only when the group type is neither
            // "Public" nor "Private".
            tvType.setVisibility(View.VISIBLE);
            if (groupProfile.isSystem()) {
                tvType.setTextColor(ContextCompat.getColor(BasicApplication.getContext(), R.color.im_chat_type_system));
                tvType.setText(BasicApplication.getContext().getString(R.string.im_profile_system_group));
            } else {
                String groupType = groupProfile.getGroupType();
                // Group type strings are matched exactly and case-sensitively, so "public" would
                // fall through to the hidden branch.
                if ("Public".equals(groupType)) {
                    tvType.setText(R.string.im_profile_public_group);
                } else if ("Private".equals(groupType)) {
                    tvType.setText(R.string.im_profile_private_group);
                } else {
                    tvType.setVisibility(View.GONE);
                }
            }
        }
        SimpleDraweeView icon = helper.getView(R.id.iv_fresco_head);
        String avatar = item.getAvatarUrl();
        // Same avatar rule as the other profile adapters: empty URL uses the local resource,
        // otherwise the URL is sized for 45dp.
        if (TextUtils.isEmpty(avatar)) {
            icon.setImageResource(item.getAvatarRes());
        } else {
            Uri uri = Uri.parse(ImageViewUtils.getAutoImageSizeUrl(avatar, DensityUtil.dip2px(BasicApplication.getContext(), 45)));
            icon.setImageURI(uri);
        }
    }
}
