/*
 * Lists classes by name and colors each row orange when the class is in the checked list and gray
 * otherwise. The caller owns the selection: setCheckedList swaps in a new checked list and redraws
 * all rows, and convert reads that list on every bind.
 */
package cn.zenmedor.ipad.modules.managev2.member.adapter;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassFilterAdapter extends BaseQuickAdapter<Classes, BaseViewHolder> {

    private List<Classes> checkedList;

    public ClassFilterAdapter(List<Classes> data) {
        super(R.layout.item_manage_v2_class_filter, data);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCheckedList(List<Classes> checkedList) {
        // The list is kept by reference, so an in-place edit shows only after the next rebind.
        this.checkedList = checkedList;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, Classes classes) {
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(classes.className);

        // Matching uses Classes.equals, and a null checked list leaves every row gray.
        if (checkedList != null && checkedList.contains(classes)) {
            tvName.setTextColor(ContextCompat.getColor(BasicApplication.getInstance(), R.color.colorOrangeFB6F00));
        } else {
            tvName.setTextColor(ContextCompat.getColor(BasicApplication.getInstance(), R.color.colorTextGray8888));
        }
    }
}
