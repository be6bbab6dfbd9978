/*
 * Shows two fixed tabs, each a CloudFragmentV2 told apart only by the integer orgType in its
 * arguments, plus a guide button that opens a web page. Everything is built in initView with no
 * presenter or server request, so initData has nothing to do.
 */
package cn.zenmedor.ipad.modules.cloudv2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.news.WebURLWidthLogoActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.common.adapter.MainFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CloudHomeFragmentV2 extends BaseFragmentLazy {
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloud_home_v3;
    }

    @Override
    protected void initView() {
        MainFragmentPagerAdapter mainFragmentPagerAdapter = new MainFragmentPagerAdapter(getChildFragmentManager(), initFragment());
        viewPager.setAdapter(mainFragmentPagerAdapter);
        // The limit equals the page count, so both pages stay alive and keep their state when the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(mainFragmentPagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }

    private List<Fragment> initFragment() {
        // Order in this list is tab order: index 0 is the orgType 1 page, index 1 the orgType 2
        // page.
        List<Fragment> fragments = new ArrayList<>();

        CloudFragmentV2 schoolInfoFragment = new CloudFragmentV2();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("orgType", 1);
        // Arguments are set before the fragment is attached, as Android requires for setArguments.
        schoolInfoFragment.setArguments(bundle1);
        schoolInfoFragment.setTitle("学校资料");
        fragments.add(schoolInfoFragment);

        CloudFragmentV2 classInfoFragment = new CloudFragmentV2();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("orgType", 2);
        classInfoFragment.setArguments(bundle2);
        classInfoFragment.setTitle("班级资料");
        fragments.add(classInfoFragment);

        return fragments;
    }

    @Override
    public int getTabResId() {
        return R.layout.tab_navigation_main_cloud;
    }

    @OnClick({R.id.tvUserGuide})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tvUserGuide:
                goYunPanHelpActivity();
                break;
        }
    }


    private void goYunPanHelpActivity() {
        Intent intent = new Intent(getContext(), WebURLWidthLogoActivity.class);
        intent.putExtra("title", "使用教程");
        // The page address is OUTURL with a fixed path appended; title and url are the extra keys
        // the web activity is given.
        intent.putExtra("url", HttpServerURI.OUTURL + "/yunpanHelp.html");
        startActivity(intent);
    }
}
