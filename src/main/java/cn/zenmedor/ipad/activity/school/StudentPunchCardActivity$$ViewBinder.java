/*
 * Wires a click on cardView to StudentPunchCardActivity.onClick; no view fields are stored, so
 * unbind has nothing to clear.
 */
package cn.zenmedor.ipad.activity.school;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class StudentPunchCardActivity$$ViewBinder<T extends StudentPunchCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's debouncing listener drops extra clicks that arrive in the same frame as an
    // earlier one.
    view = finder.findRequiredView(source, R.id.cardView, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
