/*
 * Shows public and private groups in a RecyclerView and opens a group chat when a row is tapped.
 * initView inflates the layout and binds recyclerView, and initData relies on that binding to fill
 * the adapter from the GroupInfo singleton and subscribe to GroupEvent. GroupEvent notifications
 * then edit groupProfileSummaryList in place through delGroup and addGroup, with updateGroup
 * combining the two, and every edit calls notifyDataSetChanged. onDestroyView unsubscribes and
 * unbinds.
 */
package cn.zenmedor.ipad.im.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.im.entity.GroupInfo;
import cn.zenmedor.ipad.im.entity.GroupProfile;
import cn.zenmedor.ipad.im.presentation.event.GroupEvent;
import cn.zenmedor.ipad.im.ui.activity.IMChatActivity;
import cn.zenmedor.ipad.im.ui.adapter.IMChatProfileSummaryAdapter;
import cn.zenmedor.ipad.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.List;
import java.util.ListIterator;
import java.util.Observable;
import java.util.Observer;

public class IMContactsGroupFragment extends BaseFragment implements Observer {


    /**
     * This is the list handed to the adapter in initData. delGroup and addGroup mutate this object
     * directly and then refresh the adapter.
     */
    private List<GroupProfile> groupProfileSummaryList;
    private IMChatProfileSummaryAdapter<GroupProfile> imChatProfileSummaryAdapter;
    /**
     * Filled by the generated binder during initView and set back to null by ButterKnife.unbind in
     * onDestroyView.
     */
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;


    public IMContactsGroupFragment() {
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_im_contacts_group, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created with no data and bound first, so the rows are supplied afterwards through
        // setNewData.
        imChatProfileSummaryAdapter = new IMChatProfileSummaryAdapter<>(getActivity(), null);
        imChatProfileSummaryAdapter.bindToRecyclerView(recyclerView);
        groupProfileSummaryList = GroupInfo.getInstance().getGroupListPublicAndPrivate();
        imChatProfileSummaryAdapter.setNewData(groupProfileSummaryList);
        imChatProfileSummaryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's data when the click happens, so the position still matches
                // the rows after any add or delete.
                GroupProfile groupProfile=imChatProfileSummaryAdapter.getData().get(position);
                IMChatActivity.navToChat(getActivity(), groupProfile.getIdentify(), TIMConversationType.Group);
            }
        });
        // Subscribed only after the list and adapter exist, because update edits both.
        GroupEvent.getInstance().addObserver(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the GroupEvent singleton would keep calling update on a fragment whose
        // view is gone.
        GroupEvent.getInstance().deleteObserver(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Other observables, and any data that is not a NotifyCmd, are ignored. For ADD and
        // UPDATE, cmd.data must be a TIMGroupDetailInfo, and for DEL it must be a group id String,
        // or the cast throws ClassCastException.
        if (observable instanceof GroupEvent) {
            LogUtil.d(this,"update GroupEvent\uff1a"+observable);
            if (data instanceof GroupEvent.NotifyCmd) {
                GroupEvent.NotifyCmd cmd = (GroupEvent.NotifyCmd) data;
                switch (cmd.type) {
                    case ADD:
                        // An index of -1 means the new group is appended at the end of the list.
                        addGroup((TIMGroupDetailInfo) cmd.data, -1);
                        break;
                    case DEL:
                        LogUtil.d(this, "update:" + cmd.type.name());
                        String groupId = (String) cmd.data;
                        delGroup(groupId);
                        break;
                    case UPDATE:
                        updateGroup((TIMGroupDetailInfo) cmd.data);
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * 删除群组
     */
    private int delGroup(String groupId) {
        // Returns the position the group held before removal, or -1 when no profile has this id.
        // updateGroup uses this value to put the replacement back in the same place.
        int index = -1;
        LogUtil.d(this, "delGroup groupId:" + groupId);
        ListIterator<GroupProfile> iterator = groupProfileSummaryList.listIterator();
        while (iterator.hasNext()) {
            GroupProfile group = iterator.next();
            // Only the first matching profile is removed, because the loop breaks after it.
            if (group.getIdentify().equals(groupId)) {
                // previousIndex is the index of the element next() just returned. For example,
                // with [A, B, C] and B matched, it is 1.
                index = iterator.previousIndex();
                // Removing through the iterator avoids the ConcurrentModificationException that
                // calling remove on the list itself would cause during iteration.
                iterator.remove();
                imChatProfileSummaryAdapter.notifyDataSetChanged();
                break;
            }
        }

        return index;
    }


    /**
     * 添加群组
     */
    private void addGroup(TIMGroupDetailInfo groupInfo, int index) {
        // A null info, or a group type other than Public or Private, adds nothing.
        if (groupInfo == null || !(groupInfo.getGroupType().equals("Public") || groupInfo.getGroupType().equals("Private")))
            return;
        GroupProfile groupProfile = new GroupProfile(groupInfo);
        // -1 appends. Any other index must be between 0 and size, or List.add throws
        // IndexOutOfBoundsException.
        if (index == -1) {
            groupProfileSummaryList.add(groupProfile);
        } else {
            groupProfileSummaryList.add(index, groupProfile);
        }
        imChatProfileSummaryAdapter.notifyDataSetChanged();
    }

    /**
     * 更新群组信息
     */
    private void updateGroup(TIMGroupDetailInfo groupInfo) {
        // Removing and then inserting keeps the row in place: updating B in [A, B, C] gives index
        // 1 and yields [A, B', C]. An unknown id gives -1, so the group is appended. A group whose
        // type is no longer Public or Private is removed and not added back.
        int index = delGroup(groupInfo.getGroupId());
        addGroup(groupInfo, index);
    }


}
