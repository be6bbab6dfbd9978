/*
 * Lists classes for a roll-call screen with the same single-selection background as the homework
 * class list. currentPos starts at 0 and marks the white row, oldPos is set whenever that row is
 * bound, and setBg redraws the newly chosen row and the previously chosen one. The class icon's
 * background follows the roll-call flag, with one drawable for flag 1 and another for flag 2.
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

public class TeaNamingClassesAdapter extends BaseQuickAdapter<OrgClasses, BaseViewHolder> {
    int currentPos = 0;
    int oldPos = 0;

    public TeaNamingClassesAdapter(Context mContext, List<OrgClasses> data) {
        super(R.layout.item_classes_v3, data);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, OrgClasses item) {
        TextView tvImg = helper.getView(R.id.tv_classes);
        TextView tvName = helper.getView(R.id.tv_class_name);
        View controlLayout = helper.getView(R.id.controlLayout);
        TextView tvPoint = helper.getView(R.id.tv_point);
        // The badge view is hidden on every bind; flags 1 and 2 change only its text and the icon
        // background.
        tvPoint.setVisibility(View.GONE);

        if (item.getRollcallAlreadyFlag() == 1) {
            helper.setText(R.id.tv_point, "N");
            tvImg.setBackground(mContext.getDrawable(R.drawable.shape_classes_uncount));

        }

        if (item.getRollcallAlreadyFlag() == 2) {
            helper.setText(R.id.tv_point, "o");
            tvImg.setBackground(mContext.getDrawable(R.drawable.shape_classes_count));

        }

        // The emptiness check guarantees a first character for the icon text.
        if (!TextUtils.isEmpty(item.getClassName())) {
            tvImg.setText(item.getClassName().substring(0, 1));
            tvName.setText(item.getClassName());
        }

        if (currentPos == helper.getAdapterPosition()) {
            controlLayout.setBackgroundResource(R.color.white);

            oldPos = helper.getAdapterPosition();
        } else {
            controlLayout.setBackgroundResource(R.color.gray_light2);

        }

    }

    /**
     * Both rows are redrawn so the new choice turns white and the old one turns gray; when pos
     * equals oldPos, the one row is notified twice.
     */
    public void setBg(int pos) {
        currentPos = pos;
        notifyItemChanged(currentPos);
        notifyItemChanged(oldPos);
    }


}
