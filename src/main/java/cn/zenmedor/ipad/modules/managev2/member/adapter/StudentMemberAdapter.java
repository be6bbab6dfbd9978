/*
 * Renders a student row with a check icon, a name line, the student's class and that class's
 * graduation year. Taps on the check tag and the menu icon are reported as item-child clicks to
 * the listener the owning screen sets.
 */
package cn.zenmedor.ipad.modules.managev2.member.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.AppLoadMoreView;
import cn.zenmedor.ipad.modules.managev2.classes.entity.OrgMember;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 学生成员适配器
 */
public class StudentMemberAdapter extends BaseQuickAdapter<OrgMember, BaseViewHolder> {

    public StudentMemberAdapter(List<OrgMember> data) {
        super(R.layout.item_org_manage_v2_student, data);
        setLoadMoreView(new AppLoadMoreView());

        setOnItemLongClickListener((adapter, view, position) -> false);
        setOnItemChildLongClickListener((adapter, view, position) -> {

        });
    }

    @Override
    protected void convert(BaseViewHolder holder, OrgMember orgMember) {
        holder.addOnClickListener(R.id.iv_check_tag);
        holder.addOnClickListener(R.id.iv_menu);

        // The icon reflects orgMember.check, so a row has to be rebound after that flag changes.
        holder.<ImageView>getView(R.id.iv_check_tag).setImageResource(orgMember.check ?
                R.drawable.icon_check_collection_page : R.drawable.icon_check_normal_collection_page);

        // %S upper-cases the user name. For example, an empty trueName with userName abc gives
        // "abc ABC".
        holder.<TextView>getView(R.id.tv_name).setText(String.format("%s %S", TextUtils.isEmpty(orgMember.trueName) ?
                orgMember.userName : orgMember.trueName, orgMember.userName));
        // With no orgClass the class part is empty, so the text starts with a space before 学生.
        holder.<TextView>getView(R.id.tv_desc).setText(String.format("%s 学生",
                orgMember.orgClass == null ? "" : orgMember.orgClass.className));
        holder.<TextView>getView(R.id.tv_year).setText(orgMember.orgClass != null ? orgMember.orgClass.graduateYear : "");
    }
}
