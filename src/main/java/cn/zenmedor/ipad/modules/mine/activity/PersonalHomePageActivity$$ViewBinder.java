/*
 * Connects a PersonalHomePageActivity to its inflated layout for ButterKnife. bind looks up
 * seventeen views by resource id in the source, casts each one to the type of its matching field
 * and stores it on the target. unbind sets the same fields back to null. Four of the views also
 * get click listeners: the thumbs-up text, back icon, menu icon and publish button. All four
 * listeners call the target's single onViewClicked, which tells them apart by view id. bind has to
 * run after the layout exists, because every field on the target stays null until it does.
 */
package cn.zenmedor.ipad.modules.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class PersonalHomePageActivity$$ViewBinder<T extends PersonalHomePageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. After each cast it still holds the plain View, and
    // that View is what the click listener is attached to for the clickable ones.
    View view;
    // findRequiredView fails with the quoted description rather than returning null when the id is
    // absent, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_header, "field 'mIvHeader'");
    target.mIvHeader = finder.castView(view, R.id.iv_header, "field 'mIvHeader'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_username, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.tv_personalized_signature, "field 'tvPersonalizedSignature'");
    target.tvPersonalizedSignature = finder.castView(view, R.id.tv_personalized_signature, "field 'tvPersonalizedSignature'");
    // The description names both the field and the click method, so a missing view reports both
    // bindings at once.
    view = finder.findRequiredView(source, R.id.tv_thumbs_up, "field 'tvThumbsUp' and method 'onViewClicked'");
    target.tvThumbsUp = finder.castView(view, R.id.tv_thumbs_up, "field 'tvThumbsUp'");
    // The debouncing listener drops rapid repeat clicks and forwards the remaining one, with the
    // clicked view, to the activity's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_little_avatar, "field 'civLittleAvatar'");
    target.civLittleAvatar = finder.castView(view, R.id.civ_little_avatar, "field 'civLittleAvatar'");
    view = finder.findRequiredView(source, R.id.buttonBarLayout, "field 'buttonBarLayout'");
    target.buttonBarLayout = finder.castView(view, R.id.buttonBarLayout, "field 'buttonBarLayout'");
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar1, "field 'toolbar1'");
    target.toolbar1 = finder.castView(view, R.id.toolbar1, "field 'toolbar1'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'mAppbarLayout'");
    target.mAppbarLayout = finder.castView(view, R.id.appbar, "field 'mAppbarLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.fab_publish, "field 'fabPublish' and method 'onViewClicked'");
    target.fabPublish = finder.castView(view, R.id.fab_publish, "field 'fabPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listeners set in bind stay attached to the
    // views.
    target.mIvHeader = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvUserName = null;
    target.tvTel = null;
    target.tvPersonalizedSignature = null;
    target.tvThumbsUp = null;
    target.tvComment = null;
    target.ivBack = null;
    target.civLittleAvatar = null;
    target.buttonBarLayout = null;
    target.ivMenu = null;
    target.toolbar1 = null;
    target.tabLayout = null;
    target.mAppbarLayout = null;
    target.mViewPager = null;
    target.fabPublish = null;
  }
}
