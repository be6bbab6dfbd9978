/*
 * Connects the activity's annotated view fields to the views in its inflated layout. It also sends
 * clicks on the close, start and submit controls to the activity's one click handler,
 * onViewClicked. bind looks each view up as required, so it has to run after the content view is
 * set. unbind sets every bound field to null so the activity stops holding the views.
 */
package cn.zenmedor.ipad.zxing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class ResultRecordedActivity$$ViewBinder<T extends ResultRecordedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error raised when this id cannot be found in the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_bt_close, "field 'tvBtClose' and method 'onViewClicked'");
    target.tvBtClose = finder.castView(view, R.id.tv_bt_close, "field 'tvBtClose'");
    // The debouncing listener drops a click that arrives while a previous click is still pending,
    // so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.et_score, "field 'etScore'");
    target.etScore = finder.castView(view, R.id.et_score, "field 'etScore'");
    view = finder.findRequiredView(source, R.id.bt_start_record, "field 'btStartRecord' and method 'onViewClicked'");
    target.btStartRecord = finder.castView(view, R.id.bt_start_record, "field 'btStartRecord'");
    // Each of these listeners calls onViewClicked, which then branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  /**
   * Only the fields are cleared here; the listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvBtClose = null;
    target.layoutTitle = null;
    target.etScore = null;
    target.btStartRecord = null;
    target.btSubmit = null;
    target.recyclerView = null;
    target.tvName = null;
  }
}
