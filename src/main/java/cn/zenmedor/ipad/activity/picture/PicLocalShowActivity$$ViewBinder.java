/*
 * Puts PicLocalShowActivity's pager, indicator, image view and clear button into its fields and
 * routes clicks on the clear button to onViewClicked. unbind clears those four fields.
 */
package cn.zenmedor.ipad.activity.picture;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class PicLocalShowActivity$$ViewBinder<T extends PicLocalShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the layout must contain all four ids or binding fails with an
    // error naming the field.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.iv_visiable, "field 'ivVisiable'");
    target.ivVisiable = finder.castView(view, R.id.iv_visiable, "field 'ivVisiable'");
    view = finder.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = finder.castView(view, R.id.btn_clear, "field 'btnClear'");
    // The debouncing wrapper keeps quick repeated taps from opening the viewer twice.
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
    target.pager = null;
    target.indicator = null;
    target.ivVisiable = null;
    target.btnClear = null;
  }
}
