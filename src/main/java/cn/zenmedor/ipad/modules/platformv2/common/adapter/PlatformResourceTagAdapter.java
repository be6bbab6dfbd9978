/*
 * Renders each Tag as a titled section that holds its own two-column grid of the tag's resources,
 * built with PlatformResourceAdapter. A tap on a resource inside a section is passed on to this
 * adapter's item click listener.
 */
package cn.zenmedor.ipad.modules.platformv2.common.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlatformResourceTagAdapter extends BaseQuickAdapter<Tag, BaseViewHolder> {

    public PlatformResourceTagAdapter(List<Tag> data) {
        super(R.layout.item_platform_resource_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tag tag) {
        helper.setText(R.id.tv_name, tag.name);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        // A new inner adapter is created each time the row is bound, so a recycled row shows the
        // contents of the tag it is bound to now.
        PlatformResourceAdapter resourceAdapter = new PlatformResourceAdapter(tag.contents);
        resourceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (getOnItemClickListener() != null) {
                    // The forwarded call passes the inner adapter and the position within
                    // tag.contents, not this adapter and the tag's row position.
                    getOnItemClickListener().onItemClick(adapter, view, position);
                }
            }
        });
        recyclerView.setAdapter(resourceAdapter);
    }

}
