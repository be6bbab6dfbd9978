/*
 * Connects the subject filter dialog to its layout. bind stores the main and checked grids and
 * routes clicks on the clear, cancel and confirm views to the dialog's onClick. unbind nulls only
 * the two grid fields.
 */
package cn.zenmedor.ipad.modules.managev2.member.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class SubjectFilterDialog$$ViewBinder<T extends SubjectFilterDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so all five ids
    // used here must be in the layout.
    view = finder.findRequiredView(source, R.id.recycler_view_checked, "field 'recyclerViewChecked'");
    target.recyclerViewChecked = finder.castView(view, R.id.recycler_view_checked, "field 'recyclerViewChecked'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_clear_checked, "method 'onClick'");
    // The debouncing listener makes a rapid double tap, for example on confirm, reach onClick only
    // once.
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
  }

  @Override public void unbind(T target) {
    target.recyclerViewChecked = null;
    target.recyclerView = null;
  }
}
