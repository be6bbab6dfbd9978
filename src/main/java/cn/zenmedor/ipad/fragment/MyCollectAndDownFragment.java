/*
 * Fragment that hosts two pages, a finished-downloads page and a collections page, in a ViewPager
 * linked to a bottom TabLayout. initView only inflates and binds. initData then builds the pages
 * and attaches the adapter, so it depends on initView having bound viewPager and tabBottom first.
 */
package cn.zenmedor.ipad.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.MyPagerAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.fragment.offline.NewDownLoadOverFragment;

import java.util.ArrayList;

public class MyCollectAndDownFragment extends BaseFragment {
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.tab_bottom)
    TabLayout tabBottom;
    private MyPagerAdapter pagerAdapter;
    //该fragment填充ViewPager
    private ArrayList<BaseFragment> fragments;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_down, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 实现父类的方法用于加载页面数据
     */
    @Override
    protected void initData() {
        fragments=new ArrayList<>();
        Bundle arguments = getArguments();
        NewDownLoadOverFragment downLoadFragment = new NewDownLoadOverFragment();
        downLoadFragment.setTitle("下载完成");
        // Arguments are forwarded only when present, so the downloads page sees the arguments this
        // fragment received, or none.
        if (arguments != null) {
            downLoadFragment.setArguments(arguments);
        }
        MyCollectFragment myCollectFragment = new MyCollectFragment();
        myCollectFragment.setTitle("我的收藏");
        fragments.add(downLoadFragment);
        fragments.add(myCollectFragment);
        // Uses this fragment's child fragment manager for the pages.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, 2 here, so both pages stay alive instead of being
        // rebuilt when swiping between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Links the tabs to the pager, so picking a tab changes the page and swiping updates the
        // selected tab.
        tabBottom.setupWithViewPager(viewPager);
    }


}
