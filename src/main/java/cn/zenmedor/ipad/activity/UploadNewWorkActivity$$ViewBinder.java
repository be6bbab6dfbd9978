/*
 * Connects the activity's annotated view fields to the views in its layout and sends taps on two
 * buttons to the activity's onClick. bind looks up each required view by id, casts it to the
 * field's type and stores it on the target; unbind clears those fields again. The id lookups throw
 * if a view is missing, so the layout must contain every id used here.
 */
package cn.zenmedor.ipad.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class UploadNewWorkActivity$$ViewBinder<T extends UploadNewWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The description names both the field and the method because ib_add is stored on the target
    // and also wired to onClick.
    view = finder.findRequiredView(source, R.id.ib_add, "field 'ibAdd' and method 'onClick'");
    target.ibAdd = finder.castView(view, R.id.ib_add, "field 'ibAdd'");
    // The debouncing listener drops a second tap posted before the first one has been handled, so
    // onClick does not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_type_msg, "field 'tvTypeMsg'");
    target.tvTypeMsg = finder.castView(view, R.id.tv_type_msg, "field 'tvTypeMsg'");
    view = finder.findRequiredView(source, R.id.recycler_tag, "field 'recyclerViewTag'");
    target.recyclerViewTag = finder.castView(view, R.id.recycler_tag, "field 'recyclerViewTag'");
    // btn_check_tag has no field on the target; it only gets the click listener.
    view = finder.findRequiredView(source, R.id.btn_check_tag, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.ibAdd = null;
    target.tvNum = null;
    target.recyclerView = null;
    target.tvTypeMsg = null;
    target.recyclerViewTag = null;
  }
}
