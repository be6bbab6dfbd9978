/*
 * Renders a teacher row with a check icon, a name line and the subjects taught, like the student
 * row but without class details. Taps on the check tag and the menu icon are reported as
 * item-child clicks.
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
 * 老师成员适配器
 */
public class TeacherMemberAdapter extends BaseQuickAdapter<OrgMember, BaseViewHolder> {

    public TeacherMemberAdapter(List<OrgMember> data) {
        super(R.layout.item_org_manage_v2_teacher, data);
        setLoadMoreView(new AppLoadMoreView());

        setOnItemLongClickListener((adapter, view, position) -> false);
        setOnItemChildLongClickListener((adapter, view, position) -> {

        });
    }

    @Override
    protected void convert(BaseViewHolder holder, OrgMember orgMember) {
        holder.addOnClickListener(R.id.iv_check_tag);
        holder.addOnClickListener(R.id.iv_menu);

        holder.<ImageView>getView(R.id.iv_check_tag).setImageResource(orgMember.check ?
                R.drawable.icon_check_collection_page : R.drawable.icon_check_normal_collection_page);
        // The name line shows trueName, or userName when trueName is empty, followed by userName
        // upper-cased by %S. For example, an empty trueName with userName abc gives "abc ABC".
        holder.<TextView>getView(R.id.tv_name).setText(String.format("%s %S", TextUtils.isEmpty(orgMember.trueName) ?
                orgMember.userName : orgMember.trueName, orgMember.userName));
        // Falls back to the word 教师 when no teaching subjects are set.
        holder.<TextView>getView(R.id.tv_desc).setText(TextUtils.isEmpty(orgMember.teachingSubjects) ?
                "教师" : orgMember.teachingSubjects);
    }
}
