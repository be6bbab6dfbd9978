/*
 * Binds each OrganizationFunction to a grid cell that shows its icon and name.
 * ManageFunctionRootAdapter builds one of these for each group's function list.
 */
package cn.zenmedor.ipad.modules.managev2.home.adapter;

import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.managev2.home.eneity.OrganizationFunction;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ManageFunctionAdapter extends BaseQuickAdapter<OrganizationFunction, BaseViewHolder> {

    public ManageFunctionAdapter(List<OrganizationFunction> data) {
        /** item布局 */
        super(R.layout.item_manage_function_v2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationFunction item) {
        SimpleDraweeView draweeView = helper.getView(R.id.iv_icon);
        // The image address comes from ImageUrlUtils, using the item's icon value and a width of
        // 200.
        draweeView.setImageURI(ImageUrlUtils.getImageUrlWithWidth(item.icon, 200));
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.name);
    }
}
