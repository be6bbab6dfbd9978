/*
 * Hosts a tabbed pager of cloud pages with a shared search box, type filter buttons and a sort
 * button. initView wires the listeners first. initData then creates the presenter and asks it for
 * the cloud list, and showCloudInfos, the view callback, builds the pager adapter from that list
 * and hooks the tabs to it. Until that callback runs, cloudPagerAdapter is null and every search
 * or button handler returns at once. Each handler acts only on the current page, fetched from the
 * adapter by the pager's current index and cast to CloudFragment.
 */
package cn.zenmedor.ipad.modules.cloudv2.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.cloudv2.adapter.CloudPagerAdapter;
import cn.zenmedor.ipad.modules.cloudv2.entity.CloudInfo;
import cn.zenmedor.ipad.modules.cloudv2.presenter.CloudHomePresenter;
import cn.zenmedor.ipad.modules.cloudv2.viewfeatures.CloudHomeView;
import cn.zenmedor.ipad.widget.OnPageChangeListener;
import cn.zenmedor.ipad.widget.TextWatcherCommon;

import java.util.List;

public class CloudHomeFragment extends BaseFragmentLazy<CloudHomePresenter> implements CloudHomeView {
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.container_graduated)
    ConstraintLayout containerGraduated;
    /**
     * Shared by all handlers; replaced whole each time showCloudInfos runs.
     */
    private CloudPagerAdapter cloudPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloud_home_v2;
    }

    @Override
    protected void initView() {
        // learn state 2 shows the graduated notice
        if (MemberInfo.getInstance().getLearnState() == 2) {
            containerGraduated.setVisibility(View.VISIBLE);
        }
        etSearch.addTextChangedListener(new TextWatcherCommon() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing before the list arrives is ignored, and that text is not replayed once
                // the adapter exists.
                if (cloudPagerAdapter == null) {
                    return;
                }
                String content = etSearch.getText().toString().trim();
                // A null page from getFragment just skips the search; a page of any other type
                // would throw on the cast.
                CloudFragment cloudFragment = (CloudFragment) cloudPagerAdapter.getFragment(viewPager.getCurrentItem());
                if (cloudFragment != null) cloudFragment.searchObjectList(content);
            }
        });
        viewPager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Clearing the box runs the text watcher above, so the page now current receives
                // an empty query while the page left behind keeps its last search.
                etSearch.setText("");
                etSearch.clearFocus();
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter must exist before getCloudInfos, whose result comes back through
        // showCloudInfos.
        mPresenter = new CloudHomePresenter(this);
        mPresenter.getCloudInfos();
    }

    @Override
    public void showCloudInfos(List<CloudInfo> cloudInfos) {
        cloudPagerAdapter = new CloudPagerAdapter(getChildFragmentManager(), cloudInfos);
        viewPager.setAdapter(cloudPagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so their search and filter
        // state survives swiping among nearby tabs.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int getTabResId() {
        return R.layout.tab_navigation_main_cloud;
    }

    @OnClick({R.id.tb_type_all, R.id.tb_type_image, R.id.tb_type_video, R.id.tb_type_document, R.id.iv_bt_sort})
    public void onViewClicked(View view) {
        if (cloudPagerAdapter == null) {
            return;
        }
        // Every case reads the current page afresh; the four type buttons pass a fixed key to
        // filterObjects and the sort button opens that page's sort view.
        switch (view.getId()) {
            case R.id.tb_type_all:
                CloudFragment cloudFragment = (CloudFragment) cloudPagerAdapter.getFragment(viewPager.getCurrentItem());
                if (cloudFragment != null) cloudFragment.filterObjects("all");
                break;
            case R.id.tb_type_image:
                CloudFragment cloudFragment1 = (CloudFragment) cloudPagerAdapter.getFragment(viewPager.getCurrentItem());
                if (cloudFragment1 != null) cloudFragment1.filterObjects("image");
                break;
            case R.id.tb_type_video:
                CloudFragment cloudFragment2 = (CloudFragment) cloudPagerAdapter.getFragment(viewPager.getCurrentItem());
                if (cloudFragment2 != null) cloudFragment2.filterObjects("video");
                break;
            case R.id.tb_type_document:
                CloudFragment cloudFragment3 = (CloudFragment) cloudPagerAdapter.getFragment(viewPager.getCurrentItem());
                if (cloudFragment3 != null) cloudFragment3.filterObjects("document");
                break;
            case R.id.iv_bt_sort:
                CloudFragment cloudFragment4 = (CloudFragment) cloudPagerAdapter.getFragment(viewPager.getCurrentItem());
                if (cloudFragment4 != null) cloudFragment4.showSortView();
                break;
        }
    }
}
