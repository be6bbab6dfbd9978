/*
 * Butter Knife binder that finds the required calendar RecyclerView in the inflated layout and
 * stores it in the fragment's field. findRequiredView throws when the id is absent.
 */
package cn.zenmedor.ipad.modules.curriculum.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class TimeTableByCalendarFragment$$ViewBinder<T extends TimeTableByCalendarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_calendar, "field 'recyclerViewCalendar'");
    target.recyclerViewCalendar = finder.castView(view, R.id.recycler_view_calendar, "field 'recyclerViewCalendar'");
  }

  @Override
  public void unbind(T target) {
    // Clears the reference so the fragment no longer holds the view.
    target.recyclerViewCalendar = null;
  }
}
