/*
 * Shows each ExamType as an item_grk_area row, with its name in tv_type and a background colour
 * that depends on its checked flag. The adapter never changes that flag itself, so the caller must
 * flip it and then redraw.
 */
package cn.zenmedor.ipad.activity.grk;

import android.content.Context;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.grk.ExamType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GRKAreaItemAdapter extends BaseQuickAdapter<ExamType, BaseViewHolder> {
    public GRKAreaItemAdapter(Context mContext, List<ExamType> examTypes) {
        super(R.layout.item_grk_area, examTypes);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamType item) {
        helper.setText(R.id.tv_type, item.getName());
        View itemLayout = helper.getView(R.id.ll_grk_area);
        // Both branches set a background, so a recycled row never keeps a stale highlight.
        if (item.isChecked()) {
            itemLayout.setBackgroundResource(R.color.color_item_pressed_new);
        } else {
            itemLayout.setBackgroundResource(R.color.color_item_normal_new);
        }
    }
}
