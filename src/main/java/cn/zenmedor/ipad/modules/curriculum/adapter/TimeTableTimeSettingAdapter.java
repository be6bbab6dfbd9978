/*
 * Binds lesson time rows, each with a begin field, an end field and a delete icon whose clicks go
 * to the adapter's child-click listener. selectedMap records which row is being edited and whether
 * its begin or end field is active. convert paints that field blue with white text and the other
 * field gray, and draws every other row gray. setSelected replaces the record and rebinds all
 * rows.
 */
package cn.zenmedor.ipad.modules.curriculum.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.curriculum.entity.TimeTableTimeEntity;
import cn.zenmedor.ipad.util.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 时间设置 页面 适配器
 */
public class TimeTableTimeSettingAdapter extends BaseQuickAdapter<TimeTableTimeEntity, BaseViewHolder> {
    /**
     * Maps an adapter position to true when its begin field is active and false when its end field
     * is; rows with no entry are drawn unselected.
     */
    private Map<Integer, Boolean> selectedMap;

    /**
     * Row labels come from the bigNumber string array resource; as in the section list, positions
     * 0 to 14 use the array and later positions use the one-based number.
     */
    private String[] bigNumber;
    @SuppressLint("UseSparseArrays")
    public TimeTableTimeSettingAdapter(Context context, @Nullable List<TimeTableTimeEntity> data) {
        super(R.layout.item_time_table_time_setting, data);
        this.mContext = context;
        bigNumber = this.mContext.getResources().getStringArray(R.array.bigNumber);
        selectedMap = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeTableTimeEntity item) {
        helper.addOnClickListener(R.id.tv_begin_time);
        helper.addOnClickListener(R.id.tv_end_time);
        helper.addOnClickListener(R.id.iv_delete);
        TextView tvBeginTime = helper.getView(R.id.tv_begin_time);
        TextView tvEndTime = helper.getView(R.id.tv_end_time);
        TextView tvTitleStep = helper.getView(R.id.tv_title_step);
        // A time of 0 means unset and shows an empty field, leaving the hint visible; any other
        // value is formatted by DateUtil.getCurHHmm.
        tvBeginTime.setText(item.beginTime == 0? "":DateUtil.getCurHHmm(item.beginTime));
        tvEndTime.setText(item.endTime == 0? "":DateUtil.getCurHHmm(item.endTime));
        if (helper.getAdapterPosition() >= 0 && helper.getAdapterPosition() < 15) {
            tvTitleStep.setText(String.format("第%s节课", bigNumber[helper.getAdapterPosition()]));
        }
        if (helper.getAdapterPosition() >= 15) {
            tvTitleStep.setText(String.format("第%s节课", helper.getAdapterPosition() + 1));
        }
        // Each branch sets background, text colour and hint colour on both fields, because a
        // recycled view would otherwise keep the styles of the row it showed before.
        if (selectedMap != null && selectedMap.size()>0){
            if (selectedMap.containsKey(helper.getAdapterPosition())){
                Boolean select = selectedMap.get(helper.getAdapterPosition());
                if (select) {
                    tvBeginTime.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_blue_corners6_3b7));
                    tvBeginTime.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tvBeginTime.setHintTextColor(ContextCompat.getColor(mContext,R.color.white));
                    tvEndTime.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_gray_corners6_eee));
                    tvEndTime.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
                    tvEndTime.setHintTextColor(ContextCompat.getColor(mContext,R.color.colorGray555));
                } else {
                    tvBeginTime.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_gray_corners6_eee));
                    tvBeginTime.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
                    tvBeginTime.setHintTextColor(ContextCompat.getColor(mContext,R.color.colorGray555));
                    tvEndTime.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_blue_corners6_3b7));
                    tvEndTime.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tvEndTime.setHintTextColor(ContextCompat.getColor(mContext,R.color.white));
                }
            } else {
                initView(tvBeginTime,tvEndTime);
            }
        } else {
            initView(tvBeginTime,tvEndTime);
        }

    }

    /**
     * Resets both fields to the gray unselected look.
     */
    private void initView(TextView tvBeginTime, TextView tvEndTime) {
        tvBeginTime.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_gray_corners6_eee));
        tvBeginTime.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
        tvBeginTime.setHintTextColor(ContextCompat.getColor(mContext,R.color.colorGray555));
        tvEndTime.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_gray_corners6_eee));
        tvEndTime.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
        tvEndTime.setHintTextColor(ContextCompat.getColor(mContext,R.color.colorGray555));
    }

    /**
     * Removes the existing keys before storing the new one, so only the row passed in stays
     * highlighted. For example, setSelected(false, 3) after setSelected(true, 1) leaves only
     * {3=false}, and rebinding every row turns row 1 back to gray.
     */
    public void setSelected(boolean isBegin, int pos) {
        Iterator it = selectedMap.keySet().iterator();
        while (it.hasNext()) {
            Object key = it.next();
            selectedMap.remove(key);
        }
        selectedMap.put(pos, isBegin);
        notifyDataSetChanged();
    }

    public Map<Integer, Boolean> getSelectedMap() {
        return selectedMap;
    }
}
