/*
 * Lists a chat group's people. The title first comes from the locally cached group. Each refresh
 * then reloads the group and its members from the server on a worker thread and passes an
 * owner-first list of user names to the adapter on the UI thread. There is no paging, so
 * getMoreDataList does nothing.
 */
package cn.zenmedor.ipad.activity.concat;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseListActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * A Hyphenate group of the old chat (the "groupId" extra): its name as the title and its owner
 * and members, fetched from the server on each refresh.
 */
public class GroupDetailsActivity extends BaseListActivity {
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private String groupId;

    @Override
    protected void initData() {
        super.initData();
        groupId = getIntent().getStringExtra("groupId");
        // getGroup can return null for a group not held locally, and the title then stays empty
        // until the server reply sets it.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        initToolbar(toolbar, true, true, group != null ? group.getGroupName() : "");
        // The list is filled by the refresh started here.
        onRefresh();
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, and each row shows one user name as plain text.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ease_group_chat, null) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_name, item);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void getNewDataList(boolean isRefresh) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // true also fetches the member list, which the UI step below reads.
                    final EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(groupId, true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<String> names = new ArrayList<>();
                            // The owner goes first, followed by the members in the order the
                            // server gives them.
                            names.add(group.getOwner());
                            names.addAll(group.getMembers());
                            getSupportActionBar().setTitle(group.getGroupName());
                            adapter.setNewData(names);
                            // Both the success and the failure branch stop the refresh spinner.
                            setRefreshing(refreshLayout, false);
                        }
                    });
                } catch (HyphenateException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the previous list stays on screen.
                            setRefreshing(refreshLayout, false);
                            showToast("获取群信息失败");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * One request returns the whole group, so there is nothing more to load.
     */
    @Override
    protected void getMoreDataList(boolean isLoadMore) {
    }
}
