/*
 * Shows two homework pages, one titled my_publish and one titled all_home_work, each a
 * MyHomeworkFragment built for the same class id. initDataF first resolves the stored member and
 * the saved class info, then builds both pages, so classId must be set before newInstance is
 * called. The pages sit in a ViewPager linked to a TabLayout, and all of this runs in initView
 * right after binding.
 */
package cn.zenmedor.ipad.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.MyPagerAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.fragment.homework.MyHomeworkFragment;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.ui.HackyViewPager;
import cn.zenmedor.ipad.util.PrefUtils;

import java.util.ArrayList;

public class TeaHomeWorkFragment extends BaseFragment {

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    HackyViewPager viewPager;
    private ArrayList<BaseFragment> fragments;
    private MyPagerAdapter pagerAdapter;
    /**
     * Stays null when no member is found or no class info is saved, and that null is passed to
     * both pages.
     */
    private Integer classId;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab, container, false);
        ButterKnife.bind(this, rootView);
        initDataF();
        return rootView;
    }

    public void initDataF() {
        setNewData();
        fragments = new ArrayList<>();
        // false goes to the page titled my_publish and true to the page titled all_home_work.
        MyHomeworkFragment myFragment = MyHomeworkFragment.newInstance(false, classId);
        myFragment.setTitle(getString(R.string.my_publish));
        MyHomeworkFragment allFragment = MyHomeworkFragment.newInstance(true, classId);
        allFragment.setTitle(getString(R.string.all_home_work));

        fragments.add(myFragment);
        fragments.add(allFragment);
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // A limit of 2 keeps both pages alive when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public void onResume() {
        super.onResume();

    }


    public void setNewData() {
        DBplayer<Member> gGallery = new DBplayer<>(getActivity(), Member.class);
        // member is an inherited field, filled here with the stored Member whose state is 1.
        member = gGallery.queryByState(1);
        if (member == null) {
            // Without a member, class info is not read and classId keeps its current value.
            return;
        }
        // Reads the object saved under the preference key classInfo.
        OrgClasses orgClasses = PrefUtils.getObject(getActivity(), "classInfo", OrgClasses.class);
        if (orgClasses != null) {
            classId = orgClasses.getId();
        }
    }

    @Override
    protected void initData() {

    }
}
