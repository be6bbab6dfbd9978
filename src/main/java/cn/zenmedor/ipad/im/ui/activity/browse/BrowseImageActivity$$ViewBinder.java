/*
 * Connects the image viewer's layout to its fields. bind looks up the close and more icons, the
 * photo view and the progress bar by id and stores each on the target. It also gives both icons
 * debouncing listeners that call onClick, which branches on the view id. unbind sets all four
 * fields back to null. A missing id makes findRequiredView fail with the quoted field or method
 * description.
 */
package cn.zenmedor.ipad.im.ui.activity.browse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BrowseImageActivity$$ViewBinder<T extends cn.zenmedor.ipad.im.ui.activity.browse.BrowseImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.iv_bt_close, "field 'ivBtClose' and method 'onClick'");
    target.ivBtClose = finder.castView(view, cn.zenmedor.ipad.R.id.iv_bt_close, "field 'ivBtClose'");
    // The listener is attached to the view just looked up, before the local view variable is
    // reused for the next id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.iv_bt_more, "field 'ivBtMore' and method 'onClick'");
    target.ivBtMore = finder.castView(view, cn.zenmedor.ipad.R.id.iv_bt_more, "field 'ivBtMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.photo_view, "field 'photoView'");
    target.photoView = finder.castView(view, cn.zenmedor.ipad.R.id.photo_view, "field 'photoView'");
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, cn.zenmedor.ipad.R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    target.ivBtClose = null;
    target.ivBtMore = null;
    target.photoView = null;
    target.progressBar = null;
  }
}
