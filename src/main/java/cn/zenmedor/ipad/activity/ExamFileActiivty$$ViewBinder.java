/*
 * Wires ExamFileActiivty to its layout. bind looks up each required view by id, casts it and
 * stores it in the matching field of the target, and attaches the start button's click handler;
 * unbind clears those fields again. A view missing from the layout makes findRequiredView fail
 * with the quoted field description.
 */
package cn.zenmedor.ipad.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class ExamFileActiivty$$ViewBinder<T extends cn.zenmedor.ipad.activity.ExamFileActiivty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_high_score, "field 'tvHighScore'");
    target.tvHighScore = finder.castView(view, R.id.tv_high_score, "field 'tvHighScore'");
    view = finder.findRequiredView(source, R.id.tv_low_score, "field 'tvLowScore'");
    target.tvLowScore = finder.castView(view, R.id.tv_low_score, "field 'tvLowScore'");
    view = finder.findRequiredView(source, R.id.tv_padding_score, "field 'tvPaddingScore'");
    target.tvPaddingScore = finder.castView(view, R.id.tv_padding_score, "field 'tvPaddingScore'");
    view = finder.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = finder.castView(view, R.id.btn_start, "field 'btnStart'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the activity's references to its views; binding again
    // restores them.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvHighScore = null;
    target.tvLowScore = null;
    target.tvPaddingScore = null;
    target.btnStart = null;
  }
}
