/*
 * Lists the RTC rooms of one group in a pull-to-refresh list and opens a student room when a row
 * is tapped. initView attaches the refresh listener and an empty adapter. initData creates the
 * presenter, reads groupId and triggers a refresh, which calls onRefresh and so getRoomList. The
 * presenter answers with showRoomList or errorData, and both end the refresh animation.
 */
package cn.zenmedor.ipad.modules.rtc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.rtc.adapter.RoomItemAdapter;
import cn.zenmedor.ipad.modules.rtc.entity.RoomItem;
import cn.zenmedor.ipad.modules.rtc.presenter.RoomListPresenter;
import cn.zenmedor.ipad.modules.rtc.viewfeatures.RoomListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class RoomListActivity extends BaseCompatActivity<RoomListPresenter> implements RoomListView, OnRefreshListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    String groupId;
    RoomItemAdapter roomItemAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_list;
    }

    @OnClick({ R.id.ib_back })
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, and showRoomList replaces it on each reply.
        recyclerView.setAdapter(roomItemAdapter = new RoomItemAdapter(null));
        roomItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            RoomItem item = roomItemAdapter.getItem(position);
            // The numeric room id is passed as a String extra under "roomId".
            startActivity(new Intent(this, RtcRoomStudentActivity.class).putExtra("roomId", String.valueOf(item.id)));
        });
    }

    @Override
    protected void initData() {
        mPresenter = new RoomListPresenter(this);
        groupId = getIntent().getStringExtra("groupId");
        // Must come after mPresenter is created, since the refresh it starts reaches onRefresh,
        // which uses the presenter.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getRoomList(groupId);
    }

    @Override
    public void errorData(String errorMsg, boolean loadMore) {
        super.errorData(errorMsg, loadMore);
        // unbind in the view binder sets refreshLayout to null, so an error reply arriving after
        // that is guarded here.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showRoomList(List<RoomItem> roomItemList) {
        refreshLayout.finishRefresh();
        roomItemAdapter.setNewData(roomItemList);
    }
}
