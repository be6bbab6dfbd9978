/*
 * Keeps one highlighted tag at currentPos, shown on an orange background with its divider hidden;
 * every other tag is gray with the divider visible. setBg moves the highlight by changing
 * currentPos and redrawing both the new row and the previously highlighted one. That previous row
 * is oldPos, which convert records whenever it binds the highlighted row.
 */
package cn.zenmedor.ipad.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.LiveCategory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrgLiveTagAdapter extends BaseQuickAdapter<LiveCategory, BaseViewHolder> {

    /**
     * Starts at 0, so the first tag is highlighted until setBg is called.
     */
    int currentPos = 0;
    int oldPos = 0;

    public OrgLiveTagAdapter(List<LiveCategory> data) {
        super(R.layout.item_down_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCategory item) {
        TextView tvTag = helper.getView(R.id.tv_tag);
        TextView tvFlag = helper.getView(R.id.tv_line);
        LinearLayout llBg = helper.getView(R.id.ll_bg);
        tvTag.setText(item.getName());
        if (currentPos == helper.getAdapterPosition()) {
            llBg.setBackgroundResource(R.color.color_orange);
            tvTag.setTextColor(mContext.getResources().getColor(R.color.white));
            tvFlag.setVisibility(View.GONE);
            // oldPos is updated here, at bind time. For example, setBg(3) when the highlight is on
            // 0 redraws rows 3 and 0, and binding row 3 then sets oldPos to 3.
            oldPos = helper.getAdapterPosition();
        } else {
            llBg.setBackgroundResource(R.color.yi_juan_gray);
            tvTag.setTextColor(mContext.getResources().getColor(R.color.white));
            tvFlag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebinding both rows is what removes the highlight from the old tag and applies it to the new
     * one.
     */
    public void setBg(int pos) {
        currentPos = pos;
        notifyItemChanged(currentPos);
        notifyItemChanged(oldPos);
    }
}
