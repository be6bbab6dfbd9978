/*
 * Attaches the TeaPushHomeWorkActivity's view fields to views from its layout and routes clicks.
 * bind looks up each view by resource id, casts it to the field's type and stores it on the
 * target. It also sends clicks on rl_other and ib_add through a debouncing listener to the
 * target's shared onViewClicked. unbind clears every field it set.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class TeaPushHomeWorkActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.school.homework.TeaPushHomeWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    // The description string names both the field and the click method, so a missing view is
    // reported against both bindings.
    view = finder.findRequiredView(source, R.id.rl_other, "field 'rl' and method 'onViewClicked'");
    target.rl = finder.castView(view, R.id.rl_other, "field 'rl'");
    // DebouncingOnClickListener ignores rapid repeat taps. onViewClicked then uses the view id to
    // tell this button apart from ib_add.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_online, "field 'switchOnline'");
    target.switchOnline = finder.castView(view, R.id.switch_online, "field 'switchOnline'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ib_add, "field 'ibAdd' and method 'onViewClicked'");
    target.ibAdd = finder.castView(view, R.id.ib_add, "field 'ibAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view_pic, "field 'recyclerViewPic'");
    target.recyclerViewPic = finder.castView(view, R.id.recycler_view_pic, "field 'recyclerViewPic'");
  }

  /**
   * Nulling the fields drops the activity's references to its views. Any field access after this
   * call sees null.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.etContent = null;
    target.rl = null;
    target.switchOnline = null;
    target.recyclerView = null;
    target.ibAdd = null;
    target.recyclerViewPic = null;
  }
}
