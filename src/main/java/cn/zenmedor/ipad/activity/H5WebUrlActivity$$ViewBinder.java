/*
 * Extends the base web binder: super binds the inherited views, then both the back and menu icons
 * are wired to the activity's onClick.
 */
package cn.zenmedor.ipad.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseWebActivity$$ViewBinder;

public class H5WebUrlActivity$$ViewBinder<T extends H5WebUrlActivity> extends BaseWebActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both listeners send the tapped view to onClick, which tells back from menu by view id.
    view = finder.findRequiredView(source, R.id.iv_menu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // This class binds no fields of its own, so unbinding only delegates.
    super.unbind(target);
  }
}
