/*
 * Shows class members as an expandable list grouped by SystemProfileRoot and opens a one-to-one
 * chat when a member row is tapped. initData installs the click listener and then calls
 * refreshContacts. refreshContacts creates the presenter on first use, loads member from the local
 * database when it is unset, and asks the presenter for the class member list. The presenter
 * answers through classContacts, which creates the adapter on the first call and replaces its data
 * afterwards. The click listener reads its rows back from that same adapter.
 */
package cn.zenmedor.ipad.im.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.im.entity.SystemProfileRoot;
import cn.zenmedor.ipad.im.presentation.presenter.SystemContactsPresenter;
import cn.zenmedor.ipad.im.presentation.viewfeatures.ContactsClassView;
import cn.zenmedor.ipad.im.ui.activity.IMChatActivity;
import cn.zenmedor.ipad.im.ui.adapter.IMChatProfileSummaryExpandAdapter;
import cn.zenmedor.ipad.pojo.Member;

import com.tencent.imsdk.TIMConversationType;

import java.util.List;

/**
 * 联系人
 */
public class IMContactsClassFragment extends BaseFragment implements ContactsClassView {
    @Bind(R.id.expanded_list_view)
    ExpandableListView expandedListView;
    private IMChatProfileSummaryExpandAdapter imChatProfileSummaryExpandAdapter;
    private SystemContactsPresenter systemContactsPresenter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_im_contacts_class, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initData() {
        expandedListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // The group position i picks the SystemProfileRoot and the child position i1 picks
                // the member inside it; null or empty data ends the handler without navigating.
                List<SystemProfileRoot> datas = imChatProfileSummaryExpandAdapter.getData();
                if (null != datas && datas.size() > 0) {
                    SystemProfileRoot systemProfileRoot = datas.get(i);
                    if (null != systemProfileRoot && null != systemProfileRoot.members && systemProfileRoot.members.size() > 0) {
                        IMChatActivity.navToChat(getActivity(), systemProfileRoot.members.get(i1).getIdentify(), TIMConversationType.C2C);
                    }
                }
                // Returning false reports the child click as not consumed.
                return false;
            }
        });
        refreshContacts();
    }

    public void refreshContacts() {
        if (null == systemContactsPresenter) {
            systemContactsPresenter = new SystemContactsPresenter(this);
        }
        // The member is queried with state 1 only while the field is null, and that result is
        // reused on later refreshes.
        if (null == member) {
            DBplayer<Member> playerDao = new DBplayer<>(getActivity(), Member.class);
            member = playerDao.queryByState(1);
        }
        systemContactsPresenter.getClassMemberList(member);
    }

    @Override
    public void classContacts(List<SystemProfileRoot> profileRoots) {
        if (null == imChatProfileSummaryExpandAdapter) {
            imChatProfileSummaryExpandAdapter = new IMChatProfileSummaryExpandAdapter(getActivity(), profileRoots);
            expandedListView.setAdapter(imChatProfileSummaryExpandAdapter);
        } else {
            imChatProfileSummaryExpandAdapter.setNewData(profileRoots);
        }
        // With exactly one group, position 0 is expanded 100 ms later through the list's own
        // message queue, so that group opens by itself; with zero or several groups nothing is
        // expanded.
        if (null != profileRoots && profileRoots.size() == 1) {
            expandedListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    expandedListView.expandGroup(0);
                }
            }, 100);
        }
    }
}
