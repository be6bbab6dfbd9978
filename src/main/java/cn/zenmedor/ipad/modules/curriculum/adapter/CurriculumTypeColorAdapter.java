/*
 * Shows type chips filled with each entity's color and ticked when the entity's isChecked is set.
 * Check state lives on the entities, so callers update isChecked and then call setChecked to
 * redraw the two affected rows.
 */
package cn.zenmedor.ipad.modules.curriculum.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumColorsTypeEntity;
import cn.zenmedor.ipad.widget.RoundTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CurriculumTypeColorAdapter extends BaseQuickAdapter<CurriculumColorsTypeEntity, BaseViewHolder> {


    public CurriculumTypeColorAdapter(List<CurriculumColorsTypeEntity> data) {
        super(R.layout.item_curriculum_color, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurriculumColorsTypeEntity item) {
        RoundTextView tvName = helper.getView(R.id.tv_name);
        ImageView ivTag = helper.getView(R.id.iv_tag);
        tvName.setText(item.name);
        tvName.setBackgroundColor(Color.parseColor(item.color));
        ivTag.setVisibility(item.isChecked ? View.VISIBLE:View.GONE);
    }


    /**
     * Only redraws the rows; the isChecked flags must already be changed by the caller, otherwise
     * the ticks stay as they were.
     */
    public void setChecked(int checkedPosition,int unCheckedPosition) {
        this.notifyItemChanged(checkedPosition);
        this.notifyItemChanged(unCheckedPosition);
    }
}
