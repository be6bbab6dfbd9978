/*
 * Binds SchoolLiveListActivity's start-live text button to its field and sends clicks on it and
 * the back button to onViewClicked. unbind clears the field. A missing id makes bind throw.
 */
package cn.zenmedor.ipad.modules.school.live.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class SchoolLiveListActivity$$ViewBinder<T extends SchoolLiveListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tb_start_live is both a field and a click source. ib_back only has a listener.
    view = finder.findRequiredView(source, R.id.tb_start_live, "field 'tbStartLive' and method 'onViewClicked'");
    target.tbStartLive = (TextView) finder.castView(view, R.id.tb_start_live, "field 'tbStartLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only tbStartLive is a field, so it is the only thing cleared.
   */
  @Override public void unbind(T target) {
    target.tbStartLive = null;
  }
}
