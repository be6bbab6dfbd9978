/*
 * Fills BaseListActivity's toolbar, refresh layout, list and share bar fields from the views found
 * in source, and sets them back to null on unbind. Subclass binders can extend it to bind these
 * fields along with their own.
 */
package cn.zenmedor.ipad.base;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

/**
 * Binds the list screen's views (core_base_list) for subclass binders that extend this one; the
 * same fields BaseListActivity.initView looks up.
 */
public class BaseListActivity$$ViewBinder<T extends BaseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so every layout
    // bound this way needs all six ids.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.fl_share, "field 'flShare'");
    target.flShare = finder.castView(view, R.id.fl_share, "field 'flShare'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; listeners set on these views are not touched.
    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.flShare = null;
    target.tvCount = null;
    target.tvShare = null;
  }
}
