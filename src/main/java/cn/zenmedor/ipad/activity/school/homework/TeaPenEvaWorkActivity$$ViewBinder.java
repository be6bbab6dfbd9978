/*
 * Binds six view fields of TeaPenEvaWorkActivity to views looked up by id in a source and sends
 * clicks on four of those views to the activity's one onViewClicked handler. unbind clears the
 * same six fields.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.NumberProgressBar;

/**
 * The type parameter accepts the activity or any subclass, so the same binder fills inherited
 * fields.
 */
public class TeaPenEvaWorkActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.school.homework.TeaPenEvaWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each view in turn, so every listener is set on the view just found, before
    // the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.pbProgress, "field 'pbProgress'");
    target.pbProgress = finder.castView(view, R.id.pbProgress, "field 'pbProgress'");
    view = finder.findRequiredView(source, R.id.fl_main, "field 'flMain'");
    target.flMain = finder.castView(view, R.id.fl_main, "field 'flMain'");
    // The back, record, record-panel and other-work views all share onViewClicked, which tells
    // them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops a click that arrives before a previous click has been
    // handled, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onViewClicked'");
    target.ivRecord = finder.castView(view, R.id.iv_record, "field 'ivRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_record, "field 'rlRecord' and method 'onViewClicked'");
    target.rlRecord = finder.castView(view, R.id.rl_record, "field 'rlRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_other_work, "field 'ivOtherWork' and method 'onViewClicked'");
    target.ivOtherWork = finder.castView(view, R.id.iv_other_work, "field 'ivOtherWork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.pbProgress = null;
    target.flMain = null;
    target.ivBack = null;
    target.ivRecord = null;
    target.rlRecord = null;
    target.ivOtherWork = null;
  }
}
