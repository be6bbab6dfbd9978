/*
 * Shows the IM contacts screen as a list of groups under a header of shortcut entries to class,
 * teacher, manager and friend contact pages. initView builds the list and header and hides entries
 * by organisation and role. initData creates the presenter, which returns groups through
 * showGroupContacts. After that, delGroup, addGroup and updateGroup edit the held list in place
 * and only ask the adapter to redraw.
 */
package cn.zenmedor.ipad.modules.im.fragment;

import android.content.Intent;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.im.entity.GroupProfile;
import cn.zenmedor.ipad.im.ui.activity.IMChatActivity;
import cn.zenmedor.ipad.im.ui.activity.IMChatSearchActivity;
import cn.zenmedor.ipad.modules.im.activity.IMContactsClassActivity;
import cn.zenmedor.ipad.modules.im.activity.IMContactsFriendsActivity;
import cn.zenmedor.ipad.modules.im.activity.IMContactsManagerActivity;
import cn.zenmedor.ipad.modules.im.activity.IMContactsTeacherActivity;
import cn.zenmedor.ipad.modules.im.adapter.IMContactsGroupItemAdapter;
import cn.zenmedor.ipad.modules.im.presenter.ContactsGroupPresenter;
import cn.zenmedor.ipad.modules.im.viewfeatures.ContactsGroupView;
import cn.zenmedor.ipad.widget.CommonSearchButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.List;
import java.util.ListIterator;

public class IMContactsFragment extends BaseFragmentLazy<ContactsGroupPresenter> implements View.OnClickListener, ContactsGroupView {
    @Bind(R.id.search_button)
    CommonSearchButton searchButton;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created in initView with no data; it receives rows only through showGroupContacts.
     */
    private IMContactsGroupItemAdapter contactsItemAdapter;
    /**
     * Null until showGroupContacts has run, so delGroup and addGroup must not be called before
     * that. Those methods edit this list and notify the adapter without passing the list to it
     * again.
     */
    private List<GroupProfile> groupProfileList;

