/*
 * Shows each OrganizationFunction as a titled group with its own five-column grid of child
 * functions. The grid items come from the item's functions list. Taps on any child are passed on
 * to this adapter's item-click listener.
 */
package cn.zenmedor.ipad.modules.managev2.home.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.managev2.home.eneity.OrganizationFunction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ManageFunctionRootAdapter extends BaseQuickAdapter<OrganizationFunction, BaseViewHolder> {

    public ManageFunctionRootAdapter(List<OrganizationFunction> indexModules) {
        // item布局
        super(R.layout.item_manage_function_root_v2, indexModules);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationFunction item) {
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.name);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        //禁止滑动
        recyclerView.setNestedScrollingEnabled(false);
        //设置布局管理器
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 5, GridLayoutManager.VERTICAL, false));
        // A new inner adapter and layout manager are created on every bind, including when a row
        // is recycled.
        ManageFunctionAdapter functionAdapter = new ManageFunctionAdapter(item.functions);
        // The outer listener is looked up at tap time, so a listener set after binding still gets
        // the tap. It receives the inner adapter and the position within this group's functions,
        // not the position of the group in the outer list.
        functionAdapter.setOnItemClickListener(((adapter, view, position)->{
            if(getOnItemClickListener() != null) {
                getOnItemClickListener().onItemClick(adapter, view, position);
            }
        }));
        recyclerView.setAdapter(functionAdapter);
    }
}
