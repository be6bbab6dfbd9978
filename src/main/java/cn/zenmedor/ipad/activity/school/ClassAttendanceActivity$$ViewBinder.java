/*
 * Connects ClassAttendanceActivity's annotated fields to seven views of its layout: the four
 * action buttons, the toolbar, and the line and bar charts. Each view is looked up by id with
 * findRequiredView, which fails with the quoted field name if the layout lacks it, and is then
 * cast to the field's type. No click handlers are attached here, because the activity registers
 * its own listener. unbind clears every field so the activity stops holding the views.
 */
package cn.zenmedor.ipad.activity.school;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class ClassAttendanceActivity$$ViewBinder<T extends ClassAttendanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_call_the_roll, "field 'mBtnCallTheRoll'");
    target.mBtnCallTheRoll = finder.castView(view, R.id.ll_call_the_roll, "field 'mBtnCallTheRoll'");
    view = finder.findRequiredView(source, R.id.ll_pubch_card, "field 'mBtnPunchCard'");
    target.mBtnPunchCard = finder.castView(view, R.id.ll_pubch_card, "field 'mBtnPunchCard'");
    view = finder.findRequiredView(source, R.id.ll_leave, "field 'mBtnLeave'");
    target.mBtnLeave = finder.castView(view, R.id.ll_leave, "field 'mBtnLeave'");
    view = finder.findRequiredView(source, R.id.ll_attendance_list, "field 'mBtnattendanceList'");
    target.mBtnattendanceList = finder.castView(view, R.id.ll_attendance_list, "field 'mBtnattendanceList'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lineChart, "field 'mLineChart'");
    target.mLineChart = finder.castView(view, R.id.lineChart, "field 'mLineChart'");
    view = finder.findRequiredView(source, R.id.barChart, "field 'mBarChart'");
    target.mBarChart = finder.castView(view, R.id.barChart, "field 'mBarChart'");
  }

  @Override public void unbind(T target) {
    target.mBtnCallTheRoll = null;
    target.mBtnPunchCard = null;
    target.mBtnLeave = null;
    target.mBtnattendanceList = null;
    target.toolbar = null;
    target.mLineChart = null;
    target.mBarChart = null;
  }
}
