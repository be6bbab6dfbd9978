/*
 * Binds the four views of the class attendance screen into the activity's fields, and clears them
 * again. bind looks up each required view by its id in the source and casts it to the field's
 * type. unbind sets the same four fields back to null, so the target no longer holds those views.
 */
package cn.zenmedor.ipad.activity.school;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class ClassAttendanceTableActivity$$ViewBinder<T extends ClassAttendanceTableActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes a findRequiredView and castView pair. The quoted field name only serves as
    // the description if the id is absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.table_head, "field 'tableHead'");
    target.tableHead = finder.castView(view, R.id.table_head, "field 'tableHead'");
    view = finder.findRequiredView(source, R.id.table_layout, "field 'tableLayout'");
    target.tableLayout = finder.castView(view, R.id.table_layout, "field 'tableLayout'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tableHead = null;
    target.tableLayout = null;
    target.scrollview = null;
  }
}
