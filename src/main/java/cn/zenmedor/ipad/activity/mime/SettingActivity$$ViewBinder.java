/*
 * Wires the settings screen's views into a SettingActivity instance. bind looks up each required
 * view by id in the source, casts it into the matching field, and attaches a debounced click
 * listener that forwards to the activity's single onViewClicked handler. unbind clears the field
 * references. bind must run after the activity's layout is inflated, because every lookup is
 * required and fails when the id is absent; unbind only nulls fields and leaves the listeners on
 * the views.
 */
package cn.zenmedor.ipad.activity.mime;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class SettingActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.mime.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws with the given description when the id is missing from source, and
    // castView throws when the found view is not a Toolbar, so a layout change surfaces here
    // rather than as a later null field.
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    // Reused for each clickable view so that the same found instance gets both the field
    // assignment and the listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_my_draw_room, "field 'tvMyDrawRoom' and method 'onViewClicked'");
    target.tvMyDrawRoom = (TextView) finder.castView(view, R.id.tv_my_draw_room, "field 'tvMyDrawRoom'");
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has been
    // handled, so a quick double tap triggers one action, not two. Every listener routes to
    // onViewClicked, which picks the action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_function, "field 'tvFunction' and method 'onViewClicked'");
    target.tvFunction = (TextView) finder.castView(view, R.id.tv_function, "field 'tvFunction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onViewClicked'");
    target.tvFeedback = (TextView) finder.castView(view, R.id.tv_feedback, "field 'tvFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onViewClicked'");
    target.tvAbout = (TextView) finder.castView(view, R.id.tv_about, "field 'tvAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views such as the cache size label get a field but no listener.
    target.tvCacheData = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cache_data, "field 'tvCacheData'"), R.id.tv_cache_data, "field 'tvCacheData'");
    view = (View) finder.findRequiredView(source, R.id.fl_clear_data, "field 'flClearData' and method 'onViewClicked'");
    target.flClearData = (FrameLayout) finder.castView(view, R.id.fl_clear_data, "field 'flClearData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = (TextView) finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swMsg = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.sw_msg, "field 'swMsg'"), R.id.sw_msg, "field 'swMsg'");
    target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
    target.tvUpdate = (TextView) finder.castView(view, R.id.tv_update, "field 'tvUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
    // These four ids are click targets only: no field is kept, so the activity reaches these views
    // only through the click callback's argument.
    view = (View) finder.findRequiredView(source, R.id.tv_san, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_im_setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_login_out, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the twelve fields are nulled; views bound for clicks alone have nothing to clear here.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tvMyDrawRoom = null;
    target.tvFunction = null;
    target.tvFeedback = null;
    target.tvAbout = null;
    target.tvCacheData = null;
    target.flClearData = null;
    target.tvShare = null;
    target.swMsg = null;
    target.toolbarTitle = null;
    target.tvUpdate = null;
    target.tvVersion = null;
  }
}
