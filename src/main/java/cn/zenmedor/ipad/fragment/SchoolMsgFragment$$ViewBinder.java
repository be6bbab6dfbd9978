/*
 * Finds the banner and list views in SchoolMsgFragment's inflated layout and stores them in its
 * fields, then clears those fields on unbind.
 */
package cn.zenmedor.ipad.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class SchoolMsgFragment$$ViewBinder<T extends SchoolMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.banner_main_zoom, "field 'bannerMainZoom'");
    target.bannerMainZoom = finder.castView(view, R.id.banner_main_zoom, "field 'bannerMainZoom'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields keeps the fragment from holding views after unbind.
    target.bannerMainZoom = null;
    target.recyclerView = null;
  }
}
