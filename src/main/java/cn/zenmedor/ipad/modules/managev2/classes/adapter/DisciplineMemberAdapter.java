/*
 * Binds members to discipline rows showing the display name and user name, plus the member's
 * accumulated points.
 */
package cn.zenmedor.ipad.modules.managev2.classes.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.AppLoadMoreView;
import cn.zenmedor.ipad.modules.managev2.classes.entity.OrgMember;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DisciplineMemberAdapter extends BaseQuickAdapter<OrgMember, BaseViewHolder> {

    public DisciplineMemberAdapter(List<OrgMember> data) {
        super(R.layout.item_manage_v2_discipline_member, data);
        setLoadMoreView(new AppLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgMember item) {
        TextView name = helper.getView(R.id.tv_name);
        // The real name is used when present, otherwise the user name; the user name always
        // follows after four spaces.
        name.setText(String.format("%s    %s", TextUtils.isEmpty(item.trueName) ? item.userName : item.trueName, item.userName));
        TextView score = helper.getView(R.id.tv_score);
        // Shown as stored, without the sign flip applied to individual discipline records.
        score.setText(String.valueOf(item.hasOperatePoints));
    }
}
