/*
 * Lists first-level tags and highlights the one chosen as current. The highlighted row gets a
 * white background and orange text, and every other row gets a dark background and white text.
 */
package cn.zenmedor.ipad.modules.platformv2.search.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ResourceTagLevel1Adapter extends BaseQuickAdapter<Tag, BaseViewHolder> {
    /**
     * Null means no row is highlighted.
     */
    private Tag currentLevel1Tag;

    public ResourceTagLevel1Adapter(List<Tag> data) {
        super(R.layout.item_resource_tag_level1, data);
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old highlight is cleared and the new one
     * applied in one pass.
     */
    public void updateCurrentLevel1Tag(Tag currentLevel1Tag) {
        this.currentLevel1Tag = currentLevel1Tag;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Tag item) {
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        tvName.setText(item.name);
        // Matching compares the id fields, not the Tag objects themselves.
        tvName.setBackgroundColor(currentLevel1Tag != null && currentLevel1Tag.id == item.id ?
                Color.WHITE : ContextCompat.getColor(BasicApplication.getContext(), R.color.yi_juan_black));
        tvName.setTextColor(currentLevel1Tag != null && currentLevel1Tag.id == item.id ?
                ContextCompat.getColor(BasicApplication.getContext(), R.color.colorOrangeFB7000) : Color.WHITE);
    }
}
