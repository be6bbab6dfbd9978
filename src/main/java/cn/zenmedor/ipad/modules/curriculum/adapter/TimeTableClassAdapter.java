/*
 * Lists classes for multi-selection: each row shows the class name, or a fallback label when the
 * name is empty, and a check icon when the class is in the selection list. toggleSelection moves
 * one class in or out and rebinds only that row. getSelectClassList returns the live list itself,
 * so changes made through it show on the next bind.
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

public class TimeTableClassAdapter extends BaseQuickAdapter<OrgClasses, BaseViewHolder> {

    private ArrayList<OrgClasses> selectClassList = new ArrayList<>();

    public TimeTableClassAdapter(@Nullable List<OrgClasses> data) {
        super(R.layout.item_time_table_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgClasses item) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivSelected = helper.getView(R.id.iv_selected);

        tvName.setText(TextUtils.isEmpty(item.getClassName()) ? "无名班" : item.getClassName());
        if (selectClassList != null && selectClassList.size() > 0) {
            // Membership uses List.contains, so it depends on OrgClasses equality rather than on
            // row position.
            if (selectClassList.contains(item)) {
                ivSelected.setVisibility(View.VISIBLE);
            } else {
                ivSelected.setVisibility(View.GONE);
            }
        } else {
            ivSelected.setVisibility(View.GONE);
        }
    }

    public void toggleSelection(OrgClasses item, int position) {
        if (this.selectClassList.contains(item)) {
            this.selectClassList.remove(item);
        } else {
            this.selectClassList.add(item);
        }
        notifyItemChanged(position);
    }

    public ArrayList<OrgClasses> getSelectClassList() {
        return selectClassList;
    }

}
