/*
 * Connects an AlbumsPreviewImageActivity to its layout. It finds the required photo view and
 * stores it in the target's field, and makes the back button call onViewClicked through a
 * debouncing listener that filters rapid repeated clicks. unbind clears only the photo view field
 * and leaves the click listener on the view.
 */
package cn.zenmedor.ipad.modules.common.album.activity;

import android.view.View;

public class AlbumsPreviewImageActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.common.album.activity.AlbumsPreviewImageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.photo_view, "field 'photoView'");
    target.photoView = finder.castView(view, cn.zenmedor.ipad.R.id.photo_view, "field 'photoView'");
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.tb_back, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  @Override public void unbind(T target) {
    target.photoView = null;
  }
}
