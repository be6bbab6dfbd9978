/*
 * Lists class time slots, merging each item with its stored record, which DBplayer looks up by
 * start and end date. convert queries on every bind, caches hits in dataBase by adapter position
 * and shows the stored type name when found. A filter flag can hide slots that already have a
 * type, and a multi-select mode swaps the delete icon for a check mark; setTabFilter, setMultiple
 * and cleanSelectList change these modes and redraw.
 */
package cn.zenmedor.ipad.modules.curriculum.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumTimeRangeEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CurriculumTimeRangeAdapter extends BaseQuickAdapter<CurriculumTimeRangeEntity, BaseViewHolder> {


    private DBplayer<CurriculumTimeRangeEntity> player;

    /**
     * Maps adapter position to the stored record found for it; convert only adds entries, so a
     * position keeps its last hit until setDataBase replaces the map.
     */
    private SparseArray<CurriculumTimeRangeEntity> dataBase;


    public CurriculumTimeRangeAdapter(Context context, List<CurriculumTimeRangeEntity> data) {
        super(R.layout.item_curriculum_time_range, data);
        // The context is assigned here because the DBplayer built on the next line is given it at
        // construction.
        this.mContext = context;
        player = new DBplayer<>(mContext, CurriculumTimeRangeEntity.class);
        selectList = new ArrayList<>();
        dataBase = new SparseArray<>();
        showAll = true;
    }

    /**
     * True shows every slot; false hides the content of slots whose effective record has a type
     * name.
     */
    private boolean showAll ;

    private boolean isMultiple = false;

    /**
     * Replaces both the filter flag and the data; setNewData redraws the whole list.
     */
    public void setTabFilter(boolean show,List<CurriculumTimeRangeEntity> data) {
        showAll = show;
       setNewData(data);
    }

    private ArrayList<CurriculumTimeRangeEntity> selectList;

    @Override
    protected void convert(BaseViewHolder helper, CurriculumTimeRangeEntity item) {
        ConstraintLayout constraintLayout = helper.getView(R.id.constraint_layout);
        // Runs one database query per bind, matched on the item's start and end dates.
        CurriculumTimeRangeEntity entity = this.player.queryByStartDateAndEndDate(item.startDate, item.endDate);
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.constraint);
        helper.addOnClickListener(R.id.iv_tag);
        //上课时间
        TextView tvTimeStartEnd = helper.getView(R.id.tv_time_start_end);
        //课程标题
        TextView tvCurriculumTitleType = helper.getView(R.id.tv_curriculum_title_type);
        TextView tvCurriculumTitleTypeEmpty = helper.getView(R.id.tv_curriculum_title_type_empty);
        //操作
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        //多选标记
        ImageView ivTag = helper.getView(R.id.iv_tag);
        tvTimeStartEnd.setText(String.format("%s\t-\t%s", item.startDate, item.endDate));
        // The stored record when one exists, otherwise the list item; the filter, the title and
        // the selection check all use it.
        CurriculumTimeRangeEntity tempEntity = item;
        if (entity != null) {
            dataBase.put(helper.getAdapterPosition(), entity);
            tempEntity = entity;
        }
        // Only the inner layout is hidden, so a filtered row keeps its place in the adapter.
        if(showAll) {
            constraintLayout.setVisibility(View.VISIBLE);
        }else {
            if(TextUtils.isEmpty(tempEntity.typeName)){
                constraintLayout.setVisibility(View.VISIBLE);
            }else {
                constraintLayout.setVisibility(View.GONE);
            }
        }
        //时间段标题不为空
        if (!TextUtils.isEmpty(tempEntity.typeName)) {
            tvCurriculumTitleType.setText(tempEntity.typeName);
            tvCurriculumTitleType.setVisibility(View.VISIBLE);
            tvCurriculumTitleTypeEmpty.setVisibility(View.GONE);
        } else {
            tvCurriculumTitleType.setVisibility(View.GONE);
            tvCurriculumTitleTypeEmpty.setVisibility(View.VISIBLE);
        }

        if(isMultiple()){
            ivDelete.setVisibility(View.GONE);
            ivTag.setVisibility(View.VISIBLE);
            if (selectList != null && selectList.size() > 0) {
                // contains uses equals against tempEntity, so a tick shows only if selectList
                // holds an object equal to the stored record when one exists, otherwise to the
                // list item.
                ivTag.setImageResource(selectList.contains(tempEntity) ? R.drawable.icon_questionnaire_option_check : R.drawable.icon_questionnaire_option_uncheck);
            } else {
                ivTag.setImageResource(R.drawable.icon_questionnaire_option_uncheck);
            }
        }else {
            ivDelete.setVisibility(View.VISIBLE);
            ivTag.setVisibility(View.GONE);
        }
    }

    public SparseArray<CurriculumTimeRangeEntity> getDataBase() {
        return dataBase;
    }

    public void setDataBase(SparseArray<CurriculumTimeRangeEntity> dataBase) {
        this.dataBase = dataBase;
    }

    /**
     * Adds or removes without limit, unlike the single-choice teacher list, then redraws that one
     * row.
     */
    public void toggleSelection(CurriculumTimeRangeEntity entity, int position) {
        if (selectList.contains(entity)) {
            selectList.remove(entity);
        } else {
            selectList.add(entity);
        }
        notifyItemChanged(position);
    }

    public ArrayList<CurriculumTimeRangeEntity> getSelectList() {
        return selectList;
    }

    /**
     * Leaves multi-select mode as well as clearing the choices, then redraws every row.
     */
    public void cleanSelectList() {
        isMultiple = false;
        selectList.clear();
        notifyDataSetChanged();
    }

    public boolean isMultiple() {
        return isMultiple;
    }

    public void setMultiple(boolean multiple) {
        isMultiple = multiple;
        notifyDataSetChanged();
    }
}
