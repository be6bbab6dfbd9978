/*
 * Shows pending group requests in a vertical list under a fixed title, built the same way as the
 * friend request screen. onCreate inflates the layout and binds the views. initView sets the
 * layout manager and attaches an adapter built over groupFutureList. initData creates a
 * GroupManagerPresenter with this activity as its view and requests the messages.
 * onGetGroupManageMessage wraps each returned item as a GroupFuture, appends the batch to the
 * shared list and refreshes the adapter.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.GroupFuture;
import cn.zenmedor.ipad.im.presentation.presenter.GroupManagerPresenter;
import cn.zenmedor.ipad.im.presentation.viewfeatures.GroupManageMessageView;
import cn.zenmedor.ipad.im.ui.adapter.GroupManageMessageAdapter;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;

import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 群界面管理界面
 */

public class GroupManageMessageActivity extends BasicActivity implements GroupManageMessageView{
    private GroupManageMessageAdapter groupManageMessageAdapter;
    /**
     * The adapter is built over this same list instance in initView, and onGetGroupManageMessage
     * appends to it before notifying the adapter.
     */
    private List<GroupFuture> groupFutureList = new ArrayList<>();
    private GroupManagerPresenter presenter;
    @Bind(R.id.title_layout)
    IMChatSummaryTitleLayout titleLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage_message);
        // Binding has to come after setContentView, because the views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        titleLayout.setTitle("群助手");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        groupManageMessageAdapter = new GroupManageMessageAdapter(this, groupFutureList);
        groupManageMessageAdapter.bindToRecyclerView(recyclerView);
    }
    @Override
    protected void initData() {
        super.initData();
        presenter = new GroupManagerPresenter(this);
        // The value 20 is passed to the presenter as is; the result comes back in
        // onGetGroupManageMessage.
        presenter.getGroupManageMessage(20);

    }

    @Override
    public void onGetGroupManageMessage(List<TIMGroupPendencyItem> items) {
        // Items are first converted into a temporary list and then appended with one addAll, so
        // the shared list changes in a single step just before the refresh.
        List<GroupFuture> mList = new ArrayList<>();
        // items is used without a null check, so a null list throws here; an empty list just
        // refreshes with nothing added.
        for (TIMGroupPendencyItem item : items) {
           GroupFuture future = new GroupFuture(item);
            mList.add(future);
        }
        groupFutureList.addAll(mList);
        groupManageMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetGroupManageLastMessage(TIMGroupPendencyItem item,long unRead) {

    }
    @Override
    protected void onPause() {
        super.onPause();
    }
}
