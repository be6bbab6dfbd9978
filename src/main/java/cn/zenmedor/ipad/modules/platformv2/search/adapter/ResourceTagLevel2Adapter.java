/*
 * Shows second-level tags, each with a three-column grid of its children (third-level tags) below
 * it. Both levels color a tag orange when it appears in the shared checkedTags list. A click on a
 * child tag is passed on to this adapter's own item-click listener.
 */
package cn.zenmedor.ipad.modules.platformv2.search.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ResourceTagLevel2Adapter extends BaseQuickAdapter<Tag, BaseViewHolder> {
    /**
     * This list is the same one given to every child adapter, so a tag added to or removed from it
     * shows at both levels after the next rebind.
     */
    private List<Tag> checkedTags;

    public ResourceTagLevel2Adapter(List<Tag> data, List<Tag> checkedTags) {
        super(R.layout.item_resource_tag_level2, data);
        this.checkedTags = checkedTags;
    }

    @Override
    protected void convert(BaseViewHolder helper, Tag item) {
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        tvName.setText(item.name);
        // contains relies on Tag's equals, so a tag counts as checked only if an equal object is
        // in the list; a null list leaves every tag black.
        tvName.setTextColor(checkedTags != null && checkedTags.contains(item) ?
                ContextCompat.getColor(BasicApplication.getContext(), R.color.colorOrangeFB7000) :
                ContextCompat.getColor(BasicApplication.getContext(), R.color.colorBlack383940));

        RecyclerView childRecyclerView = (RecyclerView) helper.getView(R.id.recycler_view_child);
        // The child grid sits inside this list, so turning off its own nested scrolling lets the
        // outer list do all the scrolling.
        childRecyclerView.setNestedScrollingEnabled(false);
        RecyclerView.ItemAnimator itemAnimator = childRecyclerView.getItemAnimator();
        // Turning off change animations stops child rows from flashing when they are rebound after
        // a check state changes.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // A new layout manager and child adapter are created on every bind, including for recycled
        // rows, so the child grid always shows the current item's children.
        childRecyclerView.setLayoutManager(new GridLayoutManager(childRecyclerView.getContext(), 3, GridLayoutManager.VERTICAL, false));
        ResourceTagLevel3Adapter resourceTagLevel3Adapter = new ResourceTagLevel3Adapter(item.children, checkedTags);
        // 三级标签的点击交给本适配器的点击监听处理
        resourceTagLevel3Adapter.setOnItemClickListener((adapter, view, position) -> {
            // The listener receives the child adapter and a position within that child's list, not
            // this adapter and its own row position.
            if (getOnItemClickListener() != null)
                getOnItemClickListener().onItemClick(adapter, view, position);
        });
        childRecyclerView.setAdapter(resourceTagLevel3Adapter);
    }

}
