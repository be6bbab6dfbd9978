/*
 * Connects the toolbar, the recycler view and the root linear layout fields to their views for
 * ButterKnife, and clears all three again on unbind.
 */
package cn.zenmedor.ipad.activity.offline;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class DownVideoActivity$$ViewBinder<T extends DownVideoActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with an error that names the quoted field if the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // castView also fails if the root view is not a LinearLayout, because the field has that type.
    view = finder.findRequiredView(source, R.id.activity_video_list, "field 'activityVideoList'");
    target.activityVideoList = finder.castView(view, R.id.activity_video_list, "field 'activityVideoList'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding nulls every bound field so the destroyed views are no longer referenced.
    target.toolbar = null;
    target.recyclerView = null;
    target.activityVideoList = null;
  }
}
