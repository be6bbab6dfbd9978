/*
 * Looks up the video fragment's list and pull-to-refresh container by resource id in the inflated
 * view and assigns them to its fields, then nulls both fields on unbind so no view references
 * outlive the layout.
 */
package cn.zenmedor.ipad.modules.platformv2.relationship.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RelationVideoFragment$$ViewBinder<T extends RelationVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if the id is absent from the layout, and the quoted field name
    // appears in that failure message.
    target.recyclerView = finder.castView(finder.<RecyclerView>findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.refreshLayout = finder.castView(finder.<SmartRefreshLayout>findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
