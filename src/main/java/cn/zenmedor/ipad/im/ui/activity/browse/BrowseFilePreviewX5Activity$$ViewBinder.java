/*
 * Wires the file-preview screen's views to its fields and its click handling. bind looks up the
 * title text view and the container layout by id and stores them on the target. It then gives the
 * back and more icons debouncing listeners that both call onViewClicked, which tells them apart by
 * view id. unbind clears only the two stored fields.
 */
package cn.zenmedor.ipad.im.ui.activity.browse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class BrowseFilePreviewX5Activity$$ViewBinder<T extends cn.zenmedor.ipad.im.ui.activity.browse.BrowseFilePreviewX5Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description when the id is absent from source, so the
    // layout set in onCreate must contain all four ids.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.flContainer = null;
  }
}
