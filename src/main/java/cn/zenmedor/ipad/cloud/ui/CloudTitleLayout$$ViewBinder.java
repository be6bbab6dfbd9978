/*
 * Wires a CloudTitleLayout's child views to its fields and its click handler. bind looks up each
 * view by id in the source, casts it to the field's type and stores it on the target. The close,
 * upload, create, sort and select-all views also get a DebouncingOnClickListener that forwards to
 * the target's single onViewClicked. unbind nulls the same eight fields so the target stops
 * holding the views. bind must run before the target reads any of these fields.
 */
package cn.zenmedor.ipad.cloud.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class CloudTitleLayout$$ViewBinder<T extends CloudTitleLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the description string, when the id is absent from the source,
    // so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_bt_close, "field 'ivBtClose' and method 'onViewClicked'");
    target.ivBtClose = finder.castView(view, R.id.iv_bt_close, "field 'ivBtClose'");
    // The debouncing listener drops a second click that arrives before it re-enables itself, so a
    // quick double tap reaches onViewClicked once. All five clickable views share that handler,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_upload, "field 'ivBtUpload' and method 'onViewClicked'");
    target.ivBtUpload = finder.castView(view, R.id.iv_bt_upload, "field 'ivBtUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title, count and search views get no listener; the layout itself watches the search
    // field's text.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.iv_bt_create, "field 'ivBtCreate' and method 'onViewClicked'");
    target.ivBtCreate = finder.castView(view, R.id.iv_bt_create, "field 'ivBtCreate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_sort, "field 'ivBtSort' and method 'onViewClicked'");
    target.ivBtSort = finder.castView(view, R.id.iv_bt_sort, "field 'ivBtSort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_check_all, "field 'tvCheckAll' and method 'onViewClicked'");
    target.tvCheckAll = finder.castView(view, R.id.tv_check_all, "field 'tvCheckAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivBtClose = null;
    target.ivBtUpload = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.ivBtCreate = null;
    target.ivBtSort = null;
    target.etSearch = null;
    target.tvCheckAll = null;
  }
}
