/*
 * Lists OrgClasses with exactly one highlighted row. Each row shows the class name, with its first
 * character as a badge. The row at currentPos gets a white background and the counted badge shape,
 * while the others get light gray and the uncounted shape.
 */
package cn.zenmedor.ipad.timetable.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TeaClassesAdapter extends BaseQuickAdapter<OrgClasses, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any call to setBg.
     */
    int currentPos = 0;
    int oldPos ;
    public TeaClassesAdapter(Context mContext, List<OrgClasses> list) {
        super(R.layout.item_classes_v4, list);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder holder, OrgClasses item) {
        TextView tvClasses = ((TextView) holder.getView(R.id.tv_classes));
        TextView tvClassName = ((TextView) holder.getView(R.id.tv_class_name));
        View controlLayout = holder.getView(R.id.controlLayout);
        if (!TextUtils.isEmpty(item.getClassName())) {
            tvClasses.setText(item.getClassName().substring(0, 1));
            tvClassName.setText(item.getClassName());
        }

        if (currentPos==holder.getAdapterPosition()){

            controlLayout.setBackgroundResource(R.color.white);
            tvClasses.setBackground(mContext.getResources().getDrawable(R.drawable.shape_classes_count));
            oldPos = holder.getAdapterPosition();
        }else{


            controlLayout.setBackgroundResource(R.color.gray_light2);
            tvClasses.setBackground(mContext.getResources().getDrawable(R.drawable.shape_classes_uncount));

        }
    }

    /**
     * Refreshes both the new and the previous row. For example, with row 0 highlighted, setBg(2)
     * notifies rows 2 and 0, because oldPos still holds 0 until row 2 is rebound; row 0 then
     * repaints gray and row 2 white.
     */
    public void setBg(int position){
        currentPos = position;
        notifyItemChanged(currentPos);
        notifyItemChanged(oldPos);

    }



}
