/*
 * Renders each top-level ArtType as a titled section holding a horizontal list of its children,
 * built with OneT2EItemAdapter. Clicks on the title frame go to this adapter's child click
 * listener. Tapping a child opens OneT2EClassifyThirdActivity with that child passed as the
 * "artType" extra.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.OneT2EClassifyThirdActivity;
import cn.zenmedor.ipad.pojo.ArtType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OneT2EMainAdapter extends BaseQuickAdapter<ArtType, BaseViewHolder> {

    public OneT2EMainAdapter(Context context, List<ArtType> data) {
        super(R.layout.item_one_te_more, data);
        // The stored context is what the nested layout manager and the launch intent use.
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ArtType item) {
        helper.setText(R.id.tv_classify_name, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.rv_item_one);
        helper.addOnClickListener(R.id.fl_title);
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // always shows the children of the item now bound to it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        // Turning off nested scrolling lets the outer list handle vertical drags while the inner
        // list only scrolls sideways.
        recyclerView.setNestedScrollingEnabled(false);
        OneT2EItemAdapter adapter = new OneT2EItemAdapter(mContext, item.getChildren());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The child is read from the inner adapter that received the click, so the
                // position refers to that section's children.
                ArtType artType = (ArtType) adapter.getData().get(position);
                Intent intent = new Intent(mContext, OneT2EClassifyThirdActivity.class);
                intent.putExtra("artType", artType);
                mContext.startActivity(intent);
            }
        });
    }
}
