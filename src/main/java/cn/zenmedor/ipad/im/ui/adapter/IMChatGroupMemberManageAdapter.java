/*
 * Binds group member rows for a member-management list, showing avatar, name, identifier, a role
 * badge and a per-row manage button. Every item is cast to GroupMemberProfile in convert, so the
 * list may only hold such instances even though the type parameter is any ProfileSummary. The two
 * flags isGroupOwner and isManager describe the viewer, not the row, and together with the row's
 * role decide whether the manage button appears. Clicks on that button reach the host through the
 * library's child-click mechanism registered per row.
 */
package cn.zenmedor.ipad.im.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.GroupMemberProfile;
import cn.zenmedor.ipad.im.entity.ProfileSummary;
import cn.zenmedor.ipad.im.entity.UserInfo;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 群成员适配器-针对群主和管理员
 */

public class IMChatGroupMemberManageAdapter<T extends ProfileSummary> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * 群主
     */
    private boolean isGroupOwner;

    /**
     * 管理员
     */
    private boolean isManager;

    public IMChatGroupMemberManageAdapter(Context mContext, List<T> datas) {
        this(mContext, datas, false, false);
    }

    /**
     * The two-argument constructor passes false for both flags, which hides every manage button
     * until a setter flips one and the rows are rebound.
     */
    public IMChatGroupMemberManageAdapter(Context mContext, List<T> datas, boolean isGroupOwner, boolean isManager) {
        super(R.layout.item_im_chat_group_member_manage, datas);
        this.mContext = mContext;
        this.isGroupOwner = isGroupOwner;
        this.isManager = isManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Registering iv_bt_manager here makes taps on it arrive as child clicks with this row's
        // position, even when the button is currently hidden.
        helper.addOnClickListener(R.id.iv_bt_manager);
        // 设置头像昵称
        GroupMemberProfile groupMemberProfile = (GroupMemberProfile) item;
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        helper.setText(R.id.tv_sub, TextUtils.isEmpty(item.getIdentify()) ? "" : item.getIdentify());

        SimpleDraweeView icon = helper.getView(R.id.iv_fresco_head);
        String avatar = item.getAvatarUrl();
        if (TextUtils.isEmpty(avatar)) {
            icon.setImageResource(item.getAvatarRes());
        } else {
            // The avatar URL is passed through ImageViewUtils with a 45dp size converted to pixels
            // for the device density; an empty URL uses the local avatar resource instead.
            Uri uri = Uri.parse(ImageViewUtils.getAutoImageSizeUrl(avatar, DensityUtil.dip2px(BasicApplication.getContext(), 45)));
            icon.setImageURI(uri);
        }
        TextView tvRole = helper.getView(R.id.tv_role);
        // Role 400 gets the "群主" badge on the system background and role 300 the "管理员" badge on
        // the public background; any other role hides the badge so recycled rows don't keep an old
        // one.
        if (groupMemberProfile.getRole() == 400) {
            tvRole.setVisibility(View.VISIBLE);
            tvRole.setBackgroundResource(R.drawable.im_chat_group_type_system_background);
            tvRole.setText("群主");
        } else if (groupMemberProfile.getRole() == 300) {
            tvRole.setVisibility(View.VISIBLE);
            tvRole.setBackgroundResource(R.drawable.im_chat_group_type_public_background);
            tvRole.setText("管理员");
        } else {
            tvRole.setVisibility(View.GONE);
        }
        // 设置群人员设置
        ImageView ivBtManager = helper.getView(R.id.iv_bt_manager);
        // 如果是自己，隐藏，不显示可设置
        if (item.getIdentify().equals(UserInfo.getInstance().getId())) {
            // The viewer's own row never offers management; this check runs before the flags so it
            // wins even for an owner.
            ivBtManager.setVisibility(View.GONE);
        } else if (isGroupOwner) {
            ivBtManager.setVisibility(View.VISIBLE);
        } else if (isManager) {
            // A manager can manage plain members only: rows with role 400 or 300 keep the button
            // hidden, so a manager cannot act on the owner or another manager.
            if (groupMemberProfile.getRole() == 400 || groupMemberProfile.getRole() == 300) {
                ivBtManager.setVisibility(View.GONE);
            } else {
                ivBtManager.setVisibility(View.VISIBLE);
            }
        } else {
            ivBtManager.setVisibility(View.GONE);
        }
    }

    /**
     * Neither setter notifies the adapter, so the new value shows only after rows are rebound, for
     * example via notifyDataSetChanged.
     */
    public void setGroupOwner(boolean groupOwner) {
        isGroupOwner = groupOwner;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }
}
