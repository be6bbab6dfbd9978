/*
 * Renders each class as one row showing its className. The list uses the app's AppLoadMoreView
 * footer so ClassesOfTeacherActivity can page results through load-more.
 */
package cn.zenmedor.ipad.modules.managev2.member.adapter;

import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.AppLoadMoreView;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassOfTeacherAdapter extends BaseQuickAdapter<Classes, BaseViewHolder> {

    public ClassOfTeacherAdapter(List<Classes> data) {
        super(R.layout.item_manage_v2_class_of_teacher, data);
        // Replaces the library's default footer, which is shown while further pages load.
        setLoadMoreView(new AppLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder holder, Classes classes) {
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(classes.className);
    }
}
