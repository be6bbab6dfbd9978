/*
 * Lists subject names as plain strings and colors a row orange when its string is in the checked
 * list and gray otherwise. It uses the same row layout as the class filter. setCheckedList swaps
 * in a new checked list and redraws every row.
 */
package cn.zenmedor.ipad.modules.managev2.member.adapter;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SubjectFilterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> checkedList;

    public SubjectFilterAdapter(List<String> data) {
        super(R.layout.item_manage_v2_class_filter, data);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCheckedList(List<String> checkedList) {
        // The list is kept by reference, so an in-place edit shows only after the next rebind.
        this.checkedList = checkedList;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(s);

        // Matching is by string equality, and a null checked list leaves all rows gray.
        if (checkedList != null && checkedList.contains(s)) {
            tvName.setTextColor(ContextCompat.getColor(BasicApplication.getInstance(), R.color.colorOrangeFB6F00));
        } else {
            tvName.setTextColor(ContextCompat.getColor(BasicApplication.getInstance(), R.color.colorTextGray8888));
        }
    }
}
