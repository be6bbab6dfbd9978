/*
 * Looks up each view of the search screen by resource id, casts it and stores it in the matching
 * activity field. It also routes clicks on the back icon and the search label to the activity's
 * onViewClicked. The same six fields are set in bind and cleared in unbind. bind must run before
 * the activity reads these fields, and after unbind the activity no longer references the views.
 */
package cn.zenmedor.ipad.activity;

import android.view.View;

public class OneT2ESearchActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.OneT2ESearchActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is kept in a local because it is needed twice, once for the field and once for the
    // click listener. findRequiredView fails with the given description if the id is absent from
    // the layout.
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, cn.zenmedor.ipad.R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = finder.castView(finder.findRequiredView(source, cn.zenmedor.ipad.R.id.et_search, "field 'etSearch'"), cn.zenmedor.ipad.R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = finder.castView(view, cn.zenmedor.ipad.R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.llTitle = finder.castView(finder.findRequiredView(source, cn.zenmedor.ipad.R.id.ll_title, "field 'llTitle'"), cn.zenmedor.ipad.R.id.ll_title, "field 'llTitle'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, cn.zenmedor.ipad.R.id.recyclerView, "field 'recyclerView'"), cn.zenmedor.ipad.R.id.recyclerView, "field 'recyclerView'");
    target.tvNoData = finder.castView(finder.findRequiredView(source, cn.zenmedor.ipad.R.id.tv_no_data, "field 'tvNoData'"), cn.zenmedor.ipad.R.id.tv_no_data, "field 'tvNoData'");
  }

  /**
   * Nulls exactly the fields set in bind, so no view outlives the screen through the activity.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.llTitle = null;
    target.recyclerView = null;
    target.tvNoData = null;
  }
}
