/*
 * Binds type choices as labels, showing each entity's name or fixed fallback text when the name is
 * empty.
 */
package cn.zenmedor.ipad.modules.curriculum.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumColorsTypeEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CurriculumTypeChooseAdapter extends BaseQuickAdapter<CurriculumColorsTypeEntity, BaseViewHolder> {


    public CurriculumTypeChooseAdapter(List<CurriculumColorsTypeEntity> data) {
        super(R.layout.item_curriculum_type_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurriculumColorsTypeEntity item) {
        TextView tvLabel = helper.getView(R.id.tv_label);
        tvLabel.setText(TextUtils.isEmpty(item.name)?"无名":item.name);
    }
}
