/*
 * Binds the fragment's mTimetableView: bind looks up the required timetableView view in the source
 * and casts it to TimetableView.
 */
package cn.zenmedor.ipad.timetable.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.timetable.view.TimetableView;

public class TimeTableFragment$$ViewBinder<T extends TimeTableFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.timetableView, "field 'mTimetableView'");
    target.mTimetableView = (TimetableView) finder.castView(view, R.id.timetableView, "field 'mTimetableView'");
  }

  /**
   * Clears the field so the fragment no longer holds the view.
   */
  @Override public void unbind(T target) {
    target.mTimetableView = null;
  }
}
