/*
 * Lists curriculum content types as tiles, with one sentinel entry that acts as an add button. An
 * entity with id -1 shows only the add icon and hides its name, and every other id shows its name
 * and hides the icon.
 */
package cn.zenmedor.ipad.modules.curriculum.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumContentTypeEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CurriculumContentTypeAdapter extends BaseQuickAdapter<CurriculumContentTypeEntity, BaseViewHolder> {

    public CurriculumContentTypeAdapter(List<CurriculumContentTypeEntity> items) {
        super(R.layout.item_curriculum_content_type, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurriculumContentTypeEntity item) {
        ImageView ivAdd = helper.getView(R.id.iv_add);
        TextView tvName = helper.getView(R.id.tv_name);
        ivAdd.setVisibility(item.id == -1 ? View.VISIBLE : View.GONE);
        tvName.setVisibility(item.id == -1 ? View.GONE : View.VISIBLE);
        // The name is set on every tile, including the add tile, where it stays hidden.
        tvName.setText(item.name);
    }
}
