/*
 * Binds each GroupProfile into the shared profile row: name, description, a system-group tag, and
 * an avatar taken from a URL or from a local resource.
 */
package cn.zenmedor.ipad.modules.im.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.GroupProfile;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 通讯录中"我的群组"：群名、群简介，系统群标出
 */
public class IMContactsGroupItemAdapter extends BaseQuickAdapter<GroupProfile, BaseViewHolder> {

    public IMContactsGroupItemAdapter(Context context, List<GroupProfile> data) {
        super(R.layout.item_im_chat_profile_summary, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupProfile item) {
        // Falls back to the group id when the name is empty, and to a placeholder when there is no
        // description. The tag's text and visibility both follow isSystem on every bind, so a
        // recycled row never keeps a stale tag.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getName()) ? item.getIdentify() : item.getName())
                .setText(R.id.tv_sub, TextUtils.isEmpty(item.getDescription()) ? "暂无群描述" : item.getDescription())
                .setText(R.id.tv_type, item.isSystem() ? BasicApplication.getContext().getString(R.string.im_profile_system_group) : "")
                .setVisible(R.id.tv_type, item.isSystem());
        SimpleDraweeView icon = helper.getView(R.id.iv_fresco_head);
        // With no avatar URL, the local drawable from getAvatarRes is used.
        if (TextUtils.isEmpty(item.getAvatarUrl())) {
            icon.setImageResource(item.getAvatarRes());
        } else {
            // The URL is sized to 45dp in pixels for this screen, for example 90 px at density 2.
            icon.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(item.getAvatarUrl(), DensityUtil.dip2px(BasicApplication.getContext(), 45))));
        }
    }
}
