/*
 * Looks up TeaAchievementActivity's toolbar, title, pie chart, line chart and layout views by id
 * and assigns them to its fields. unbind nulls the same fields so the activity no longer holds the
 * views.
 */
package cn.zenmedor.ipad.activity.school.achievement;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class TeaAchievementActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.school.achievement.TeaAchievementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field name, if the id is absent from source; castView
    // converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pieChart, "field 'pieChart'");
    target.pieChart = finder.castView(view, R.id.pieChart, "field 'pieChart'");
    view = finder.findRequiredView(source, R.id.ly, "field 'ly'");
    target.ly = finder.castView(view, R.id.ly, "field 'ly'");
    view = finder.findRequiredView(source, R.id.lineChart, "field 'mLineChart'");
    target.mLineChart = finder.castView(view, R.id.lineChart, "field 'mLineChart'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the five fields that bind assigned.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.pieChart = null;
    target.ly = null;
    target.mLineChart = null;
  }
}
