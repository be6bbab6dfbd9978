/*
 * Connects LoginFindForProblemActivity's annotated fields to views found by id, and sends clicks
 * on the right toolbar text to the activity's onClickView handler. bind runs once the layout is in
 * place and fills all five fields. unbind clears those same fields, so the activity no longer
 * holds the views.
 */
package cn.zenmedor.ipad.modules.login.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class LoginFindForProblemActivity$$ViewBinder<T extends LoginFindForProblemActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is missing from the source. A
    // layout without any one of these ids therefore stops binding at that lookup instead of
    // leaving the field null.
    target.toolbarTitle = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'rightText' and method 'onClickView'");
    target.rightText = finder.castView(view, R.id.toolbar_right_text, "field 'rightText'");
    // The debouncing listener drops clicks that come in quick succession, so a fast double tap
    // does not call onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.toolbar = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.recyclerView = finder.castView(finder.<View>findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.refreshLayout = finder.castView(finder.<View>findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.rightText = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