    /**
     * These Groups come from the header view, not the fragment layout. The friend group is looked
     * up, but its visibility is never changed here, so it keeps its layout setting.
     */
    Group groupContactsClass;
    Group groupContactsTeacher;
    Group getGroupContactsManager;
    Group getGroupContactsFriend;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_im_contacts_compat;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null list leaves the adapter empty until the presenter delivers data.
        contactsItemAdapter = new IMContactsGroupItemAdapter(getContext(), null);
        contactsItemAdapter.bindToRecyclerView(recyclerView);
        contactsItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupProfile item = contactsItemAdapter.getItem(position);
                IMChatActivity.navToChat(getActivity(), item.getIdentify(), TIMConversationType.Group);
            }
        });
        // Passing recyclerView with false gives the header the parent's layout params without
        // attaching it. addHeaderView does the attaching.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_header_im_contacts, recyclerView, false);
        contactsItemAdapter.addHeaderView(headView);
        // The four header entries share this fragment's onClick, which dispatches on view id.
        headView.findViewById(R.id.tv_contacts_class).setOnClickListener(this);
        headView.findViewById(R.id.tv_contacts_teacher).setOnClickListener(this);
        headView.findViewById(R.id.tv_contacts_manager).setOnClickListener(this);
        headView.findViewById(R.id.tv_contacts_friend).setOnClickListener(this);

        groupContactsClass = (Group) headView.findViewById(R.id.group_contacts_class);
        groupContactsTeacher = (Group) headView.findViewById(R.id.group_contacts_teacher);
        getGroupContactsManager = (Group) headView.findViewById(R.id.group_contacts_manager);
        getGroupContactsFriend = (Group) headView.findViewById(R.id.group_contacts_friend);

        // With an orgId of zero or less, class, teacher and manager are hidden and only the friend
        // entry can remain.
        MemberInfo memberInfo = MemberInfo.getInstance();
        //无机构的情况下，显示好友
        if (memberInfo.getOrgId() <= 0) {
            groupContactsClass.setVisibility(View.GONE);
            groupContactsTeacher.setVisibility(View.GONE);
            getGroupContactsManager.setVisibility(View.GONE);
        } else {
            // header entries shown depend on the member's role id
            switch (memberInfo.getRoleId()) {
                // Role 4 shows class and teacher, role 2 shows class only, role 1 shows all three,
                // and any other role shows none.
                case 4:
                    groupContactsClass.setVisibility(View.VISIBLE);
                    groupContactsTeacher.setVisibility(View.VISIBLE);
                    getGroupContactsManager.setVisibility(View.GONE);
                    break;
                case 2:
                    groupContactsClass.setVisibility(View.VISIBLE);
                    groupContactsTeacher.setVisibility(View.GONE);
                    getGroupContactsManager.setVisibility(View.GONE);
                    break;
                case 1:
                    groupContactsClass.setVisibility(View.VISIBLE);
                    groupContactsTeacher.setVisibility(View.VISIBLE);
                    getGroupContactsManager.setVisibility(View.VISIBLE);
                    break;
                default:
                    groupContactsClass.setVisibility(View.GONE);
                    groupContactsTeacher.setVisibility(View.GONE);
                    getGroupContactsManager.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        // The presenter must exist before getGroupContacts is called. Its reply comes back through
        // showGroupContacts.
        mPresenter = new ContactsGroupPresenter(this);
        mPresenter.getGroupContacts();
    }

    /**
     * Wired by the ViewBinder through a debouncing listener. The switch allows further ids later,
     * but only the search button is bound now.
     */
    @OnClick(R.id.search_button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_button:
                startActivity(new Intent(getContext(), IMChatSearchActivity.class));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contacts_class:
                startActivity(new Intent(getContext(), IMContactsClassActivity.class));
                break;
            case R.id.tv_contacts_teacher:
                startActivity(new Intent(getContext(), IMContactsTeacherActivity.class));
                break;
            case R.id.tv_contacts_manager:
                startActivity(new Intent(getContext(), IMContactsManagerActivity.class));
                break;
            case R.id.tv_contacts_friend:
                startActivity(new Intent(getContext(), IMContactsFriendsActivity.class));
                break;
        }
    }

    @Override
    public void showGroupContacts(List<GroupProfile> groupProfileList) {
        // The same list object is kept so that later deletes and inserts act on what the adapter
        // shows.
        this.groupProfileList = groupProfileList;
        contactsItemAdapter.setNewData(this.groupProfileList);
    }

    /**
     * Returns the removed group's position, or -1 when no group has that id. For example, with [A,
     * B, C] and id B, next() yields B, previousIndex() is 1, B is removed and 1 is returned. Only
     * the first match is removed.
     */
    @Override
    public int delGroup(String identify) {
        int index = -1;
        ListIterator<GroupProfile> profileIterator = groupProfileList.listIterator();
        while (profileIterator.hasNext()) {
            GroupProfile item = profileIterator.next();
            if (item.getIdentify().equals(identify)) {
                index = profileIterator.previousIndex();
                profileIterator.remove();
                contactsItemAdapter.notifyDataSetChanged();
                break;
            }
        }
        return index;
    }

    @Override
    public void addGroup(TIMGroupDetailInfo groupInfo, int index) {
        if (groupInfo == null) return;
        // Only Public and Private groups are listed. Any other type is ignored, even when an index
        // was passed in.
        if (groupInfo.getGroupType().equals("Public") || groupInfo.getGroupType().equals("Private")) {
            GroupProfile groupProfile = new GroupProfile(groupInfo);
            // An index of -1, which means not previously present, appends at the end; any other
            // index reinserts at that position.
            if (index == -1) {
                groupProfileList.add(groupProfile);
            } else {
                groupProfileList.add(index, groupProfile);
            }
            contactsItemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateGroup(TIMGroupDetailInfo groupDetailInfo) {
        // Removes the group, then re-adds it at the same spot. For example, B at position 1 gives
        // delGroup 1, and the new B goes back in at 1. An unknown group is appended, and a group
        // whose type is no longer Public or Private disappears. The argument must be non-null,
        // because getGroupId runs before addGroup's null check.
        addGroup(groupDetailInfo, delGroup(groupDetailInfo.getGroupId()));
    }
}
