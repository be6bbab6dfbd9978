/*
 * Shows the filter chips above the curriculum history list, with each chip's role fixed by its
 * adapter position. Position 0 shows the chosen colour type, styled white on blue, and positions 1
 * and 2 show the chosen member and class in grey. When no choice is set for a chip, the entity's
 * own name is shown as its label. setFilter then applies the chip's text colour, background and
 * drop-down arrow.
 */
package cn.zenmedor.ipad.modules.curriculum.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumHistoryFilterEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CurriculumHistoryFilterAdapter extends BaseQuickAdapter<CurriculumHistoryFilterEntity, BaseViewHolder> {

    /**
     * mContext is set here because setFilter resolves its colours and drawables through it.
     */
    public CurriculumHistoryFilterAdapter(Context mContext, List<CurriculumHistoryFilterEntity> items) {
        super(R.layout.item_curriculum_history_filter, items);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CurriculumHistoryFilterEntity item) {
        AppCompatTextView tvFilter = helper.getView(R.id.tv_filter);
        // Rows beyond position 2 match none of these checks and get no text or style.
        if (helper.getAdapterPosition() == 0) {
            tvFilter.setText(item.colorsTypeEntity != null ? String.valueOf(item.colorsTypeEntity.name) : item.name);
            setFilter(tvFilter, R.color.white, R.drawable.shape_radius_round_solid_blue3,
                    R.drawable.icon_white_drop_down);
        }
        if (helper.getAdapterPosition() == 1) {
            tvFilter.setText(item.member != null ? String.valueOf(item.member.getName()) : item.name);
            setFilter(tvFilter, R.color.colorGray666, R.drawable.shape_gray_corners150_f3f3f5,
                    R.drawable.icon_gray_drop_down);
        }
        if (helper.getAdapterPosition() == 2) {
            tvFilter.setText(item.orgClasses != null ? String.valueOf(item.orgClasses.getClassName()) : item.name);
            setFilter(tvFilter, R.color.colorGray666, R.drawable.shape_gray_corners150_f3f3f5,
                    R.drawable.icon_gray_drop_down);
        }
    }

    /**
     * Applies the text colour, the background drawable and a right-hand drop-down icon together;
     * all three arguments are resource ids resolved against mContext.
     */
    private void setFilter(AppCompatTextView tvFilter, int color, int background, int drawableRight) {
        tvFilter.setTextColor(ContextCompat.getColor(mContext, color));
        tvFilter.setBackgroundDrawable(ContextCompat.getDrawable(mContext, background));
        tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(mContext, drawableRight), null);
    }
}
