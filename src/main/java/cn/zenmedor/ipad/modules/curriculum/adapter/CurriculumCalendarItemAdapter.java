/*
 * Renders the day cells of a month for the curriculum calendar and switches between two display
 * modes through the state field. In state 0, the cell whose date string equals the selected date
 * shows a click marker. In state 1, each day is tested against the ranges given to setRangList,
 * and days inside a range get a tinted background, with rounded corners on the range's start and
 * end days. Each setter stores its value and calls notifyDataSetChanged, so every cell is rebound
 * with the new mode, date, ranges or height.
 */
package cn.zenmedor.ipad.modules.curriculum.adapter;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumCalendarEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumTimeRangeEntity;
import cn.zenmedor.ipad.util.CalendarDateUtil;
import cn.zenmedor.ipad.widget.ColorFulView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Objects;

public class CurriculumCalendarItemAdapter extends BaseQuickAdapter<CurriculumCalendarEntity, BaseViewHolder> {

    /**
     * The selected date, matched by string equality against each cell's date while state is 0.
     */
    private String date;

    /**
     * Cells whose month differs from this value are drawn in grey text, and cells in this month in
     * dark text.
     */
    private int currentMonth;
    private int recyclerViewHeight;
    /**
     * Number of calendar rows; each cell's height is the list height divided by this value.
     */
    private int row;

    /**
     * A value of 0 shows the selected-day marker and 1 shows range highlighting; any other value
     * shows neither.
     */
    private int state = 0;
    private List<CurriculumTimeRangeEntity> mCurriculumTimeRangeEntityList;

    @SuppressLint("SimpleDateFormat")
    public CurriculumCalendarItemAdapter(List<CurriculumCalendarEntity> items, int currentMonth, int row) {
        super(R.layout.item_curriculum_calendar, items);
        this.row = row;
        this.currentMonth = currentMonth;
    }


    public void setState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }

    public int getState() {
        return state;
    }

    public void setRangList(List<CurriculumTimeRangeEntity> rangeEntities) {
        this.mCurriculumTimeRangeEntityList = rangeEntities;
        notifyDataSetChanged();
    }

    public void setRecyclerViewHeight(int recyclerViewHeight) {
        this.recyclerViewHeight = recyclerViewHeight;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CurriculumCalendarEntity calendarEntity) {
        baseViewHolder.addOnClickListener(R.id.tv_day);
        TextView tvDay = baseViewHolder.getView(R.id.tv_day);
        ImageView ivBackground = baseViewHolder.getView(R.id.iv_background);
        tvDay.setText(String.valueOf(calendarEntity.day));
        ColorFulView colorFulView = baseViewHolder.getView(R.id.colorFulView);
        // Cell height stays at the layout default until setRecyclerViewHeight supplies a positive
        // value. For example, 600px over 6 rows gives 100px cells.
        if (recyclerViewHeight > 0) {
            baseViewHolder.itemView.getLayoutParams().height = recyclerViewHeight / row;
        }

        ImageView ivClick = baseViewHolder.getView(R.id.iv_click);
        if (state == 0) {
            if (calendarEntity.date.equals(getDate())) {
                ivClick.setVisibility(View.VISIBLE);
            } else {
                ivClick.setVisibility(View.GONE);
            }
        }

        ivBackground.setVisibility(calendarEntity.isToday ? View.VISIBLE : View.GONE);
        tvDay.setTextColor(ContextCompat.getColor(mContext, calendarEntity.month == currentMonth ?
                R.color.black_222 : R.color.colorGray999));

        if (state == 1) {
            if (mCurriculumTimeRangeEntityList != null && mCurriculumTimeRangeEntityList.size() > 0) {
                boolean effectiveDate = false;
                CurriculumTimeRangeEntity rangeEntity = null;
                // Find the first time range containing this day; ranges whose dates fail to parse are skipped
                for (CurriculumTimeRangeEntity entity : mCurriculumTimeRangeEntityList) {
                    try {
                        // The cell date and the start date must parse, because a null from either
                        // throws and that range is skipped; the end date is passed through without
                        // the null check.
                        effectiveDate = CalendarDateUtil.isEffectiveDate(Objects.requireNonNull(CalendarDateUtil.getDate(calendarEntity.date)),
                                Objects.requireNonNull(CalendarDateUtil.getDate(entity.startDate)), CalendarDateUtil.getDate(entity.endDate));
                        // rangeEntity is overwritten for every range that parses, but the loop
                        // breaks on the first match, so whenever effectiveDate ends true it holds
                        // the range that contains the day.
                        rangeEntity = entity;
                        if (effectiveDate) {
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (effectiveDate) {
                    // The plain tint is set first and then replaced by a corner shape if the day
                    // is the range's start or end. A one-day range passes both checks and ends
                    // with the top-right shape.
                    tvDay.setBackground(mContext.getDrawable(R.drawable.shape_corners_bluee7eff));
                    if (CalendarDateUtil.isSameDate(CalendarDateUtil.getDate(calendarEntity.date), CalendarDateUtil.getDate(rangeEntity.startDate))) {
                        tvDay.setBackground(mContext.getDrawable(R.drawable.shape_corners_top_left_bluee7eff));
                    }
                    if (CalendarDateUtil.isSameDate(CalendarDateUtil.getDate(calendarEntity.date), CalendarDateUtil.getDate(rangeEntity.endDate))) {
                        tvDay.setBackground(mContext.getDrawable(R.drawable.shape_corners_top_right_bluee7eff));
                    }
                } else {
                    // Days outside every range clear their background, so a recycled cell does not
                    // keep an old tint.
                    tvDay.setBackground(null);
                }

            }
        }

        // Colour markers appear only when the day has a non-empty colour list.
        if (calendarEntity.colorsList != null && calendarEntity.colorsList.size() > 0) {
            colorFulView.setVisibility(View.VISIBLE);
            colorFulView.setColors(calendarEntity.colorsList);
        } else {
            colorFulView.setVisibility(View.GONE);
        }
    }

    public String getDate() {
        return date;
    }

    /**
     * Changing the selection rebinds every cell, so the old marker is hidden and the new one is
     * shown.
     */
    public void setDate(String date) {
        this.date = date;
        notifyDataSetChanged();
    }
}
