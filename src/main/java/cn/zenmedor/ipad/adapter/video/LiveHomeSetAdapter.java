/*
 * Binds each LiveCategory to a section row: its name above a nested three-column grid of the
 * category's LiveHome entries. Each bind builds a new LiveHomeChildAdapter over
 * item.getLiveHomes(). That adapter's click listener opens LivePlayActivityV2 for the tapped entry
 * and passes its id under the key liveHomeId.
 */
package cn.zenmedor.ipad.adapter.video;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.live.activity.LivePlayActivityV2;
import cn.zenmedor.ipad.pojo.LiveCategory;
import cn.zenmedor.ipad.pojo.LiveHome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveHomeSetAdapter extends BaseQuickAdapter<LiveCategory, BaseViewHolder> {
    public LiveHomeSetAdapter(Context mContext, List<LiveCategory> liveHomeList) {
        super(R.layout.item_live_home_set, liveHomeList);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCategory item) {
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new vertical three-column layout manager and child adapter are created on every bind,
        // replacing whatever the recycled row held.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3,OrientationHelper.VERTICAL,false));
        final List<LiveHome> liveHomeList = item.getLiveHomes();
        LiveHomeChildAdapter childAdapter = new LiveHomeChildAdapter(mContext, liveHomeList);
        recyclerView.setAdapter(childAdapter);
        // Nested scrolling is turned off on the inner grid, so scroll gestures pass to the outer
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        childAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int childPosition) {
                // The position indexes the list captured for this bind, which is the same list the
                // child adapter displays.
                LiveHome item = liveHomeList.get(childPosition);
                mContext.startActivity(new Intent(mContext, LivePlayActivityV2.class).putExtra("liveHomeId", item.getId()));
            }
        });
    }
}
