/*
 * Shows browsing history as groups, each with a date header and its own nested vertical list of
 * entries. Each group is bound by creating a new BrowsingHistoryItemAdapter, wiring its child
 * clicks to the owning activity and filling it with that group's entries. Share taps go to a
 * separate 3D share for categories 17 and 25, or to a general share; the row and arrow taps open
 * the entry's detail.
 */
package cn.zenmedor.ipad.modules.mine.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.mine.activity.BrowsingHistoryActivity;
import cn.zenmedor.ipad.modules.mine.entity.BrowsingHistoryBean;
import cn.zenmedor.ipad.modules.mine.entity.BrowsingHistoryGroupBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BrowsingHistoryAdapter extends BaseQuickAdapter<BrowsingHistoryGroupBean, BaseViewHolder> {

    /**
     * May be null; the child click handler then does nothing.
     */
    BrowsingHistoryActivity activity;
    public BrowsingHistoryAdapter(int layoutResId, List<BrowsingHistoryGroupBean> data,BrowsingHistoryActivity context) {
        super(layoutResId, data);
        this.activity=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, BrowsingHistoryGroupBean item) {
        helper.setText(R.id.tv_time,item.createTimeYmd);


        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new inner adapter is created every time a group is bound, including when a recycled
        // row is rebound, so no click state carries over between groups.
        BrowsingHistoryItemAdapter mBrowsingHistoryItemAdapter = new BrowsingHistoryItemAdapter(R.layout.item_item_browsing_history, null);
        recyclerView.setAdapter(mBrowsingHistoryItemAdapter);
        // Binding the adapter to the view is what enables its child-click routing.
        mBrowsingHistoryItemAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Each inner list gets its own listener, so a position refers to an entry in that group's
        // list.
        mBrowsingHistoryItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener()
        {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                if(activity!=null){
                    BrowsingHistoryBean entity = (BrowsingHistoryBean) adapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.iv_share:
                            // Categories 17 and 25 use the 3D share path and skip the general
                            // share.
                            if(entity.catId==17||entity.catId==25){
                                activity.startShare3D(entity);
                                return false;
                            }
                            activity.share(entity.toResource());
                            break;
                        case R.id.iv_next:
                        // A tap on the whole row and a tap on the arrow both open the detail.
                        case R.id.clRootView:
                            //查看详情
                            activity.goNext(entity);
                            break;
                        default:
                            break;
                    }
                }
                // Always returns false, whichever branch ran.
                return false;
            }
        });
        // Data is set last, after the layout manager and listener are in place.
        mBrowsingHistoryItemAdapter.setNewData(item.browsingHistoryBeanList);
    }
}
