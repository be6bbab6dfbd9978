/*
 * Renders each ArtTypeV2 as a row with its name and a horizontal nested list of its children,
 * shown through ArtTypeV2Adapter. Tapping a child starts PictureListActivityV2 when type is 1, or
 * WorkListActivityV2 when type is 2. The child goes in the "ArtType" extra and the row's item in
 * "ParentArtType". Clicks on the row title and its view-more link go to the outer adapter's
 * child-click listener instead.
 */
package cn.zenmedor.ipad.adapter.work;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureListActivityV2;
import cn.zenmedor.ipad.activity.work.WorkListActivityV2;
import cn.zenmedor.ipad.adapter.ArtTypeV2Adapter;
import cn.zenmedor.ipad.pojo.ArtTypeV2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WorkIndexHomeAdapter extends BaseQuickAdapter<ArtTypeV2, BaseViewHolder> {

    public WorkIndexHomeAdapter(Context context, int type, List<ArtTypeV2> data) {
        super(R.layout.item_work_index_home, data);
        // mContext is the inherited adapter field. It is set here so the nested adapters and the
        // intents have a context.
        mContext = context;
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ArtTypeV2 artTypeV2) {
        baseViewHolder.addOnClickListener(R.id.tv_type);
        baseViewHolder.addOnClickListener(R.id.tv_view_more);
        baseViewHolder.setText(R.id.tv_type, artTypeV2.name);
        RecyclerView mRecyclerView = baseViewHolder.getView(R.id.recycler_view);
        // A new layout manager and nested adapter are made on every bind, so a recycled row always
        // shows the children of its current item.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        final ArtTypeV2Adapter artTypeV2Adapter = new ArtTypeV2Adapter(mContext, artTypeV2.children);
        artTypeV2Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArtTypeV2 artTypeVb = artTypeV2Adapter.getItem(position);
                // The type value fixed at construction picks the target screen. Any value other
                // than 1 or 2 makes the tap do nothing.
                switch (type) {
                    case 1:
                        mContext.startActivity(new Intent(mContext, PictureListActivityV2.class).putExtra("ArtType", artTypeVb).putExtra("ParentArtType", artTypeV2));
                        break;
                    case 2:
                        mContext.startActivity(new Intent(mContext, WorkListActivityV2.class).putExtra("ArtType", artTypeVb).putExtra("ParentArtType", artTypeV2));
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(artTypeV2Adapter);
    }

    /**
     * Set only in the constructor.
     */
    private int type;
}
