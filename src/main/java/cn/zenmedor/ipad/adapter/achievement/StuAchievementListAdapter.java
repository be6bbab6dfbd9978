/*
 * Binds each StudentExam to the same item_achieve_list row that plain achievements use, and shows
 * the name of the exam that the student record points to in tv_name.
 */
package cn.zenmedor.ipad.adapter.achievement;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.StudentExam;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StuAchievementListAdapter extends BaseQuickAdapter<StudentExam, BaseViewHolder> {

    public StuAchievementListAdapter(List<StudentExam> data) {
        super(R.layout.item_achieve_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentExam item) {
        helper.setText(R.id.tv_name, item.getExam().getName());
    }
}
