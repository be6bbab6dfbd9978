/*
 * Feeds an ExpandableListView of contacts grouped by SystemProfileRoot, with each group's members
 * list as its children. Group rows show an expand arrow, the group name (or a default name) and
 * the member count; child rows show avatar, name, identifier, a role badge and either a friend tag
 * or a selection checkbox. The selectable flag switches child rows between browse mode, with the
 * friend tag, and pick mode, with the checkbox reflecting each SystemProfile's canSelect and
 * selected state. Data can be replaced wholesale through setNewData, which refreshes the list, and
 * getData returns the same list the adapter reads so callers can inspect or change selection state
 * in place.
 */
package cn.zenmedor.ipad.im.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.FriendshipInfo;
import cn.zenmedor.ipad.im.entity.SystemProfile;
import cn.zenmedor.ipad.im.entity.SystemProfileRoot;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 群聊好友添加
 */

public class IMChatProfileSummaryExpandAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate group and child rows and to read the default group name string.
     */
    private Context context;

    /**
     * 组列表
     */
    private List<SystemProfileRoot> systemProfileRootList;

    /**
     * 是否可以点击选择
     */
    private boolean selectable;

    /**
     * Defaults to browse mode, so children show friend tags and no checkboxes.
     */
    public IMChatProfileSummaryExpandAdapter(Context context, List<SystemProfileRoot> systemProfileRootList) {
        this(context, systemProfileRootList, false);
    }

    /**
     * Replaces the backing list reference and notifies the list to rebuild; passing null empties
     * the view because getGroupCount treats null as zero.
     */
    public void setNewData(List<SystemProfileRoot> systemProfileRootList){
        this.systemProfileRootList = systemProfileRootList;
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so selection changes made on its SystemProfile items are
     * seen on the next redraw.
     */
    public  List<SystemProfileRoot> getData(){
        return systemProfileRootList;
    }

    public IMChatProfileSummaryExpandAdapter(Context context, List<SystemProfileRoot> systemProfileRootList, boolean selectable) {
        this.context = context;
        this.systemProfileRootList = systemProfileRootList;
        this.selectable = selectable;
    }

    /**
     * Every child is selectable so child click events always reach the list's listener, including
     * in browse mode.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups, which keeps the other group methods from being called
        // with a null list.
        return systemProfileRootList == null ? 0 : systemProfileRootList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // No null check on the list is needed here because the list view only asks for children of
        // positions below getGroupCount; a null root entry counts as zero children.
        SystemProfileRoot systemProfileRoot = systemProfileRootList.get(groupPosition);
        if (systemProfileRoot == null) {
            return 0;
        }
        return systemProfileRoot.members != null ? systemProfileRoot.members.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null for a null or empty list; otherwise it indexes directly, so groupPosition
        // must still be in range.
        if (systemProfileRootList != null && systemProfileRootList.size() > 0) {
            return systemProfileRootList.get(groupPosition);
        }
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Yields null when the list, the root entry or its members list is null or empty;
        // otherwise childPosition must be a valid index into members.
        if (systemProfileRootList != null && systemProfileRootList.size() > 0) {
            SystemProfileRoot systemProfileRoot = systemProfileRootList.get(groupPosition);
            if (systemProfileRoot == null) {
                return null;
            }
            List<SystemProfile> memberList = systemProfileRoot.members;
            if (memberList != null && memberList.size() > 0) {
                return memberList.get(childPosition);
            }
        }
        return null;
    }

    /**
     * Every group and child reports id 0, and hasStableIds returns false, so the list cannot use
     * ids to keep expansion or positions across data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // Group rows are inflated once and their views cached in a GroupHolder tag; recycled rows
        // reuse that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_im_chat_contacts_group, null);
            groupHolder = new GroupHolder();
            groupHolder.groupName = (TextView) convertView.findViewById(R.id.groupName);
            groupHolder.contentNum = (TextView) convertView.findViewById(R.id.contentNum);
            groupHolder.expandTag = (ImageView) convertView.findViewById(R.id.groupTag);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // The arrow drawable is set on each bind from isExpanded, so a recycled row never shows
        // the previous group's state.
        if (isExpanded) {
            groupHolder.expandTag.setBackgroundResource(R.drawable.im_chat_icon_group_arrow_on);
        } else {
            groupHolder.expandTag.setBackgroundResource(R.drawable.im_chat_icon_group_arrow_off);
        }
        SystemProfileRoot systemProfileRoot = systemProfileRootList.get(groupPosition);
        // An empty className falls back to the default_group_name string resource.
        if (TextUtils.isEmpty(systemProfileRoot.className)) {
            groupHolder.groupName.setText(context.getResources().getString(R.string.default_group_name));
        } else {
            groupHolder.groupName.setText(systemProfileRoot.className);
        }
        // Null members count as 0; a group with three members shows "( 3 )".
        int memberCount = systemProfileRoot.members == null ? 0 : systemProfileRoot.members.size();
        groupHolder.contentNum.setText("( " + String.valueOf(memberCount) + " )");
        return convertView;
    }

    class GroupHolder {
        TextView groupName;
        TextView contentNum;
        ImageView expandTag;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder chatConcatsForward;
        if (convertView == null) {
            chatConcatsForward = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_im_chat_contacts_child, null);
            chatConcatsForward.mIvFrescoHead = (SimpleDraweeView) convertView.findViewById(R.id.iv_fresco_head);
            chatConcatsForward.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            chatConcatsForward.tvDesc = (TextView) convertView.findViewById(R.id.tv_sub);
            chatConcatsForward.tvRole = (TextView) convertView.findViewById(R.id.tv_role);
            chatConcatsForward.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            chatConcatsForward.selectTag = (ImageView) convertView.findViewById(R.id.select_tag);
            convertView.setTag(chatConcatsForward);
        } else {
            chatConcatsForward = (ChildHolder) convertView.getTag();
        }
        // The child is cast to SystemProfile, so every members entry must be one.
        SystemProfile systemProfile = (SystemProfile) getChild(groupPosition, childPosition);
        // An empty avatar URL uses the profile's local avatar resource; otherwise the URL is sized
        // for a 45dp head.
        if (TextUtils.isEmpty(systemProfile.getAvatarUrl())) {
            chatConcatsForward.mIvFrescoHead.setImageResource(systemProfile.getAvatarRes());
        } else {
            Uri uri = Uri.parse(ImageViewUtils.getAutoImageSizeUrl(systemProfile.getAvatarUrl(), DensityUtil.dip2px(BasicApplication.getContext(), 45)));
            chatConcatsForward.mIvFrescoHead.setImageURI(uri);
        }

        chatConcatsForward.tvName.setText(systemProfile.getName());
        chatConcatsForward.tvDesc.setText(systemProfile.getIdentify());

        // In pick mode the friend tag is always hidden; in browse mode it appears only for
        // identifiers FriendshipInfo reports as friends.
        if (selectable) {
            chatConcatsForward.tvType.setVisibility(View.GONE);
        } else {
            if (FriendshipInfo.getInstance().isFriend(systemProfile.getIdentify())) {
                chatConcatsForward.tvType.setVisibility(View.VISIBLE);
                chatConcatsForward.tvType.setText(BasicApplication.getContext().getString(R.string.im_profile_mf));
            } else {
                chatConcatsForward.tvType.setVisibility(View.GONE);
            }
        }
        // roleId 2 hides the badge, 1 shows role_teacher on the public background, 4 shows
        // role_org_admin on the system background, and any other value hides it.
        if(systemProfile.roleId == 2){
            chatConcatsForward.tvRole.setVisibility(View.GONE);
        }else if(systemProfile.roleId == 1){
            chatConcatsForward.tvRole.setVisibility(View.VISIBLE);
            chatConcatsForward.tvRole.setBackgroundResource(R.drawable.im_chat_group_type_public_background);
            chatConcatsForward.tvRole.setText(R.string.role_teacher);
        }else if(systemProfile.roleId == 4){
            chatConcatsForward.tvRole.setVisibility(View.VISIBLE);
            chatConcatsForward.tvRole.setBackgroundResource(R.drawable.im_chat_group_type_system_background);
            chatConcatsForward.tvRole.setText(R.string.role_org_admin);
        }else {
            chatConcatsForward.tvRole.setVisibility(View.GONE);
        }

        //多选
        if (!selectable) {
            // Browse mode hides the checkbox entirely, so selection state is only visible in pick
            // mode.
            chatConcatsForward.selectTag.setVisibility(View.GONE);
        } else {
            chatConcatsForward.selectTag.setVisibility(View.VISIBLE);
            // A member that cannot be selected always shows the disabled checked image, regardless
            // of its selected flag.
            if (!systemProfile.isCanSelect()) {
                //当前人不可选中
                chatConcatsForward.selectTag.setImageResource(R.drawable.im_chat_list_checkbox_selected_nopress);
            } else {
                // Selectable members show the checked or unchecked box from isSelected, so
                // toggling that flag and refreshing updates the row.
                chatConcatsForward.selectTag.setImageResource(systemProfile.isSelected() ? R.drawable.im_chat_list_checkbox_selected : R.drawable.im_chat_list_checkbox);
            }
        }

        return convertView;
    }

    /**
     * Cached child-row views, stored as the row's tag so getChildView looks them up only on
     * inflation.
     */
    class ChildHolder {
        //头像
        public SimpleDraweeView mIvFrescoHead;
        //用户昵称
        public TextView tvName;
        //用户描述
        public TextView tvDesc;
        //用户角色(老师 学生 ..)
        public TextView tvRole;
        //用户备注或者是否是好友
        public TextView tvType;
        //人员选中标示(是否能被选择,是否已经被选择)
        public ImageView selectTag;
    }
}
