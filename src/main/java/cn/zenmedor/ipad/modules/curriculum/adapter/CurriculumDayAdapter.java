/*
 * Builds one row per lesson slot of a day's curriculum: a lesson-number label, a coloured type
 * badge, a title and a link icon. The course attached to a slot fills the badge and the title.
 * Placeholder views are shown when the course, its type name or its name is missing. The lesson
 * number comes from the slot's lesson sequence, or from the row position when there is no lesson,
 * and small sequences are written with text from the bigNumber resource array.
 */
package cn.zenmedor.ipad.modules.curriculum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.curriculum.entity.CourseEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumDayEntity;
import cn.zenmedor.ipad.widget.RoundTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CurriculumDayAdapter extends BaseQuickAdapter<CurriculumDayEntity, BaseViewHolder> {
    /**
     * Loaded once in the constructor and indexed by sequence minus one.
     */
    private String[] bigNumber;

    public CurriculumDayAdapter(Context mContext, List<CurriculumDayEntity> data) {
        super(R.layout.item_curriculum_one_day, data);
        // The context is assigned first because the constructor itself needs it to load bigNumber.
        this.mContext = mContext;
        bigNumber = this.mContext.getResources().getStringArray(R.array.bigNumber);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurriculumDayEntity item) {
        TextView tvSequence = helper.getView(R.id.tv_sequence);
        RoundTextView civ = helper.getView( R.id.civ);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvTypeEmpty = helper.getView(R.id.tv_type_empty);
        TextView tvTitleEmpty = helper.getView(R.id.tv_title_empty);
        ImageView ivLink = helper.getView(R.id.iv_link);
        // Taps on the empty-title placeholder reach the adapter's child click listener.
        helper.addOnClickListener(R.id.tv_title_empty);

        TextView tvTitle = helper.getView(R.id.tv_title);
        if (item.orgCourse != null) {
            tvType.setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_type_empty).setVisibility(View.GONE);

            CourseEntity course = item.orgCourse;
            // When there is no type colour, the badge falls back to a fixed grey; a colour string
            // that Color.parseColor cannot read throws.
            if (!TextUtils.isEmpty(course.typeColor))
                civ.setBackgroundColor(Color.parseColor(item.orgCourse.typeColor));
            else
                civ.setBackgroundColor(Color.parseColor("#999999"));
            tvType.setText(course.typeName);
            if (!TextUtils.isEmpty(course.typeName)) {
                tvTypeEmpty.setVisibility(View.GONE);
                tvType.setVisibility(View.VISIBLE);
            } else {
                tvTypeEmpty.setVisibility(View.VISIBLE);
                tvType.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(course.name)) {
                tvTitle.setText(course.name);
                tvTitleEmpty.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitleEmpty.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
            }
        } else {//无课程数据
            tvType.setVisibility(View.GONE);
            tvTypeEmpty.setVisibility(View.VISIBLE);
            tvTitleEmpty.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
        }

        if (item.orgLesson != null) {
            // Sequences 1 to 14 use the resource text at index sequence - 1; for example, sequence
            // 3 reads bigNumber[2]. This needs an array of at least 14 entries and a sequence of
            // at least 1. Sequences of 15 or more print the number itself.
            if (item.orgLesson.sequence < 15) {
                tvSequence.setText(String.format("第%s节", bigNumber[item.orgLesson.sequence - 1]));
            } else {
                tvSequence.setText(String.format("第%s节", item.orgLesson.sequence));
            }
        } else {
            // When there is no lesson, the label uses the 1-based adapter position, so the third
            // row is labelled with 3.
            tvSequence.setText(String.format("第%s节", helper.getAdapterPosition() + 1));
        }
        // The link icon is shown only when hasAtta is positive.
        ivLink.setVisibility(item.hasAtta>0?View.VISIBLE:View.GONE);
    }
}
