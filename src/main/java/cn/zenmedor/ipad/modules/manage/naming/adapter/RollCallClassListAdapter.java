/*
 * Shows the classes of a roll-call record, each as a first-letter badge and a name, and lets at
 * most one class be selected at a time. The selected class is kept in selectList. convert paints
 * that row white and every other row gray. toggleSelection can redraw only two rows, so the caller
 * must pass the position that was selected before, or -1 if none was.
 */
package cn.zenmedor.ipad.modules.manage.naming.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RollCallClassListAdapter extends BaseQuickAdapter<OrgClasses, BaseViewHolder> {
    /**
     * Holds zero or one class, because toggleSelection clears it before adding another.
     */
    private ArrayList<OrgClasses> selectList;

    public RollCallClassListAdapter(Context context, List<OrgClasses> list) {
        super(R.layout.item_roll_call_class, list);
        mContext = context;
        selectList = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgClasses item) {
        TextView tv_classes = helper.getView(R.id.tv_classes);
        TextView tv_class_name = helper.getView(R.id.tv_class_name);
        View controlLayout = helper.getView(R.id.controlLayout);
        View tv_point = helper.getView(R.id.tv_point);
        tv_point.setVisibility(View.GONE);
        // The badge shows the first character of the class name. An empty or null name leaves the
        // badge blank and shows the fallback label.
        tv_classes.setBackground(mContext.getDrawable(R.drawable.shape_classes_count));
        if (!TextUtils.isEmpty(item.getClassName())) {
            tv_classes.setText(item.getClassName().substring(0, 1));
            tv_class_name.setText(item.getClassName());
        } else {
            tv_classes.setText("");
            tv_class_name.setText("无名班");
        }

        // With nothing selected, every row is gray.
        if (selectList == null || selectList.size() <= 0) {
            controlLayout.setBackgroundResource(R.color.gray_light);
            return;
        }

        // The match goes through List.contains, so it follows OrgClasses' equals rather than the
        // position.
        if (selectList.contains(item)) {
            controlLayout.setBackgroundResource(R.color.white);
        } else {
            controlLayout.setBackgroundResource(R.color.gray_light);
        }
    }


    /**
     * Picking the selected class again deselects it. Picking another class replaces the old one,
     * so oldPosition is redrawn to lose its white background.
     */
    public void toggleSelection(OrgClasses orgClasses, int position, int oldPosition) {
        if (selectList.contains(orgClasses)) {
            selectList.remove(orgClasses);
        } else {
            if (selectList.size() > 0) {
                selectList.clear();
            }
            selectList.add(orgClasses);
        }
        if (oldPosition != -1) {
            notifyItemChanged(oldPosition);
        }
        notifyItemChanged(position);
    }

}
