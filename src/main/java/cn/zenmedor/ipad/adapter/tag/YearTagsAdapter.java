/*
 * Binds year tags to rows, labeling the item whose order equals next year as "全部" and every other
 * item with its year number. The highlight is a single layout position kept in tag, and
 * setSelectFlag changes it and then redraws all rows.
 */
package cn.zenmedor.ipad.adapter.tag;

import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Tags;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Calendar;
import java.util.List;

public class YearTagsAdapter extends BaseQuickAdapter<Tags,BaseViewHolder> {

    /**
     * Layout position of the highlighted row; it starts at 0, so the first row is highlighted
     * until setSelectFlag is called.
     */
    int tag = 0;
    /**
     * Current year plus one, computed once when the adapter is created.
     */
    int nextYear =  Calendar.getInstance().get(Calendar.YEAR) + 1;

    public YearTagsAdapter(List<Tags> tags) {
        super(R.layout.item_tag_year,tags);
    }

    public void setSelectFlag(int flag){
        this.tag = flag;
        // A flag of -1 selects the last row, for example 5 items give tag 4.
        if(flag == -1){
            this.tag = getData().size() - 1;
        }
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, Tags item) {
        if(item.getOrder() == nextYear){
            helper.setText(R.id.bt_tag,"全部");
        }else {
            helper.setText(R.id.bt_tag,item.getOrder() + "");
        }
        TextView button = helper.getView(R.id.bt_tag);
        button.setTextSize(16);
        int colorId = helper.getLayoutPosition() == tag ? mContext.getResources().getColor(R.color.color_item_pressed_new) : mContext.getResources().getColor(R.color.color_text_black);
        button.setTextColor(colorId);

    }
}
