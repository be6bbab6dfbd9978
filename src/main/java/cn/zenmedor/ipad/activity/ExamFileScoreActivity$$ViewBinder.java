/*
 * Ties ExamFileScoreActivity's two @Bind fields to their layout ids and clears them again;
 * findRequiredView stops with the quoted field name when the layout lacks that view.
 */
package cn.zenmedor.ipad.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

/**
 * Binds the paper pager and the grade list by id.
 */
public class ExamFileScoreActivity$$ViewBinder<T extends ExamFileScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exViewPager, "field 'exViewPager'");
    target.exViewPager = finder.castView(view, R.id.exViewPager, "field 'exViewPager'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * Nulls both fields so the activity keeps no view references after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.exViewPager = null;
    target.recyclerView = null;
  }
}
