/*
 * Shows ArtType names as tags, with at most one selected. setSelectFlag stores the chosen adapter
 * position and redraws every row. convert then marks the ll_bg background selected only for the
 * row at that position.
 */
package cn.zenmedor.ipad.adapter;

import android.widget.LinearLayout;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.ArtType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BookSingleTagAdapter extends BaseQuickAdapter<ArtType, BaseViewHolder> {

    /**
     * -1 means no tag is selected.
     */
    private int tag = -1;

    public BookSingleTagAdapter(List<ArtType> artTypeList) {
        super(R.layout.item_inner_book_name, artTypeList);
    }

    public void setSelectFlag(int position) {
        // Selecting the same position again skips the full redraw.
        if (position == tag) return;
        tag = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtType item) {
        helper.setText(R.id.tv_name, item.getName());
        LinearLayout linearLayout = helper.getView(R.id.ll_bg);
        // 当前子条目的adapter位置
        int position = helper.getAdapterPosition();
        if (tag != -1 && position == tag) {
            linearLayout.setSelected(true);
        } else {
            linearLayout.setSelected(false);
        }
    }
}
