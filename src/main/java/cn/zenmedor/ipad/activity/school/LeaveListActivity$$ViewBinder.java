/*
 * Binds the five views of the leave-list layout into the matching fields of a LeaveListActivity
 * and clears them again. bind looks each view up by resource id as a required view and casts it to
 * the field's declared type, and unbind sets every one of those fields back to null.
 */
package cn.zenmedor.ipad.activity.school;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class LeaveListActivity$$ViewBinder<T extends LeaveListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is paired with a cast under the same id; the quoted field name is the label the
    // Finder uses when it reports a missing view or a wrong type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.activity_leave_list, "field 'activityLeaveList'");
    target.activityLeaveList = finder.castView(view, R.id.activity_leave_list, "field 'activityLeaveList'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind set, so the activity no longer holds references to the
    // inflated views.
    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvEmpty = null;
    target.activityLeaveList = null;
  }
}
