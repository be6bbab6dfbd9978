/*
 * Lists the entries of a repeat check, each shown either as a class name or as a time with a next
 * arrow. The openTimes text decides which: when it is empty, the row shows only the class name;
 * otherwise it shows the time and the arrow and hides the name.
 */
package cn.zenmedor.ipad.modules.curriculum.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumHasRepeatEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CurriculumHasRepeatAdapter extends BaseQuickAdapter<CurriculumHasRepeatEntity, BaseViewHolder> {

    public CurriculumHasRepeatAdapter(List<CurriculumHasRepeatEntity> items) {
        super(R.layout.item_curriculum_has_repeat, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurriculumHasRepeatEntity item) {
        AppCompatTextView tvName = helper.getView(R.id.tv_name);
        AppCompatTextView tvTime = helper.getView(R.id.tv_time);
        ImageView ivNext = helper.getView(R.id.iv_next);
        // Both branches set the visibility of all three views, so a recycled row never keeps views
        // from the other form.
        if (TextUtils.isEmpty(item.openTimes)) {
            tvName.setText(item.className);
            tvName.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            ivNext.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            ivNext.setVisibility(View.VISIBLE);
            tvTime.setText(String.valueOf(item.openTimes));
        }
    }
}
