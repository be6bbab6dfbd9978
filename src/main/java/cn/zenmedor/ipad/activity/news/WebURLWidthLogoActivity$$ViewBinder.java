/*
 * Wires WebURLWidthLogoActivity's views once the parent binder has bound the inherited ones: it
 * stores tvRightBtn and sends clicks on it and on ib_back to onViewClicked; unbind clears the
 * field.
 */
package cn.zenmedor.ipad.activity.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class WebURLWidthLogoActivity$$ViewBinder<T extends WebURLWidthLogoActivity> extends WebURLActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds first, so the inherited fields and listeners are in place before these.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvRightBtn, "field 'tvRightBtn' and method 'onViewClicked'");
    target.tvRightBtn = finder.castView(view, R.id.tvRightBtn, "field 'tvRightBtn'");
    // DebouncingOnClickListener drops taps that follow too soon after the previous one.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // ib_back gets only a click listener and no field; findRequiredView fails if the layout lacks
    // it.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only tvRightBtn is cleared here; the parent clears its own fields.
    target.tvRightBtn = null;
  }
}
