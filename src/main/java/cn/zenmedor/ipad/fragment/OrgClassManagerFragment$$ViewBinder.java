/*
 * Binds the recyclerView and refreshLayout views of the fragment's layout to its rvClass and
 * refreshLayout fields, and clears both on unbind. Both lookups are required, so a layout missing
 * either id fails at bind time.
 */
package cn.zenmedor.ipad.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class OrgClassManagerFragment$$ViewBinder<T extends cn.zenmedor.ipad.fragment.OrgClassManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'rvClass'");
    target.rvClass = finder.castView(view, R.id.recyclerView, "field 'rvClass'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views, and after this any use of them by the fragment finds
    // null.
    target.rvClass = null;
    target.refreshLayout = null;
  }
}
