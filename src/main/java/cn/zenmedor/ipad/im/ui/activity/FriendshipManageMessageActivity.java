/*
 * Shows the pending friend requests in a vertical list under a fixed title. onCreate inflates the
 * layout and binds the annotated fields. initView builds the adapter over friendFutureList, and
 * initData creates the presenter and asks it for the requests. The presenter answers through
 * onGetFriendshipMessage, which wraps each item as a FriendFuture, appends it to the shared list,
 * reports the first item's add time back as read and refreshes the adapter. That callback uses the
 * adapter, so initView must have run before it arrives.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.FriendFuture;
import cn.zenmedor.ipad.im.presentation.presenter.FriendshipManagerPresenter;
import cn.zenmedor.ipad.im.presentation.viewfeatures.FriendshipMessageView;
import cn.zenmedor.ipad.im.ui.adapter.FriendManageMessageAdapter;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;

import com.tencent.imsdk.friendship.TIMFriendPendencyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友关系链管理消息界面
 */
public class FriendshipManageMessageActivity extends BasicActivity implements FriendshipMessageView{
    @Bind(R.id.title_layout)
    IMChatSummaryTitleLayout titleLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private FriendManageMessageAdapter friendManageMessageAdapter;
    /**
     * The same list instance is handed to the adapter in initView; onGetFriendshipMessage appends
     * to it and then calls notifyDataSetChanged.
     */
    private List<FriendFuture> friendFutureList = new ArrayList<>();
    private FriendshipManagerPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendship_manage_message);
        // Binding has to come after setContentView, because the views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        titleLayout.setTitle("新朋友");
        friendManageMessageAdapter = new FriendManageMessageAdapter(this, friendFutureList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        friendManageMessageAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter gets this activity as its view, and its result arrives in
        // onGetFriendshipMessage.
        presenter = new FriendshipManagerPresenter(this);
        presenter.getFriendshipMessage();
    }

    @Override
    public void onGetFriendshipMessage(List<TIMFriendPendencyItem> items) {
        // A null or empty result skips both the append and the read report, but the adapter is
        // still refreshed below.
        if (items != null && items.size() != 0) {
            for (TIMFriendPendencyItem item : items) {
                FriendFuture future = new FriendFuture(item);
                // Entries are added to whatever the list already holds; nothing clears it first.
                friendFutureList.add(future);
            }
            // Only the first item's add time is sent as the read mark: for items [A, B],
            // A.getAddTime() is passed.
            presenter.readFriendshipMessage(items.get(0).getAddTime());
        }
        friendManageMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetFriendshipLastMessage(TIMFriendPendencyItem item, long unRead) {

    }
}
