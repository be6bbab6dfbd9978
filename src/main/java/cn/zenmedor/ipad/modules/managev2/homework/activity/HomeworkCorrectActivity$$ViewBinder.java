/*
 * Binds the correction screen's views to the HomeworkCorrectActivity target. bind looks up the
 * list, the refresh layout and the correct button by id and stores them in the target's fields,
 * and routes taps on the correct and back buttons to target.onViewClicked. unbind clears the three
 * stored fields so the target no longer holds those views.
 */
package cn.zenmedor.ipad.modules.managev2.homework.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeworkCorrectActivity$$ViewBinder<T extends HomeworkCorrectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing from the layout, and the description string is
    // used in that error message.
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    View view;
    // The same looked-up view is both stored in tbCorrect and given the click listener, so one
    // lookup serves the field and the handler.
    view = (View) finder.findRequiredView(source, R.id.tb_correct, "field 'tbCorrect' and method 'onViewClicked'");
    target.tbCorrect = (TextView) finder.castView(view, R.id.tb_correct, "field 'tbCorrect'");
    // DebouncingOnClickListener ignores a second tap that arrives in quick succession, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The back button gets only a click handler and no field, so unbind has nothing to clear for
    // it.
    view = (View) finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three fields set in bind are nulled; the click listeners stay attached to their
    // views.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tbCorrect = null;
  }
}
