/*
 * Lists modules as radio options. The option whose id equals moduleId is checked, and an overlay
 * covers every option whose content type differs from the adapter's contentType. setModuleId
 * changes the selection and redraws all rows.
 */
package cn.zenmedor.ipad.modules.school.edit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.school.edit.entity.ModuleBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ModuleOptionItemAdapter extends BaseQuickAdapter<ModuleBean, BaseViewHolder> {
    public int contentType;
    /**
     * Starts at 0, so before setModuleId is called only a module with id 0 shows as checked.
     */
    private int moduleId;

    public ModuleOptionItemAdapter(Context mContext, int contentType, List<ModuleBean> data) {
        super(R.layout.item_school_module_option, data);
        this.mContext = mContext;
        this.contentType = contentType;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
        // Rebinds every row so the previously checked option is unchecked and the new one is
        // checked.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleBean item) {
        helper.setText(R.id.tv_name, item.name);

        RadioButton radioButton = helper.getView(R.id.radioButton);
        radioButton.setChecked(item.id == moduleId);

        View viewCanNotChoose = helper.getView(R.id.view_can_not_choose);
        // E.g. with contentType 2, a module of type 2 is left uncovered and a module of type 3
        // gets the overlay.
        viewCanNotChoose.setVisibility(item.contentType == contentType ? View.GONE : View.VISIBLE);
    }
}
