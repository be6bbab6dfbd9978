/*
 * Builds one DynamicFriendFragment per title, in the order of the title array, hands them to
 * MyPagerAdapter and links the tab row to the pager. The fragments are given no member themselves;
 * getMember exposes the inherited one to them.
 */
package cn.zenmedor.ipad.activity.mime;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.MyPagerAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.fragment.DynamicFriendFragment;
import cn.zenmedor.ipad.pojo.Member;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's dynamics in two tabs, followed ("关注") and friends ("好友"); each
 * DynamicFriendFragment loads the list its title names for getMember().
 */
public class MineDynamicActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager_host);
        initToolbar((Toolbar) findViewById(R.id.toolbar), true, true, "我的动态");
        List<BaseFragment> fragments = new ArrayList<>();
        // The array order is the page order, and each fragment learns which list to load only from
        // the title it is given.
        for (String title : new String[]{"关注", "好友"}) {
            DynamicFriendFragment fragment = new DynamicFriendFragment();
            fragment.setTitle(title);
            fragments.add(fragment);
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    /**
     * Public so that hosted fragments can read the logged-in member held by BasicActivity.
     */
    public Member getMember() {
        return member;
    }
}
