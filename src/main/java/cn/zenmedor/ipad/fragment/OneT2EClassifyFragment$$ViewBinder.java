/*
 * Attaches the four views that OneT2EClassifyFragment uses to its fields through ButterKnife's
 * Finder, casting each one to its field type, and sets the same fields back to null in unbind.
 * Every lookup is required, so a layout that lacks any of these ids makes bind fail instead of
 * leaving a field null.
 */
package cn.zenmedor.ipad.fragment;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class OneT2EClassifyFragment$$ViewBinder<T extends cn.zenmedor.ipad.fragment.OneT2EClassifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.rv_menu, "field 'rvMenu'");
    target.rvMenu = (RecyclerView) finder.castView(view, R.id.rv_menu, "field 'rvMenu'");
    view = (View) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = (DrawerLayout) finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
  }

  @Override
  public void unbind(T target) {
    // Once these references are dropped, the fragment's views can be released, and the fields must
    // not be used until the next bind.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rvMenu = null;
    target.drawerLayout = null;
  }
}
