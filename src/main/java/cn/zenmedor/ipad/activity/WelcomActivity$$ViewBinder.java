/*
 * Binds WelcomActivity's three view fields by id from the given source and wires the button's
 * click to onViewClicked; unbind sets the same fields back to null so the activity no longer holds
 * the views. findRequiredView fails when an id is missing, and the quoted text names the field in
 * that error.
 */
package cn.zenmedor.ipad.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class WelcomActivity$$ViewBinder<T extends WelcomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_wel, "field 'vpWel'");
    target.vpWel = finder.castView(view, R.id.vp_wel, "field 'vpWel'");
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    // DebouncingOnClickListener ignores repeat clicks that arrive too close together, so a quick
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.vpWel = null;
    target.button = null;
    target.toolbar = null;
  }
}
