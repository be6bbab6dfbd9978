/*
 * Shows a grid of color swatches from color strings, sizing each item as a square a quarter of the
 * given height.
 */
package cn.zenmedor.ipad.modules.curriculum.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.RoundTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CurriculumRoundColorsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    int height;


    public CurriculumRoundColorsAdapter(List<String> data,int height) {
        super(R.layout.item_round_colors, data);
        this.height = height;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RoundTextView tvRadius = helper.getView(R.id.tv_radius);
        // Integer division: a height of 400 gives 100 by 100 items, and 402 also gives 100.
        helper.itemView.getLayoutParams().height = height/4;
        helper.itemView.getLayoutParams().width = height/4;
        // Color.parseColor throws on a string it cannot read; the catch leaves the swatch's
        // background unchanged, while an empty string uses a fixed default color.
        try {
            tvRadius.setBackgroundColor(TextUtils.isEmpty(item)? Color.parseColor("#F2F4F7"):Color.parseColor(item));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
