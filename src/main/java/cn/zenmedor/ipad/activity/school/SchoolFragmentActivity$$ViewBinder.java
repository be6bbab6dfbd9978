/*
 * Attaches the views of a SchoolFragmentActivity to its fields and routes their clicks to the
 * activity. bind finds each of ten views by resource id with findRequiredView, casts it to the
 * field's type and assigns it. Five of them (tv_name, tv_role, iv_back_v2, sdw_head_v2,
 * tv_title_v3) also get a DebouncingOnClickListener that calls target.onViewClicked. unbind sets
 * all ten fields back to null so the target stops holding the views.
 */
package cn.zenmedor.ipad.activity.school;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class SchoolFragmentActivity$$ViewBinder<T extends SchoolFragmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error message that findRequiredView raises when no
    // view has this id.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The description names both the field and the click method because this one view serves both.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The listener goes on the view just found, so it must be set before `view` is reassigned to
    // the next id. The debouncing listener drops taps that come while an earlier click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_role, "field 'tvRole' and method 'onViewClicked'");
    target.tvRole = finder.castView(view, R.id.tv_role, "field 'tvRole'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_back_v2, "field 'ivBackV2' and method 'onViewClicked'");
    target.ivBackV2 = finder.castView(view, R.id.iv_back_v2, "field 'ivBackV2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_v2, "field 'tvTitleV2'");
    target.tvTitleV2 = finder.castView(view, R.id.tv_title_v2, "field 'tvTitleV2'");
    view = finder.findRequiredView(source, R.id.sdw_head_v2, "field 'sdwHeadV2' and method 'onViewClicked'");
    target.sdwHeadV2 = finder.castView(view, R.id.sdw_head_v2, "field 'sdwHeadV2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_v3, "field 'tvTitleV3' and method 'onViewClicked'");
    target.tvTitleV3 = finder.castView(view, R.id.tv_title_v3, "field 'tvTitleV3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears only the fields. Click listeners stay on the views, but the views are no longer
   * reachable through the target.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvName = null;
    target.tvRole = null;
    target.tvClassName = null;
    target.recyclerView = null;
    target.ivBackV2 = null;
    target.tvTitleV2 = null;
    target.sdwHeadV2 = null;
    target.tvTitleV3 = null;
  }
}
