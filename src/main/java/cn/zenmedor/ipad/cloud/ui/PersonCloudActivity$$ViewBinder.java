/*
 * Connects five view fields of PersonCloudActivity to views in its layout. bind looks up each view
 * by id in source through the Finder and casts it into the matching target field; the quoted field
 * description goes with the lookup and the cast. unbind sets the same five fields back to null, so
 * the activity holds no view references afterwards.
 */
package cn.zenmedor.ipad.cloud.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class PersonCloudActivity$$ViewBinder<T extends PersonCloudActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each find is followed at once by its cast into the
    // matching field.
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.recycler_view_prefix, "field 'recyclerViewPrefix'");
    target.recyclerViewPrefix = finder.castView(view, R.id.recycler_view_prefix, "field 'recyclerViewPrefix'");
    view = finder.findRequiredView(source, R.id.cloud_title_layout, "field 'cloudTitleLayout'");
    target.cloudTitleLayout = finder.castView(view, R.id.cloud_title_layout, "field 'cloudTitleLayout'");
    view = finder.findRequiredView(source, R.id.cloud_nav_view, "field 'cloudNavView'");
    target.cloudNavView = finder.castView(view, R.id.cloud_nav_view, "field 'cloudNavView'");
    view = finder.findRequiredView(source, R.id.obtain_error_view, "field 'obtainErrorView'");
    target.obtainErrorView = finder.castView(view, R.id.obtain_error_view, "field 'obtainErrorView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.recyclerViewPrefix = null;
    target.cloudTitleLayout = null;
    target.cloudNavView = null;
    target.obtainErrorView = null;
  }
}
