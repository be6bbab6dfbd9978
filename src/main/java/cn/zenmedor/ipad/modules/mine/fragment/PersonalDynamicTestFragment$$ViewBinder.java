/*
 * Binds two views from the inflated layout to PersonalDynamicTestFragment through ButterKnife: the
 * list under recyclerView and the SmartRefreshLayout under refreshLayout. bind requires and casts
 * both views, and unbind sets both fields back to null.
 */
package cn.zenmedor.ipad.modules.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalDynamicTestFragment$$ViewBinder<T extends cn.zenmedor.ipad.modules.mine.fragment.PersonalDynamicTestFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    // Both lookups are required, so a layout without refreshLayout fails here instead of leaving
    // the field null.
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
