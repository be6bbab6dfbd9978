/*
 * Binds TeaStuManagerActivity's recyclerView, refreshLayout and toolbar fields to views by id, and
 * clears them again on unbind. bind looks up each required view, which ButterKnife reports as an
 * error when the id is absent, then casts it to the field's type. unbind sets all three fields
 * back to null.
 */
package cn.zenmedor.ipad.activity.school.teacher;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class TeaStuManagerActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.school.teacher.TeaStuManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.toolbar = null;
  }
}
