/*
 * Lists teacher contacts in a RecyclerView and opens a one-to-one (C2C) chat with the tapped
 * contact. initData sets a vertical layout manager and calls refreshContacts. That method asks a
 * SystemContactsPresenter for the teacher list, using the member record read from the local
 * database. teacherContacts, the ContactsTeacherView callback, creates the adapter on the first
 * result and afterwards only replaces its data. The fragment_im_contacts_org layout it inflates
 * must contain recycler_view for binding to succeed.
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
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.im.entity.SystemProfile;
import cn.zenmedor.ipad.im.presentation.presenter.SystemContactsPresenter;
import cn.zenmedor.ipad.im.presentation.viewfeatures.ContactsTeacherView;
import cn.zenmedor.ipad.im.ui.activity.IMChatActivity;
import cn.zenmedor.ipad.im.ui.adapter.IMChatProfileSummaryAdapter;
import cn.zenmedor.ipad.pojo.Member;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMConversationType;

import java.util.List;

public class IMContactsTeacherFragment extends BaseFragment implements ContactsTeacherView {


    private IMChatProfileSummaryAdapter<SystemProfile> imChatProfileSummaryAdapter;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private SystemContactsPresenter systemContactsPresenter;

    public IMContactsTeacherFragment() {
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_im_contacts_org, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshContacts();
    }

    /**
     * The presenter and member are created only when null and then kept, so later refreshes skip
     * the database read and reuse the same presenter.
     */
    public void refreshContacts() {
        if (systemContactsPresenter == null)
            systemContactsPresenter = new SystemContactsPresenter(this);
        if (member == null)
            member = new DBplayer<Member>(getActivity(), Member.class).queryByState(1);
        // Nothing is returned. The rows change only when teacherContacts is called with a list.
        systemContactsPresenter.getTeacherMemberList(member);
    }

    @Override
    public void teacherContacts(List<SystemProfile> contacts) {
        // The first result builds the adapter with those contacts. Binding it to recyclerView
        // needs initView to have run.
        if (imChatProfileSummaryAdapter == null) {
            imChatProfileSummaryAdapter = new IMChatProfileSummaryAdapter<>(getActivity(), contacts);
            imChatProfileSummaryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads getData when the click happens, so the position refers to the newest
                    // list given to setNewData.
                    List<SystemProfile>  systemProfileList= imChatProfileSummaryAdapter.getData();
                    SystemProfile admin = systemProfileList.get(position);
                    IMChatActivity.navToChat(getActivity(), admin.getIdentify(), TIMConversationType.C2C);
                }
            });
            imChatProfileSummaryAdapter.bindToRecyclerView(recyclerView);
        } else {
            // Later results swap the rows in the existing adapter, which keeps the click listener
            // set on the first call.
            imChatProfileSummaryAdapter.setNewData(contacts);
        }
    }
}
