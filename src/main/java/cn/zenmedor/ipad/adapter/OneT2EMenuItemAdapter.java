/*
 * Renders each ArtType as a menu group: a title over a wrapping flexbox grid of its children,
 * bound by OneT2EMenuMenuAdapter. Clicks on the title go to this adapter's child click listener. A
 * click on a child's label opens OneT2EClassifyThirdActivity with that child as the "artType"
 * extra. An exception while binding is printed, and the row may be left partly bound.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.OneT2EClassifyThirdActivity;
import cn.zenmedor.ipad.pojo.ArtType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

public class OneT2EMenuItemAdapter extends BaseQuickAdapter<ArtType, BaseViewHolder> {

    public OneT2EMenuItemAdapter(List<ArtType> data) {
        super(R.layout.item_one_t2e_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtType item) {
        try {
            helper.setText(R.id.tv_menu_title, item.getName());
            RecyclerView recyclerView = helper.getView(R.id.rv_menu);
            // Children flow left to right in rows, wrap to a new line when a row is full, pack
            // toward the start and stretch to the height of their line.
            FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
            manager.setFlexWrap(FlexWrap.WRAP);
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setAlignItems(AlignItems.STRETCH);
            manager.setJustifyContent(JustifyContent.FLEX_START);
            manager.setAutoMeasureEnabled(true);
            // The manager and inner adapter are rebuilt on each bind; recycling children on detach
            // hands their views back to the pool when the grid leaves the window.
            manager.setRecycleChildrenOnDetach(true);
            recyclerView.setLayoutManager(manager);
            final OneT2EMenuMenuAdapter oneT2EMenuMenuAdapter = new OneT2EMenuMenuAdapter(item.getChildren());
            recyclerView.setAdapter(oneT2EMenuMenuAdapter);
            helper.addOnClickListener(R.id.tv_menu_title);
            // A child click listener is used because the inner adapter registers its label view
            // for child clicks instead of using item clicks.
            oneT2EMenuMenuAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The child is looked up through the captured inner adapter, the same one
                    // passed in as the adapter argument.
                    ArtType item = oneT2EMenuMenuAdapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("artType", item);
                    intent.setClass(mContext, OneT2EClassifyThirdActivity.class);
                    mContext.startActivity(intent);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
