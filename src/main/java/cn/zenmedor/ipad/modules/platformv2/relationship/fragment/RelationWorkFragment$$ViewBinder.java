/*
 * Binds the image fragment's RecyclerView and SmartRefreshLayout from the inflated view by
 * resource id into its fields, and clears both on unbind so the fragment stops referencing
 * discarded views.
 */
package cn.zenmedor.ipad.modules.platformv2.relationship.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RelationWorkFragment$$ViewBinder<T extends RelationWorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id makes findRequiredView fail, and the field name string identifies the culprit
    // in that message.
    target.recyclerView = finder.castView(finder.<RecyclerView>findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.refreshLayout = finder.castView(finder.<SmartRefreshLayout>findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
