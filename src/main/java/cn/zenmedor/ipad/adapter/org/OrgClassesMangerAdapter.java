/*
 * Binds each class record to a row of the class-management list. The row shows the class name, the
 * student count with a 人 suffix, the head teacher and the teacher. The list library calls convert
 * for each row it displays. A missing count or teacher name is written out as "0人" or empty text,
 * so a reused row does not keep the earlier values.
 */
package cn.zenmedor.ipad.adapter.org;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 班级管理
 */
public class OrgClassesMangerAdapter extends BaseQuickAdapter<OrgClasses,BaseViewHolder> {

    public OrgClassesMangerAdapter(List<OrgClasses> data) {
        super(R.layout.item_org_class_managers, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgClasses item) {
        if (item.getClassName()!=null){
            helper.setText(R.id.tv_class_name,item.getClassName()+"");
        }
        try {
            // A null count shows as "0人"; a count of 12 shows as "12人". Any exception here is only
            // printed, and the rest of the row is still filled.
            if (item.getStuNum()!=null){
                helper.setText(R.id.tv_stu_count,item.getStuNum()+"人");
            }else {
                helper.setText(R.id.tv_stu_count,"0"+"人");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both teacher fields are always set, with empty text standing in for null.
        if (item.getHeadteacher()!=null){
            helper.setText(R.id.tv_head_tea,item.getHeadteacher());
        }else {
            helper.setText(R.id.tv_head_tea,"");
        }


        if (item.getTeacherName()!=null){
            helper.setText(R.id.tv_tea,item.getTeacherName());
        }else {
            helper.setText(R.id.tv_tea,"");
        }
    }

}
