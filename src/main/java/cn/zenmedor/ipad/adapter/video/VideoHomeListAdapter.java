/*
 * Binds each VideoBean to a row with a title, a clickable "more" view and a nested three-column
 * grid of that bean's posts; tapping a grid cell opens VideoDetailActivity with the tapped post.
 * Rows are recycled, so convert rebuilds the grid's layout manager and adapter on every bind, but
 * adds the spacing decoration only once per RecyclerView, guarded by a view tag.
 */
package cn.zenmedor.ipad.adapter.video;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.video.VideoDetailActivity;
import cn.zenmedor.ipad.pojo.video.VideoBean;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.List;

public class VideoHomeListAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder>
{
    /**
     * Both fields hold only the most recently bound row's grid and adapter; each convert call
     * overwrites them.
     */
    RecyclerView recyclerView;
    private VideoHomeItemAdapter itemAdapter;

    private int spacingInPixels;

    public VideoHomeListAdapter(Context mContext, List<VideoBean> data)
    {
        super(R.layout.item_video_home_list, data);
        this.mContext = mContext;

        spacingInPixels = mContext.getResources().getDimensionPixelSize(R.dimen.y10);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoBean item)
    {
        // addOnClickListener sends tv_more taps to this outer adapter's child-click listener
        // rather than the row click.
        helper.setText(R.id.tv_title, item.getTitle()).addOnClickListener(R.id.tv_more).linkify(R.id.tv_more);

        recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        // Without this tag check, each rebind of a recycled row would stack another
        // SpaceItemDecoration and widen the gaps every time.
        if (recyclerView.getTag(R.id.recycler_view) == null)
        {
            recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
            recyclerView.setTag(R.id.recycler_view, Boolean.TRUE);
        }
        recyclerView.setNestedScrollingEnabled(false);
        itemAdapter = new VideoHomeItemAdapter(mContext, item.getPosts());
        recyclerView.setAdapter(itemAdapter);

        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                // The listener captures the bound item, so position indexes that item's posts; the
                // cast fails at runtime if a post type is not Serializable.
                intent.putExtra("post", (Serializable) item.getPosts().get(position));
                mContext.startActivity(intent);
            }
        });
    }
}
