/*
 * Binds the toolbar and column container from the source to the target activity's fields by id,
 * each lookup required and cast to its field type, and nulls both fields on unbind.
 */
package cn.zenmedor.ipad.activity.course;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class CourseOutlineActivity$$ViewBinder<T extends CourseOutlineActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.llContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'"), R.id.ll_container, "field 'llContainer'");
  }

  /**
   * Clearing the fields drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.llContainer = null;
  }
}
