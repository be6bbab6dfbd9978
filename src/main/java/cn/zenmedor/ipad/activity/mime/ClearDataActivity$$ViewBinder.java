/*
 * Connects ClearDataActivity to its layout: bind looks up the toolbar and the two text views by id
 * and stores them in the activity's fields, and routes clicks on the data row to onViewClicked,
 * while unbind clears those fields again.
 */
package cn.zenmedor.ipad.activity.mime;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class ClearDataActivity$$ViewBinder<T extends ClearDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_clear_data, "field 'tvClearData'");
    target.tvClearData = finder.castView(view, R.id.tv_clear_data, "field 'tvClearData'");
    // The data row is both a field and the click source, so the same looked-up view gets the
    // listener; the debouncing listener drops a tap that arrives right after another.
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData' and method 'onViewClicked'");
    target.tvData = finder.castView(view, R.id.tv_data, "field 'tvData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvClearData = null;
    target.tvData = null;
  }
}
