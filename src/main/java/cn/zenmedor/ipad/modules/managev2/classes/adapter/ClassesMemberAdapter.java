/*
 * Binds organisation members to rows showing display name with user name, class name with role
 * label, and graduation year, plus a check icon. The icon's image follows each member's check
 * flag. When checking is disabled, the icon is both hidden and made unclickable. Class details
 * come from the member's nested class record and fall back to empty text when that record is
 * absent.
 */
package cn.zenmedor.ipad.modules.managev2.classes.adapter;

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

public class ClassesMemberAdapter extends BaseQuickAdapter<OrgMember, BaseViewHolder> {
    /**
     * Set once in the constructor; controls both the visibility and the clickability of each row's
     * check icon.
     */
    private boolean checkEnable;

    public ClassesMemberAdapter( List<OrgMember> data, boolean checkEnable) {
        super(R.layout.item_manage_v2_classes_member_item, data);
        this.checkEnable = checkEnable;
        setLoadMoreView(new AppLoadMoreView());
        setOnItemChildLongClickListener((adapter, view, position) -> {

        });
        setOnItemLongClickListener((adapter, view, position) -> {
            return false;
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgMember item) {
        helper.addOnClickListener(R.id.iv_check_tag);
        ImageView checkTag = helper.getView(R.id.iv_check_tag);
        checkTag.setImageResource(item.check ? R.drawable.icon_check_collection_page : R.drawable.icon_check_normal_collection_page);
        TextView nickName = helper.getView(R.id.tv_member_name);
        // The display name falls back to the user name when the real name is empty, so a member
        // with user name "abc" and no real name shows "abc    abc".
        nickName.setText(String.format("%s    %s", TextUtils.isEmpty(item.trueName) ? item.userName : item.trueName, item.userName));

        checkTag.setClickable(checkEnable);
        checkTag.setVisibility(checkEnable ? View.VISIBLE :View.GONE);
        // Role ids map to labels: 1 teacher, 2 student, 50 head teacher, 51 administrative
        // teacher; any other id leaves the label empty.
        String role = "";
        if (item.roleId == 1) {
            role = "教师";
        } else if (item.roleId == 2) {
            role = "学生";
        }else if(item.roleId == 50){
            role = "班主任";
        }else if(item.roleId == 51){
            role = "行政老师";
        }
        String className = "";
        if(item.orgClass != null){
            className = item.orgClass.className;
        }
        nickName = helper.getView(R.id.tv_desc);
        nickName.setText(String.format("%s    %s", className, role));
        // The variable is reused for the graduation year and reset first, so a missing class
        // record shows empty text rather than the class name.
        className = "";
        if(item.orgClass != null){
            className = item.orgClass.graduateYear;
        }
        nickName = helper.getView(R.id.tv_year);
        nickName.setText(className);
    }
}
