/*
 * Renders each Tag as a titled row that holds a two-column grid of the tag's contents. Clicks on
 * the nested images are forwarded to the listener set on this adapter, so one listener handles
 * both tag rows and images.
 */
package cn.zenmedor.ipad.modules.platformv2.exam.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExamResourceTagAdapter extends BaseQuickAdapter<Tag, BaseViewHolder> {

    public ExamResourceTagAdapter(List<Tag> data) {
        super(R.layout.item_exam_resource_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tag item) {
        helper.setText(R.id.tv_name, item.name);

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new layout manager and inner adapter are set on every bind, so a recycled row shows
        // only the current tag's items.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2, GridLayoutManager.VERTICAL, false));
        // Nested scrolling is off so the grid moves with the outer list instead of scrolling by
        // itself.
        recyclerView.setNestedScrollingEnabled(false);
        ExamResourceAdapter adapter = new ExamResourceAdapter(item.contents);
        // The inner adapter, not this one, is passed on, so the receiver can tell image clicks
        // from tag clicks by adapter type.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (getOnItemClickListener() != null ){
                getOnItemClickListener().onItemClick(adapter1, view, position);
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
