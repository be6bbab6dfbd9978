/*
 * Puts the PicHttpShareActivity views into its fields and sends clicks on both buttons to its
 * single onViewClicked handler. bind finds each id in the source, casts the view to the field's
 * type and stores it. unbind clears the same five fields.
 */
package cn.zenmedor.ipad.activity.picture;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class PicHttpShareActivity$$ViewBinder<T extends PicHttpShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent from the layout,
    // so every one of these views must exist.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.iv_visiable, "field 'ivVisiable'");
    target.ivVisiable = finder.castView(view, R.id.iv_visiable, "field 'ivVisiable'");
    view = finder.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = finder.castView(view, R.id.btn_clear, "field 'btnClear'");
    // The debouncing wrapper keeps quick repeated taps from firing the handler twice; both buttons
    // share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the activity drop its view references once binding is no longer
    // needed.
    target.pager = null;
    target.indicator = null;
    target.ivVisiable = null;
    target.btnClear = null;
    target.btnShare = null;
  }
}
