/*
 * Shows the friends held by the FriendshipInfo singleton as one flat RecyclerView list and opens a
 * one-to-one chat with the tapped friend. FriendshipInfo returns friends as a map from keys to
 * lists. initData and update both flatten every list into friendProfileList, skipping profiles it
 * already contains, and pass it to the adapter. initData subscribes the fragment to
 * FriendshipInfo, so later changes rebuild the list in update. onDestroyView unsubscribes and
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
import cn.zenmedor.ipad.im.entity.FriendProfile;
import cn.zenmedor.ipad.im.entity.FriendshipInfo;
import cn.zenmedor.ipad.im.ui.activity.IMChatActivity;
import cn.zenmedor.ipad.im.ui.adapter.IMChatProfileSummaryAdapter;
import cn.zenmedor.ipad.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class IMContactsTIMFragment extends BaseFragment implements Observer {

    /**
     * Holds the latest map read from FriendshipInfo and is replaced on each update.
     */
    Map<String,List<FriendProfile>> friends;
    /**
     * A single list is reused for the adapter: update clears and refills it rather than creating a
     * new one.
     */
    private List<FriendProfile> friendProfileList = new ArrayList<>();

    private IMChatProfileSummaryAdapter<FriendProfile> imChatProfileSummaryAdapter;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    public IMContactsTIMFragment() {
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_im_contacts_tim, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        imChatProfileSummaryAdapter = new IMChatProfileSummaryAdapter<>(getActivity(),null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        imChatProfileSummaryAdapter.bindToRecyclerView(recyclerView);
        friends = FriendshipInfo.getInstance().getFriends();
        // The map's iteration order decides the row order.
        Iterator<Map.Entry<String, List<FriendProfile>>> iterator = friends.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<FriendProfile>> entry = iterator.next();
            List<FriendProfile> items = entry.getValue();
            for (FriendProfile profile : items) {
                // contains uses FriendProfile.equals, so a friend listed under two keys appears
                // once. For example, lists [A, B] and [B, C] give [A, B, C].
                if (friendProfileList.contains(profile))
                    continue;
				friendProfileList.add(profile);
                LogUtil.d(this,"name:"+profile.getName()+"id:"+profile.getIdentify());
            }
        }
        imChatProfileSummaryAdapter.setNewData(friendProfileList);
        imChatProfileSummaryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FriendProfile friendProfile=imChatProfileSummaryAdapter.getData().get(position);
                IMChatActivity.navToChat(getActivity(), friendProfile.getIdentify(), TIMConversationType.C2C);
            }
        });
        // Registered last, once the adapter exists, because update calls setNewData on it.
        FriendshipInfo.getInstance().addObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新列表
        if (imChatProfileSummaryAdapter != null) {
            imChatProfileSummaryAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FriendshipInfo.getInstance().deleteObserver(this);
        ButterKnife.unbind(this);
    }

    @Override
    public synchronized void update(Observable observable, Object data) {
        if (observable instanceof FriendshipInfo) {
            friends = FriendshipInfo.getInstance().getFriends();
            // Clearing first rebuilds the list from scratch, so friends no longer in
            // FriendshipInfo disappear as well.
            friendProfileList.clear();
            Iterator<Map.Entry<String, List<FriendProfile>>> iterator = friends.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<FriendProfile>> entry = iterator.next();
                List<FriendProfile> items = entry.getValue();
                for (FriendProfile profile : items) {
                    if (friendProfileList.contains(profile))
                        continue;
                    friendProfileList.add(profile);
                    LogUtil.d(this,"name:"+profile.getName()+"id:"+profile.getIdentify());
                }
            }
            // The adapter is non-null here because the fragment subscribes only after creating it
            // in initData.
            imChatProfileSummaryAdapter.setNewData(friendProfileList);
        }
    }

}
