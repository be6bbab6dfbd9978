/*
 * Binds the roll-call activity's twelve view fields to their layout views when the activity is
 * bound, and clears the same fields on unbind. Each bind line looks up an id through the finder,
 * which requires the view to be present, then casts it to the field's type. The quoted field text
 * is only a label for the finder's error message.
 */
package cn.zenmedor.ipad.activity.school;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class TeaNamingActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.school.TeaNamingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder abstracts where views are found, so source is the object searched, here the
   * activity passed to ButterKnife.bind in onCreate; a missing id fails at bind time rather than
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvLaterNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_later_num, "field 'tvLaterNum'"), R.id.tv_later_num, "field 'tvLaterNum'");
    target.tvLeaveEarlyNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_leave_early_num, "field 'tvLeaveEarlyNum'"), R.id.tv_leave_early_num, "field 'tvLeaveEarlyNum'");
    target.tvAbsenteeismNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_absenteeism_num, "field 'tvAbsenteeismNum'"), R.id.tv_absenteeism_num, "field 'tvAbsenteeismNum'");
    target.tvLeaveNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_leave_num, "field 'tvLeaveNum'"), R.id.tv_leave_num, "field 'tvLeaveNum'");
    target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.tvLater = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_later, "field 'tvLater'"), R.id.tv_later, "field 'tvLater'");
    // The field name and the layout id differ here (tvAbsenteeism is bound to tv_no_come), so
    // renaming either one means updating this line and the matching @Bind annotation together.
    target.tvAbsenteeism = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no_come, "field 'tvAbsenteeism'"), R.id.tv_no_come, "field 'tvAbsenteeism'");
    target.tvLeave = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_leave, "field 'tvLeave'"), R.id.tv_leave, "field 'tvLeave'");
    target.rvClasses = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_classes, "field 'rvClasses'"), R.id.rv_classes, "field 'rvClasses'");
    target.rvNaming = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_naming, "field 'rvNaming'"), R.id.rv_naming, "field 'rvNaming'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'refreshLayout'"), R.id.swipe_refresh, "field 'refreshLayout'");
  }

  /**
   * Every field set in bind is reset to null here, so any view access after unbind meets a null
   * reference; a field added to bind needs a matching line in this method.
   */
  @Override public void unbind(T target) {
    target.tvLaterNum = null;
    target.tvLeaveEarlyNum = null;
    target.tvAbsenteeismNum = null;
    target.tvLeaveNum = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvLater = null;
    target.tvAbsenteeism = null;
    target.tvLeave = null;
    target.rvClasses = null;
    target.rvNaming = null;
    target.refreshLayout = null;
  }
}
