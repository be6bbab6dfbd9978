/*
 * Binds each OrgClasses item to a row that shows its class name. In multi-select mode it also
 * shows a right-hand icon that reflects the item's checked flag; otherwise the row has no icon.
 * The two icons are loaded once per adapter and shared by every row.
 */
package cn.zenmedor.ipad.modules.managev2.common.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChooseClassAdapter extends BaseQuickAdapter<OrgClasses, BaseViewHolder> {

    /**
     * The bounds are set in the constructor because setCompoundDrawables draws with the drawable's
     * own bounds; without them the icon would have zero size.
     */
    private Drawable enableDrawable = BasicApplication.getInstance().getApplicationContext().getResources().getDrawable(R.drawable.icon_open_to_review_homework);
    private Drawable disEnableDrawable;
    /**
     * Fixed at construction; switching mode needs a new adapter.
     */
    private boolean multiSelected;

    public ChooseClassAdapter(List<OrgClasses> data, boolean multiSelected) {
        /** item布局 */
        super(R.layout.item_manage_v2_common_choose_class, data);
        enableDrawable.setBounds(0, 0, enableDrawable.getMinimumWidth(), enableDrawable.getMinimumHeight());
        disEnableDrawable = BasicApplication.getInstance().getApplicationContext().getResources().getDrawable(R.drawable.icon_close_to_review_homework);
        disEnableDrawable.setBounds(0, 0, disEnableDrawable.getMinimumWidth(), disEnableDrawable.getMinimumHeight());
        this.multiSelected = multiSelected;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgClasses item) {
        TextView textView = helper.getView(R.id.tv_class_name);
        textView.setText(item.getClassName());
        if (multiSelected) {
            // The icon is picked again on every bind, so after toggling isChecked the item must be
            // rebound, for example through notifyItemChanged, before the icon updates.
            textView.setCompoundDrawables(null, null, item.isChecked() ? enableDrawable : disEnableDrawable, null);
        } else {
            // The drawables are cleared explicitly so that a recycled row never keeps an icon from
            // an earlier bind.
            textView.setCompoundDrawables(null, null, null, null);
        }
    }
}
