/*
 * Picker counterpart of CloudHomeFragment, with the same tabbed pager, search box, type filters
 * and sort button. Its pages are CloudSelectFragment, and the adapter also receives the
 * "metadataType" string from this fragment's arguments. initView wires the search and page
 * listeners, initData creates the presenter and requests the cloud list, and showCloudInfos builds
 * the adapter from the answer. cloudPagerAdapter stays null until then; while it is, each handler
 * returns early and getSelectedObjects yields null. Selection is read from the current page only.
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
import cn.zenmedor.ipad.modules.cloudv2.adapter.CloudSelectPagerAdapter;
import cn.zenmedor.ipad.modules.cloudv2.entity.CloudInfo;
import cn.zenmedor.ipad.modules.cloudv2.presenter.CloudSelectHomePresenter;
import cn.zenmedor.ipad.modules.cloudv2.viewfeatures.CloudSelectHomeView;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.widget.OnPageChangeListener;
import cn.zenmedor.ipad.widget.TextWatcherCommon;

import java.util.List;

public class CloudSelectHomeFragment extends BaseFragmentLazy<CloudSelectHomePresenter> implements CloudSelectHomeView {
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.container_graduated)
    ConstraintLayout containerGraduated;
    /**
     * Null until showCloudInfos runs; a later call replaces it.
     */
    private CloudSelectPagerAdapter cloudPagerAdapter;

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
                if (cloudPagerAdapter == null) {
                    return;
                }
                // Trimmed, so surrounding spaces do not count; an all-space entry sends an empty
                // query.
                String content = etSearch.getText().toString().trim();
                CloudSelectFragment cloudFragment = (CloudSelectFragment) cloudPagerAdapter.getFragment(viewPager.getCurrentItem());
                if (cloudFragment != null) cloudFragment.searchObjectList(content);
            }
        });
        viewPager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Resetting the text fires the watcher above, so the newly current page is
                // searched with an empty string; nothing here touches selections.
                etSearch.setText("");
                etSearch.clearFocus();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new CloudSelectHomePresenter(this);
        mPresenter.getCloudInfos();
    }

    @Override
    public void showCloudInfos(List<CloudInfo> cloudInfos) {
        // getArguments() must be non-null here, so this fragment has to be created with a Bundle;
        // a Bundle without "metadataType" passes null to the adapter.
        cloudPagerAdapter = new CloudSelectPagerAdapter(getChildFragmentManager(), cloudInfos, getArguments().getString("metadataType"));
        viewPager.setAdapter(cloudPagerAdapter);
        // Two neighbouring pages on each side are retained, so they are not rebuilt when the user
        // moves to an adjacent tab.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The files chosen on the page shown, which the picker screen hands back as "posts"; null when
     * none is chosen.
     */
    public List<Posts> getSelectedObjects() {
        // Only the current page is asked; files chosen on another tab are not returned.
        CloudSelectFragment cloudFragment = cloudPagerAdapter == null ? null : (CloudSelectFragment) cloudPagerAdapter.getFragment(viewPager.getCurrentItem());
        return cloudFragment == null ? null : cloudFragment.getSelectedObjects();
    }

    @Override
    public int getTabResId() {
        return R.layout.tab_navigation_main_cloud;
    }

    @OnClick({R.id.tb_type_all, R.id.tb_type_image, R.id.tb_type_video, R.id.tb_type_document, R.id.iv_bt_sort})
    public void onViewClicked(View view) {
        // Buttons pressed before the list loads do nothing.
        if (cloudPagerAdapter == null) {
            return;
        }
        // Each branch looks up the current page again and passes one of the keys all, image, video
        // or document to filterObjects, or opens the sort view.
        switch (view.getId()) {
            case R.id.tb_type_all:
                CloudSelectFragment cloudFragment = (CloudSelectFragment) cloudPagerAdapter.getFragment(viewPager.getCurrentItem());
                if (cloudFragment != null) cloudFragment.filterObjects("all");
                break;
            case R.id.tb_type_image:
                CloudSelectFragment cloudFragment1 = (CloudSelectFragment) cloudPagerAdapter.getFragment(viewPager.getCurrentItem());
                if (cloudFragment1 != null) cloudFragment1.filterObjects("image");
                break;
            case R.id.tb_type_video:
                CloudSelectFragment cloudFragment2 = (CloudSelectFragment) cloudPagerAdapter.getFragment(viewPager.getCurrentItem());
                if (cloudFragment2 != null) cloudFragment2.filterObjects("video");
                break;
            case R.id.tb_type_document:
                CloudSelectFragment cloudFragment3 = (CloudSelectFragment) cloudPagerAdapter.getFragment(viewPager.getCurrentItem());
                if (cloudFragment3 != null) cloudFragment3.filterObjects("document");
                break;
            case R.id.iv_bt_sort:
                CloudSelectFragment cloudFragment4 = (CloudSelectFragment) cloudPagerAdapter.getFragment(viewPager.getCurrentItem());
                if (cloudFragment4 != null) cloudFragment4.showSortView();
                break;
        }
    }
}
