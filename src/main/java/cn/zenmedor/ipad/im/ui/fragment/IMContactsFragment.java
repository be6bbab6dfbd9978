/*
 * Hosts the contacts screen: a tabbed view pager of contact-list fragments, plus two buttons that
 * open the search screen and the create-group screen. initView inflates the layout and binds the
 * views. initData then builds the page list and connects the pager and the tabs, and onDestroyView
 * releases the bindings. The set of tabs depends on the signed-in member's role as reported by
 * MemberInfo.
 */
package cn.zenmedor.ipad.im.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.CustomFragmentPagerAdapter;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.im.ui.activity.IMChatCreateGroupActivity;
import cn.zenmedor.ipad.im.ui.activity.IMChatSearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人
 */
public class IMContactsFragment extends BaseFragment {
    @Bind(R.id.ll_bt_search_single)
    LinearLayout llBtSearchSingle;

    @Bind(R.id.ll_bt_add_group)
    LinearLayout llBtAddGroup;

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    @Bind(R.id.appbar_layout)
    AppBarLayout appbarLayout;

    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private FragmentPagerAdapter fragmentPagerAdapter;

    private List<BaseFragment> fragments;
    private CustomFragmentPagerAdapter customFragmentPagerAdapter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_im_contacts, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initData() {
        // Page order is fixed: groups, class members, then teachers and organization management
        // only for managers or teachers, and friends last. That gives five tabs for those roles
        // and three otherwise.
        fragments = new ArrayList<>();

        IMContactsGroupFragment imContactsGroupFragment = new IMContactsGroupFragment();
        imContactsGroupFragment.setTitle("群组");
        fragments.add(imContactsGroupFragment);

        IMContactsClassFragment imContactsClassFragment = new IMContactsClassFragment();
        imContactsClassFragment.setTitle("班级人员");
        fragments.add(imContactsClassFragment);

        if (MemberInfo.getInstance().isManager() || MemberInfo.getInstance().isTeacher()) {
            IMContactsTeacherFragment imContactsTeacherFragment = new IMContactsTeacherFragment();
            imContactsTeacherFragment.setTitle("教师");
            fragments.add(imContactsTeacherFragment);

            IMContactsManagerFragment imContactsManagerFragment = new IMContactsManagerFragment();
            imContactsManagerFragment.setTitle("机构管理");
            fragments.add(imContactsManagerFragment);
        }

        IMContactsTIMFragment timContactsTIMFragment = new IMContactsTIMFragment();
        timContactsTIMFragment.setTitle("好友");
        fragments.add(timContactsTIMFragment);


        fragmentPagerAdapter = new CustomFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentPagerAdapter);
        // Setting the offscreen limit to the page count keeps all pages resident, so swiping away
        // from a tab does not destroy its view.
        viewPager.setOffscreenPageLimit(fragments.size());
        // setupWithViewPager creates one tab per adapter page, labels each with the adapter's page
        // title, and keeps the selected tab and the pager's current page in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the five bound view fields back to null once the view is destroyed.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_bt_search_single, R.id.ll_bt_add_group})
    public void onClick(View view) {
        // Both rows are routed here by the binder, and the view id selects which activity to
        // start; any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_bt_search_single:
                startActivity(new Intent(getActivity(), IMChatSearchActivity.class));
                break;
            case R.id.ll_bt_add_group:
                startActivity(new Intent(getActivity(), IMChatCreateGroupActivity.class));
                break;
        }
    }
}
