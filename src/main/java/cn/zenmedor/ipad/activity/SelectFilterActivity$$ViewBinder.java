/*
 * Connects SelectFilterActivity's toolbar and two filter lists to views found by id. Clicks on the
 * confirm button go through a debouncing listener to the activity's onClick. unbind clears the
 * three view fields but leaves the button's listener in place.
 */
package cn.zenmedor.ipad.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class SelectFilterActivity$$ViewBinder<T extends SelectFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_filtrate_left, "field 'lvFiltrateLeft'");
    target.lvFiltrateLeft = finder.castView(view, R.id.lv_filtrate_left, "field 'lvFiltrateLeft'");
    view = finder.findRequiredView(source, R.id.lv_filtrate_right, "field 'lvFiltrateRight'");
    target.lvFiltrateRight = finder.castView(view, R.id.lv_filtrate_right, "field 'lvFiltrateRight'");
    view = finder.findRequiredView(source, R.id.bt_work_filtrate_sure, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on confirm calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.lvFiltrateLeft = null;
    target.lvFiltrateRight = null;
  }
}
