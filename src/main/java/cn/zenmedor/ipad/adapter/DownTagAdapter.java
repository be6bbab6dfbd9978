/*
 * Shows a row of tags in which the selected tag is highlighted in orange and has its divider line
 * hidden.
 */
package cn.zenmedor.ipad.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

@SuppressWarnings("ALL")
public class DownTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * currentPos is the selected row. oldPos is the row last bound as selected, so setBg knows
     * which row to repaint.
     */
    int currentPos = 0;
    int oldPos = 0;

    public DownTagAdapter(List<String> data) {
        super(R.layout.item_down_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvContent = (TextView) helper.getView(R.id.tv_tag);
        TextView tvLine = (TextView) helper.getView(R.id.tv_line);
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.ll_bg);
        tvContent.setText(item);
        if (currentPos == helper.getAdapterPosition()) {
            linearLayout.setBackgroundResource(R.color.color_orange);
            tvContent.setTextColor(mContext.getResources().getColor(R.color.white));
            tvLine.setVisibility(View.GONE);
            // Recorded so that the next selection change can clear this row.
            oldPos = helper.getAdapterPosition();
        } else {
            linearLayout.setBackgroundResource(R.color.yi_juan_gray);
            tvContent.setTextColor(mContext.getResources().getColor(R.color.white));
            tvLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves the highlight. For example, with row 0 selected, setBg(3) rebinds rows 3 and 0: row 0
     * loses the highlight, and binding row 3 sets oldPos to 3.
     */
    public void setBg(int pos) {
        currentPos = pos;
        notifyItemChanged(currentPos);
        notifyItemChanged(oldPos);
    }
}
