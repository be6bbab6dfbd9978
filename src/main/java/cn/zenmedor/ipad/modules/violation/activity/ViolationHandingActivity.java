/*
 * Shows a three-tab screen for handling reports: dynamics, comments and forbidden members, each a
 * fragment paged in a ViewPager linked to a TabLayout. initData builds the fragments, attaches the
 * adapter, lets the TabLayout create its tabs, and then swaps each tab's view for a custom layout.
 * A selected tab's label is drawn at size 17 and the others at 14. The close button finishes the
 * activity.
 */
package cn.zenmedor.ipad.modules.violation.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.base.BaseFragmentMVP;
import cn.zenmedor.ipad.modules.common.adapter.MainFragmentPagerAdapter;
import cn.zenmedor.ipad.modules.violation.fragment.CommentReportFragment;
import cn.zenmedor.ipad.modules.violation.fragment.DynamicReportFragment;
import cn.zenmedor.ipad.modules.violation.fragment.ForbidReportFragment;
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.OnTabSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class ViolationHandingActivity extends BaseCompatActivity {


  @Bind(R.id.tv_name)
  AppTextView tvName;
  @Bind(R.id.ib_close)
  ImageView ibClose;
  @Bind(R.id.tab_layout)
  TabLayout tabLayout;
  @Bind(R.id.view_pager)
  ViewPager viewPager;

  /**
   * Holds the fragment list; customTabLayoutItem reads it back to get each tab's title.
   */
  private MainFragmentPagerAdapter fragmentPagerAdapter;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_violation_handing;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {


  }

  @Override
  protected void initData() {


    fragmentPagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), initFragment());
    viewPager.setAdapter(fragmentPagerAdapter);
    // A limit equal to the page count (3 here) keeps every fragment alive, so switching tabs never
    // destroys and recreates a page.
    viewPager.setOffscreenPageLimit(fragmentPagerAdapter.getCount());
    tabLayout.setupWithViewPager(viewPager);
    // Must run after setupWithViewPager, which creates one tab per adapter page; any earlier,
    // tabLayout would have no tabs to customize.
    customTabLayoutItem();
    // The listener only fires on later selection changes, so the sizes here must match the initial
    // sizes chosen in customTabLayoutItem.
    tabLayout.addOnTabSelectedListener(new OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        final View customView = tab.getCustomView();


        // Tabs without a custom view are left alone.
        if (customView != null) {

          final TextView tvUnread = (TextView) customView.findViewById(R.id.tv_name);
          tvUnread.setTextSize(17);
        }

      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        super.onTabUnselected(tab);
        View customView = tab.getCustomView();
        if (customView != null) {

          final TextView tvUnread = (TextView) customView.findViewById(R.id.tv_name);
          tvUnread.setTextSize(14);

        }
      }
    });

  }

  /**
   * List order sets tab order: dynamic reports first, then comments, then forbidden members.
   */
  private List<Fragment> initFragment() {
    List<Fragment> list = new ArrayList<>();

    DynamicReportFragment dynamicReportFragment = new DynamicReportFragment();
    dynamicReportFragment.setTitle(getString(R.string.report_dynamic));
    list.add(dynamicReportFragment);

    CommentReportFragment commentReportFragment = new CommentReportFragment();
    commentReportFragment.setTitle(getString(R.string.report_comment));
    list.add(commentReportFragment);

    ForbidReportFragment forbidReportFragment = new ForbidReportFragment();
    forbidReportFragment.setTitle(getString(R.string.report_forbid));
    list.add(forbidReportFragment);

    return list;
  }

  /**
   * 自定义Tablayout item
   */
  private void customTabLayoutItem() {
    int tabCount = tabLayout.getTabCount();
    for (int i = 0; i < tabCount; i++) {
      TabLayout.Tab tab = tabLayout.getTabAt(i);
      // A missing tab ends the loop rather than skipping it, so any later tabs keep their default
      // views.
      if (tab == null) {
        return;
      }

      final View inflate = LayoutInflater.from(this)
        .inflate(R.layout.tab_report_normal, tabLayout, false);
      final TextView tvName = (TextView) inflate.findViewById(R.id.tv_name);
      // Only BaseFragmentMVP pages supply a title; for any other fragment the label text is not
      // set.
      if (fragmentPagerAdapter.getItem(i) instanceof BaseFragmentMVP) {
        tvName.setText(((BaseFragmentMVP) fragmentPagerAdapter.getItem(i)).getTitle());
      }

      // The starting size follows the tab's current state because the selection listener never
      // fires for the tab selected when the tabs were built.
      if (tab.isSelected()) {
        tvName.setTextSize(17);
      } else {
        tvName.setTextSize(14);
      }
      tab.setCustomView(inflate);

    }
  }

  @OnClick(R.id.ib_close)
  public void onViewClicked() {

    finish();

  }
}
