/*
 * Binds a mixed list of group titles and function cells, choosing each row's layout by the item
 * type registered in the constructor. convert fills each row from its SchoolFunctionModules, and a
 * null module gives a blank title or a blank, unclickable cell.
 */
package cn.zenmedor.ipad.modules.manage.adapter;

import android.content.Context;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.manage.home.entity.SchoolFunctionModules;
import cn.zenmedor.ipad.modules.manage.home.entity.SchoolFunctionMultipleItem;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 管理首页功能表：TITLE 行是功能组名，FUNCTION 格是图标和名称（没有模块的格子是补齐行的空格）。
 * 点功能格作为子控件点击交给页面
 */
public class SchoolFunctionAdapter extends BaseMultiItemQuickAdapter<SchoolFunctionMultipleItem, BaseViewHolder> {

    public SchoolFunctionAdapter(List<SchoolFunctionMultipleItem> data, Context context) {
        super(data);
        // The context goes into the inherited mContext because the super call receives only the
        // data.
        this.mContext = context;
        addItemType(SchoolFunctionMultipleItem.TITLE, R.layout.item_school_function_title);
        addItemType(SchoolFunctionMultipleItem.FUNCTION, R.layout.item_school_function);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolFunctionMultipleItem item) {
        SchoolFunctionModules modules = item.schoolFunctionModules;
        switch (item.getItemType()) {
            case SchoolFunctionMultipleItem.TITLE:
                helper.setText(R.id.tv_name, modules == null ? "" : modules.name);
                break;
            case SchoolFunctionMultipleItem.FUNCTION:
                SimpleDraweeView ivIcon = helper.getView(R.id.iv_icon);
                // Visibility is set in both branches because rows are recycled. Without that, a
                // filler cell reusing a function cell's view would keep its icon.
                if (modules == null) {
                    ivIcon.setVisibility(View.INVISIBLE);
                    helper.setText(R.id.tv_name, "");
                } else {
                    ivIcon.setVisibility(View.VISIBLE);
                    // Requests the icon through ImageUrlUtils with width 200.
                    ivIcon.setImageURI(ImageUrlUtils.getImageUrlWithWidth(modules.icon, 200));
                    helper.setText(R.id.tv_name, modules.name);
                    // Only real function cells register the child click, so tapping a filler cell
                    // does nothing.
                    helper.addOnClickListener(R.id.ll_function);
                }
                break;
        }
    }
}
