/*
 * Lists classes in a RecyclerView, showing each class name, its first character as an icon, and a
 * badge with the count of new deliveries. One row at a time has a white background and the rest
 * are gray. currentPos names that row and starts at 0. oldPos records the last row bound as
 * selected, so setBg can redraw both the new row and the old one.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TeaHomeWorkClassesAdapter extends BaseQuickAdapter<OrgClasses, BaseViewHolder> {
    int currentPos = 0;
    int oldPos = 0;

    public TeaHomeWorkClassesAdapter(Context mContext, List<OrgClasses> data) {
        super(R.layout.item_classes_v3, data);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, OrgClasses item) {
        TextView tvImg = helper.getView(R.id.tv_classes);
        TextView tvName = helper.getView(R.id.tv_class_name);
        View controlLayout = helper.getView(R.id.controlLayout);
        TextView tvPoint = helper.getView(R.id.tv_point);

        // The badge shows the number only when it is above zero, e.g. 5 shows "5"; zero or less
        // hides the badge.
        if (item.getNewDeliveryNum() > 0) {
            helper.setText(R.id.tv_point, item.getNewDeliveryNum() + "");
            tvPoint.setVisibility(View.VISIBLE);

        } else {

            tvPoint.setVisibility(View.GONE);
        }

        // The emptiness check guarantees at least one character for substring(0, 1).
        if (!TextUtils.isEmpty(item.getClassName())) {
            tvImg.setText(item.getClassName().substring(0, 1));
            tvName.setText(item.getClassName());
        }
        if (currentPos == helper.getAdapterPosition()) {
            controlLayout.setBackgroundResource(R.color.white);

            // Recorded during binding so the next setBg knows which row to repaint gray.
            oldPos = helper.getAdapterPosition();
        } else {
            controlLayout.setBackgroundResource(R.color.gray_light2);

        }

    }

    public void setBg(int pos) {
        // If pos equals oldPos, the same row is simply notified twice.
        currentPos = pos;
        notifyItemChanged(currentPos);
        notifyItemChanged(oldPos);

    }
}
