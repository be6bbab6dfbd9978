/*
 * Lists classes for single selection, using the same row layout and check icon as the multi-select
 * class list. toggleSelection keeps at most one class selected: tapping the selected class clears
 * it, and tapping another replaces it. The caller passes the previously selected row so that both
 * the old and new rows are rebound.
 */
package cn.zenmedor.ipad.modules.curriculum.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TimeTableClassRadioAdapter extends BaseQuickAdapter<OrgClasses, BaseViewHolder> {

    private ArrayList<OrgClasses> selectClassList = new ArrayList<>();

    public TimeTableClassRadioAdapter(@Nullable List<OrgClasses> data) {
        super(R.layout.item_time_table_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgClasses item) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivSelected = helper.getView(R.id.iv_selected);

        tvName.setText(TextUtils.isEmpty(item.getClassName()) ? "无名班" : item.getClassName());
        if (selectClassList != null && selectClassList.size() > 0) {
            if (selectClassList.contains(item)) {
                ivSelected.setVisibility(View.VISIBLE);
            } else {
                ivSelected.setVisibility(View.GONE);
            }
        } else {
            ivSelected.setVisibility(View.GONE);
        }
    }

    /**
     * lastPos is -1 when no row was selected before; otherwise that row is rebound so its check
     * icon disappears. For example, with row 2 selected, toggling row 5 clears the list, adds row
     * 5's class and rebinds rows 2 and 5.
     */
    public void toggleSelection(OrgClasses item, int position, int lastPos) {
        if (this.selectClassList.contains(item)) {
            this.selectClassList.remove(item);
        } else {
            if (this.selectClassList.size() > 0) {
                this.selectClassList.clear();
            }
            this.selectClassList.add(item);
        }
        if (lastPos != -1)
            notifyItemChanged(lastPos);
        notifyItemChanged(position);
    }

    public ArrayList<OrgClasses> getSelectClassList() {
        return selectClassList;
    }

}
