/*
 * Connects the class filter dialog to its layout. bind looks up each view by id in the source and
 * stores the two grids and the year radio group in the dialog's fields. It routes clicks on the
 * clear, cancel, confirm and no-class views to the dialog's single onClick, which switches on the
 * view id. unbind nulls only the stored fields; the click listeners stay on the views.
 */
package cn.zenmedor.ipad.modules.managev2.member.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class ClassFilterDialog$$ViewBinder<T extends ClassFilterDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id used
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.recycler_view_checked, "field 'recyclerViewChecked'");
    target.recyclerViewChecked = finder.castView(view, R.id.recycler_view_checked, "field 'recyclerViewChecked'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_clear_checked, "method 'onClick'");
    // The debouncing listener drops further clicks until the main thread has dispatched the
    // current one, so a quick double tap on confirm runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_sure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_class, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerViewChecked = null;
    target.radioGroup = null;
    target.recyclerView = null;
  }
}
