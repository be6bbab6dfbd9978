/*
 * Shows the user's chat groups from the Hyphenate EMClient in a pull-to-refresh list and opens a
 * chat for the tapped group. A refresh runs onRefresh, then getNewDataList, then getChatList. If
 * the client already holds groups, it posts message 0 straight away; otherwise a background thread
 * fetches the joined groups from the server and posts 0 on success or 1 on failure. handleMessages
 * then either reloads the adapter or shows a toast, and both paths stop the spinner.
 */
package cn.zenmedor.ipad.activity.concat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.ChatActivity;
import cn.zenmedor.ipad.adapter.EaseGroupChatAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

/**
 * 群聊
 */
public class EaseGroupActivity extends BasicActivity implements BaseQuickAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    EaseGroupChatAdapter easeChatAdapter;

    @Override
    public void handleMessages(Message msg) {
        // Message 0 means the client's group list is ready to read; message 1 means the server
        // fetch threw.
        switch (msg.what) {
            case 0:
                refresh();
                break;
            case 1:
                Toast.makeText(this, "没有群信息！", Toast.LENGTH_LONG).show();
                setRefreshing(refreshLayout, false);
                break;
            default:
                break;
        }
    }

    @Bind(R.id.ll_new_group)
    LinearLayout llNewGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ease_group);
        // Binding fills the @Bind fields that initView uses, and it must follow setContentView so
        // the views exist.
        ButterKnife.bind(this);
    }

    private void refresh() {
        // The list is read from the client again rather than passed in from getChatList. The
        // adapter created in setRecyclerViewAdapter must already exist, or setNewData fails.
        List<EMGroup> grouplist = EMClient.getInstance().groupManager().getAllGroups();
        easeChatAdapter.setNewData(grouplist);
        setRefreshing(refreshLayout, false);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "群聊");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.x10);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        setRecyclerViewAdapter(recyclerView);
        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        // In this class, only refresh and the failure branch of handleMessages turn this spinner
        // off.
        setRefreshing(refreshLayout, true);

        try {
            isForward = getIntent().getBooleanExtra("isForward", false);
            forwardMsgId = getIntent().getStringExtra("forward_msg_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Hides the new-group row when the member's role id is 2. The null check comes first
        // because comparing a null boxed value with 2 would throw.
        if (member.getRoleId() != null && member.getRoleId() == 2)
            llNewGroup.setVisibility(View.GONE);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        getNewDataList(false);
    }

    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        // The adapter starts with no data; refresh supplies the groups through setNewData.
        easeChatAdapter = new EaseGroupChatAdapter(null);
        easeChatAdapter.openLoadAnimation(2);
        easeChatAdapter.isFirstOnly(false);
        easeChatAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(easeChatAdapter);
    }

    protected void getNewDataList(boolean isLoadMore) {
        getChatList(isLoadMore);
    }

    /**
     * 获取聊天列表数据
     */
    private void getChatList(boolean isLoadMore) {
        List<EMGroup> grouplist = EMClient.getInstance().groupManager().getAllGroups();
        // With three groups cached, no network call happens and message 0 is posted directly. With
        // an empty or null list, the server is queried off the calling thread.
        if (grouplist != null && grouplist.size() > 0)
            myHandler.sendEmptyMessage(0);
        else {
            new Thread() {
                @Override
                public void run() {
                    try {
                        // The server call blocks, so it runs on this thread; control returns to
                        // handleMessages only through the handler message.
                        EMClient.getInstance().groupManager().getJoinedGroupsFromServer();//需异步处理
                        myHandler.sendEmptyMessage(0);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                        myHandler.sendEmptyMessage(1);
                    }
                }
            }.start();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chatType", 2);
        // The position indexes the adapter's current data, so the id and name come from the list
        // that refresh last set.
        intent.putExtra("userId", easeChatAdapter.getItem(position).getGroupId());
        intent.putExtra("userName", easeChatAdapter.getItem(position).getGroupName());
        try {
            // isForward is always passed as false. The message id is added only when this screen
            // was opened for forwarding with a non-empty id.
            intent.putExtra("isForward", false);
            if (isForward && !TextUtils.isEmpty(forwardMsgId))
                intent.putExtra("forward_msg_id", forwardMsgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.ll_new_group)
    public void onClick() {
        // Opens group creation with request code 0, the same code used for chat screens.
        startActivityForResult(new Intent(this, EaseNewGroupActivity.class), 0);
    }
}
