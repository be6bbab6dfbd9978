/*
 * Binds members being added to a class, reusing the member row layout: a check icon from the check
 * flag, display name with user name, the member's own className field, and a role label. No child
 * click is registered and the icon's visibility is not changed here.
 */
package cn.zenmedor.ipad.modules.managev2.classes.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.AppLoadMoreView;
import cn.zenmedor.ipad.modules.managev2.classes.entity.OrgMember;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassesMemberAddAdapter extends BaseQuickAdapter<OrgMember, BaseViewHolder> {
    public ClassesMemberAddAdapter( List<OrgMember> data) {
        super(R.layout.item_manage_v2_classes_member_item, data);
        setLoadMoreView(new AppLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgMember item) {
        ImageView checkTag = helper.getView(R.id.iv_check_tag);
        checkTag.setImageResource(item.check ? R.drawable.icon_check_collection_page : R.drawable.icon_check_normal_collection_page);
        TextView nickName = helper.getView(R.id.tv_member_name);
        nickName.setText(String.format("%s    %s", TextUtils.isEmpty(item.trueName) ? item.userName : item.trueName, item.userName));
        nickName = helper.getView(R.id.tv_desc);
        nickName.setText(item.className);
        nickName = helper.getView(R.id.tv_year);
        // Only role id 2 reads as student; every other id, including 50 and 51, shows as teacher.
        nickName.setText(item.roleId == 2 ? "学生" : "教师");
    }
}
