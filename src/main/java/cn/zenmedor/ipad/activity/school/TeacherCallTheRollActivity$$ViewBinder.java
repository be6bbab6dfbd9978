/*
 * Connects TeacherCallTheRollActivity's six view fields by id and routes clicks on two views to
 * its onClick. Each view is found with findRequiredView and typed with castView. The end-roll-call
 * button and the refresh view get a DebouncingOnClickListener that forwards to target.onClick,
 * which tells the two apart by view id. unbind clears the fields but leaves the listeners on the
 * views.
 */
package cn.zenmedor.ipad.activity.school;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class TeacherCallTheRollActivity$$ViewBinder<T extends TeacherCallTheRollActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_all_student, "field 'tvAllStudent'");
    target.tvAllStudent = finder.castView(view, R.id.tv_all_student, "field 'tvAllStudent'");
    view = finder.findRequiredView(source, R.id.tv_already_student, "field 'tvAlreadyStudent'");
    target.tvAlreadyStudent = finder.castView(view, R.id.tv_already_student, "field 'tvAlreadyStudent'");
    view = finder.findRequiredView(source, R.id.tv_no_student, "field 'tvNoStudent'");
    target.tvNoStudent = finder.castView(view, R.id.tv_no_student, "field 'tvNoStudent'");
    view = finder.findRequiredView(source, R.id.bt_call_the_roll, "field 'btCallTheRoll' and method 'onClick'");
    target.btCallTheRoll = finder.castView(view, R.id.bt_call_the_roll, "field 'btCallTheRoll'");
    // DebouncingOnClickListener passes clicks on only through doClick and drops taps that arrive
    // before it re-enables itself, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // The refresh view is bound only for its click and no field holds it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.refresh, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvAllStudent = null;
    target.tvAlreadyStudent = null;
    target.tvNoStudent = null;
    target.btCallTheRoll = null;
    target.recyclerView = null;
  }
}
