/*
 * Connects a ModifyPasswordActivity's fields to its views. bind looks up each required view in
 * source, casts it into the matching target field, and sends clicks on the close, next and
 * previous views to target.onViewClicked. unbind sets every field back to null so the activity
 * stops holding its views.
 */
package cn.zenmedor.ipad.modules.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // binding stops early instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = finder.castView(view, R.id.ib_close, "field 'ibClose'");
    // A debouncing listener ignores repeat clicks that arrive in quick succession, so one tap
    // triggers a single action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager, spinner and button label are bound without listeners because none of them is a
    // click source here.
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.loadingProgress = finder.castView(finder.findRequiredView(source, R.id.loading_progress, "field 'loadingProgress'"), R.id.loading_progress, "field 'loadingProgress'");
    target.ibNext = finder.castView(finder.findRequiredView(source, R.id.ib_next, "field 'ibNext'"), R.id.ib_next, "field 'ibNext'");
    view = finder.findRequiredView(source, R.id.ll_next, "field 'llNext' and method 'onViewClicked'");
    target.llNext = finder.castView(view, R.id.ll_next, "field 'llNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_previous, "field 'tvPrevious' and method 'onViewClicked'");
    target.tvPrevious = finder.castView(view, R.id.tv_previous, "field 'tvPrevious'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ibClose = null;
    target.viewPager = null;
    target.loadingProgress = null;
    target.ibNext = null;
    target.llNext = null;
    target.tvPrevious = null;
  }
}
