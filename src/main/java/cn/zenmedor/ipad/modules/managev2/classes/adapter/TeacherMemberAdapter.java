/*
 * Binds teacher members to rows with display name, user name and a fixed teacher label, plus a
 * check icon. The icon either marks the single member whose id equals the checked id or, when no
 * checked id is set, follows each member's own check flag. The icon's visibility is fixed by the
 * constructor flag, and taps on it go to the owner's item-child click listener.
 */
package cn.zenmedor.ipad.modules.managev2.classes.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.AppLoadMoreView;
import cn.zenmedor.ipad.modules.managev2.classes.entity.OrgMember;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TeacherMemberAdapter extends BaseQuickAdapter<OrgMember, BaseViewHolder> {
    /**
     * Set once in the constructor; hides or shows the check icon on every row.
     */
    private final boolean checkEnable;
    /**
     * Zero until setCheckedId is called, which keeps rows in per-item check mode. For example,
     * setCheckedId(7) marks only the member with id 7, whatever the check flags say.
     */
    private int checkedId;

    public TeacherMemberAdapter( List<OrgMember> data, boolean checkEnable) {
        super(R.layout.item_manage_v2_member_item, data);
        setLoadMoreView(new AppLoadMoreView());
        this.checkEnable = checkEnable;
        setOnItemChildLongClickListener((adapter, view, position) -> {

        });
        setOnItemLongClickListener((adapter, view, position) -> {
            return false;
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCheckedId(int checkedId){
        this.checkedId = checkedId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgMember item) {
        helper.addOnClickListener(R.id.iv_check_tag);
        ImageView checkTag = helper.getView(R.id.iv_check_tag);
        // A positive checkedId selects a single member; otherwise each item's own check flag is shown
        if(checkedId > 0){
            checkTag.setImageResource( item.id == checkedId ? R.drawable.icon_check_collection_page : R.drawable.icon_check_normal_collection_page);
        }else {
            checkTag.setImageResource(item.check ? R.drawable.icon_check_collection_page : R.drawable.icon_check_normal_collection_page);
        }
        if(checkEnable) {
            checkTag.setVisibility(View.VISIBLE);
        }else{
            checkTag.setVisibility(View.GONE);
        }
        TextView nickName = helper.getView(R.id.tv_member_name);
        nickName.setText(String.format("%s    %s", TextUtils.isEmpty(item.trueName) ? item.userName : item.trueName, item.userName));
        TextView desc = helper.getView(R.id.tv_desc);
        // The label is fixed as "teacher" for every row, whatever the member's role id.
        desc.setText("教师");
    }
}
